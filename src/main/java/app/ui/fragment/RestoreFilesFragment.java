/*
 * Shows a file-browser list in which the user picks either a folder or backup files, and restores
 * the chosen backups into the app's Realm storage. refreshViews builds the adapter once, with an
 * extension filter chosen by mode, and reopens the last folder. The adapter then reports back
 * through onLoadingStarted, onFilesLoaded and onFileSelected, which toggle the busy flag and
 * enable the buttons. RestoreTask runs off the main thread and handles each file by its extension:
 * .ngtb is Base64 JSON and .gtb is an SQLite database. It returns an empty string on full success
 * or a message naming the failed files, and onPostExecute acts on that result.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alerts.PreferencesMigrator;
import app.alerts.ScheduleInsertTransaction;
import app.alerts.ScheduleUpdateTransaction;
import app.alerts.TrinketResetTransaction;
import app.realm.transactions.ParameterState;
import app.databinding.BackupSheetBinding;
import app.trinket.list.FileBrowserAdapter;
import app.divider.DividerDecoration;
import app.ui.dialog.InformationDialog;

import common.util.Utils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.BackupData;
import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

/**
 * The fragment implements FileBrowserListener so the adapter's load and selection callbacks drive
 * the button states. RestoreTask is an inner class because it reads binding and calls fragment
 * methods.
 */
public class RestoreFilesFragment extends BaseBindingFragment<BackupSheetBinding> implements FileBrowserAdapter.FileBrowserListener {

    /**
     * Created only on the first refreshViews call and kept afterwards, so the current directory
     * and the selectedFiles set survive a rebuilt view.
     */
    public FileBrowserAdapter fileAdapter;
    /**
     * Absolute path of the directory being shown. It is replaced by message.value on every
     * onFilesLoaded and serves as the parent when a new folder is created.
     */
    public String currentPath;
    /**
     * Read from the arguments in onCreate. The callbacks compare against it to decide which
     * buttons may be enabled.
     */
    public SelectMode mode;

    public RestoreFilesFragment() {
    }

    /**
     * The mode is stored under the "type" key, which onCreate reads back. Nothing else is passed
     * in.
     */
    public static RestoreFilesFragment newInstance(SelectMode mode) {
        RestoreFilesFragment fragment = new RestoreFilesFragment();
        fragment.getArguments().putSerializable("type", mode);
        return fragment;
    }

    @Override
    public int getBackIconRes() {
        return R.drawable.ic_close;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_select_files;
    }

