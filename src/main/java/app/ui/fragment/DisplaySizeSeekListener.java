/*
 * Seek bar callback for the log settings screen that turns the bar position into a display size
 * percentage, saves it on the fragment's trinket and refreshes the percent label.
 */
package app.ui.fragment;

import android.widget.SeekBar;

import ru.ixtenix.oleg.gsm.trinket.R;

public class DisplaySizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final LogSettingsFragment fragment;

    public DisplaySizeSeekListener(LogSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 10, so progress 0 stores 10 percent and progress 40 stores 50
        // percent.
        fragment.trinket.setDisplaySizeInPercent(progress + 10);
        fragment.binding.percentText.setText(fragment.getString(R.string.log_settings_display_size_summary, progress + 10));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
