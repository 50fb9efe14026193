// Stand-in for the Google Mobile Ads consent library's ConsentForm. Loading always succeeds;
// showing displays nothing real: the form opens and closes at once, on the main thread, without a
// choice, so the stored consent status is handed back unchanged and ad-free is not chosen.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public final class ConsentForm {

    private final Context context;
    private final ConsentFormListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showing;

    private ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (listener != null) {
                listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        showing = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onConsentFormOpened();
            }
            showing = false;
            if (listener != null) {
                listener.onConsentFormClosed(
                        ConsentInformation.getInstance(context).getConsentStatus(), false);
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public static final class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(context, listener);
        }
    }
}
