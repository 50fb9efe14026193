package app.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final RestoreFilesFragment fragment;

    public FragmentClickListener(RestoreFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The click goes on only when the parent fragment is a HostFragment; otherwise it is ignored.
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof HostFragment) {
            ((HostFragment) parent).handleChildClick();
        }
    }
}
