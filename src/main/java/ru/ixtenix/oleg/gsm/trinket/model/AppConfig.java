/*
 * Holds the app's persisted settings as a single Realm object. The constructor fills in defaults,
 * typed getters read the values, and setters write through a transaction when the object is
 * managed. Enum settings are stored as the constant's name in a String field and parsed back with
 * valueOf. A stored name that no longer matches a constant either falls back to a default or
 * throws, depending on the getter. All reads and writes go through the realmGet$/realmSet$
 * accessors rather than the fields, so a Realm proxy can redirect them. The trinket list lives
 * here too, with helpers to add and remove entries.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_ixtenix_oleg_gsm_trinket_model_AppConfigRealmProxyInterface;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;

public class AppConfig extends RealmObject implements ru_ixtenix_oleg_gsm_trinket_model_AppConfigRealmProxyInterface {

    /**
     * Font size choices, each pairing a numeric size with a label string resource. Only the
     * constant's name, such as "MEDIUM", is persisted, so sizeSp can change without invalidating
     * stored settings.
     */
    public enum FontSize {
        SMALL(14, R.string.small_font),
        MEDIUM(16, R.string.medium_font),
        LARGE(18, R.string.large_font),
        VERY_LARGE(22, R.string.very_large_font);

        public final int sizeSp;
        public final int labelResId;

        FontSize(int sizeSp, int labelResId) {
            this.sizeSp = sizeSp;
            this.labelResId = labelResId;
        }

        /**
         * Makes the constant display its localized label wherever it is turned into text. It
         * dereferences GSMTrinket.instance and its localizedContext, so it fails if called before
         * those are set.
         */
        @Override
        public String toString() {
            return GSMTrinket.instance.localizedContext.getString(labelResId);
        }
    }

    /**
     * DEFAULT is both the constructor default and the value getLanguage falls back to when the
     * stored name is null or unrecognised.
     */
    public enum Language {
        DEFAULT(R.string.language_default),
        EN(R.string.language_en),
        RU(R.string.language_ru);

        public final int labelResId;

        Language(int labelResId) {
            this.labelResId = labelResId;
        }

        /**
         * Resolves the label through the app-wide localized context, so the text follows the
         * current UI language rather than the stored constant name.
         */
        @Override
        public String toString() {
            return GSMTrinket.instance.localizedContext.getString(labelResId);
        }
    }

    /**
     * NO is the constructor default and the fallback in getClickProtection; the label resources
     * are summaries shown for each choice.
     */
    public enum ClickProtection {
        NO(R.string.click_protect_summary1),
        LONG_CLICK(R.string.click_protect_summary2),
        DOUBLE_CLICK(R.string.click_protect_summary3),
        CONFIRMATION_DIALOG(R.string.click_protect_summary4);

        public final int labelResId;

        ClickProtection(int labelResId) {
            this.labelResId = labelResId;
        }

        /**
         * Same localized-label lookup as the other two enums, with the same dependency on
         * GSMTrinket.instance being initialised.
         */
        @Override
        public String toString() {
            return GSMTrinket.instance.localizedContext.getString(labelResId);
        }
    }

    /**
     * Stored version number; the constructor default is overwritten through setAppVersion.
     */
    private int mAppVersion;
    /**
     * Holds a Language constant name such as "EN", never the enum itself; getLanguage parses it
     * back.
     */
    private String mLanguage;
    /**
     * Empty by default and stored exactly as passed to setPinCode, with no format check.
     */
    private String mPinCode;
    private int mSecurityLevel;
    private boolean mDisplayAds;
    private boolean mDeliveryReport;
    private boolean mSchedulesNotification;
    private boolean mUserAgreeWithTerms;
    /**
     * Holds a ClickProtection constant name; any value outside the enum reads back as NO.
     */
    private String mClickProtection;
    /**
     * Starts as an empty list; removeTrinketBaseInfo addresses entries by their position in it.
     */
    private RealmList<TrinketBaseInfo> mTrinkets;
    /**
     * Defaults to 0 and is stored and returned without any range check against mTrinkets.
     */
    private int mCurrentItem;
    private boolean mShowBatteryOptimizationDialog;
    private boolean mShowFullVersionDialog;
    /**
     * The four font size fields are independent. Each defaults to SMALL and is parsed strictly by
     * its getter, with no fallback.
     */
    private String mTrinketDisplayFontSize;
    private String mTrinketButtonFontSize;
    private String mTrinketBodyFontSize;
    private String mLogItemFontSize;

    /**
     * Gives every field a default so a new config is fully populated before anything is stored.
     * The defaults go through realmSet$ accessors, not direct field writes.
     */
    public AppConfig() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$mAppVersion(39);
        realmSet$mLanguage(Language.DEFAULT.name());
        realmSet$mPinCode("");
        realmSet$mSecurityLevel(1);
        realmSet$mDisplayAds(true);
        realmSet$mDeliveryReport(true);
        realmSet$mSchedulesNotification(false);
        realmSet$mUserAgreeWithTerms(false);
        realmSet$mClickProtection(ClickProtection.NO.name());
        // A non-null list up front means getTrinkets on a new object returns an empty list rather
        // than null.
        realmSet$mTrinkets(new RealmList<>());
        realmSet$mCurrentItem(0);
        realmSet$mShowBatteryOptimizationDialog(true);
        realmSet$mShowFullVersionDialog(true);
        // All four font sizes start at SMALL, the 14 sp option.
        realmSet$mTrinketDisplayFontSize(FontSize.SMALL.name());
        realmSet$mTrinketButtonFontSize(FontSize.SMALL.name());
        realmSet$mTrinketBodyFontSize(FontSize.SMALL.name());
        realmSet$mLogItemFontSize(FontSize.SMALL.name());
    }

    public int getAppVersion() {
        return realmGet$mAppVersion();
    }

    /**
     * Parses the stored name leniently. valueOf throws NullPointerException for null and
     * IllegalArgumentException for an unknown name, and both are caught and mapped to NO. For
     * example, stored "DOUBLE_CLICK" gives DOUBLE_CLICK, while stored "TRIPLE" gives NO.
     */
    public ClickProtection getClickProtection() {
        ClickProtection type;

        try {
            type = ClickProtection.valueOf(realmGet$mClickProtection());
        } catch (Exception e) {
            type = ClickProtection.NO;
        }

        return type;
    }

    public int getCurrentItem() {
        return realmGet$mCurrentItem();
    }

    /**
     * Same lenient parsing as getClickProtection, with DEFAULT as the fallback.
     */
    public Language getLanguage() {
        Language language;

        try {
            language = Language.valueOf(realmGet$mLanguage());
        } catch (Exception e) {
            language = Language.DEFAULT;
        }

        return language;
    }

    /**
     * Parses strictly: there is no catch here, so a null or unknown stored name makes valueOf
     * throw to the caller. The other three font size getters behave the same way.
     */
    public FontSize getLogItemFontSize() {
        return FontSize.valueOf(realmGet$mLogItemFontSize());
    }

    public String getPinCode() {
        return realmGet$mPinCode();
    }

    public int getSecurityLevel() {
        return realmGet$mSecurityLevel();
    }

    public FontSize getTrinketBodyFontSize() {
        return FontSize.valueOf(realmGet$mTrinketBodyFontSize());
    }

    public FontSize getTrinketButtonFontSize() {
        return FontSize.valueOf(realmGet$mTrinketButtonFontSize());
    }

    /**
     * Strict parse like getLogItemFontSize; names written by setTrinketDisplayFontSize always
     * match a constant.
     */
    public FontSize getTrinketDisplayFontSize() {
        return FontSize.valueOf(realmGet$mTrinketDisplayFontSize());
    }

    /**
     * Returns whatever list the accessor yields. Changing it directly skips the transaction
     * handling in addTrinketBaseInfo and removeTrinketBaseInfo.
     */
    public RealmList<TrinketBaseInfo> getTrinkets() {
        return realmGet$mTrinkets();
    }

    public boolean isDeliveryReport() {
        return realmGet$mDeliveryReport();
    }

    public boolean isDisplayAds() {
        return realmGet$mDisplayAds();
    }

    public boolean isSchedulesNotification() {
        return realmGet$mSchedulesNotification();
    }

    public boolean isShowBatteryOptimizationDialog() {
        return realmGet$mShowBatteryOptimizationDialog();
    }

    public boolean isShowFullVersionDialog() {
        return realmGet$mShowFullVersionDialog();
    }

    public boolean isUserAgreeWithTerms() {
        return realmGet$mUserAgreeWithTerms();
    }

    /**
     * A managed object (getRealm non-null) may only be modified inside a write transaction, so the
     * append runs in executeTransaction, which commits on success and cancels if the lambda
     * throws. An unmanaged object is changed in place, and the list is recreated first if
     * something set it to null.
     */
    public void addTrinketBaseInfo(final TrinketBaseInfo trinketBaseInfo) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;

            // executeTransaction runs synchronously, so the item is in the list when this method
            // returns. Realm does not nest transactions, so this must not run while the same Realm
            // already has one open.
            realm.executeTransaction(transactionRealm -> appConfig.realmGet$mTrinkets().add(trinketBaseInfo));
        } else {
            if (realmGet$mTrinkets() == null) {
                realmSet$mTrinkets(new RealmList<>());
            }

            realmGet$mTrinkets().add(trinketBaseInfo);
        }
    }

    /**
     * Removes an entry by position. The unmanaged branch ignores a null list or an index at or
     * past the size; for example, index 3 on a 3-item list does nothing. The managed branch has no
     * such check, so the list's own bounds check applies inside the transaction.
     */
    public void removeTrinketBaseInfo(final int index) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmGet$mTrinkets().remove(index));
        } else {
            if (realmGet$mTrinkets() != null && realmGet$mTrinkets().size() > index) {
                realmGet$mTrinkets().remove(index);
            }
        }
    }

    /**
     * Every setter from here on follows the same pattern: a transaction when managed, a plain
     * accessor write when not. Either way the value is stored as given, with no validation.
     */
    public void setAppVersion(final int appVersion) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mAppVersion(appVersion));
        } else {
            realmSet$mAppVersion(appVersion);
        }
    }

    /**
     * Stores clickProtection.name(). A null argument throws on name(): directly in the unmanaged
     * branch, or inside the transaction in the managed one, which cancels that transaction.
     */
    public void setClickProtection(final ClickProtection clickProtection) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mClickProtection(clickProtection.name()));
        } else {
            realmSet$mClickProtection(clickProtection.name());
        }
    }

    /**
     * No range check against the trinket list; any int is stored.
     */
    public void setCurrentItem(final int currentItem) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mCurrentItem(currentItem));
        } else {
            realmSet$mCurrentItem(currentItem);
        }
    }

    public void setDeliveryReport(final boolean deliveryReport) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mDeliveryReport(deliveryReport));
        } else {
            realmSet$mDeliveryReport(deliveryReport);
        }
    }

    public void setDisplayAds(final boolean displayAds) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mDisplayAds(displayAds));
        } else {
            realmSet$mDisplayAds(displayAds);
        }
    }

    /**
     * Stores the constant name, for example "RU", which getLanguage parses back. DEFAULT is stored
     * as the string "DEFAULT", not as an empty value.
     */
    public void setLanguage(final Language selectedLanguage) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mLanguage(selectedLanguage.name()));
        } else {
            realmSet$mLanguage(selectedLanguage.name());
        }
    }

    /**
     * Names written here always match a constant, so the strict parse in getLogItemFontSize only
     * fails on values that reached the field some other way.
     */
    public void setLogItemFontSize(final FontSize logItemFontSize) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mLogItemFontSize(logItemFontSize.name()));
        } else {
            realmSet$mLogItemFontSize(logItemFontSize.name());
        }
    }

    /**
     * The PIN is stored exactly as passed, including null or an empty string.
     */
    public void setPinCode(String pinCode) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mPinCode(pinCode));
        } else {
            realmSet$mPinCode(pinCode);
        }
    }

    public void setSchedulesNotification(final boolean schedulesNotification) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mSchedulesNotification(schedulesNotification));
        } else {
            realmSet$mSchedulesNotification(schedulesNotification);
        }
    }

    /**
     * Any int is accepted; the constructor default is 1.
     */
    public void setSecurityLevel(final int securityLevel) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mSecurityLevel(securityLevel));
        } else {
            realmSet$mSecurityLevel(securityLevel);
        }
    }

    public void setShowBatteryOptimizationDialog(final boolean showBatteryOptimizationDialog) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mShowBatteryOptimizationDialog(showBatteryOptimizationDialog));
        } else {
            realmSet$mShowBatteryOptimizationDialog(showBatteryOptimizationDialog);
        }
    }

    public void setShowFullVersionDialog(final boolean showFullVersionDialog) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mShowFullVersionDialog(showFullVersionDialog));
        } else {
            realmSet$mShowFullVersionDialog(showFullVersionDialog);
        }
    }

    /**
     * Same name-storing pattern as setLogItemFontSize; the body, button and display sizes never
     * affect one another.
     */
    public void setTrinketBodyFontSize(final FontSize trinketBodyFontSize) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mTrinketBodyFontSize(trinketBodyFontSize.name()));
        } else {
            realmSet$mTrinketBodyFontSize(trinketBodyFontSize.name());
        }
    }

    public void setTrinketButtonFontSize(final FontSize trinketButtonFontSize) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mTrinketButtonFontSize(trinketButtonFontSize.name()));
        } else {
            realmSet$mTrinketButtonFontSize(trinketButtonFontSize.name());
        }
    }

    public void setTrinketDisplayFontSize(final FontSize trinketDisplayFontSize) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mTrinketDisplayFontSize(trinketDisplayFontSize.name()));
        } else {
            realmSet$mTrinketDisplayFontSize(trinketDisplayFontSize.name());
        }
    }

    /**
     * Unlike the other boolean flags, this one defaults to false until the user's choice is
     * stored.
     */
    public void setUserAgreeWithTerms(final boolean userAgreeWithTerms) {
        final Realm realm = getRealm();
        if (realm != null) {
            final AppConfig appConfig = this;
            realm.executeTransaction(transactionRealm -> appConfig.realmSet$mUserAgreeWithTerms(userAgreeWithTerms));
        } else {
            realmSet$mUserAgreeWithTerms(userAgreeWithTerms);
        }
    }

    /**
     * Accessor pairs used by all the code above. In this class they touch the fields directly; a
     * Realm proxy subclass overrides them so reads and writes go to the database instead.
     */
    @Override
    public int realmGet$mAppVersion() {
        return mAppVersion;
    }

    @Override
    public String realmGet$mClickProtection() {
        return mClickProtection;
    }

    @Override
    public int realmGet$mCurrentItem() {
        return mCurrentItem;
    }

    @Override
    public boolean realmGet$mDeliveryReport() {
        return mDeliveryReport;
    }

    @Override
    public boolean realmGet$mDisplayAds() {
        return mDisplayAds;
    }

    @Override
    public String realmGet$mLanguage() {
        return mLanguage;
    }

    @Override
    public String realmGet$mLogItemFontSize() {
        return mLogItemFontSize;
    }

    @Override
    public String realmGet$mPinCode() {
        return mPinCode;
    }

    @Override
    public boolean realmGet$mSchedulesNotification() {
        return mSchedulesNotification;
    }

    @Override
    public int realmGet$mSecurityLevel() {
        return mSecurityLevel;
    }

    @Override
    public boolean realmGet$mShowBatteryOptimizationDialog() {
        return mShowBatteryOptimizationDialog;
    }

    @Override
    public boolean realmGet$mShowFullVersionDialog() {
        return mShowFullVersionDialog;
    }

    @Override
    public String realmGet$mTrinketBodyFontSize() {
        return mTrinketBodyFontSize;
    }

    @Override
    public String realmGet$mTrinketButtonFontSize() {
        return mTrinketButtonFontSize;
    }

    @Override
    public String realmGet$mTrinketDisplayFontSize() {
        return mTrinketDisplayFontSize;
    }

    /**
     * Uses the raw RealmList type while the field is RealmList<TrinketBaseInfo>; getTrinkets
     * restores the element type through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$mTrinkets() {
        return mTrinkets;
    }

    @Override
    public boolean realmGet$mUserAgreeWithTerms() {
        return mUserAgreeWithTerms;
    }

    @Override
    public void realmSet$mAppVersion(int mAppVersion) {
        this.mAppVersion = mAppVersion;
    }

    @Override
    public void realmSet$mClickProtection(String mClickProtection) {
        this.mClickProtection = mClickProtection;
    }

    @Override
    public void realmSet$mCurrentItem(int mCurrentItem) {
        this.mCurrentItem = mCurrentItem;
    }

    @Override
    public void realmSet$mDeliveryReport(boolean mDeliveryReport) {
        this.mDeliveryReport = mDeliveryReport;
    }

    @Override
    public void realmSet$mDisplayAds(boolean mDisplayAds) {
        this.mDisplayAds = mDisplayAds;
    }

    @Override
    public void realmSet$mLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }

    @Override
    public void realmSet$mLogItemFontSize(String mLogItemFontSize) {
        this.mLogItemFontSize = mLogItemFontSize;
    }

    @Override
    public void realmSet$mPinCode(String mPinCode) {
        this.mPinCode = mPinCode;
    }

    @Override
    public void realmSet$mSchedulesNotification(boolean mSchedulesNotification) {
        this.mSchedulesNotification = mSchedulesNotification;
    }

    @Override
    public void realmSet$mSecurityLevel(int mSecurityLevel) {
        this.mSecurityLevel = mSecurityLevel;
    }

    @Override
    public void realmSet$mShowBatteryOptimizationDialog(boolean mShowBatteryOptimizationDialog) {
        this.mShowBatteryOptimizationDialog = mShowBatteryOptimizationDialog;
    }

    @Override
    public void realmSet$mShowFullVersionDialog(boolean mShowFullVersionDialog) {
        this.mShowFullVersionDialog = mShowFullVersionDialog;
    }

    @Override
    public void realmSet$mTrinketBodyFontSize(String mTrinketBodyFontSize) {
        this.mTrinketBodyFontSize = mTrinketBodyFontSize;
    }

    @Override
    public void realmSet$mTrinketButtonFontSize(String mTrinketButtonFontSize) {
        this.mTrinketButtonFontSize = mTrinketButtonFontSize;
    }

    @Override
    public void realmSet$mTrinketDisplayFontSize(String mTrinketDisplayFontSize) {
        this.mTrinketDisplayFontSize = mTrinketDisplayFontSize;
    }

    /**
     * Accepts null, which addTrinketBaseInfo's unmanaged branch repairs by creating a new list.
     */
    @Override
    public void realmSet$mTrinkets(RealmList mTrinkets) {
        this.mTrinkets = mTrinkets;
    }

    @Override
    public void realmSet$mUserAgreeWithTerms(boolean mUserAgreeWithTerms) {
        this.mUserAgreeWithTerms = mUserAgreeWithTerms;
    }
}
