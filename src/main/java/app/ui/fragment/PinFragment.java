/*
 * PIN and fingerprint lock screen whose behaviour depends on the PinMode stored under "type" in
 * the arguments. onCreate builds a FingerprintSession from the saved PIN. onResume attaches this
 * fragment as the session's callbacks and starts fingerprint listening when a scanner is
 * available, and onPause stops and detaches it. onAuthenticated then acts by mode: unlocking shows
 * WelcomeFragment, creating a PIN schedules a confirm step, and the other modes return a result to
 * the target fragment through onActivityResult.
 */
package app.ui.fragment;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.alerts.FingerprintHandler;
import app.alerts.FingerprintSession;
import app.databinding.PinLockBinding;
import app.navigation.BaseActivity;

import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.R;

public class PinFragment
    extends BaseBindingFragment<PinLockBinding>
    implements FingerprintSession.Callbacks {

    /**
     * The create and confirm modes never use the fingerprint scanner; the other three may.
     */
    public enum PinMode {
        CREATE_NEW,
        CONFIRM_NEW,
        UNLOCK_APP,
        SECURITY_SETTINGS,
        CONFIRM_ACTION
    }

    public PinMode mode;
    /**
     * Dot buttons in layout order; showTitle checks the first N of them for an input of length N.
     */
    public List<CheckableImageButton> pinDots = new ArrayList<>();
    public FingerprintSession pinManager;
    /**
     * True while fingerprint input is offered; set in onResume and cleared by onError until the
     * next onResume checks again.
     */
    public boolean pinValid;

    //region // Fragment arguments

    public static PinFragment newInstance(PinMode mode) {

        PinFragment fragment = new PinFragment();
        // onCreate reads the mode back from this key.
        fragment.getArguments().putSerializable("type", mode);
        return fragment;
    }

    public static PinFragment newInstanceForResult(Fragment fragment, int request, PinMode mode, Bundle bundle) {

        PinFragment result = PinFragment.newInstance(mode);
        result.setTargetFragment(fragment, request);
        // Merged after "type", so a "type" entry in the bundle replaces the mode; in
        // CONFIRM_ACTION these arguments come back as the result extras.
        result.getArguments().putAll(bundle);
        return result;
    }

    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.fmt_lock;
    }

    @Override
    public void refreshViews() {

        binding.setViewModel(this);
        updateTitle();

        // Collects the dots from layoutDots so showTitle can check them by index.
        for (int i = 0; i < binding.layoutDots.getChildCount(); i++) {
            pinDots.add((CheckableImageButton) binding.layoutDots.getChildAt(i));
        }

        binding.executePendingBindings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mode = (PinMode) getArguments().getSerializable("type");

        // Initialize pin manager
        pinManager = new FingerprintSession(getActivity(), appConfig.getPinCode());
    }

    @Override
    public void onResume() {

        // Check if the fingerprint scanner is configured
        boolean fingerprintAvailable = false;
        // Fingerprint is offered only outside the create and confirm modes, and any exception from
        // the check counts as unavailable.
        if (mode != PinMode.CREATE_NEW && mode != PinMode.CONFIRM_NEW) {
            Objects.requireNonNull(pinManager);
            try {
                FingerprintHandler handler = pinManager.fingerprintHandler;
                fingerprintAvailable = handler != null && handler.isFingerprintAvailable();
            } catch (Exception e) {
                fingerprintAvailable = false;
            }
        }
        pinValid = fingerprintAvailable;

        binding.setFingerprintEnabled(pinValid);
        binding.executePendingBindings();

        // Callbacks are attached before listening starts, so the first events reach this fragment.
        pinManager.callbacks = this;

        if (pinValid)
            pinManager.startListening();

        super.onResume();
    }

    @Override
    public void onPause() {

        // Stopping and detaching here means no session callback arrives while the fragment is
        // paused.
        pinManager.stopListening();
        pinManager.callbacks = null;

        super.onPause();
    }

    public final void updateTitle() {

        switch (mode) {
            case CONFIRM_NEW:

                binding.pinTitle.setText(R.string.confirm_pin);
                break;

            case CREATE_NEW:

                binding.pinTitle.setText(R.string.create_pin);
                break;

            default:

                TextView titleView = binding.pinTitle;
                Objects.requireNonNull(pinManager);
                boolean fingerprintAvailable;
                try {
                    FingerprintHandler handler = pinManager.fingerprintHandler;
                    fingerprintAvailable = handler != null && handler.isFingerprintAvailable();
                } catch (Exception e) {
                    fingerprintAvailable = false;
                }
                // With a scanner the prompt joins enter_pin1 and enter_pin2 with no separator;
                // otherwise only enter_pin1 is shown.
                titleView.setText(fingerprintAvailable
                        ? getString(R.string.enter_pin1) + (getString(R.string.enter_pin2))
                        : getString(R.string.enter_pin1));
                break;
        }
    }

    @Override
    public void onAuthenticated() {

        // Go back to the calling fragment
        switch (mode) {
            case UNLOCK_APP:
                Fragment fragment = new WelcomeFragment();
                fragment.getArguments().putBoolean("pin_code_entered", true);

                Activity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    // The lock screen is replaced only when the host is a BaseActivity; otherwise
                    // nothing happens.
                    baseActivity.showFragment(fragment, false);
                }
                break;
            case CONFIRM_ACTION:

                // goBack runs first, then the original arguments, including any bundle from
                // newInstanceForResult, go to the target as RESULT_OK.
                goBack();

                Intent intent = new Intent().putExtras(getArguments());
                fragment = getTargetFragment();
                if (fragment != null)
                    fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                break;
            case CREATE_NEW:

                Handler h = new Handler();
                // Posted 100 ms later on this thread's looper, carrying the current input held in
                // pinManager.name.
                h.postDelayed(new ConfirmNameTask(this, pinManager.name), 100);

                break;
            case CONFIRM_NEW:
            case SECURITY_SETTINGS:

                // Without a target fragment these modes do nothing, not even goBack.
                if (getTargetFragment() != null) {
                    goBack();

                    // Pass pin code back to previous fragment
                    intent = new Intent().putExtra("pinCode", pinManager.title);
                    fragment = getTargetFragment();
                    if (fragment != null)
                        fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError() {

        // Hides the error view, then withdraws fingerprint input.
        onReady();
        pinValid = false;
        binding.setFingerprintEnabled(false);
    }

    @Override
    public void onReady() {
        binding.errorView.setVisibility(View.GONE);
    }

    /**
     * Clears the entered PIN and the dots and returns to the ready state. The keypad's fingerprint
     * key calls it after detaching the callbacks, so the views are updated directly.
     */
    public void resetPinView() {
        pinManager.name = "";
        // An empty string unchecks every dot.
        showTitle(pinManager.name);
        onReady();
    }

    /**
     * CheckableImageButton comes from Material's internal package, hence the RestrictedApi
     * suppression.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void showTitle(String input) {

        // Show check marks
        int length = input == null ? 0 : input.length();
        // A null input counts as empty; with input "12" and four dots, dots 0 and 1 are checked
        // and dots 2 and 3 cleared.
        for (int i = 0; i < pinDots.size(); i++)
            pinDots.get(i).setChecked(length > i);
    }

    @Override
    public void showSuccess(CharSequence message) {

        binding.dotRight.setVisibility(View.GONE);

        binding.messageView.setText(message);
        // The listener removes itself after the first layout transition ends, then scrolls to the
        // bottom so the newly shown message is in view.
        binding.layoutContent.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {

            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
                transition.removeTransitionListener(this);
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        // onReady hides any error view before the success message appears.
        onReady();
        binding.messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHelp(CharSequence helpText) {

        // While a new PIN is being confirmed, any help text is replaced by the mismatch message.
        if (mode == PinMode.CONFIRM_NEW) {
            binding.errorView.setText(R.string.error_pins_not_equals);
        } else {
            binding.errorView.setText(helpText);
        }
        // Same one-shot scroll as in showSuccess, here bringing the error into view.
        binding.layoutContent.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {

            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
                transition.removeTransitionListener(this);
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        binding.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled: RESULT_OK counts as authenticated, and anything else
        // reattaches this fragment and restarts fingerprint listening.
        switch (requestCode) {
            case 1:

                if (resultCode == Activity.RESULT_OK) {

                    // Success
                    onAuthenticated();
                } else if (pinManager != null) {

                    // Start listening again
                    pinManager.callbacks = this;
                    pinManager.startListening();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getBackIconRes() {

        // The create, confirm and confirm-action modes show a close icon; unlock and security
        // settings fall through to the back arrow.
        switch (mode) {
            case CREATE_NEW:
            case CONFIRM_NEW:
            case CONFIRM_ACTION:

                return R.drawable.ic_close;
            case SECURITY_SETTINGS:
            case UNLOCK_APP:
                // Fall through
            default:

                return R.drawable.ic_back_arrow;
        }
    }
}