    @Override
    public void onLoadingStarted(ParameterState message) {
        // Raises the same binding flag that RestoreTask raises while restoring. onFilesLoaded
        // clears it.
        binding.setSelected(true);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1016 - запрос на создание новой папки
        if (resultCode == Activity.RESULT_OK && requestCode == 1016) {
            // The folder name comes back in the "result" extra. With currentPath "/sdcard/Backups"
            // and name "old", the target is "/sdcard/Backups/old".
            String folderName = data.getStringExtra("result");
            if (!TextUtils.isEmpty(folderName)) {
                File newFolder = new File(currentPath, folderName);
                // A missing folder is created and then opened. If mkdir fails, the list stays
                // where it was.
                if (!newFolder.exists()) {
                    if (newFolder.mkdir()) {
                        fileAdapter.setCurrentFile(newFolder);
                        fileAdapter.loadDirectory();
                    }
                } else {
                    // An existing directory with that name is opened as is. An existing plain file
                    // of that name is left alone and nothing changes.
                    if (newFolder.isDirectory()) {
                        fileAdapter.setCurrentFile(newFolder);
                        fileAdapter.loadDirectory();
                    }
                }
            }
        }
        // Every result reaches super, including request 1016.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshViews() {
        binding.setVariable(44, mode);
        // The null check keeps a second call from replacing the adapter and losing the selection.
        if (fileAdapter == null) {
            ArrayList<String> filter = null;
            // Only BACKUP_FILES narrows the list, to the gtb and ngtb extensions. In FOLDER mode
            // the filter passed is null.
            if (mode.equals(SelectMode.BACKUP_FILES)) {
                filter = new ArrayList<>(2);
                filter.add("gtb");
                filter.add("ngtb");
            }
            fileAdapter = new FileBrowserAdapter((AppCompatActivity) getActivity(), filter, false);
            // With no saved path, the first opening lands in the default directory.
            if (TextUtils.isEmpty(currentPath)) {
                currentPath = Utils.getDefaultDirectory().getAbsolutePath();
                fileAdapter.setCurrentFile(Utils.getDefaultDirectory());
            } else {
                // Нужно восстановить открываемую папку.
                File currentFile;
                try {
                    // The parent folder of currentPath is reopened. A path with no "/" makes
                    // substring throw and falls back to the default directory, and so does a parent that no
                    // longer exists.
                    currentFile = new File(currentPath.substring(0, currentPath.lastIndexOf("/")));
                } catch (Exception e) {
                    currentFile = Utils.getDefaultDirectory();
                }
                // Example: a saved "/sdcard/Backups/old" reopens "/sdcard/Backups", and
                // currentPath is rewritten to that parent.
                if (currentFile.exists()) {
                    currentPath = currentFile.getAbsolutePath();
                    fileAdapter.setCurrentFile(currentFile);
                } else {
                    currentPath = Utils.getDefaultDirectory().getAbsolutePath();
                    fileAdapter.setCurrentFile(Utils.getDefaultDirectory());
                }
            }
            // The listener is attached after setCurrentFile, so every callback reaching this
            // fragment comes from a configured adapter.
            fileAdapter.listener = this;
        }
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(fileAdapter);
        DividerDecoration.Builder dividerBuilder = new DividerDecoration.Builder(getActivity());
        dividerBuilder.setColorResource(R.color.divider_color);
        dividerBuilder.setThickness(1f);
        binding.list.addItemDecoration(dividerBuilder.build());
        binding.setMessage(currentPath);
        // This starts the listing. Button and FAB states are not set here but in onFilesLoaded,
        // once the adapter reports the directory.
        fileAdapter.loadDirectory();
        // cancelButton carries the action text (backup or restore) and runs the task of the mode;
        // actionButton, shown only in folder mode, passes its click to the parent fragment.
        binding.actionButton.setOnClickListener(new FragmentClickListener(this));
        binding.cancelButton.setOnClickListener(new ActionClickListener(this));
        // The color state list is applied to the wrapped drawable so the icon follows the FAB's
        // enabled state. onFilesLoaded sets that state, and only in FOLDER mode.
        ColorStateList fabTint = ContextCompat.getColorStateList(getActivity(), R.color.fab_icon);
        Drawable icon = DrawableCompat.wrap(binding.fab.getDrawable());
        icon.setTintList(fabTint);
        binding.fab.setImageDrawable(icon);
        binding.fab.setOnClickListener(new NewFolderClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is expected to hold the mode put there by newInstance.
        mode = (SelectMode) getArguments().getSerializable("type");
    }

    @Override
    public void onFileSelected(ParameterState message) {
        // Only in BACKUP_FILES mode does selection change the action button. It is enabled while
        // at least one file is selected.
        if (mode == SelectMode.BACKUP_FILES) {
            binding.cancelButton.setEnabled(fileAdapter.selectedFiles.size() > 0);
        }
    }

    @Override
    public void onFilesLoaded(ParameterState message) {
        binding.setSelected(false);
        // message.value carries the loaded directory path, and message.selected tells whether the
        // current entry counts as selected.
        currentPath = message.value;
        binding.setMessage(currentPath);
        // Enabled in BACKUP_FILES mode when files are selected, or in FOLDER mode when the loaded
        // folder is selected. Any other case disables the button.
        binding.cancelButton.setEnabled((mode == SelectMode.BACKUP_FILES && fileAdapter.selectedFiles.size() > 0) ||
                (mode == SelectMode.FOLDER && message.selected));
        binding.fab.setEnabled(mode.equals(SelectMode.FOLDER) && message.selected);

    }

    @SuppressLint("StaticFieldLeak")
    @SuppressWarnings("deprecation")
    public class RestoreTask extends AsyncTask<ParameterState, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Raises the busy flag on the main thread before the work begins.
            binding.setSelected(true);
        }

