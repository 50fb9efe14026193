/*
 * Connects a PIN keypad to a PinFragment. Setting the fragment or the fingerprint flag marks a bit
 * and requests a rebind. executeBindings then puts one shared PinClickListener on the two dots and
 * the ten keys, and shows or hides the right dot. Each click goes to that listener. It edits the
 * entered code held in the fragment's pinManager session and reports through that session's
 * callbacks. On the fingerprint button, it swaps in a fresh fingerprint dialog instead.
 */
package app.databinding;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.databinding.DataBindingComponent;

import java.util.Objects;

import app.alerts.FingerprintSession;
import app.ui.fragment.PinFragment;
import app.ui.dialog.FingerprintDialog;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.KeyboardButton;

public class PinLockBindingImpl extends PinLockBinding {

    /**
     * Views that have ids but no binding tag are placed by this table at slots 13 to 18 of the
     * nineteen that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 13);
        sViewsWithIds.put(R.id.pinTitle, 14);
        sViewsWithIds.put(R.id.layoutDots, 15);
        sViewsWithIds.put(R.id.gridKeyboard, 16);
        sViewsWithIds.put(R.id.viewError, 17);
        sViewsWithIds.put(R.id.viewMessage, 18);
    }

    public final KeyboardButton keyButton1;
    public final KeyboardButton keyButton10;
    public final KeyboardButton keyButton2;
    public final KeyboardButton keyButton3;
    public final KeyboardButton keyButton4;
    public final KeyboardButton keyButton5;
    public final KeyboardButton keyButton6;
    public final KeyboardButton keyButton7;
    public final KeyboardButton keyButton8;
    public final KeyboardButton keyButton9;
    // listeners
    public PinClickListener listener;
    /**
     * Bits are 0x1 viewModel, 0x2 fingerprintEnabled and 0x4 full rebind. invalidateAll in the
     * constructor replaces -1 with 0x4.
     */
    public long dirtyFlags = -1L;

