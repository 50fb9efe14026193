/*
 * Screen for picking a security level on a seek bar whose progress is the level times 100, saving
 * it together with a PIN, or deleting the PIN. The level is read from appConfig only while the
 * field is still -1, so a level chosen before the view is recreated survives. Save writes the
 * level and the "pinCode" argument. Delete asks for confirmation under request code 1005, and a
 * confirmed result resets the level to 0 and clears the PIN.
 */
package app.ui.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.databinding.SecurityLevelBaseBinding;
import app.ui.dialog.InformationDialogFragment;

import ru.ixtenix.oleg.gsm.trinket.R;

public class SecuritySettingsFragment extends BaseBindingFragment<SecurityLevelBaseBinding> {
    /**
     * -1 means not loaded yet; onViewCreated fills it from appConfig once.
     */
    public int securityLevel = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_security_settings;
    }

    @Override
    public int getBackIconRes() {
        return R.drawable.ic_close;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (securityLevel < 0) {
            securityLevel = appConfig.getSecurityLevel();
        }
        // Level 2 becomes progress 200; the bar and the binding's progress both start there.
        binding.levelSeekBar.setProgress(securityLevel * 100);
        binding.setProgress(securityLevel * 100);
        binding.levelSeekBar.setOnSeekBarChangeListener(new SecurityLevelSeekListener(this));
        // listener
        SecurityLevelClickListener listener = new SecurityLevelClickListener(this);
        binding.highLabel.setOnClickListener(listener);
        binding.levelTitle.setOnClickListener(listener);
        binding.normalLabel.setOnClickListener(listener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save_delete_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_save) {
            appConfig.setSecurityLevel(securityLevel);
            // An empty string is saved when no "pinCode" argument was given.
            appConfig.setPinCode(getArguments().getString("pinCode", ""));
            goBack();
            return true;
        } else if (itemId == R.id.menu_delete) {
            InformationDialogFragment.show(this, 1005, "", getString(R.string.delete_pin_confirmation));
            return true;
        } else if (itemId == R.id.menu_help) {
            // Help is consumed without any action.
            return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_delete);
        if (menuItem != null) {
            // Delete is shown only while a PIN is stored.
            menuItem.setVisible(!TextUtils.isEmpty(appConfig.getPinCode()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 1005 matches the request code given to the delete confirmation; other codes only
                // reach super.
                case 1005: {
                    appConfig.setSecurityLevel(0);
                    appConfig.setPinCode("");
                    goBack();
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void updateSeekBarProgress() {
        int currentProgress = binding.levelSeekBar.getProgress();
        // setProgress with animation exists from API 24 (N); older versions animate from the
        // current progress with a 100 ms ValueAnimator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.levelSeekBar.setProgress(securityLevel * 100, true);
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(currentProgress, securityLevel * 100);
            animator.setDuration(100);
            animator.addUpdateListener(new ProgressUpdateListener(this));
            animator.start();
        }
    }
}
