/*
 * Opens the fragment's url with an ACTION_VIEW intent on each click.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final CoordinatesFragment fragment;

    public OpenUrlClickListener(CoordinatesFragment coordinatesFragment) {
        this.fragment = coordinatesFragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        // With no activity to handle the URI, startActivity throws ActivityNotFoundException.
        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fragment.url)));
    }
}
