package app.ui.fragment;

/**
 * A parent fragment that takes clicks forwarded by its child fragment (FragmentClickListener).
 */
public interface HostFragment {

    void handleChildClick();
}
