package app.ui.fragment;

import android.animation.ValueAnimator;

/**
 * Copies each animated value to levelSeekBar. The animator must yield Integer values, or the
 * cast fails.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecuritySettingsFragment fragment;

    public ProgressUpdateListener(SecuritySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int intValue = (Integer) animator.getAnimatedValue();
        fragment.binding.levelSeekBar.setProgress(intValue);
    }
}
