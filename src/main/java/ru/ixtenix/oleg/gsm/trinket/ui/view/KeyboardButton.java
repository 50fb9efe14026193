/*
 * A keypad key that inflates a two-text bound layout and fills it from XML attributes: an integer
 * value shown as the first text and a string shown as the second. The value is read only once, in
 * the constructor, and getValue exposes it to callers.
 */
package ru.ixtenix.oleg.gsm.trinket.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.trinket.config.StyleableIds;
import app.databinding.TextPairBaseBinding;

import ru.ixtenix.oleg.gsm.trinket.R;

public class KeyboardButton extends RelativeLayout {
    public TextPairBaseBinding binding;
    public int value;

    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater  inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_keyboard_button, this, true);

        setBackgroundResource(R.drawable.bckg_pin);

        if (attrs != null) {
            final TypedArray attrsArray = context.obtainStyledAttributes(attrs, StyleableIds.FIRST_ATTRS);

            try {
                // A missing value attribute gives -1, which is then shown as the text "-1". With
                // null attrs this block is skipped, so value stays 0 and neither text is set.
                value  = attrsArray.getInt(1, -1);
                binding.setFirstText(String.valueOf(value));
                binding.setSecondText(attrsArray.getString(0));

            } finally {
                // Recycling in finally returns the typed array even if a binding call throws.
                attrsArray.recycle();
            }
        }
    }


    public int getValue() {
        return value;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
