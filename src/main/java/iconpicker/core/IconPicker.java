/*
 * Shows a popup of choices under an anchor view and reports the tapped one. addChoice collects
 * IconChoice entries, then open builds one view per entry in the given orientation, wraps them in
 * a matching scroll view and shows the popup. Each view's click calls select, which dismisses the
 * popup that open stored and passes the choice to the listener. iconTint and backgroundColor are
 * read only while open builds the views, so set them before calling it.
 */
package iconpicker.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup shown under an anchor view with a row (or column) of choices. A tap on a choice closes
 * the popup and hands the choice to the {@link Listener}.
 */
public class IconPicker {

    /** Receives the choice the user tapped. */
    public interface Listener {
        void onIconSelected(@NonNull IconChoice icon);
    }

    public final Context context;
    public final Resources resources;
    /** {@link LinearLayout#HORIZONTAL} (0) or {@link LinearLayout#VERTICAL} (1). */
    public final int orientation;
    public final List<IconChoice> choices = new ArrayList<>();
    /** Tint of the icons; 0 leaves them as drawn. */
    public int iconTint;
    /** Background of the popup, white unless set. */
    public int backgroundColor = Color.WHITE;
    public Listener listener;
    public PopupWindow popup;

    public IconPicker(Context context, int orientation) {
        this.context = context;
        this.resources = context.getResources();
        this.orientation = orientation;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void addChoice(IconChoice choice) {
        choices.add(choice);
    }

    /** Shows the choices under the anchor. */
    public void open(View anchor) {
        int size = dp(48);
        int padding = dp(12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(orientation);
        for (IconChoice choice : choices) {
            View item;
            // A nonzero iconRes marks an icon entry; the title constructor leaves it 0, so those
            // entries show as text.
            if (choice.iconRes != 0) {
                ImageView image = new ImageView(context);
                Drawable icon = AppCompatResources.getDrawable(context, choice.iconRes);
                if (icon != null && iconTint != 0) {
                    // mutate gives this drawable its own state, so the tint does not spill onto
                    // other users of the same resource.
                    icon = DrawableCompat.wrap(icon.mutate());
                    DrawableCompat.setTint(icon, iconTint);
                }
                image.setImageDrawable(icon);
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                item = image;
            } else {
                TextView text = new TextView(context);
                text.setText(choice.title);
                text.setMinHeight(size);
                text.setGravity(android.view.Gravity.CENTER_VERTICAL);
                item = text;
            }
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> select(choice));
            row.addView(item);
        }
        // Both scroll views extend FrameLayout, and the scroll direction follows the row's
        // orientation, so a long row can still be scrolled.
        FrameLayout scroll = orientation == LinearLayout.HORIZONTAL
                ? new HorizontalScrollView(context) : new ScrollView(context);
        scroll.addView(row);
        // A touch outside the focusable popup closes it without calling the listener, since only
        // select reports a choice.
        popup = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    /** Closes the popup and reports the choice. */
    public void select(IconChoice choice) {
        // popup is null until open has run, and a null listener means the popup just closes.
        if (popup != null) popup.dismiss();
        if (listener != null) listener.onIconSelected(choice);
    }

    private int dp(float value) {
        // The cast truncates: 48dp at density 1.5 gives 72 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                resources.getDisplayMetrics());
    }
}
