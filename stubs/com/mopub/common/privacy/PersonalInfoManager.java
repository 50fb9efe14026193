// Stand-in for MoPub's PersonalInfoManager. The consent dialog is wanted until it has been shown
// once; loading always succeeds (on the main thread) and showing displays nothing real.
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

public final class PersonalInfoManager {

    private boolean dialogLoaded;
    private boolean dialogShown;

    public boolean shouldShowConsentDialog() {
        return !dialogShown;
    }

    public void loadConsentDialog(ConsentDialogListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            dialogLoaded = true;
            if (listener != null) {
                listener.onConsentDialogLoaded();
            }
        });
    }

    public boolean showConsentDialog() {
        if (!dialogLoaded) {
            return false;
        }
        dialogLoaded = false;
        dialogShown = true;
        return true;
    }
}
