/*
 * Runs migrations and then picks the screen that follows an update. onCreate starts a
 * MigrationTask on the thread pool, with this fragment as its callback. navigateNext reads the
 * AppConfig from a short-lived default Realm and asks a BaseActivity to show the chosen fragment.
 */
package app.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.realm.Realm;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;

import app.databinding.ProgressDialogBaseBinding;
import app.input.MigrationTask;
import app.navigation.BaseActivity;
import app.util.PinCodeUtils;

/**
 * Фрагмент завершения обновления: запускает миграции и определяет следующий экран.
 */
public class UpdateFinishFragment extends BaseBindingFragment<ProgressDialogBaseBinding> implements MigrationTask.Callback {
    public MigrationTask loadTask;
    public boolean navigated;

    @Override
    public void onResume() {
        super.onResume();

        // When navigated is true at resume, navigateNext runs again; onCreate resets the flag to
        // false.
        if (navigated) {
            navigateNext();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigated = false;

        // The null check stops a second onCreate on the same instance from starting another
        // migration.
        if (loadTask == null) {
            loadTask = new MigrationTask(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_finish_update;
    }

    @Override
    public boolean isHomeUpEnabled() {
        return false;
    }

    public final void navigateNext() {
        Fragment fragmentToShow;

        try (Realm realm = Realm.getDefaultInstance()) {
            AppConfig config = realm.where(AppConfig.class).findFirst();

            // Terms not accepted lead to the agreement screen; otherwise a PIN that is not four
            // digits or a security level below 1 leads to welcome; only a valid PIN with level 1
            // or higher leads to PIN unlock. Example: a valid PIN at level 0 gives welcome.
            if (!config.isUserAgreeWithTerms()) {
                fragmentToShow = new UserAgreementFragment();
            } else if (!PinCodeUtils.isFourDigitCode(config.getPinCode()) || (config.getSecurityLevel() < 1)) {
                fragmentToShow = new WelcomeFragment();
            } else {
                fragmentToShow = PinFragment.newInstance(PinFragment.PinMode.UNLOCK_APP);
            }

            FragmentActivity activity = getActivity();
            // Under any other activity type nothing is shown, and try-with-resources closes the
            // Realm in either case.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFragment(fragmentToShow, false);
            }
        }
    }
}
