/*
 * Gathers ad-consent choices for two ad SDKs, Google's consent library and MoPub. The constructor
 * asks Google's ConsentInformation for the current status and stores whatever the asynchronous
 * reply returns. showConsentForm builds a Google consent form for one activity, loads it, and
 * shows it from the load callback. When the form closes, an ad-free choice opens SupportFragment
 * on that activity, while any other choice or a form error leads to showMoPubConsentDialog. The
 * consentForm field keeps a second form from being built while one is on screen.
 */
package app.alerts;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

import java.net.MalformedURLException;
import java.net.URL;

import app.input.AppLogger;
import app.navigation.BaseActivity;
import app.ui.fragment.SupportFragment;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

public class ConsentManager {

    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    public PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();

    public ConsentManager() {

        consentInformation = ConsentInformation.getInstance(GSMTrinket.instance);
        String[] publisherIds = {"pub-0000000000000000"};
        // The request is asynchronous, so the constructor returns before either callback runs; a
        // failure leaves the stored status as it was and only logs the description.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                consentInformation.setConsentStatus(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                AppLogger.error("AdMob: " + errorDescription);
            }
        });

    }

    public void showConsentForm(BaseActivity activity) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/personal");
        } catch (MalformedURLException e) {
            AppLogger.error(e);
        }
        // A new form is built only when none exists or the previous one is no longer showing, so
        // repeated calls while a form is visible do nothing.
        if(consentForm == null || !consentForm.isShowing()) {
            consentForm = new ConsentForm.Builder(activity, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            // Loading finishes later, so the activity may have been destroyed
                            // meanwhile; the form is shown only while the activity is alive and
                            // the form is not already up.
                            if (consentForm != null && !consentForm.isShowing() && !activity.isDestroyed()) {
                                try {
                                    consentForm.show();
                                } catch (Exception e) {}
                            }
                        }

                        @Override
                        public void onConsentFormOpened() {

                        }

                        @Override
                        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                            consentInformation.setConsentStatus(consentStatus);
                            if (userPrefersAdFree) {
                                activity.showFragment(new SupportFragment(), true);
                            } else {
                                // Any choice other than ad-free continues to the MoPub dialog, so
                                // both SDKs are asked in turn.
                                showMoPubConsentDialog();
                            }

                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                            showMoPubConsentDialog();
                            AppLogger.error("AdMob: " + errorDescription);
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .withAdFreeOption()
                    .build();
            // Nothing is shown here; showing happens in onConsentFormLoaded once loading
            // completes.
            consentForm.load();
        }
    }

    public void showMoPubConsentDialog() {
        // The dialog is loaded only when MoPub reports it should be shown, and it is displayed
        // from onConsentDialogLoaded; a load failure is only logged.
        if (personalInfoManager != null && personalInfoManager.shouldShowConsentDialog()) {
            personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                @Override
                public void onConsentDialogLoaded() {
                    personalInfoManager.showConsentDialog();
                }

                @Override
                public void onConsentDialogLoadFailed(MoPubErrorCode errorCode) {
                    AppLogger.debug("Consent dialog failed to load: " + errorCode.name());
                }
            });
        }
    }
}
