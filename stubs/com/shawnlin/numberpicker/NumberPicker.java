// Stand-in for the com.shawnlin number-picker library's NumberPicker: a platform NumberPicker
// behind this library's formatter and value-change listener types. From XML it takes the range
// and value from the integer attributes np_min, np_max and np_value. Its field shows the
// formatter's text, which the platform's digits-only filter would drop (such as "∞").
package com.shawnlin.numberpicker;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The library's picker is a full view of its own, whereas this one wraps the platform widget and
 * offers only a few of its methods; getValue and getMinValue, for example, are absent.
 */
public class NumberPicker extends FrameLayout {

    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final android.widget.NumberPicker picker;

    /**
     * Only the XML constructor exists here, unlike the library, which can also be built from a
     * Context alone; attrs must not be null, since the loop below reads it.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new android.widget.NumberPicker(context);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                ((EditText) picker.getChildAt(i)).setFilters(new InputFilter[0]);
            }
        }
        Integer min = null;
        Integer max = null;
        Integer value = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("np_min".equals(name)) {
                min = attrs.getAttributeIntValue(i, 0);
            } else if ("np_max".equals(name)) {
                max = attrs.getAttributeIntValue(i, 0);
            } else if ("np_value".equals(name)) {
                value = attrs.getAttributeIntValue(i, 0);
            }
        }
        if (max != null) {
            picker.setMaxValue(max);
        }
        if (min != null) {
            picker.setMinValue(min);
        }
        if (value != null) {
            picker.setValue(value);
        }
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public void setFormatter(Formatter formatter) {
        picker.setFormatter(formatter == null ? null : formatter::format);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener == null ? null
                : (inner, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
