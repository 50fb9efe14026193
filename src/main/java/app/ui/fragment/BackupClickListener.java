/*
 * Click handler that opens a RestoreFilesFragment in BACKUP_FILES mode from the welcome screen.
 * Nothing happens when the fragment has no activity (getActivity() is null) or when its host is
 * not a BaseActivity.
 */
package app.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.navigation.BaseActivity;

public final class BackupClickListener implements View.OnClickListener {

    public final WelcomeFragment fragment;

    public BackupClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final Fragment me = this.fragment;
        final Fragment restore = RestoreFilesFragment.newInstance(RestoreFilesFragment.SelectMode.BACKUP_FILES);
        FragmentActivity activity = me.getActivity();
        if (activity instanceof BaseActivity) ((BaseActivity) activity).showFragment(restore, true);
    }

}
