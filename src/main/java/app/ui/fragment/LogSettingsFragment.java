/*
 * Settings screen for the message log: display size, date and time formats, incoming message
 * format, viewing, clearing and colors. Clicks open choice or confirmation dialogs with request
 * codes DEFAULT_CODE plus 1 to 4. Their results come back through onActivityResult, which writes
 * the choice to trinket and refreshes the matching subtitle. refreshViews fills every row from
 * trinket's current values, and seek bar changes are saved through DisplaySizeSeekListener.
 */
package app.ui.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import common.util.Utils;

import io.realm.RealmResults;

import java.util.Date;

import app.databinding.SettingsBinding;
import app.navigation.BaseActivity;
import app.ui.dialog.IncomingFormatDialog;
import app.ui.dialog.InformationDialogFragment;
import app.ui.dialog.SingleChoiceDialog;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;

public class LogSettingsFragment extends BaseBindingFragment<SettingsBinding> implements View.OnClickListener {

    /**
     * Results other than RESULT_OK are ignored. The date and time cases map the returned list
     * position back into the same string array the dialog was built from in onClick, so both must
     * use one array.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DEFAULT_CODE + 1:
                    // A missing extra gives -1, which skips the update.
                    int position = data.getIntExtra("result", -1);
                    if (position >= 0) {
                        trinket.setLogDateFormat(getResources().getStringArray(R.array.date_format)[position]);
                        updateDateSubtitle();
                    }
                    break;
                case DEFAULT_CODE + 2:
                    position = data.getIntExtra("result", -1);
                    if (position >= 0) {
                        trinket.setLogTimeFormat(getResources().getStringArray(R.array.time_format)[position]);
                        updateTimeSubtitle();
                    }
                    break;
                case DEFAULT_CODE + 3:
                    position = data.getIntExtra("result", -1);
                    // The returned value is stored as is, including -1 when the extra is missing;
                    // updateIncomingSubtitle shows any negative value with the first summary.
                    trinket.setIncomingMessageLogFormat(position);
                    updateIncomingSubtitle();
                    break;
                case DEFAULT_CODE + 4:
                    // Runs only after the user confirms the clear dialog; the rows that depend on
                    // logs existing are then re-enabled or disabled.
                    trinketRealm.executeTransaction(DeleteLogsTransaction.INSTANCE);
                    updateClearEnabled();
                    break;
            }
        }
    }

    @Override
    public void refreshViews() {
        binding.setClickListener(this);

        // The stored percentage is shifted down by 10 to get the bar position, matching
        // DisplaySizeSeekListener; for example 75 percent gives progress 65.
        binding.seekBar.setProgress(trinket.getDisplaySizeInPercent() - 10);
        binding.percentText.setText(getString(R.string.log_settings_display_size_summary, trinket.getDisplaySizeInPercent()));
        binding.seekBar.setOnSeekBarChangeListener(new DisplaySizeSeekListener(this));

        updateDateSubtitle();
        updateTimeSubtitle();
        updateIncomingSubtitle();

        updateClearEnabled();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_appearance_settings;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_format:
                // Each stored pattern is previewed by formatting the same current moment, so the
                // list shows sample dates rather than raw patterns; position stays -1 when the
                // stored format is not in the array.
                Date now = new Date();
                String[] dateFormatValues = getResources().getStringArray(R.array.date_format);
                int position = -1;
                String[] dateFormatDescription = new String[dateFormatValues.length];
                for (int i = 0; i < dateFormatValues.length; ++i) {
                    if (dateFormatValues[i].equals(trinket.getLogDateFormat())) {
                        position = i;
                    }
                    dateFormatDescription[i] = DateFormat.format(dateFormatValues[i], now).toString();
                }
                SingleChoiceDialog.show(this, DEFAULT_CODE + 1, getString(R.string.log_settings_date_format_title), dateFormatDescription, position);
                break;
            case R.id.time_format:
                // Same scheme as the date case, with the time patterns and request code
                // DEFAULT_CODE + 2.
                now = new Date();
                String[] timeFormatValues = getResources().getStringArray(R.array.time_format);
                position = -1;
                String[] timeFormatDescription = new String[timeFormatValues.length];
                for (int i = 0; i < timeFormatValues.length; ++i) {
                    if (timeFormatValues[i].equals(trinket.getLogTimeFormat())) {
                        position = i;
                    }
                    timeFormatDescription[i] = DateFormat.format(timeFormatValues[i], now).toString();
                }
                SingleChoiceDialog.show(this, DEFAULT_CODE + 2, getString(R.string.log_settings_time_format_title), timeFormatDescription, position);
                break;
            case R.id.incoming_format:
                int current = trinket.getIncomingMessageLogFormat();
                // A dialog already added under this tag is dismissed before a new one is added
                // under the same tag.
                Fragment fragment = getParentFragmentManager().findFragmentByTag(IncomingFormatDialog.class.getSimpleName());
                if (fragment instanceof IncomingFormatDialog) {
                    ((IncomingFormatDialog) fragment).dismiss();
                }
                IncomingFormatDialog dialog = new IncomingFormatDialog();
                // Registers this fragment as the dialog's target under DEFAULT_CODE + 3, the code
                // onActivityResult handles for this choice; the current format goes in as
                // initialValue.
                dialog.setTargetFragment(this, DEFAULT_CODE + 3);
                dialog.getArguments().putInt("initialValue", current);
                dialog.show(getParentFragmentManager(), IncomingFormatDialog.class.getSimpleName());
                break;
            case R.id.view_log:
                // The realm name this fragment was opened with is forwarded so the log viewer
                // works on the same data; nothing is shown unless the host activity is a
                // BaseActivity.
                String realmName = getArguments().getString("realmName");
                Fragment fmt = new LogViewerFragment();
                fmt.getArguments().putString("realmName", realmName);
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(fmt, true);
                }
                break;
            case R.id.clear_log:
                // Only opens a confirmation; logs are deleted in onActivityResult once it returns
                // RESULT_OK with DEFAULT_CODE + 4.
                InformationDialogFragment.show(this, DEFAULT_CODE + 4, "", getString(R.string.log_settings_dialog_clear_log_title));
                break;
            case R.id.color_settings:
                // Same forwarding as the view log case, for the color settings screen.
                realmName = getArguments().getString("realmName");
                fmt = new ColorSettingsFragment();
                fmt.getArguments().putString("realmName", realmName);
                activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(fmt, true);
                }
                break;
            case R.id.minus:
                // Minus and plus step the bar by one within 0 to its max; the SeekBar reports the
                // change to DisplaySizeSeekListener, which saves the new percentage. The animated
                // overload exists only from API level 24 (N).
                int progress = binding.seekBar.getProgress();
                if (progress > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.seekBar.setProgress((progress - 1), true);
                    }
                    else {
                        binding.seekBar.setProgress((progress - 1));
                    }
                }
                break;
            case R.id.plus:
                progress = binding.seekBar.getProgress();
                if (progress < binding.seekBar.getMax()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.seekBar.setProgress((progress + 1), true);
                    }
                    else {
                        binding.seekBar.setProgress((progress + 1));
                    }
                }
                break;
        }
    }

    /**
     * Shows the current date formatted with the stored pattern as the row subtitle.
     */
    public final void updateDateSubtitle() {
        binding.prefThird.setSubtitle(DateFormat.format(trinket.getLogDateFormat(), new Date()).toString());
    }

