/*
 * Swaps the OK button's label during a slide animation. When the button reaches targetX, it sets
 * the new text, moves the button one width plus margin to the right and slides it back to zero
 * over 125 ms. TranslationResetListener receives the frames of that second slide.
 */
package app.ui.fragment;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

public final class SlideTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final UserAgreementFragment fragment;
    public final float targetX;
    public final String text;
    public final float margin;

    public SlideTextUpdateListener(
            UserAgreementFragment fragment,
            float targetX,
            String text,
            float margin
    ) {
        this.fragment = fragment;
        this.targetX = targetX;
        this.text = text;
        this.margin = margin;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // This is an exact float comparison, so the swap runs only on a frame whose translation
        // equals targetX exactly.
        if (fragment.binding.okButton.getTranslationX() == targetX) {
            // Swap the text and slide it back in from the right
            fragment.binding.okButton.setText(text);
            float startX = fragment.binding.okButton.getWidth() + margin;
            fragment.binding.okButton.setTranslationX(startX);
            fragment.binding.okButton.animate().translationX(0.0F).setDuration(125L)
                    .setInterpolator(new AccelerateInterpolator())
                    .setUpdateListener(new TranslationResetListener(fragment));
        }
    }
}
