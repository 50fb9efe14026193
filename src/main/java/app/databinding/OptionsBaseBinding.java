/*
 * Abstract binding for the preference row layout, with a checkbox, a label and a summary view. It
 * also carries six bindable variables: visibility, enabled state, level, title, subtitle and hint.
 * The setters are abstract, so a concrete subclass decides how each value reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public abstract class OptionsBaseBinding extends ViewDataBinding {
    public final CheckBox checkbox;
    public final TextView label;
    public final TextView summary;
    public Boolean mVisible;
    @Nullable
    public String mSubtitle;
    @Nullable
    public Integer mLevel;
    @Nullable
    public Boolean mEnabled;
    @Nullable
    public String mTitle;
    @Nullable
    public String mHint;

    public OptionsBaseBinding(Object c, View root, int fieldCount, CheckBox checkbox, TextView label, TextView summary) {
        super(c, root, fieldCount);
        this.checkbox = checkbox;
        this.label = label;
        this.summary = summary;
    }

    public abstract void setEnabled(@Nullable Boolean v);

    public abstract void setLevel(@Nullable Integer v);

    public abstract void setVisible(Boolean v);

    public abstract void setTitle(@Nullable String v);

    public abstract void setHint(@Nullable String v);

    public abstract void setSubtitle(@Nullable String v);

    public static final int DEFAULT_VALUE = 0;

    /**
     * Inflates layout_preference and returns its binding.
     */
    public static OptionsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates layout_preference through DataBindingUtil, which returns the binding generated
        // for that layout typed as this class.
        return DataBindingUtil.inflate(inflater, R.layout.layout_preference, root, attachToRoot);
    }
}
