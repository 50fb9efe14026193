package app.ui.fragment;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.realm.transactions.ParameterState;

public final class ActionClickListener implements View.OnClickListener {
    public final RestoreFilesFragment screen;

    public ActionClickListener(RestoreFilesFragment restoreFilesFragment) {
        this.screen = restoreFilesFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = screen.getParentFragment();
        RestoreFilesFragment.SelectMode selectMode = screen.mode;
        // In FOLDER mode with a BackupTrinketsFragment as parent, the current path becomes the backup
        // directory and a backup starts. In BACKUP_FILES mode the selected files are restored. Any
        // other case does nothing. Both tasks run on the shared thread pool, not the serial
        // executor.
        if (selectMode == RestoreFilesFragment.SelectMode.FOLDER && (fragment instanceof BackupTrinketsFragment)) {
            BackupTrinketsFragment backupTrinketsFragment = (BackupTrinketsFragment) fragment;
            backupTrinketsFragment.backupDirectory = screen.currentPath;
            BackupTrinketsFragment.BackupTask backupTask = backupTrinketsFragment.new BackupTask();
            backupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (selectMode == RestoreFilesFragment.SelectMode.BACKUP_FILES) {
            RestoreFilesFragment.RestoreTask restoreTask = screen.new RestoreTask();
            restoreTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    screen.fileAdapter.selectedFiles.toArray(new ParameterState[0]));
        }
    }
}
