/*
 * A settings row that reads a title, subtitle, description, checked flag, enabled flag and
 * visibility level from XML attributes, then pushes them into an inflated bound layout. The
 * binding variables are named differently from the fields: title goes to hint, subtitle to title,
 * description to subtitle, checked to enabled, and enabled to visible. toggle, setChecked,
 * setEnabled, setTitle and setSubtitle each update a field and its binding variable together.
 */
package ru.ixtenix.oleg.gsm.trinket.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.trinket.config.StyleableIds;
import app.databinding.OptionsBaseBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class PreferenceView extends ConstraintLayout {

    public OptionsBaseBinding binding;

    public String title = null;
    public String subtitle = null;
    public boolean checked = false;
    public String description = null;
    public boolean enabled = true;
    public int visibility = View.GONE;

    public PreferenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off saving this view's own instance state, so the checked value comes only from
        // attributes or setChecked.
        setSaveEnabled(false);

        if (attrs != null) {
            final TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.THIRD_ATTRS, 0, 0);

            try {
                title = arr.getString(5);
                subtitle = arr.getString(3);
                description = arr.getString(4);
                // checked and enabled both default to true when their attributes are absent.
                checked = arr.getBoolean(1, true);
                enabled = arr.getBoolean(2, true);

                // Levels 0, 1 and 2 map to VISIBLE, INVISIBLE and GONE; any other value, an absent
                // attribute, or null attrs leaves the row GONE.
                int level = arr.getInt(0, -1);
                switch (level) {
                    case 0:
                        visibility = View.VISIBLE;
                        break;
                    case 1:
                        visibility = View.INVISIBLE;
                        break;
                    case 2:
                        visibility = View.GONE;
                        break;
                    default:
                        visibility = View.GONE;
                }

            } finally {
                arr.recycle();
            }
        }

        // Inflation comes after the attributes are read, so every binding variable can be set at
        // once from the fields.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_preference, this, true);
        binding.setLevel(visibility);
        binding.setEnabled(checked);
        binding.setHint(title);
        binding.setTitle(subtitle);
        binding.setSubtitle(description);
        // Goes through the override below, so the enabled flag also reaches the binding's visible
        // variable.
        setEnabled(enabled);
    }

    public void toggle() {
        boolean lastState = checked;
        checked = !lastState;
        binding.setEnabled(!lastState);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // A different value flips the state through toggle; the same value only flushes pending
        // binding updates at once.
        if (this.checked != checked) {
            toggle();
        } else {
            binding.executePendingBindings();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The enabled flag drives the layout's visible variable as well as the view's own enabled
        // state.
        binding.setVisible(enabled);
        super.setEnabled(enabled);
    }

    public void setSubtitle(String text) {
        subtitle = text;
        binding.setTitle(text);
    }

    public void setTitle(String text) {
        title = text;
        binding.setHint(text);
    }
}
