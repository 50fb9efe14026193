/*
 * Notification settings screen. Each row click either flips a checkbox and stores its value at
 * once, or opens a picker dialog aimed at this fragment with a request code. Picker results return
 * through onActivityResult, where code 1 stores the ringtone path, 2 the vibration choice, 3 the
 * repetition count and 4 the repetition period. refreshViews loads the stored values into the
 * views. setSettingsEnabled greys out the dependent rows whenever custom notification is off.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import app.databinding.ProfileScreenBinding;
import app.ui.dialog.RingtonePickerDialog;
import app.ui.dialog.SingleChoiceDialog;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;

public class NotificationSettingsFragment extends BaseBindingFragment<ProfileScreenBinding> implements View.OnClickListener {

    /**
     * Stores the realm name in the fragment's arguments before handing the fragment out.
     */
    public static NotificationSettingsFragment newInstance(String realmName) {
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.getArguments().putString("realmName", realmName);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_notifications_settings;
    }

    /**
     * Results other than RESULT_OK, such as a cancelled picker, change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String ringtone = data.getStringExtra("result");
                    trinket.setNotificationSoundPath(ringtone);
                    break;
                case 2:
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        // Android reads the pattern as alternating off and on durations starting
                        // with off: wait 0 ms, buzz 350 ms, pause 150 ms, then three short buzzes.
                        // A repeat index of -1 plays it once as a preview.
                        vibrator.vibrate(new long[]{0L, 350L, 150L, 100L, 50L, 100L, 50L, 100L
                        }, -1);
                    }
                    // A missing extra falls back to 0, which stores false for "always vibrate".
                    int res = data.getIntExtra("result", 0);
                    trinket.setVibrateOnNotificationAlways(res == 1);
                    binding.repeatPreference.setSubtitle(trinket.isVibrateOnNotificationAlways() ? getString(R.string.inc_sms_notific_settings_inc_sms_vibro_summary2) : getString(R.string.inc_sms_notific_settings_inc_sms_vibro_summary1));
                    break;
                case 3:
                    // The result is an index into the value array, so index 2 stores the third
                    // entry of repeat_notific_times. A missing extra gives -1, and nothing is
                    // stored.
                    int times = data.getIntExtra("result", -1);
                    if (times >= 0) {
                        trinket.setNumberOfNotificationRepetitions(getResources().getIntArray(R.array.repeat_notific_times)[times]);
                    }
                    break;
                case 4:
                    int period = data.getIntExtra("result", -1);
                    if (period >= 0) {
                        trinket.setPeriodOfNotificationRepetitions(getResources().getIntArray(R.array.period_of_notific)[period]);
                    }
                    break;
                default:
            }
        }
    }

    @Override
    public void refreshViews() {
        // Passes to the layout whether the device runs Android 8.0 (API 26) or newer.
        binding.setHidden(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
        binding.setClickListener(this);
        binding.durationPreference.setChecked(trinket.isUseCustomNotification());
        // Applied on every refresh so the dependent rows match the stored switch.
        setSettingsEnabled(trinket.isUseCustomNotification());

        // not play sound first time
        binding.soundPreference.setChecked(trinket.isNotPlayNotificationSoundFirstTime());
        // vibration
        binding.repeatPreference.setSubtitle(trinket.isVibrateOnNotificationAlways() ? getString(R.string.inc_sms_notific_settings_inc_sms_vibro_summary2) : getString(R.string.inc_sms_notific_settings_inc_sms_vibro_summary1));
        // play sound even if silence mode
        binding.notificationPreference.setChecked(trinket.isPlaySoundEvenIfSilenceMode());
    }

    @Override
    public void onClick(View view) {
        String[] items;
        int[] values;
        int i;
        switch (view.getId()) {
            case R.id.use_notification:
                // The checkbox is flipped first, so isChecked() already returns the new value when
                // it is saved.
                binding.durationPreference.toggle();
                trinket.setUseCustomNotification(binding.durationPreference.isChecked());
                setSettingsEnabled(trinket.isUseCustomNotification());
                break;
            case R.id.not_play_first_time:
                binding.soundPreference.toggle();
                trinket.setNotPlayNotificationSoundFirstTime(binding.soundPreference.isChecked());
                break;
            case R.id.repetition_count:
                items = getResources().getStringArray(R.array.repeat_notific_times_shown);
                values = getResources().getIntArray(R.array.repeat_notific_times);
                // Finds the position of the stored count in the value array to preselect it. If
                // the stored count is not in the array, -1 is passed.
                i = -1;
                for (int j = 0; j < values.length; j++) {
                    if (trinket.getNumberOfNotificationRepetitions() == values[j]) {
                        i = j;
                        break;
                    }
                }
                SingleChoiceDialog.show(this, 3, getString(R.string.inc_sms_notific_settings_times_dialog_title), items, i);
                break;
            case R.id.repetition_period:
                items = getResources().getStringArray(R.array.period_of_notific_shown);
                values = getResources().getIntArray(R.array.period_of_notific);
                i = -1;
                for (int j = 0; j < values.length; j++) {
                    if (trinket.getPeriodOfNotificationRepetitions() == values[j]) {
                        i = j;
                        break;
                    }
                }
                SingleChoiceDialog.show(this, 4, getString(R.string.inc_sms_notific_settings_period_dialog_title), items, i);
                break;
            case R.id.vibration:
                items = new String[]{
                        getString(R.string.inc_sms_notific_settings_inc_sms_vibro_short_summary1),
                        getString(R.string.inc_sms_notific_settings_inc_sms_vibro_short_summary2)
                };

                // Preselects row 1 when vibration is always on, otherwise row 0, matching how case
                // 2 of onActivityResult maps the result back.
                SingleChoiceDialog.show(this, 2, getString(R.string.inc_sms_notific_settings_inc_sms_vibro_title), items, trinket.isVibrateOnNotificationAlways() ? 1 : 0);
                break;
            case R.id.ignore_silence:
                binding.notificationPreference.toggle();
                trinket.setPlaySoundEvenIfSilenceMode(binding.notificationPreference.isChecked());
                break;
            case R.id.sound:
                String initial = trinket.getNotificationSoundPath();
                // Any picker already shown under the same tag is dismissed first, so two pickers
                // are never stacked.
                Fragment prev = getFragmentManager().findFragmentByTag(RingtonePickerDialog.class.getSimpleName());
                if (prev instanceof RingtonePickerDialog) {
                    RingtonePickerDialog alarmPicker = (RingtonePickerDialog) prev;
                    alarmPicker.dismiss();
                }
                RingtonePickerDialog dialog = new RingtonePickerDialog();
                // Request code 1 routes the chosen ringtone to case 1 of onActivityResult.
                dialog.setTargetFragment(this, 1);
                dialog.getArguments().putString("initialValue", initial);
                dialog.show(getFragmentManager(), RingtonePickerDialog.class.getSimpleName());
                break;
            case R.id.notificationSettings:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Locale.ENGLISH keeps ASCII digits whatever the device locale; id 5 gives
                    // "trinket5.realm". The same id is passed to createChannelForRealm and then to
                    // the system channel settings page. Older versions do nothing here.
                    String channelId = String.format(Locale.ENGLISH, "trinket%1$d.realm", trinket.getId());
                    GSMTrinket.instance.getDataStore().createChannelForRealm(channelId);

                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, GSMTrinket.instance.getPackageName());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The use-notification switch itself is not in this list, so it stays usable to turn the other
     * seven rows back on.
     */
    public final void setSettingsEnabled(boolean enabled) {
        binding.soundPreference.setEnabled(enabled);
        binding.timePreference.setEnabled(enabled);
        binding.notificationPreference.setEnabled(enabled);
        binding.repeatPreference.setEnabled(enabled);
        binding.ringtonePreference.setEnabled(enabled);
        binding.reminderPreference.setEnabled(enabled);
        binding.vibrationPreference.setEnabled(enabled);
    }

}
