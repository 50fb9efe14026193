/*
 * Seek bar listener for the security settings screen. Every progress change goes straight into the
 * binding, and on release the progress is rounded to the nearest whole level and the bar is moved
 * onto that level.
 */
package app.ui.fragment;

import android.widget.SeekBar;

public class SecurityLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SecuritySettingsFragment owner;

    public SecurityLevelSeekListener(SecuritySettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.binding.setProgress(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // snap to the nearest level
        owner.securityLevel = (seekBar.getProgress() + 50) / 100;
        // E.g. a release at 149 gives (149 + 50) / 100 = 1, so the bar moves to 100, and at 150 it
        // gives 2.
        owner.updateSeekBarProgress();
    }
}
