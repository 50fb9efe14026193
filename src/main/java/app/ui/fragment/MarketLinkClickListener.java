/*
 * Opens the app's own store page through a market URI built from the package name. When no
 * installed activity can handle that URI, a short snackbar message is shown on the fragment's root
 * view instead.
 */
package app.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;

public final class MarketLinkClickListener implements View.OnClickListener {

    public final SupportFragment fragment;

    public MarketLinkClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(@NonNull View view) {
        final String appPackageName = GSMTrinket.instance.getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // 2000 is the display duration in milliseconds.
            Snackbar.make(fragment.binding.getRoot(), R.string.support_activity_could_not_launch_market, 2000)
                    .show();
        }
    }
}
