/*
 * A clickable text span that opens a fixed personal-data policy address through SimDialer.openUrl,
 * using the owning agreement fragment's activity as context.
 */
package app.ui.fragment;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import app.input.SimDialer;

public class PrivacyLinkSpan extends ClickableSpan {

    public final UserAgreementFragment fragment;

    public PrivacyLinkSpan(UserAgreementFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        String link = "https://policy.example/personal";
        SimDialer.openUrl(activity, link);
    }

}