        @Override
        public String doInBackground(ParameterState... files) {
            PreferencesMigrator migrator = new PreferencesMigrator();
            StringBuilder errorStr = new StringBuilder();
            String errorDelimiter = "";
            for (ParameterState file : files) {
                boolean result = false;
                // An .ngtb file is Base64 text that decodes to UTF-8 JSON for BackupData.
                if (file.text.endsWith(".ngtb")) {
                    File newFile = new File(file.value);
                    // The buffer is sized to the file length, and the whole file is decoded in one
                    // go.
                    byte[] bytes = new byte[(int) newFile.length()];
                    try (FileInputStream fis = new FileInputStream(newFile)) {
                        fis.read(bytes);
                        String encoded = new String(Base64.decode(bytes, Base64.DEFAULT), StandardCharsets.UTF_8);
                        BackupData result_1 = migrator.gson.fromJson(encoded, BackupData.class);
                        Trinket trinket = result_1.getTrinket();
                        // Without a trinket the result stays false, so the file is listed as
                        // failed.
                        if (trinket != null) {
                            // Эти поля вносить не стоит
                            trinket.setNotificationSoundPath("");
                            trinket.setSimSlot(-1);
                            trinket.setCallSimSlot(-1);
                            // Добавим к appconfig эту трубу, нам ещё нужен для неё id
                            Realm config_realm = Realm.getDefaultInstance();
                            try (Realm realm = config_realm) {
                                AppConfig savedConfig = realm.where(AppConfig.class).findFirst();
                                // The new trinket gets an id one above the highest mId in the
                                // config's trinket list, or 0 when the list is empty.
                                if (savedConfig != null) {
                                    // Определим новый id
                                    int id = 0;
                                    RealmList<TrinketBaseInfo> list = savedConfig.getTrinkets();
                                    if (!Utils.isEmpty(list)) {
                                        Number max = list.where().max("mId");
                                        // Example: existing ids 0 and 2 give a max of 2, so id is
                                        // 3.
                                        id = (max == null) ? 0 : max.intValue() + 1;
                                    }
                                    trinket.setId(id);
                                    // The realm name is built from the id, such as
                                    // "trinket3.realm" for 3. The .gtb branch uses the same
                                    // format, so schedules point at the right trinket realm.
                                    String realmName = String.format(Locale.US, "trinket%1$d.realm", id);
                                    // И сохраним трубу
                                    try (Realm trinketRealm = GSMTrinket.openNamedRealm(realmName)) {
                                        // The restored trinket is written into its own named
                                        // realm, which the try block closes.
                                        trinketRealm.executeTransaction(new TrinketResetTransaction(trinket));
                                    }
                                    TrinketBaseInfo info = new TrinketBaseInfo();
                                    info.setId(id);
                                    info.setPhoneNumber(trinket.getPhoneNumber());
                                    info.setName(trinket.getName());
                                    //noinspection ConstantConditions
                                    savedConfig.addTrinketBaseInfo(info);
                                    // Schedules are appended after those already in the schedules
                                    // realm and are never merged with them.
                                    if (result_1.hasSchedules()) {
                                        // Теперь сохраним каждое событие
                                        Realm scheduleRealm = GSMTrinket.openSchedulesRealm();
                                        try (Realm sr = scheduleRealm) {
                                            // New ids follow the highest existing one. With a top
                                            // id of 7, a backup with three schedules gets 8, 9 and
                                            // 10. An empty realm starts at 1.
                                            long scheduleId = 1;
                                            RealmResults<Schedule> schedules = sr.where(Schedule.class).findAll();
                                            if (schedules.size() > 0) {
                                                scheduleId = schedules.sort("mId", Sort.DESCENDING).first().getId() + 1;
                                            }
                                            ArrayList<Schedule> scheduleArrayList = result_1.getSchedules();
                                            for (int i = 0; i < scheduleArrayList.size(); i++) {
                                                Schedule schedule = scheduleArrayList.get(i);
                                                // Сбросим nextRun и выставим новые id
                                                schedule.setNextRun(null);
                                                schedule.setTrinketRealmName(realmName);
                                                // Position is one-based and follows the order of the
                                                // list in the backup.
                                                schedule.setPosition(i + 1);
                                                schedule.setId(scheduleId);
                                                scheduleId++;
                                                // Each schedule is inserted in its own transaction.
                                                // A failure part-way leaves the earlier schedules
                                                // saved and marks the file as failed.
                                                sr.executeTransaction(new ScheduleInsertTransaction(schedule));
                                            }
                                        }
                                    }
                                }
                            }
                            result = true;
                        }
                    } catch (Exception ioe) {
                        // Do nothing
                    }
                } else if (file.text.endsWith(".gtb")) {
                    // A .gtb file is opened read-only as an SQLite database. Its settings are
                    // copied into a temporary SharedPreferences file, then handed to the migrator.
                    Cursor settingsCursor = null, schedulesCursor = null;
                    SQLiteDatabase db = null;
                    try {
                        db = SQLiteDatabase.openDatabase(file.value, null, SQLiteDatabase.OPEN_READONLY);
                        settingsCursor = db.query("settings",
                                new String[] {"type", "name", "value"},
                                null, null, null, null, "type");
                        if (settingsCursor != null) {
                            int numberOfActions = 0, actionStart = 0;
                            SharedPreferences savedPrefs = GSMTrinket.instance.localizedContext.
                                    getSharedPreferences("restore_trinket", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = savedPrefs.edit();
                            while (settingsCursor.moveToNext()) {
                                int type = settingsCursor.getInt(0);
                                switch (type) {
                                    case 0:
                                        String key = settingsCursor.getString(1);
                                        // The INC_SMS_SOUND string is the only key that is not
                                        // copied.
                                        if (!"INC_SMS_SOUND".equals(key)) {
                                            editor.putString(key, settingsCursor.getString(2));
                                        }
                                        break;
                                    case 1:
                                        // A value that isn't a number throws here, which abandons
                                        // this file and reports it.
                                        editor.putInt(settingsCursor.getString(1), Integer.parseInt(settingsCursor.getString(2)));
                                        break;
                                    case 2:
                                        editor.putBoolean(settingsCursor.getString(1), Boolean.parseBoolean(settingsCursor.getString(2)));
                                        break;
                                }
                            }
                            // commit writes synchronously, so the reads from savedPrefs below see
                            // the copied values.
                            editor.commit();
                            settingsCursor.close();
                            // Теперь перебираем все экшены и заменяем ACTION_OFF_AS_CALL и ACTION_ON_AS_CALL на тип действия
                            // (если такие есть)
                            numberOfActions = savedPrefs.getInt("NUMBER_OF_ACTIONS", 0);
                            // For each action index, a stored AS_CALL flag becomes a type value. A
                            // non-empty command with the flag false gives 1, the flag true gives
                            // 2, and otherwise 0. Example: command "X" and flag false give
                            // ACTION_OFF_TYPE0 = 1. The old flag key is then removed.
                            for (int i = actionStart; i < numberOfActions; i++) {
                                if (savedPrefs.contains("ACTION_OFF_AS_CALL" + Integer.toString(i))) {
                                    String command = savedPrefs.getString("ACTION_OFF_COMMAND_" + Integer.toString(i), "");
                                    boolean asCall = savedPrefs.getBoolean("ACTION_OFF_AS_CALL" + Integer.toString(i), false);
                                    if (!command.equals("") && !asCall) {
                                        // Предпочтительно сработает это
                                        editor.putInt("ACTION_OFF_TYPE" + Integer.toString(i), 1);
                                    } else if (asCall) {
                                        // Вторым предпочтением исполняется это
                                        editor.putInt("ACTION_OFF_TYPE" + Integer.toString(i), 2);
                                    } else {
                                        // Вообще ничего не задано - отключаем действие
                                        editor.putInt("ACTION_OFF_TYPE" + Integer.toString(i), 0);
                                    }
                                    editor.remove("ACTION_OFF_AS_CALL" + Integer.toString(i));
                                }
                                // The ON side uses the same rule as the OFF side, keyed by
                                // ACTION_ON_COMMAND_ and ACTION_ON_AS_CALL.
                                if (savedPrefs.contains("ACTION_ON_AS_CALL" + Integer.toString(i))) {
                                    String command = savedPrefs.getString("ACTION_ON_COMMAND_" + Integer.toString(i), "");
                                    boolean asCall = savedPrefs.getBoolean("ACTION_ON_AS_CALL" + Integer.toString(i), false);
                                    if (!command.equals("") && !asCall) {
                                        editor.putInt("ACTION_ON_TYPE" + Integer.toString(i), 1);
                                    } else if (asCall) {
                                        editor.putInt("ACTION_ON_TYPE" + Integer.toString(i), 2);
                                    } else {
                                        editor.putInt("ACTION_ON_TYPE" + Integer.toString(i), 0);
                                    }
                                    editor.remove("ACTION_ON_AS_CALL" + Integer.toString(i));
                                }
                            }
                            // The converted types are committed before migration, so the migrator
                            // reads the new keys and not the AS_CALL flags.
                            editor.commit();
                            // Теперь надо вызвать миграцию настроечек
                            Integer trinketId = migrator.migrateFromPrefs(savedPrefs);

                            // Удалим настройки в sharedprefs
                            editor.clear().commit();
                            // The path goes from the files directory up to the shared_prefs
                            // directory, where the emptied restore_trinket.xml is deleted.
                            File prefsFile = new File(GSMTrinket.instance.localizedContext.getFilesDir(),
                                    "../shared_prefs/restore_trinket.xml");
                            prefsFile.delete();

                            // Schedule rows are read in "details" order. That order sets each
                            // schedule's position below.
                            schedulesCursor = db.query("schedules", new String[] {"details", "message", "hours",
                                            "minutes", "days_of_week"},
                                    null, null, null, null, "details");
                            // Пройдёмся по всем Cursor'у и сохраним все расписания
                            if (schedulesCursor != null && trinketId != null) {
                                // Schedules are copied only when the migration returned a trinket
                                // id. Otherwise the file still counts as restored, with settings
                                // only.
                                Realm scheduleRealm = GSMTrinket.openSchedulesRealm();
                                try (Realm sr = scheduleRealm) {
                                    long scheduleId = 1;
                                    RealmResults<Schedule> schedules = sr.where(Schedule.class).findAll();
                                    if (schedules != null && schedules.size() > 0) {
                                        scheduleId = schedules.sort("mId", Sort.DESCENDING).first().getId() + 1;
                                    }
                                    String realmName = String.format(Locale.US, "trinket%1$d.realm", trinketId);
                                    // Positions start at 1 and rise with each cursor row. The ids
                                    // continue from the highest existing one, as in the .ngtb
                                    // branch.
                                    int i = 1;
                                    while (schedulesCursor.moveToNext()) {
                                        Schedule schedule = migrator.scheduleFromCursor(schedulesCursor, scheduleId, i,
                                                realmName);
                                        // Each row is saved in its own transaction.
                                        sr.executeTransaction(new ScheduleUpdateTransaction(schedule));
                                        scheduleId++;
                                        i++;
                                    }
                                }
                            }
                            result = true;
                        }
                    } catch (Exception e) {
                        // Do nothing
                    } finally {
                        // The settings cursor may already be closed on the success path, so
                        // isClosed guards a second close. Both cursors and the database are
                        // released whether or not an exception occurred.
                        if (settingsCursor != null && !settingsCursor.isClosed()) {
                            settingsCursor.close();
                        }
                        if (schedulesCursor != null && !schedulesCursor.isClosed()) {
                            schedulesCursor.close();
                        }
                        if (db != null) {
                            if (db.isOpen()) {
                                db.close();
                            }
                        }
                    }
                } else {
                    // Skipping here also skips the error check, so an unknown extension never
                    // appears in the message.
                    continue;
                }
                // Failed names are quoted and joined with ", ", for example "a.gtb", "b.ngtb".
                if (!result) {
                    errorStr.append(errorDelimiter).append("\"").append(file.text).append("\"");
                    errorDelimiter = ", ";
                }
            }
            // The joined names fill the placeholder of error_restore_files. An empty builder means
            // every handled file succeeded.
            if (errorStr.length() > 0) {
                return GSMTrinket.instance.localizedContext
                        .getString(R.string.error_restore_files, errorStr.toString());
            } else return "";
        }

        @Override
        public void onPostExecute(String value) {
            super.onPostExecute(value);
            // An empty string means success: the fragment leaves the back stack and a confirmation
            // is shown.
            if (TextUtils.isEmpty(value)) {
                // Все ок, закрываем фрагмент и говорим, что ок
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                // Showing a dialog after the state is saved would commit a fragment transaction
                // too late, so the success message is dropped in that case.
                if (!isStateSaved()) {
                    InformationDialog.showInformation(fragmentManager, null,
                            getString(R.string.dialog_confirm_restore_success_restore));
                }
            } else {
                // On failure the fragment stays open and the busy flag is cleared, so the user can
                // pick other files and retry.
                binding.setSelected(false);
                InformationDialog.showInformation(getFragmentManager(), getString(R.string.attention), value);
            }
        }
    }

    /**
     * FOLDER browses for a directory and enables the FAB. BACKUP_FILES limits the list to backup
     * extensions and enables the action button by selection.
     */
    public enum SelectMode {
        FOLDER, BACKUP_FILES
    }
}
