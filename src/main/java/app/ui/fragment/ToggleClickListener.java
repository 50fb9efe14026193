/*
 * Passes the selection of a TrinketSelectFragment to its BackupTrinketsFragment parent and moves
 * that parent's pager to page 1 with a smooth scroll; under any other parent a click does nothing.
 */
package app.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.databinding.ProgressPagerBinding;

public final class ToggleClickListener implements View.OnClickListener {
    public final TrinketSelectFragment screen;

    public ToggleClickListener(TrinketSelectFragment trinketSelectFragment) {
        this.screen = trinketSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = screen.getParentFragment();
        if (fragment instanceof BackupTrinketsFragment) {
            BackupTrinketsFragment backupTrinketsFragment = (BackupTrinketsFragment) fragment;
            // The set itself is shared, not copied.
            backupTrinketsFragment.selectedIds = screen.trinketAdapter.selectedIds;
            ((ProgressPagerBinding) backupTrinketsFragment.binding).pager.setCurrentItem(1, true);
        }
    }
}