    public final void updateTimeSubtitle() {
        binding.prefFifth.setSubtitle(DateFormat.format(trinket.getLogTimeFormat(), new Date()).toString());
    }

    /**
     * Negative values pick the first summary, zero the second, and positive values the third with
     * the number filled in; for example 5 shows the third summary formatted with 5.
     */
    public final void updateIncomingSubtitle() {
        int incomingFormat = trinket.getIncomingMessageLogFormat();
        String label;
        if (incomingFormat < 0) {
            label = getString(R.string.log_settings_inc_format_summary1);
        }
        else if (incomingFormat == 0) {
            label = getString(R.string.log_settings_inc_format_summary2);
        }
        else {
            label = getString(R.string.log_settings_inc_format_summary3, incomingFormat);
        }
        binding.prefFourth.setSubtitle(label);
    }

    public final void updateClearEnabled() {
        // Loads every stored LogMessage only to test emptiness; prefFirst and prefSixth are
        // enabled only when at least one exists.
        RealmResults<LogMessage> results = trinketRealm.where(LogMessage.class).findAll();
        boolean enabled = !Utils.isEmpty(results);
        binding.prefFirst.setEnabled(enabled);
        binding.prefSixth.setEnabled(enabled);
    }

    /**
     * Base of the request codes; with 0 the dialogs use codes 1 to 4.
     */
    public static final int DEFAULT_CODE = 0;

}
