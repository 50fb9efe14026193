/*
 * Abstract binding for a security level screen with a seek bar, low, normal and high labels,
 * titles and a low summary. It also holds one bindable progress value, set through the abstract
 * setProgress.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SecurityLevelBaseBinding extends ViewDataBinding {
    public final TextView lowLabel;
    public final TextView lowSummary;
    public final SeekBar levelSeekBar;
    public final TextView normalLabel;
    public final TextView highLabel;
    public final TextView levelTitle;
    public int mProgress;

    /**
     * Takes nine views but keeps six; levelLowSummary, levelsTitle and securityLevelLabel are
     * accepted but not stored.
     */
    public SecurityLevelBaseBinding(Object c, View root, int fieldCount
            , TextView lowLabel, TextView levelLowSummary, TextView lowSummary, TextView levelsTitle
            , SeekBar levelSeekBar, TextView normalLabel, TextView securityLevelLabel, TextView highLabel, TextView levelTitle) {
        super(c, root, fieldCount);
        this.lowLabel = lowLabel;
        this.lowSummary = lowSummary;
        this.levelSeekBar = levelSeekBar;
        this.normalLabel = normalLabel;
        this.highLabel = highLabel;
        this.levelTitle = levelTitle;
    }

    public abstract void setProgress(int v);
}
