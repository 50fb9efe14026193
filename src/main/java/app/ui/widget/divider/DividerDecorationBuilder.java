package app.ui.widget.divider;

import android.content.Context;

import app.divider.DividerDecoration;

/**
 * {@link DividerDecoration.Builder} under the names the schedule and action lists use:
 * {@code inset} is the start inset and {@code excludeLast} leaves out the divider under the last
 * item.
 */
public class DividerDecorationBuilder extends DividerDecoration.Builder {

    public int inset;
    public boolean excludeLast;

    public DividerDecorationBuilder(Context context) {
        super(context);
    }

    @Override
    public DividerDecoration build() {
        insetStart = inset;
        includeLastItem = !excludeLast;
        return super.build();
    }
}