    public PinLockBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private PinLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The scroll view at slot 0 is the root. The keys sit at slots 1 to 9 and 11, and the dots
        // at 10 and 12.
        super(bindingComponent, root, 0
                , (ImageView) bindings[12]
                , (ImageView) bindings[10]
                , (GridLayout) bindings[16]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , (NestedScrollView) bindings[0]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
        );
        this.dotLeft.setTag(null);
        this.dotRight.setTag(null);
        this.keyButton1 = (KeyboardButton) bindings[1];
        this.keyButton1.setTag(null);
        this.keyButton2 = (KeyboardButton) bindings[11];
        this.keyButton2.setTag(null);
        this.keyButton3 = (KeyboardButton) bindings[2];
        this.keyButton3.setTag(null);
        this.keyButton4 = (KeyboardButton) bindings[3];
        this.keyButton4.setTag(null);
        this.keyButton5 = (KeyboardButton) bindings[4];
        this.keyButton5.setTag(null);
        this.keyButton6 = (KeyboardButton) bindings[5];
        this.keyButton6.setTag(null);
        this.keyButton7 = (KeyboardButton) bindings[6];
        this.keyButton7.setTag(null);
        this.keyButton8 = (KeyboardButton) bindings[7];
        this.keyButton8.setTag(null);
        this.keyButton9 = (KeyboardButton) bindings[8];
        this.keyButton9.setTag(null);
        this.keyButton10 = (KeyboardButton) bindings[9];
        this.keyButton10.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PinFragment viewModel = this.viewModel;
        // Stays null when the fragment is null, so the block below then removes the click listener
        // from every key and dot.
        PinClickListener viewModelAndroidViewViewOnClickListener=null;
        boolean fingerprintEnabled = this.fingerprintEnabled;


        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            viewModelAndroidViewViewOnClickListener = this.listener;
            if (viewModelAndroidViewViewOnClickListener == null) {
                // One listener is created lazily and kept, so later binds only retarget it to the
                // current fragment.
                viewModelAndroidViewViewOnClickListener = new PinClickListener();
                this.listener = viewModelAndroidViewViewOnClickListener;
            }
            viewModelAndroidViewViewOnClickListener.value = viewModel;
        }
        int dotRightVisibility = 0;
        long fingerprintFlags = dirtyFlags & 0x6L;
        // Mask 0x6 is fingerprintEnabled or a full rebind. 4 is View.INVISIBLE, so with the flag
        // off the right dot keeps its space but is hidden. With the flag on it stays View.VISIBLE
        // (0).
        if (fingerprintFlags != 0) {
            if (fingerprintFlags != 0) {
                if (fingerprintEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (!fingerprintEnabled) {
                dotRightVisibility = 4;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both dots also receive the keypad listener, so their clicks reach the same onClick
            // branches as the keys.
            this.dotLeft.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.dotRight.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton1.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton10.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton2.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton3.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton4.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton5.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton6.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton7.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton8.setOnClickListener(viewModelAndroidViewViewOnClickListener);
            this.keyButton9.setOnClickListener(viewModelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.dotRight.setVisibility(dotRightVisibility);
        }
    }

    @Override
    public void setViewModel(PinFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 23 is the property id this binding notifies for viewModel; setFingerprintEnabled
        // notifies 22.
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        this.fingerprintEnabled = fingerprintEnabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    /**
     * Static, and holding only the fragment in value, so the binding can reuse one instance and
     * just swap the fragment.
     */
    public static class PinClickListener implements View.OnClickListener {
        public PinFragment value;

        @Override
        public void onClick(View view) {
            PinFragment viewModel = value;
            // Throws NullPointerException if the listener fires before a fragment was assigned.
            Objects.requireNonNull(viewModel);
            int id = view.getId();
            String shortenedPin = null;
            // Backspace drops the last digit: "123" becomes "12", and an empty or null code
            // becomes null.
            if (id == R.id.btnBackspace) {
                FingerprintSession session = viewModel.pinManager;
                if (!TextUtils.isEmpty(session.name)) {
                    String enteredPin = session.name;
                    shortenedPin = enteredPin.substring(0, enteredPin.length() - 1);
                }
                session.name = shortenedPin;
                FingerprintSession.Callbacks callback = session.callbacks;
                // The code is changed even without callbacks; callbacks only hear about it when
                // they are set.
                if (callback != null) {
                    callback.onReady();
                    session.callbacks.showTitle(session.name);
                }
            } else if (view.getId() == R.id.btnFingerprint) {
                viewModel.pinManager.stopListening();
                viewModel.pinManager.callbacks = null;
                viewModel.resetPinView();
                FingerprintSession session = viewModel.pinManager;
                // close a fingerprint dialog that is still showing
                Fragment fragment = viewModel.getParentFragmentManager().findFragmentByTag(FingerprintDialog.class.getSimpleName());
                // Only one fingerprint dialog is kept. Any dialog still registered under the
                // class's simple name is dismissed before a new one is added under the same tag.
                if (fragment instanceof FingerprintDialog) {
                    ((FingerprintDialog) fragment).dismiss();
                }
                // The dialog is only created on API 23 and higher, where the platform fingerprint
                // API starts. Below that, this button just resets the view.
                if (Build.VERSION.SDK_INT >= 23) {
                    FingerprintDialog dialog = new FingerprintDialog();
                    // Request code 1 and the target fragment let the dialog report back to the PIN
                    // fragment, and the dialog reuses the same session object.
                    dialog.setTargetFragment(viewModel, 1);
                    dialog.fingerprintManager = session;
                    dialog.show(viewModel.getParentFragmentManager(), FingerprintDialog.class.getSimpleName());
                }
            } else {
                FingerprintSession session = viewModel.pinManager;
                // Any view other than backspace and fingerprint is taken to be a KeyboardButton,
                // whose getValue supplies the digit. onReady runs before that digit is added.
                int digit = ((KeyboardButton) view).getValue();
                FingerprintSession.Callbacks callback = session.callbacks;
                if (callback != null) {
                    callback.onReady();
                }
                String enteredPin = session.name;
                String newPin = "";
                // A null code is reset to "" first, so the concatenation below does not produce
                // "null" followed by the digit.
                if (enteredPin == null) {
                    session.name = "";
                }
                String appendedPin = session.name + String.valueOf(digit);
                // the PIN is cut to at most 4 digits
                if (!TextUtils.isEmpty(appendedPin)) {
                    // Worked case: "123" with 4 gives "1234". Pressing 5 then gives "12345", which
                    // is cut back to "1234", so extra presses leave a full code unchanged.
                    newPin = appendedPin.length() > 4 ? appendedPin.substring(0, 4) : appendedPin;
                }
                session.name = newPin;
                FingerprintSession.Callbacks changedCallback = session.callbacks;
                if (changedCallback != null) {
                    changedCallback.showTitle(newPin);
                }
                // Once isFourDigitCode accepts the code, an empty title field accepts any code;
                // otherwise the two strings must be equal. A mismatch shows the incorrect-code
                // text through showHelp.
                if (FingerprintSession.isFourDigitCode(session.name)) {
                    if (session.title.equals(session.name) || TextUtils.isEmpty(session.title)) {
                        FingerprintSession.Callbacks resultCallback = session.callbacks;
                        if (resultCallback != null) {
                            resultCallback.onAuthenticated();
                        }
                    } else {
                        FingerprintSession.Callbacks resultCallback = session.callbacks;
                        if (resultCallback != null) {
                            resultCallback.showHelp(session.context.getString(R.string.error_incorrect_pin_code));
                        }
                    }
                }
            }
        }
    }
}
