/*
 * Drives the app lock through the main activity: it opens security settings, types PINs, presses
 * toolbar items, and asserts the PIN mode, the error text and the screen that follows. Each test
 * saves a PIN and then starts a fresh activity, so it also checks that the PIN and security level
 * persist across starts. The fingerprint test registers an in-memory provider under the key store
 * name the app asks for. It then sets the shadow fingerprint and keyguard managers to control when
 * the fingerprint button appears and whether authentication passes. Helpers read the `activity`
 * field, so each test must assign it before calling them.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.ui.dialog.InformationDialogFragment;
import app.ui.dialog.FingerprintDialog;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /**
     * Reassigned on every `TestSupport.start()`; helpers such as `menu` and `openSecuritySettings`
     * use whichever activity was started last.
     */
    private MainActivity activity;

    @Before
    public void agreed() {
        // Runs before each test, so every start skips the agreement and goes straight to either
        // the welcome page or the PIN lock.
        TestSupport.agree();
    }

    private void menu(int id) {
        // Checks visibility first, so a hidden menu item fails the test at this line instead of
        // being clicked blindly.
        assertTrue(activity.binding.toolbar.getMenu().findItem(id).isVisible());
        TestSupport.menu(activity, id);
    }

    private PinFragment openSecuritySettings() {
        // From the welcome page, settings must be opened through the toolbar first. After
        // `createPin` saves, the activity is already on general settings, so only the
        // `security_settings` row is clicked.
        if (TestSupport.current(activity) instanceof WelcomeFragment) {
            menu(R.id.menu_settings);
        }
        TestSupport.click(activity, R.id.security_settings);
        return (PinFragment) TestSupport.current(activity);
    }

    private static void clear(PinFragment pin) {
        // Four backspaces empty a four-digit entry; every PIN used here has four digits.
        for (int i = 0; i < 4; i++) {
            pin.binding.getRoot().findViewById(R.id.btnBackspace).performClick();
        }
    }

    private static String error(PinFragment pin) {
        // Asserting visibility first stops stale error text in a hidden view from passing.
        assertEquals(View.VISIBLE, pin.binding.errorView.getVisibility());
        return pin.binding.errorView.getText().toString();
    }

    private void createPin(String pin) {
        activity = TestSupport.start().get();
        PinFragment create = openSecuritySettings();
        // The first entry moves the screen into confirm mode and the second confirms it. Saving
        // then leaves the activity on general settings.
        TestSupport.typePin(create, pin);
        TestSupport.typePin(create, pin);
        menu(R.id.menu_save);
    }

    @Test
    public void createdPinLocksTheNextStart() {
        activity = TestSupport.start().get();
        PinFragment pin = openSecuritySettings();
        assertEquals(activity.getString(R.string.create_pin), pin.binding.pinTitle.getText().toString());
        TestSupport.typePin(pin, "1357");
        assertEquals(PinFragment.PinMode.CONFIRM_NEW, pin.mode);
        assertEquals(activity.getString(R.string.confirm_pin), pin.binding.pinTitle.getText().toString());
        // A confirmation that differs from the first entry shows the mismatch error and does not
        // leave the confirm step; clearing and retyping the right PIN completes it.
        TestSupport.typePin(pin, "1358");
        assertEquals(activity.getString(R.string.error_pins_not_equals), error(pin));
        clear(pin);
        TestSupport.typePin(pin, "1357");
        // The high level is stored as 2, which the assertion after saving checks.
        TestSupport.click(activity, R.id.security_level_high);
        menu(R.id.menu_save);
        assertTrue(TestSupport.current(activity) instanceof GeneralSettingsFragment);
        assertEquals("1357", activity.appConfig.getPinCode());
        assertEquals(2, activity.appConfig.getSecurityLevel());

        // The restart reads the saved PIN and opens in unlock mode instead of the welcome page. A
        // wrong PIN keeps the lock screen; the right one passes through.
        activity = TestSupport.start().get();
        PinFragment unlock = (PinFragment) TestSupport.current(activity);
        assertEquals(PinFragment.PinMode.UNLOCK_APP, unlock.mode);
        TestSupport.typePin(unlock, "7531");
        assertEquals(activity.getString(R.string.error_incorrect_pin_code), error(unlock));
        assertTrue(TestSupport.current(activity) instanceof PinFragment);
        clear(unlock);
        TestSupport.typePin(unlock, "1357");
        assertTrue(TestSupport.current(activity) instanceof WelcomeFragment);
    }

    @Test
    public void deletedPinNoLongerLocksTheStart() {
        createPin("2468");
        PinFragment pin = openSecuritySettings();
        // With a PIN already set, the settings screen asks for the current PIN before the delete
        // item can be used.
        assertEquals(PinFragment.PinMode.SECURITY_SETTINGS, pin.mode);
        TestSupport.typePin(pin, "2468");
        menu(R.id.menu_delete);
        InformationDialogFragment confirm = (InformationDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("InformationDialogFragment");
        confirm.binding.includedButtons.okButton.performClick();
        // Settling runs the work posted by the dialog's OK click before the stored PIN is read
        // back; an empty string means no PIN.
        TestSupport.settle();
        assertEquals("", activity.appConfig.getPinCode());

        activity = TestSupport.start().get();
        assertTrue(TestSupport.current(activity) instanceof WelcomeFragment);
    }

    @Test
    public void fingerprintUnlocksWhenEnrolledOnASecureDevice() {
        // Registered before any PIN screen is built, so the fingerprint key code can find the
        // in-memory key store.
        Security.addProvider(new AndroidKeyStore());
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        createPin("1470");

        // Hardware is present and a fingerprint is enrolled, but the keyguard is not yet secure,
        // so the button stays hidden and the title has only its first part.
        activity = TestSupport.start().get();
        PinFragment pin = (PinFragment) TestSupport.current(activity);
        assertEquals(View.INVISIBLE, pin.binding.getRoot().findViewById(R.id.btnFingerprint).getVisibility());
        assertEquals(activity.getString(R.string.enter_pin1), pin.binding.pinTitle.getText().toString());

        // Once the device reports a secure lock, the next start shows the fingerprint button and
        // appends the second title string.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        activity = TestSupport.start().get();
        pin = (PinFragment) TestSupport.current(activity);
        assertEquals(View.VISIBLE, pin.binding.getRoot().findViewById(R.id.btnFingerprint).getVisibility());
        assertEquals(activity.getString(R.string.enter_pin1) + activity.getString(R.string.enter_pin2),
                pin.binding.pinTitle.getText().toString());
        // The PIN screen listens for fingerprints without the dialog open, so a failed read shows
        // its error on the screen itself.
        fingerprints.authenticationFails();
        assertEquals(activity.getString(R.string.error_incorrect_fingerprint), error(pin));

        pin.binding.getRoot().findViewById(R.id.btnFingerprint).performClick();
        TestSupport.settle();
        // Once the dialog is open, a failure is shown in the dialog's message. A success closes it
        // and unlocks the app to the welcome page.
        FingerprintDialog dialog = (FingerprintDialog) activity.getSupportFragmentManager().findFragmentByTag("FingerprintDialog");
        fingerprints.authenticationFails();
        assertEquals(activity.getString(R.string.error_incorrect_fingerprint), dialog.binding.messageView.getText().toString());
        fingerprints.authenticationSucceeds();
        TestSupport.settle();
        assertTrue(TestSupport.current(activity) instanceof WelcomeFragment);
    }

    /** The device key store the app's fingerprint key code asks for, which the JVM lacks: keys kept in memory. */
    public static final class AndroidKeyStore extends Provider {
        /**
         * Shared by `Generator` and `Store`, so a key generated under an alias is the one returned
         * when that alias is looked up. It is static, so entries persist for as long as the class
         * stays loaded.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public AndroidKeyStore() {
            super("AndroidKeyStore", 1.0, "test key store");
            // Maps the `KeyStore` type and the AES `KeyGenerator` to the nested classes by name,
            // so that `getInstance(..., "AndroidKeyStore")` resolves to them.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            private String alias;

            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int keySize, SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                // The alias comes only from a `KeyGenParameterSpec`. If the generator is set up
                // with one of the other two init forms, the alias stays null and the key is stored
                // under a null map key.
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected SecretKey engineGenerateKey() {
                // Sixteen random bytes give a 128-bit AES key.
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        /**
         * Only key entries are backed, all by `KEYS`. Certificate queries return null or false,
         * and load and store do nothing, so loading with a null stream succeeds.
         */
        public static final class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }
}
