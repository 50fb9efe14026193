// Stand-in for the accessor interface Realm generates for AppConfig (io.realm, not served here; its
// native runtime cannot load on the JVM). AppConfig implements it; the in-memory store reads and
// writes the fields themselves.
package io.realm;

/**
 * Declares a realmGet$/realmSet$ pair for each AppConfig field, as Realm's generated interface
 * does, except that mTrinkets uses a raw RealmList where Realm's uses RealmList<Trinket>.
 */
public interface ru_ixtenix_oleg_gsm_trinket_model_AppConfigRealmProxyInterface {

    int realmGet$mAppVersion();

    void realmSet$mAppVersion(int value);

    String realmGet$mClickProtection();

    void realmSet$mClickProtection(String value);

    int realmGet$mCurrentItem();

    void realmSet$mCurrentItem(int value);

    boolean realmGet$mDeliveryReport();

    void realmSet$mDeliveryReport(boolean value);

    boolean realmGet$mDisplayAds();

    void realmSet$mDisplayAds(boolean value);

    String realmGet$mLanguage();

    void realmSet$mLanguage(String value);

    String realmGet$mLogItemFontSize();

    void realmSet$mLogItemFontSize(String value);

    String realmGet$mPinCode();

    void realmSet$mPinCode(String value);

    boolean realmGet$mSchedulesNotification();

    void realmSet$mSchedulesNotification(boolean value);

    int realmGet$mSecurityLevel();

    void realmSet$mSecurityLevel(int value);

    boolean realmGet$mShowBatteryOptimizationDialog();

    void realmSet$mShowBatteryOptimizationDialog(boolean value);

    boolean realmGet$mShowFullVersionDialog();

    void realmSet$mShowFullVersionDialog(boolean value);

    String realmGet$mTrinketBodyFontSize();

    void realmSet$mTrinketBodyFontSize(String value);

    String realmGet$mTrinketButtonFontSize();

    void realmSet$mTrinketButtonFontSize(String value);

    String realmGet$mTrinketDisplayFontSize();

    void realmSet$mTrinketDisplayFontSize(String value);

    RealmList realmGet$mTrinkets();

    void realmSet$mTrinkets(RealmList value);

    boolean realmGet$mUserAgreeWithTerms();

    void realmSet$mUserAgreeWithTerms(boolean value);
}
