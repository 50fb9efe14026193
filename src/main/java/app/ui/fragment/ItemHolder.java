package app.ui.fragment;

/**
 * Only keeps the fragment it was built with; the reference never changes.
 */
public final class ItemHolder implements f.b.g.t0.a {
    public final TrinketFragment fragment;

    public ItemHolder(TrinketFragment fragment) {
        this.fragment = fragment;
    }
}
