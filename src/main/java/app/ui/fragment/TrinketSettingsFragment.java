/*
 * Edits the settings of one trinket, whose file name arrives as the "realmName" argument, through
 * rows in a preferences layout. Taps open input, password or single-choice dialogs that target
 * this fragment with request codes 1 to 5, and onActivityResult writes each returned value into
 * the trinket, updates the matching row and, for name and phone, the trinket's summary record in
 * appConfig. Other rows open sub-screens handed the same realm name. The SIM rows are built from
 * SubscriptionManager and appear only on API 22 or later, with the phone-state permission and more
 * than one possible active subscription.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.alerts.PermissionHelper;
import app.databinding.BasePreferencesBinding;
import app.ui.dialog.SingleChoiceDialog;
import app.ui.dialog.SmsPasswordDialog;
import app.ui.dialog.TextInputDialog;
import app.navigation.BaseActivity;

import common.util.Utils;
import util.phone.PhoneUtils;

import java.util.HashSet;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

public class TrinketSettingsFragment extends BaseBindingFragment<BasePreferencesBinding> implements View.OnClickListener {
 
    /**
     * The realm name stored here is what the schedule, action, request, log and notification
     * screens receive later.
     */
    public static TrinketSettingsFragment newInstance(String realmName) {
        TrinketSettingsFragment fragment = new TrinketSettingsFragment();
        Bundle arguments = fragment.getArguments();
        arguments.putString("realmName", realmName);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_trinket_settings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request codes: 1 name, 2 phone number, 3 SMS password and its position, 4 SIM slot,
            // 5 call SIM slot. Results other than OK change nothing.
            switch (requestCode) {
                case 1: {
                    String name = data.getStringExtra("result");
                    // The new name goes to the title, the trinket, its row and the list record in
                    // turn.
                    setActivityTitle(name);
                    trinket.setName(name);
                    binding.ninthPreference.setSubtitle(name);
                    // The list record is found by "mId" equal to the trinket id; if none matches,
                    // only the trinket is renamed.
                    TrinketBaseInfo baseInfo = appConfig.getTrinkets().where().equalTo("mId",
                            trinket.getId()).findFirst();
                    if (baseInfo != null) baseInfo.setName(name);
                    break;
                }
                case 2: {
                    // The value stored in both records is the normalised typed text, not the raw
                    // input. The subtitle shows that stored value formatted for display.
                    String number = Utils.normalizePhoneNumber(data.getStringExtra("result"));
                    trinket.setPhoneNumber(number);
                    binding.tenthPreference.setSubtitle(PhoneUtils.formatNumber(number));
                    TrinketBaseInfo baseInfo = appConfig.getTrinkets().where().equalTo("mId",
                            trinket.getId()).findFirst();
                    if (baseInfo != null) baseInfo.setPhoneNumber(number);
                    break;
                }
                case 3: {
                    String smsPassword = data.getStringExtra("password");
                    // Password and position are stored exactly as the dialog returned them.
                    Trinket.SmsPasswordPosition smsPasswordPosition = (Trinket.SmsPasswordPosition)
                            data.getSerializableExtra("passwordPosition");
                    trinket.setSmsPassword(smsPassword);
                    trinket.setSmsPasswordPosition(smsPasswordPosition);
                    break;
                }
                case 4:
                    // The dialog index is one past the slot: index 0, device default, stores -1,
                    // and index 2 stores slot 1. updateSimInfo then redraws both SIM rows.
                    int slot = data.getIntExtra("result", 0) - 1;
                    trinket.setSimSlot(slot);
                    updateSimInfo();
                    break;
                case 5:
                    // Same mapping as case 4, for the slot used when calling.
                    slot = data.getIntExtra("result", 0) - 1;
                    trinket.setCallSimSlot(slot);
                    updateSimInfo();
                    break;
            }
        }
    }

    @Override
    public void refreshViews() {
        // Fills every row from the trinket; this fragment handles all row clicks through the
        // binding.
        binding.setClickHandler(this);
        binding.ninthPreference.setSubtitle(trinket.getName());
        binding.tenthPreference.setSubtitle(PhoneUtils.formatNumber(trinket.getPhoneNumber()));
        // The vibration switch mirrors isVibrateOnClick.
        binding.eleventhPreference.setChecked(trinket.isVibrateOnClick());
        updateSimInfo();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        FragmentManager fm = getParentFragmentManager();
        switch (v.getId()) {
            case R.id.trinket_name:
                // Request code 1 returns the text under "result", starting from the current name.
                TextInputDialog.show(this, 1, getString(R.string.trinket_name), trinket.getName());
                break;
            case R.id.trinket_phone:
                String title = getString(R.string.device_phone);
                String number = trinket.getPhoneNumber();
                // The phone dialog is assembled here instead of through TextInputDialog.show so it
                // can carry the phone input type; request code 2 routes its text back.
                TextInputDialog.dismissExisting(fm);
                TextInputDialog textInputDialog = new TextInputDialog();
                textInputDialog.getArguments().putString("title", title);
                textInputDialog.getArguments().putString("initialValue", number);
                textInputDialog.getArguments().putInt("inputType", InputType.TYPE_CLASS_PHONE);
                textInputDialog.setTargetFragment(this, 2);
                textInputDialog.show(fm, TextInputDialog.class.getSimpleName());
                break;

            case R.id.sim_card:
                // The request code doubles as the picker's mode: 4 edits the SIM slot, 5 the call
                // SIM slot.
                showSimPicker(4);
                break;

            case R.id.call_sim_card:
                showSimPicker(5);
                break;

            case R.id.sms_password:
                String password = trinket.getSmsPassword();
                Trinket.SmsPasswordPosition position = trinket.getSmsPasswordPosition();
                // close a password dialog that is still shown before opening a new one
                Fragment existingDialog = fm.findFragmentByTag(SmsPasswordDialog.class.getSimpleName());
                if (existingDialog instanceof SmsPasswordDialog)
                    ((SmsPasswordDialog) existingDialog).dismiss();
                SmsPasswordDialog smsPasswordDialog = new SmsPasswordDialog();
                // Request code 3 returns both "password" and "passwordPosition".
                smsPasswordDialog.setTargetFragment(this, 3);
                smsPasswordDialog.getArguments().putString("password", password);
                smsPasswordDialog.getArguments().putSerializable("passwordPosition", position);
                smsPasswordDialog.show(fm, SmsPasswordDialog.class.getSimpleName());
                break;

            case R.id.vibration:
                // The row is toggled first and its new state read back, so the trinket stores what
                // the switch shows.
                binding.eleventhPreference.toggle();
                boolean vibrate = binding.eleventhPreference.checked;
                trinket.setVibrateOnClick(vibrate);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // A 50 ms buzz is given only when vibration has just been turned on, as a sample
                // of it.
                if (vibrator != null && trinket.isVibrateOnClick())
                    vibrator.vibrate(50);
                break;

            case R.id.schedules:
                ScheduleListFragment scheduleListFragment = ScheduleListFragment.newInstance(getArguments()
                        .getString("realmName"));

                // Each sub-screen is pushed on the back stack only under a BaseActivity; otherwise
                // the tap does nothing.
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showFragment(scheduleListFragment, true);
                break;

            case R.id.actions:
                String realmName = getArguments().getString("realmName");
                Fragment actionSetupFragment = new ActionListFragment();
                actionSetupFragment.getArguments().putString("realmName", realmName);

                activity = getActivity();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showFragment(actionSetupFragment, true);
                break;

            case R.id.requests:
                realmName = getArguments().getString("realmName");
                ListFragment requestListfragment = new ListFragment();
                requestListfragment.getArguments().putString("realmName", realmName);

                activity = getActivity();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showFragment(requestListfragment, true);
                break;

            case R.id.log_settings:
                realmName = getArguments().getString("realmName");
                LogSettingsFragment logSettingsFragment = new LogSettingsFragment();
                logSettingsFragment.getArguments().putString("realmName", realmName);

                activity = getActivity();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showFragment(logSettingsFragment, true);
                break;

            case R.id.incoming_sms_settings:
                realmName = getArguments().getString("realmName");
                NotificationSettingsFragment notificationSettingsFragment = NotificationSettingsFragment
                        .newInstance(realmName);
                activity = getActivity();
                if (activity instanceof BaseActivity)
                    ((BaseActivity) activity).showFragment(notificationSettingsFragment, true);
                break;
        }
    }

    @SuppressLint("MissingPermission")
    public final void updateSimInfo() {
        // SubscriptionManager exists from API 22, LOLLIPOP_MR1; older devices fall to the branch
        // that hides the SIM rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (PermissionHelper.hasPermission(PermissionHelper.Permission.PHONE_STATE)) {
                SubscriptionManager subs = (SubscriptionManager) getActivity()
                        .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                // A device whose max active count is 1 or less hides both SIM rows and their
                // dividers.
                if (subs != null && subs.getActiveSubscriptionInfoCountMax() > 1) {
                    binding.seventhPreference.setVisibility(View.VISIBLE);
                    int slot = trinket.getSimSlot();
                    // A negative slot means the device default; a slot with no active subscription
                    // shows the no-SIM text.
                    if (slot >= 0) {
                        String name = "?";
                        SubscriptionInfo subscriptionInfo = subs.getActiveSubscriptionInfoForSimSlotIndex(slot);
                        if (subscriptionInfo == null) name = getString(R.string.no_sim);
                        else {
                            // The display name is preferred; the carrier name is the fallback, and
                            // "?" stands in when that is empty too.
                            CharSequence label = !TextUtils.isEmpty(subscriptionInfo.getDisplayName()) ?
                                    subscriptionInfo.getDisplayName() : subscriptionInfo.getCarrierName();
                            name = label.toString();
                            if (TextUtils.isEmpty(name)) name = "?";
                        }
                        // Slots are shown 1-based: slot 0 appears as number 1.
                        binding.seventhPreference.setSubtitle(getString(
                                R.string.sim_slot, slot + 1, name));
                    } else
                        binding.seventhPreference.setSubtitle(getString(R.string.device_default));

                    // The call SIM row repeats the same lookup for getCallSimSlot.
                    slot = trinket.getCallSimSlot();
                    if (slot >= 0) {
                        String name = "?";
                        SubscriptionInfo subscriptionInfo = subs.getActiveSubscriptionInfoForSimSlotIndex(slot);
                        if (subscriptionInfo == null) name = getString(R.string.no_sim);
                        else {
                            CharSequence label = !TextUtils.isEmpty(subscriptionInfo.getDisplayName()) ?
                                    subscriptionInfo.getDisplayName() : subscriptionInfo.getCarrierName();
                            name = label.toString();
                            if (TextUtils.isEmpty(name)) name = "?";
                        }
                        // The call SIM row always ends with the experimental-feature note after a
                        // blank line.
                        binding.secondPreference.setSubtitle(getString(
                                R.string.sim_slot, slot + 1, name) + "\n\n" + getString(R.string.experimental_feature));
                    } else
                        binding.secondPreference.setSubtitle(getString(R.string.device_default)
                                + "\n\n" + getString(R.string.experimental_feature));
                } else {
                    // These four rows and dividers are hidden the same way in each case that
                    // offers no SIM choice.
                    binding.seventhPreference.setVisibility(View.GONE);
                    binding.secondDivider.setVisibility(View.GONE);
                    binding.secondPreference.setVisibility(View.GONE);
                    binding.firstDivider.setVisibility(View.GONE);
                }
            } else {
                binding.seventhPreference.setVisibility(View.GONE);
                binding.secondDivider.setVisibility(View.GONE);
                binding.secondPreference.setVisibility(View.GONE);
                binding.firstDivider.setVisibility(View.GONE);
            }
        } else {
            binding.seventhPreference.setVisibility(View.GONE);
            binding.secondDivider.setVisibility(View.GONE);
            binding.secondPreference.setVisibility(View.GONE);
            binding.firstDivider.setVisibility(View.GONE);
        }
    }

    @SuppressLint("MissingPermission")
    public final void showSimPicker(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (PermissionHelper.hasPermission(PermissionHelper.Permission.PHONE_STATE)) {
                // Any id other than 4 reads the call SIM slot.
                int slot = id == 4 ? trinket.getSimSlot() : trinket.getCallSimSlot();
                SubscriptionManager subs = (SubscriptionManager) getActivity()
                        .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subs != null) {
                    int selection = 0;
                    // The loop covers the maximum possible subscriptions, not just the ones
                    // present, so every slot gets an entry.
                    int count = subs.getActiveSubscriptionInfoCountMax();
                    // Entry 0 is the device default and slot i sits at entry i + 1: on two slots
                    // with slot 1 stored, names holds default, SIM 1, SIM 2 and selection becomes
                    // 2.
                    String[] names = new String[count + 1];
                    HashSet<Integer> disabled = new HashSet<>();
                    names[0] = getString(R.string.device_default);
                    for (int i = 0; i < count; i++) {
                        String name = "?";
                        SubscriptionInfo subscriptionInfo = subs.getActiveSubscriptionInfoForSimSlotIndex(i);
                        if (subscriptionInfo == null) {
                            name = getString(R.string.no_sim);
                            // Empty slots are still listed but marked disabled by their entry
                            // index.
                            disabled.add(i + 1);
                        } else {
                            CharSequence label = !TextUtils.isEmpty(subscriptionInfo.getDisplayName()) ?
                                    subscriptionInfo.getDisplayName() : subscriptionInfo.getCarrierName();
                            name = label.toString();
                            if (TextUtils.isEmpty(name)) name = "?";
                        }
                        names[i + 1] = getString(R.string.sim_slot, i + 1, name);
                        // A stored slot of -1, or one past the slot count, leaves the selection on
                        // the default entry.
                        if (i == slot) selection = i + 1;
                    }

                    String title = getString(R.string.ttl_dlg_sim_card);
                    // Any chooser still open is closed before the new one is shown.
                    SingleChoiceDialog.dismissExisting(getParentFragmentManager());
                    SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog();
                    // The same id comes back as the request code, so onActivityResult stores into
                    // the right slot.
                    singleChoiceDialog.setTargetFragment(this, id);
                    singleChoiceDialog.getArguments().putString("title", title);
                    singleChoiceDialog.getArguments().putSerializable("values", names);
                    singleChoiceDialog.getArguments().putInt("initialValue", selection);
                    // Disabled entries travel as a Serializable HashSet of entry indices.
                    singleChoiceDialog.getArguments().putSerializable("disabled", disabled);
                    singleChoiceDialog.show(getParentFragmentManager(), SingleChoiceDialog.class.getSimpleName());
                }
            }
        }
    }
}
