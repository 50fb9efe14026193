/*
 * Shows a TrinketButton either as an image button or as a text button, using two inner views from
 * an inflated bound layout, and hides itself entirely for type NONE. setButton picks the mode, and
 * showImage falls back to showText when the icon URI gives no drawable. Two pressed/default color
 * lists held in fields are shared by both modes: imageTintList tints resource icons and colors the
 * text of non-parameter buttons, and textColorList colors parameter-button text. setTintColors
 * replaces both lists, so it has to run before setButton for the new colors to show. Click,
 * long-click, tag and enabled calls are passed on to both inner buttons, so whichever one is
 * visible behaves the same.
 */
package ru.ixtenix.oleg.gsm.trinket.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonBarBinding;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

public class ButtonView extends FrameLayout {
    public ButtonBarBinding binding;

    public ColorStateList imageTintList;
    public ColorStateList textColorList;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_trinket_button, this, true);

        imageTintList = ContextCompat.getColorStateList(context, R.color.trinket_image_button);
        // Pressed comes first and the empty state set matches any state; ColorStateList uses the
        // first entry that matches, so swapping the order would hide the pressed color.
        int[][] states = new int[][] {new int[] {android.R.attr.state_pressed}, new int[] { }};
        int[] colors =  new int[] { ContextCompat.getColor(context, R.color.parameter_text_pressed),
                ContextCompat.getColor(context, R.color.parameter_text) };
        textColorList = new ColorStateList(states, colors);
    }

    public void setButton(TrinketButton button) {
        if (button.getType() == TrinketButton.Type.NONE) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            String uriStr = button.getIconUri();
            if (TextUtils.isEmpty(uriStr)) {
                showText(button);
            } else {
                // Icons from app resources (the android.resource: scheme) get the tint; any other
                // URI has its tint cleared with null so the image keeps its own colors.
                if (uriStr.startsWith("android.resource:")) {
                    binding.imageButton.setImageTintList(imageTintList);
                    showImage(button);
                } else {
                    binding.imageButton.setImageTintList(null);
                    showImage(button);
                }
            }
        }
    }

    public final void showImage(TrinketButton button) {
        binding.imageButton.setVisibility(VISIBLE);
        binding.actionButton.setVisibility(GONE);
        // ImageView skips reloading a URI equal to the one it already holds, so clearing it first
        // forces the icon to load again.
        binding.imageButton.setImageURI(null);
        binding.imageButton.setImageURI(Uri.parse(button.getIconUri()));
        // setImageURI resolves the URI at once; a null drawable means nothing could be loaded, and
        // the button's name is shown instead.
        Drawable drawable = binding.imageButton.getDrawable();
        if (drawable == null) {
            showText(button);
        }
    }

    public final void showText(TrinketButton button) {
        binding.imageButton.setVisibility(GONE);
        binding.actionButton.setVisibility(VISIBLE);
        binding.actionButton.setText(button.getName());
        // The color is chosen from the enabled state at the moment of this call; a later
        // setEnabled does not recolor text that is already shown.
        if (!binding.actionButton.isEnabled()) {
            binding.actionButton.setTextColor(Color.WHITE);
        } else if (button.getType() == TrinketButton.Type.PARAMETER) {
            binding.actionButton.setTextColor(textColorList);
        } else  {
            binding.actionButton.setTextColor(imageTintList);
        }
    }

    /**
     * Moves brightness by 0.45 toward the opposite end so the pressed shade contrasts with the
     * base: V 0.9 becomes 0.45, and V 0.2 becomes 0.65. Hue and saturation are kept, and
     * Color.HSVToColor returns a fully opaque color, so any alpha in the input is dropped.
     */
    public final int darkenColor(@ColorInt int color) {
        float[] hsv = new float[3]; // hue-saturation-value
        Color.colorToHSV(color, hsv);
        if (hsv[2] >= (0.5f)) {
            hsv[2] -= (float) 0.45;
        } else {
            hsv[2] += (float) 0.45;
        }
        return Color.HSVToColor(hsv);
    }

    /**
     * Each list pairs a darkened pressed color with the given color as the default.
     */
    public void setTintColors(@ColorInt int imageButtonuColor, @ColorInt int textButtonColor) {
        int[][] states = new int[][] {new int[] {android.R.attr.state_pressed}, new int[] { }};
        int[] colors =  new int[] { darkenColor(imageButtonuColor), imageButtonuColor };
        imageTintList = new ColorStateList(states, colors);

        colors =  new int[] { darkenColor(textButtonColor), textButtonColor };
        textColorList = new ColorStateList(states, colors);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Sets a binding variable instead of this frame's own background, so the bound layout
        // decides which view gets the color.
        binding.setColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
        binding.imageButton.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Only the two inner buttons get the listener; the frame itself gets none, because the
        // child that is shown receives the touches.
        binding.imageButton.setOnClickListener(l);
        binding.actionButton.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        binding.imageButton.setOnLongClickListener(l);
        binding.actionButton.setOnLongClickListener(l);
    }

    @Override
    public void setTag(Object tag) {
        // The frame's own tag is left unchanged, and the tag goes to the children, so a listener
        // reading the clicked view's tag finds it there.
        binding.imageButton.setTag(tag);
        binding.actionButton.setTag(tag);
    }

    public void setTextSize(@Dimension float size) {
        binding.actionButton.setTextSize(size);
    }
}
