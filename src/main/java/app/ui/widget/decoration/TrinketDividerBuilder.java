package app.ui.widget.decoration;

import android.content.Context;

import app.divider.DividerDecoration;

/**
 * The list divider builder under the name LogViewerFragment uses: it is
 * {@link DividerDecoration.Builder}.
 */
public class TrinketDividerBuilder extends DividerDecoration.Builder {

    public TrinketDividerBuilder(Context context) {
        super(context);
    }
}
