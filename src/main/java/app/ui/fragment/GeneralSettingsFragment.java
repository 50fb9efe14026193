/*
 * Main settings screen. refreshViews copies the current AppConfig values into the preference rows.
 * onClick does one of several things: it toggles a boolean setting in place, pushes a sub-screen
 * through the host BaseActivity, opens the licenses screen or a web page, or starts a dialog or
 * PIN screen. Answers from those dialogs and screens return to onActivityResult under 1002 for
 * language, 1003 for click protection and 1004 for the PIN, and they update AppConfig. A language
 * change also rebuilds the app locale and recreates the activity. On first creation with ads
 * enabled, the fragment asks MainActivity to load a rewarded ad.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.util.Objects;

import app.databinding.SettingsScreenBinding;
import app.navigation.BaseActivity;
import app.ui.dialog.SingleChoiceDialog;
import app.util.Links;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public class GeneralSettingsFragment extends BaseBindingFragment<SettingsScreenBinding>
        implements View.OnClickListener {

    @Override
    public void refreshViews() {
        // The binding row names do not match the settings they show: feedbackPreference holds
        // click protection, shareAppPreference the language, rateAppPreference schedule
        // notifications and privacyPreference delivery reports.
        binding.setClickListener(this);
        binding.feedbackPreference.setSubtitle(appConfig.getClickProtection().toString());
        binding.shareAppPreference.setSubtitle(appConfig.getLanguage().toString());
        binding.rateAppPreference.setChecked(appConfig.isSchedulesNotification());
        binding.privacyPreference.setChecked(appConfig.isDeliveryReport());
        // setHidden gets true only when ads are displayed and the consent information reports the
        // user as in the EEA or of unknown location. If either is false, it gets false.
        binding.setHidden(appConfig.isDisplayAds()
                && GSMTrinket.instance.getToolbox().consentInformation.isRequestLocationInEeaOrUnknown());
        binding.backupPreference.setSubtitle("https://privacy.example/personal");
        binding.themePreference.setTitle(getString(appConfig.isDisplayAds()
                ? R.string.support_activity_button_ads_text : R.string.support_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_general_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // A null savedInstanceState limits this to first creation. A recreated fragment, for
        // example after the language branch below calls activity.recreate(), does not request
        // another rewarded ad. Hosts other than MainActivity are skipped.
        if (savedInstanceState == null && activity != null && activity instanceof MainActivity) {
            MainActivity mActivity = (MainActivity) activity;
            if (appConfig.isDisplayAds()) {
                mActivity.loadRewardedAd();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int resultCode;
        int markedItem;
        String message;
        Fragment fragment;

        switch (view.getId()) {
            case R.id.support: {
                fragment = new SupportFragment();
                FragmentActivity activity = getActivity();
                // Sub-screens are shown only when the host is a BaseActivity; in any other host
                // the click does nothing.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(fragment, true);
                }
                break;
            }
            // The enum ordinal is the marked item. The index sent back is looked up in the same
            // values() array in onActivityResult.
            case R.id.app_language:
                resultCode = 1002;
                markedItem = appConfig.getLanguage().ordinal();
                message = getString(R.string.choose_lang_dialog_title);
                SingleChoiceDialog.show(
                        this, resultCode, message, AppConfig.Language.values(), markedItem);
                break;
            case R.id.click_protect:
                resultCode = 1003;
                markedItem = appConfig.getClickProtection().ordinal();
                message = getString(R.string.click_protect_dialog_title);
                SingleChoiceDialog.show(
                        this, resultCode, message, AppConfig.ClickProtection.values(), markedItem);
                break;
            case R.id.active_schedule_notification:
                // The row is toggled first and its new checked state is what gets saved, so the
                // row and AppConfig agree.
                binding.rateAppPreference.toggle();
                appConfig.setSchedulesNotification(binding.rateAppPreference.checked);
                Objects.requireNonNull(GSMTrinket.instance.getEventStore());
                break;
            case R.id.delivery_report:
                binding.privacyPreference.toggle();
                appConfig.setDeliveryReport(binding.privacyPreference.checked);
                break;
            case R.id.trinkets_settings: {
                fragment = new TrinketListFragment();
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(fragment, true);
                }
                break;
            }
            case R.id.fonts: {
                fragment = new FontsSettingsFragment();
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(fragment, true);
                }
                break;
            }
            case R.id.open_source:
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.open_source_libraries));
                startActivity(new Intent(getActivity(), OssLicensesMenuActivity.class));
                break;
            case R.id.personal_data:
                Links.openUrl(getActivity(), "https://privacy.example/personal");
                break;
            case R.id.security_settings: {
                // With no stored PIN (null or empty) the PIN screen opens in CREATE_NEW mode,
                // otherwise in SECURITY_SETTINGS mode. Either way it targets this fragment with
                // code 1004, and the OK result carries the PIN under "pinCode".
                Fragment confirmFragment = PinFragment.newInstance(
                        TextUtils.isEmpty(appConfig.getPinCode())
                                ? PinFragment.PinMode.CREATE_NEW
                                : PinFragment.PinMode.SECURITY_SETTINGS);
                confirmFragment.setTargetFragment(this, 1004);
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(confirmFragment, true);
                }
                break;
            }
            case R.id.personalized_ads:
                GSMTrinket.instance.getToolbox().showConsentForm((BaseActivity) getActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The language is applied only when it differs from the current one, so choosing
                // the same language does not recreate the activity.
                case 1002:
                    AppConfig.Language newLanguage
                            = AppConfig.Language.values()[data.getIntExtra("result", 0)];
                    if (appConfig.getLanguage() != newLanguage) {
                        appConfig.setLanguage(newLanguage);
                        GSMTrinket trinket = GSMTrinket.instance;
                        // The app locale is reloaded before the localized context is rebuilt from
                        // it, and the activity is recreated last, after both are updated.
                        trinket.loadAppLocale();
                        trinket.localizedContext = trinket.createLocalizedContext(trinket);
                        Activity activity = getActivity();
                        // getActivity() returns null once the fragment is detached; in that case
                        // only the configuration and context are updated.
                        if (activity != null) {
                            activity.recreate();
                        }
                    }
                    break;
                case 1003:
                    AppConfig.ClickProtection clickProtection =
                            AppConfig.ClickProtection.values()[data.getIntExtra("result", 0)];
                    appConfig.setClickProtection(clickProtection);
                    binding.feedbackPreference.setSubtitle(clickProtection.toString());
                    break;
                case 1004:
                    // The PIN returned by PinFragment is passed on to SecuritySettingsFragment
                    // under the same "pinCode" argument key.
                    String pin = data.getStringExtra("pinCode");
                    Fragment mFragment = new SecuritySettingsFragment();
                    mFragment.getArguments().putString("pinCode", pin);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        BaseActivity mActivity = (BaseActivity) activity;
                        mActivity.showFragment(mFragment, true);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
