/*
 * Click handler for the security-level views. It stores the level from the clicked view's id in
 * the fragment and then has the fragment redraw its seek bar to match.
 */
package app.ui.fragment;

import android.view.View;

import ru.ixtenix.oleg.gsm.trinket.R;

public final class SecurityLevelClickListener implements View.OnClickListener {
    public final SecuritySettingsFragment fragment;

    public SecurityLevelClickListener(SecuritySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Maps the views to 0 low, 1 normal and 2 high. Any other view keeps the level but still
        // calls updateSeekBarProgress.
        switch (view.getId()) {
            case R.id.security_level_high:
                fragment.securityLevel = 2;
                break;
            case R.id.security_level_low:
                fragment.securityLevel = 0;
                break;
            case R.id.security_level_normal:
                fragment.securityLevel = 1;
                break;
            default:
                break;
        }
        fragment.updateSeekBarProgress();
    }
}
