package app.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.databinding.BackupTrinketsBinding;

public final class ToggleClickListener implements View.OnClickListener {
    public final TrinketSelectFragment screen;

    public ToggleClickListener(TrinketSelectFragment trinketSelectFragment) {
        this.screen = trinketSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        TrinketSelectFragment trinketSelectFragment = this.screen;
        Fragment fragment = trinketSelectFragment.w_2;
        if (fragment instanceof BackupTrinketsFragment) {
            BackupTrinketsFragment backupTrinketsFragment = (BackupTrinketsFragment) fragment;
            // Assigns the adapter's own set, not a copy. Later selection changes in the adapter
            // are seen by the backup fragment too.
            backupTrinketsFragment.selectedIds = trinketSelectFragment.trinketAdapter.selectedIds;
            ((BackupTrinketsBinding) backupTrinketsFragment.binding).pager.w(1, true);
        }
    }
}
