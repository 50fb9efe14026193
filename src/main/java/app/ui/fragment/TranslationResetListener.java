/*
 * Update listener for the OK button's slide back. On frames where translationX is 0 it sets 0
 * again, so the position stays the same.
 */
package app.ui.fragment;

import android.animation.ValueAnimator;

public final class TranslationResetListener implements ValueAnimator.AnimatorUpdateListener {
    public final UserAgreementFragment fragment;

    public TranslationResetListener(UserAgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (fragment.binding.okButton.getTranslationX() == 0.0F) {
            fragment.binding.okButton.setTranslationX(0.0F);
        }
    }
}
