/*
 * Terms screen that the user must accept before going on. The agreed state lives in checked: it is
 * restored from the saved bundle or from appConfig on creation, changed by the check box and
 * redrawn by refreshViews. The main button reads continue or exit to match. Pressing it saves the
 * choice to appConfig, then opens the welcome screen or finishes the activity.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.databinding.DialogButtonsBaseBinding;
import app.navigation.BaseActivity;
import ru.ixtenix.oleg.gsm.trinket.R;

public class UserAgreementFragment extends BaseBindingFragment<DialogButtonsBaseBinding> {

    public boolean checked = false;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved under the same key that onCreate reads back after recreation.
        outState.putBoolean("mChecked", checked);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void refreshViews() {
        binding.setDialogButtons(this);

        // Each link in the HTML label is replaced by a PrivacyLinkSpan over the same text range;
        // the link movement method is what makes those spans react to taps.
        SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(getString(R.string.user_agreement_label)));
        int length = sb.length();
        URLSpan[] urls = sb.getSpans(0, length, URLSpan.class);
        for(URLSpan span : urls) {
            PrivacyLinkSpan privacyLink = new PrivacyLinkSpan(UserAgreementFragment.this);
            sb.setSpan(privacyLink, sb.getSpanStart(span), sb.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.removeSpan(span);
        }

        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.messageText.setText(sb);

        binding.dontAskCheckBox.setChecked(checked);

        // re-apply the state if the check box did not take it
        if(binding.dontAskCheckBox.isChecked() != checked) {
            binding.dontAskCheckBox.setChecked(checked);
        }

        // The button text is only swapped when it differs, so a redraw with an unchanged state
        // starts no animation. Any running slide is stopped and reset first, then the button
        // slides right by the margin plus its width over 125 ms, with the new text and distances
        // handed to SlideTextUpdateListener.
        String buttonText = getString(checked ? R.string.btn_continue : R.string.btn_exit);
        if(!binding.okButton.getText().toString().equals(buttonText)) {
            binding.okButton.animate().cancel();
            binding.okButton.setTranslationX(0);

            Animation oldAnim = binding.okButton.getAnimation();
            if(oldAnim != null && oldAnim.hasStarted()) {
                oldAnim.cancel();
            }

            float saveOriginX = getResources().getDimension(R.dimen.activity_horizontal_margin);
            float stepLength = saveOriginX + binding.okButton.getWidth();
            binding.okButton.animate()
                    .translationX(stepLength)
                    .setDuration(125)
                    .setInterpolator(new DecelerateInterpolator())
                    .setUpdateListener(new SlideTextUpdateListener(this, stepLength, buttonText, saveOriginX));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
            checked = savedInstanceState.getBoolean("mChecked");
        }
        else {
            checked = appConfig.isUserAgreeWithTerms();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_user_agreement;
    }

    public void onAgreementClick(@NonNull View v) {
        if(v.getId() == R.id.checkBox) {
            checked = ((CheckBox)v).isChecked();
            refreshViews();
        }
        else if(v.getId() == R.id.button) {
            // Presses are ignored while a view animation on the button has started.
            Animation oldAnim = binding.okButton.getAnimation();
            if(oldAnim != null && oldAnim.hasStarted()) {
                return;
            }
            // The choice is stored before branching, so exiting also records a declined state; on
            // accept the welcome screen is shown through showFragment with false.
            appConfig.setUserAgreeWithTerms(checked);
            if(checked) {
                WelcomeFragment welcomeFragment = new WelcomeFragment();
                FragmentActivity activity = getActivity();
                if(activity instanceof BaseActivity) {
                    ((BaseActivity)activity).showFragment(welcomeFragment, false);
                }
            }
            else {
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }
}
