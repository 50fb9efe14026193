/*
 * Holds one Trinket's stored settings: phone number, SIM slots, SMS password and its position,
 * display and log colors, map types, notification behaviour and log formats, plus lists of
 * ActionItem and RequestItem entries. The constructor gives a detached object its starting values,
 * and Realm persists it. Every public setter asks getRealm(): for an object attached to a Realm it
 * performs the write inside executeTransaction, and for a detached object it assigns the field
 * directly. Color fields are nullable, and their getters fill in a default on first read by
 * calling the matching setter, so a read can itself open a write transaction. A second group of
 * realmGet$/realmSet$ accessors touches the fields with no transaction at all.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import androidx.core.content.ContextCompat;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Extends RealmObject, which gives every setter the getRealm() call it uses to choose between a
 * transactional write and a direct field assignment.
 */
public class Trinket extends RealmObject implements Serializable {

    /**
     * Persisted as its name() string in mSmsPasswordPosition rather than as the enum, and parsed
     * back by getSmsPasswordPosition; if a constant is renamed, previously stored values fall back
     * to BEGIN.
     */
    public enum SmsPasswordPosition {
        BEGIN, END
    }

    /**
     * The constructor does not assign this, so it starts at Java's default of 0 until setId or
     * realmSet$mId changes it.
     */
    private int mId;
    private String mName;
    private String mPhoneNumber;
    private int mSimSlot;
    private int mCallSimSlot;
    /**
     * The color fields are Integer so that null can mark a color that was never chosen; the
     * constructor leaves all of them null, and each getter replaces null with a default and stores
     * it.
     */
    private Integer mColorButtons;
    private Integer mColorButtonsText;
    private Integer mColorDisplay;
    private Integer mColorParameterText;
    private Integer mColorBody;
    private Integer mColorBodyText;
    /**
     * Both lists are created empty in the constructor, so add and replace calls on a fresh object
     * work on an existing list.
     */
    private RealmList<ActionItem> mActions;
    private RealmList<RequestItem> mRequests;
    private boolean mVibrateOnClick; //Вибрировать при нажатии на кнопку
    private int mDisplaySizeInPercent; //Размер дисплея
    private String mSmsPassword;
    /**
     * Holds an enum constant name such as "BEGIN" or "END"; the getter and setter convert between
     * this text and SmsPasswordPosition.
     */
    private String mSmsPasswordPosition;
    private int mGPSCoordinatesFormat;
    private int mGoogleMapType;
    private int mYandexMapType;
    private boolean mUseCustomNotification;
    private int mNumberOfNotificationRepetitions;
    private int mPeriodOfNotificationRepetitions;
    private String mNotificationSoundPath;
    private boolean mVibrateOnNotificationAlways;
    private boolean mNotPlayNotificationSoundFirstTime;
    private boolean mPlaySoundEvenIfSilenceMode;
    /**
     * Date and time patterns are stored separately and joined with a single space by
     * getLogDateTimeFormat.
     */
    private String mLogDateFormat;
    private String mLogTimeFormat;
    private Integer mColorLogIncomingUnread;
    private Integer mColorLogIncomingRead;
    private Integer mColorLogUnreadError;
    private Integer mColorLogReadError;
    private Integer mColorLogOutgoingCall;
    private Integer mColorLogDeliveredCommand;
    private Integer mColorLogSentCommand;
    private Integer mColorLogSendingCommand;
    private Integer mColorLogDtmfCommand;
    private int mIncomingMessageLogFormat;

    /**
     * Color fields and mId are not set here, so colors resolve lazily in their getters and mId
     * stays 0. Every String setting starts non-null: most start empty, the password position
     * starts as "BEGIN", and the log formats get fixed date and time patterns.
     */
    public Trinket() {
        mName = "";
        mPhoneNumber = "";
        mSimSlot = -1;
        mCallSimSlot = -1;
        mActions = new RealmList<>();
        mRequests = new RealmList<>();
        mVibrateOnClick = true;
        mSmsPassword = "";
        mSmsPasswordPosition = SmsPasswordPosition.BEGIN.name();
        mGPSCoordinatesFormat = 0;
        mGoogleMapType = 4;
        mYandexMapType = 0;
        mUseCustomNotification = true;
        mNumberOfNotificationRepetitions = 0;
        mPeriodOfNotificationRepetitions = 15;
        mNotificationSoundPath = "";
        mVibrateOnNotificationAlways = false;
        mNotPlayNotificationSoundFirstTime = false;
        mPlaySoundEvenIfSilenceMode = false;
        mLogDateFormat = "dd.MM.yy";
        mLogTimeFormat = "kk:mm:ss";
        mIncomingMessageLogFormat = -1;
        mDisplaySizeInPercent = 36;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public int getSimSlot() {
        return mSimSlot;
    }

    public int getCallSimSlot() {
        return mCallSimSlot;
    }

    // Colors that were never set get a default, which is stored on first read.
    public int getColorButtons() {
        // On the first read of an unset value, this writes -1 through setColorButtons and returns
        // the same -1 directly, so the caller gets the value without a second lookup; later reads
        // return the stored number.
        if (mColorButtons == null) {
            setColorButtons(-1);
            return -1;
        }
        return mColorButtons;
    }

    public int getColorButtonsText() {
        if (mColorButtonsText == null) {
            // The default comes from the R.color.body_color resource, resolved against
            // GSMTrinket.instance.localizedContext, so that singleton and its context must exist
            // before an unset color is first read; getColorBody uses the same resource.
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.body_color);
            setColorButtonsText(color);
            return color;
        }
        return mColorButtonsText;
    }

    public int getColorDisplay() {
        // Uses the same lazy pattern as getColorButtons, with -1 as both the stored and the
        // returned default.
        if (mColorDisplay == null) {
            setColorDisplay(-1);
            return -1;
        }
        return mColorDisplay;
    }

    public int getColorParameterText() {
        if (mColorParameterText == null) {
            // Defaults to R.color.parameter_text, resolved the same way as the other
            // resource-based color defaults.
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.parameter_text);
            setColorParameterText(color);
            return color;
        }
        return mColorParameterText;
    }

    public int getColorBody() {
        if (mColorBody == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.body_color);
            setColorBody(color);
            return color;
        }
        return mColorBody;
    }

    public int getColorBodyText() {
        if (mColorBodyText == null) {
            // The default is -1 again, as for the button and display colors.
            setColorBodyText(-1);
            return -1;
        }
        return mColorBodyText;
    }

    /**
     * Returns the field itself; a caller that edits it must arrange any transaction on its own,
     * which addActionItem and replaceActionItem do internally.
     */
    public RealmList<ActionItem> getActions() {
        return mActions;
    }

    public RealmList<RequestItem> getRequests() {
        return mRequests;
    }

    public boolean isVibrateOnClick() {
        return mVibrateOnClick;
    }

    public int getDisplaySizeInPercent() {
        return mDisplaySizeInPercent;
    }

    public String getSmsPassword() {
        return mSmsPassword;
    }

    public SmsPasswordPosition getSmsPasswordPosition() {
        // valueOf is case-sensitive and throws for null or unknown text, and any such failure
        // yields BEGIN. Example: "END" gives END, while "end" or null gives BEGIN.
        try {
            return SmsPasswordPosition.valueOf(mSmsPasswordPosition);
        } catch (Exception e) {
            return SmsPasswordPosition.BEGIN;
        }
    }

    public int getGPSCoordinatesFormat() {
        return mGPSCoordinatesFormat;
    }

    public int getGoogleMapType() {
        return mGoogleMapType;
    }

    public int getYandexMapType() {
        return mYandexMapType;
    }

    public boolean isUseCustomNotification() {
        return mUseCustomNotification;
    }

    public int getNumberOfNotificationRepetitions() {
        return mNumberOfNotificationRepetitions;
    }

    public int getPeriodOfNotificationRepetitions() {
        return mPeriodOfNotificationRepetitions;
    }

    public String getNotificationSoundPath() {
        return mNotificationSoundPath;
    }

    public boolean isVibrateOnNotificationAlways() {
        return mVibrateOnNotificationAlways;
    }

    public boolean isNotPlayNotificationSoundFirstTime() {
        return mNotPlayNotificationSoundFirstTime;
    }

    public boolean isPlaySoundEvenIfSilenceMode() {
        return mPlaySoundEvenIfSilenceMode;
    }

    public String getLogDateFormat() {
        return mLogDateFormat;
    }

    public String getLogTimeFormat() {
        return mLogTimeFormat;
    }

    /**
     * With the constructor defaults this yields "dd.MM.yy kk:mm:ss"; a null part would appear as
     * the text "null", because that is how Java string concatenation renders null.
     */
    public String getLogDateTimeFormat() {
        return mLogDateFormat + " " + mLogTimeFormat;
    }

    public int getColorLogIncomingUnread() {
        // Every log color getter from here to getColorLogDtmfCommand uses R.color.log_icon as its
        // default, so all nine start with the same color until each is set on its own.
        if (mColorLogIncomingUnread == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            // Storing the resolved color means the resource is looked up only once for this
            // object; a later change to the resource no longer affects a color already stored.
            setColorLogIncomingUnread(color);
            return color;
        }
        return mColorLogIncomingUnread;
    }

    public int getColorLogIncomingRead() {
        if (mColorLogIncomingRead == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogIncomingRead(color);
            return color;
        }
        return mColorLogIncomingRead;
    }

    public int getColorLogUnreadError() {
        if (mColorLogUnreadError == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogUnreadError(color);
            return color;
        }
        return mColorLogUnreadError;
    }

    public int getColorLogReadError() {
        if (mColorLogReadError == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogReadError(color);
            return color;
        }
        return mColorLogReadError;
    }

    public int getColorLogOutgoingCall() {
        if (mColorLogOutgoingCall == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogOutgoingCall(color);
            return color;
        }
        return mColorLogOutgoingCall;
    }

    public int getColorLogDeliveredCommand() {
        if (mColorLogDeliveredCommand == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogDeliveredCommand(color);
            return color;
        }
        return mColorLogDeliveredCommand;
    }

    public int getColorLogSentCommand() {
        if (mColorLogSentCommand == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogSentCommand(color);
            return color;
        }
        return mColorLogSentCommand;
    }

    public int getColorLogSendingCommand() {
        if (mColorLogSendingCommand == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogSendingCommand(color);
            return color;
        }
        return mColorLogSendingCommand;
    }

    public int getColorLogDtmfCommand() {
        if (mColorLogDtmfCommand == null) {
            int color = ContextCompat.getColor(GSMTrinket.instance.localizedContext, R.color.log_icon);
            setColorLogDtmfCommand(color);
            return color;
        }
        return mColorLogDtmfCommand;
    }

    public int getIncomingMessageLogFormat() {
        return mIncomingMessageLogFormat;
    }

    // Managed objects may only be changed inside a transaction.
    public void setId(int id) {
        // getRealm() gives null for an object not yet attached to a Realm; that case takes the
        // else branch and assigns the field with no transaction.
        Realm realm = this.getRealm();
        if (realm != null) {
            // executeTransaction runs the lambda and commits; if the lambda throws, the
            // transaction is cancelled and the exception propagates. The lambda's Realm argument
            // is unused because the write goes to this object's own field.
            realm.executeTransaction(r -> mId = id);
        } else {
            this.mId = id;
        }
    }

    public void setName(String name) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mName = name);
        } else {
            this.mName = name;
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mPhoneNumber = phoneNumber);
        } else {
            this.mPhoneNumber = phoneNumber;
        }
    }

    public void setSimSlot(int simSlot) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mSimSlot = simSlot);
        } else {
            this.mSimSlot = simSlot;
        }
    }

    /**
     * The parameter is named simSlot, but only mCallSimSlot is written; mSimSlot is left
     * unchanged.
     */
    public void setCallSimSlot(int simSlot) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mCallSimSlot = simSlot);
        } else {
            this.mCallSimSlot = simSlot;
        }
    }

    /**
     * getColorButtons calls this on first read, so reading an unset color on an attached object
     * runs this transaction.
     */
    public void setColorButtons(int color) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorButtons = color);
        } else {
            this.mColorButtons = color;
        }
    }

    public void setColorButtonsText(int color) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorButtonsText = color);
        } else {
            this.mColorButtonsText = color;
        }
    }

    public void setColorDisplay(int color) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorDisplay = color);
        } else {
            this.mColorDisplay = color;
        }
    }

    public void setColorParameterText(int color) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorParameterText = color);
        } else {
            this.mColorParameterText = color;
        }
    }

    public void setColorBody(int color) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorBody = color);
        } else {
            this.mColorBody = color;
        }
    }

    public void setColorBodyText(int color) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorBodyText = color);
        } else {
            this.mColorBodyText = color;
        }
    }

    /**
     * Replaces the list reference as a whole; items in the old list are not touched here.
     */
    public void setActions(RealmList<ActionItem> actions) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mActions = actions);
        } else {
            this.mActions = actions;
        }
    }

    public void addActionItem(ActionItem actionItem) {
        Realm realm = this.getRealm();
        if (realm != null) {
            // Appends at the end, and nothing here checks for duplicates, so the same item can be
            // added more than once.
            realm.executeTransaction(r -> mActions.add(actionItem));
        } else {
            this.mActions.add(actionItem);
        }
    }

    /**
     * Removes the element at index and inserts the new item at that same position, so the list
     * length and the positions of all other items stay the same. Example: [A,B,C] with index 1 and
     * D gives [A,D,C]. An index outside 0..size-1 makes remove throw before anything is inserted;
     * on an attached object the exception also cancels the transaction.
     */
    public void replaceActionItem(int index, ActionItem actionItem) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> {
                mActions.remove(index);
                mActions.add(index, actionItem);
            });
        } else {
            this.mActions.remove(index);
            this.mActions.add(index, actionItem);
        }
    }

    /**
     * Replaces the whole request list reference, in the same way setActions does for actions.
     */
    public void setRequests(RealmList<RequestItem> requests) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mRequests = requests);
        } else {
            this.mRequests = requests;
        }
    }

    /**
     * Only appends to the end of the request list, with no duplicate check.
     */
    public void addRequestItem(RequestItem requestItem) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mRequests.add(requestItem));
        } else {
            this.mRequests.add(requestItem);
        }
    }

    public void setVibrateOnClick(boolean vibrateOnClick) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mVibrateOnClick = vibrateOnClick);
        } else {
            this.mVibrateOnClick = vibrateOnClick;
        }
    }

    /**
     * Stores the value as given, without checking its range; the constructor starts it at 36.
     */
    public void setDisplaySizeInPercent(int displaySizeInPercent) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mDisplaySizeInPercent = displaySizeInPercent);
        } else {
            this.mDisplaySizeInPercent = displaySizeInPercent;
        }
    }

    public void setSmsPassword(String password) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mSmsPassword = password);
        } else {
            this.mSmsPassword = password;
        }
    }

    public void setSmsPasswordPosition(SmsPasswordPosition smsPasswordPosition) {
        Realm realm = this.getRealm();
        if (realm != null) {
            // Stores name() of the constant, which getSmsPasswordPosition parses back; a null
            // argument makes name() throw NullPointerException, which happens inside the
            // transaction for an attached object.
            realm.executeTransaction(r -> mSmsPasswordPosition = smsPasswordPosition.name());
        } else {
            this.mSmsPasswordPosition = smsPasswordPosition.name();
        }
    }

    public void setGPSCoordinatesFormat(int sgpsCoordinatesFormat) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mGPSCoordinatesFormat = sgpsCoordinatesFormat);
        } else {
            this.mGPSCoordinatesFormat = sgpsCoordinatesFormat;
        }
    }

    public void setGoogleMapType(int googleMapType) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mGoogleMapType = googleMapType);
        } else {
            this.mGoogleMapType = googleMapType;
        }
    }

    public void setYandexMapType(int yandexMapType) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mYandexMapType = yandexMapType);
        } else {
            this.mYandexMapType = yandexMapType;
        }
    }

    public void setUseCustomNotification(boolean useCustomNotification) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mUseCustomNotification = useCustomNotification);
        } else {
            this.mUseCustomNotification = useCustomNotification;
        }
    }

    public void setNumberOfNotificationRepetitions(int numberOfNotificationRepetitions) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mNumberOfNotificationRepetitions = numberOfNotificationRepetitions);
        } else {
            this.mNumberOfNotificationRepetitions = numberOfNotificationRepetitions;
        }
    }

    public void setPeriodOfNotificationRepetitions(int periodOfNotificationRepetitions) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mPeriodOfNotificationRepetitions = periodOfNotificationRepetitions);
        } else {
            this.mPeriodOfNotificationRepetitions = periodOfNotificationRepetitions;
        }
    }

    /**
     * The constructor default is an empty string; nothing here checks that the path refers to an
     * existing file.
     */
    public void setNotificationSoundPath(String notificationSoundPath) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mNotificationSoundPath = notificationSoundPath);
        } else {
            this.mNotificationSoundPath = notificationSoundPath;
        }
    }

    public void setVibrateOnNotificationAlways(boolean vibrateOnNotificationAlways) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mVibrateOnNotificationAlways = vibrateOnNotificationAlways);
        } else {
            this.mVibrateOnNotificationAlways = vibrateOnNotificationAlways;
        }
    }

    public void setNotPlayNotificationSoundFirstTime(boolean notPlayNotificationSoundFirstTime) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mNotPlayNotificationSoundFirstTime = notPlayNotificationSoundFirstTime);
        } else {
            this.mNotPlayNotificationSoundFirstTime = notPlayNotificationSoundFirstTime;
        }
    }

    public void setPlaySoundEvenIfSilenceMode(boolean playSoundEvenIfSilenceMode) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mPlaySoundEvenIfSilenceMode = playSoundEvenIfSilenceMode);
        } else {
            this.mPlaySoundEvenIfSilenceMode = playSoundEvenIfSilenceMode;
        }
    }

    /**
     * The pattern is kept as plain text and is not validated here; getLogDateTimeFormat joins it
     * with the time pattern.
     */
    public void setLogDateFormat(String logDateFormat) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mLogDateFormat = logDateFormat);
        } else {
            this.mLogDateFormat = logDateFormat;
        }
    }

    /**
     * The constructor default is "kk:mm:ss"; like the date pattern, it is stored exactly as given.
     */
    public void setLogTimeFormat(String logTimeFormat) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mLogTimeFormat = logTimeFormat);
        } else {
            this.mLogTimeFormat = logTimeFormat;
        }
    }

    /**
     * getColorLogIncomingUnread also calls this, to persist the log_icon default on first read.
     */
    public void setColorLogIncomingUnread(int colorLogIncomingUnread) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogIncomingUnread = colorLogIncomingUnread);
        } else {
            this.mColorLogIncomingUnread = colorLogIncomingUnread;
        }
    }

    public void setColorLogIncomingRead(int colorLogIncomingRead) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogIncomingRead = colorLogIncomingRead);
        } else {
            this.mColorLogIncomingRead = colorLogIncomingRead;
        }
    }

    public void setColorLogUnreadError(int colorLogUnreadError) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogUnreadError = colorLogUnreadError);
        } else {
            this.mColorLogUnreadError = colorLogUnreadError;
        }
    }

    public void setColorLogReadError(int colorLogReadError) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogReadError = colorLogReadError);
        } else {
            this.mColorLogReadError = colorLogReadError;
        }
    }

    public void setColorLogOutgoingCall(int colorLogOutgoingCall) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogOutgoingCall = colorLogOutgoingCall);
        } else {
            this.mColorLogOutgoingCall = colorLogOutgoingCall;
        }
    }

    public void setColorLogDeliveredCommand(int colorLogDeliveredCommand) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogDeliveredCommand = colorLogDeliveredCommand);
        } else {
            this.mColorLogDeliveredCommand = colorLogDeliveredCommand;
        }
    }

    public void setColorLogSentCommand(int colorLogSentCommand) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogSentCommand = colorLogSentCommand);
        } else {
            this.mColorLogSentCommand = colorLogSentCommand;
        }
    }

    public void setColorLogSendingCommand(int colorLogSendingCommand) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogSendingCommand = colorLogSendingCommand);
        } else {
            this.mColorLogSendingCommand = colorLogSendingCommand;
        }
    }

    public void setColorLogDtmfCommand(int colorLogDtmfCommand) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mColorLogDtmfCommand = colorLogDtmfCommand);
        } else {
            this.mColorLogDtmfCommand = colorLogDtmfCommand;
        }
    }

    /**
     * The constructor starts this at -1; any int is accepted and stored unchanged.
     */
    public void setIncomingMessageLogFormat(int incomingMessageLogFormat) {
        Realm realm = this.getRealm();
        if (realm != null) {
            realm.executeTransaction(r -> mIncomingMessageLogFormat = incomingMessageLogFormat);
        } else {
            this.mIncomingMessageLogFormat = incomingMessageLogFormat;
        }
    }

    /**
     * The realmGet$/realmSet$ accessors from here to the end of the class read or assign fields
     * directly, without checking getRealm() or opening a transaction, unlike the public setters
     * above.
     */
    public RealmList<ActionItem> realmGet$mActions() {
        return mActions;
    }

    public void realmSet$mActions(RealmList<ActionItem> mActions) {
        this.mActions = mActions;
    }

    /**
     * Writes only mCallSimSlot, with no transaction.
     */
    public void realmSet$mCallSimSlot(int mCallSimSlot) {
        this.mCallSimSlot = mCallSimSlot;
    }

    /**
     * Accepts null, which returns the color to its unset state, so the next getColorBody call
     * resolves and stores the resource default again.
     */
    public void realmSet$mColorBody(Integer mColorBody) {
        this.mColorBody = mColorBody;
    }

    public void realmSet$mColorBodyText(Integer mColorBodyText) {
        this.mColorBodyText = mColorBodyText;
    }

    /**
     * Passing null here makes getColorButtons fall back to -1 on its next call and store that
     * value.
     */
    public void realmSet$mColorButtons(Integer mColorButtons) {
        this.mColorButtons = mColorButtons;
    }

    public void realmSet$mColorButtonsText(Integer mColorButtonsText) {
        this.mColorButtonsText = mColorButtonsText;
    }

    public void realmSet$mColorDisplay(Integer mColorDisplay) {
        this.mColorDisplay = mColorDisplay;
    }

    public void realmSet$mColorLogDeliveredCommand(Integer mColorLogDeliveredCommand) {
        this.mColorLogDeliveredCommand = mColorLogDeliveredCommand;
    }

    public void realmSet$mColorLogDtmfCommand(Integer mColorLogDtmfCommand) {
        this.mColorLogDtmfCommand = mColorLogDtmfCommand;
    }

    public void realmSet$mColorLogIncomingRead(Integer mColorLogIncomingRead) {
        this.mColorLogIncomingRead = mColorLogIncomingRead;
    }

    /**
     * A null argument restores lazy defaulting, so getColorLogIncomingUnread then writes the
     * log_icon color again.
     */
    public void realmSet$mColorLogIncomingUnread(Integer mColorLogIncomingUnread) {
        this.mColorLogIncomingUnread = mColorLogIncomingUnread;
    }

    public void realmSet$mColorLogOutgoingCall(Integer mColorLogOutgoingCall) {
        this.mColorLogOutgoingCall = mColorLogOutgoingCall;
    }

    public void realmSet$mColorLogReadError(Integer mColorLogReadError) {
        this.mColorLogReadError = mColorLogReadError;
    }

    public void realmSet$mColorLogSendingCommand(Integer mColorLogSendingCommand) {
        this.mColorLogSendingCommand = mColorLogSendingCommand;
    }

    public void realmSet$mColorLogSentCommand(Integer mColorLogSentCommand) {
        this.mColorLogSentCommand = mColorLogSentCommand;
    }

    public void realmSet$mColorLogUnreadError(Integer mColorLogUnreadError) {
        this.mColorLogUnreadError = mColorLogUnreadError;
    }

    public void realmSet$mColorParameterText(Integer mColorParameterText) {
        this.mColorParameterText = mColorParameterText;
    }

    public void realmSet$mDisplaySizeInPercent(int mDisplaySizeInPercent) {
        this.mDisplaySizeInPercent = mDisplaySizeInPercent;
    }

    public void realmSet$mGPSCoordinatesFormat(int mGPSCoordinatesFormat) {
        this.mGPSCoordinatesFormat = mGPSCoordinatesFormat;
    }

    public void realmSet$mGoogleMapType(int mGoogleMapType) {
        this.mGoogleMapType = mGoogleMapType;
    }

    /**
     * Sets the id with no transaction wrapper, unlike setId.
     */
    public void realmSet$mId(int mId) {
        this.mId = mId;
    }

    public void realmSet$mIncomingMessageLogFormat(int mIncomingMessageLogFormat) {
        this.mIncomingMessageLogFormat = mIncomingMessageLogFormat;
    }

    public void realmSet$mLogDateFormat(String mLogDateFormat) {
        this.mLogDateFormat = mLogDateFormat;
    }

    public void realmSet$mLogTimeFormat(String mLogTimeFormat) {
        this.mLogTimeFormat = mLogTimeFormat;
    }

    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    public void realmSet$mNotPlayNotificationSoundFirstTime(boolean mNotPlayNotificationSoundFirstTime) {
        this.mNotPlayNotificationSoundFirstTime = mNotPlayNotificationSoundFirstTime;
    }

    public void realmSet$mNotificationSoundPath(String mNotificationSoundPath) {
        this.mNotificationSoundPath = mNotificationSoundPath;
    }

    public void realmSet$mNumberOfNotificationRepetitions(int mNumberOfNotificationRepetitions) {
        this.mNumberOfNotificationRepetitions = mNumberOfNotificationRepetitions;
    }

    public void realmSet$mPeriodOfNotificationRepetitions(int mPeriodOfNotificationRepetitions) {
        this.mPeriodOfNotificationRepetitions = mPeriodOfNotificationRepetitions;
    }

    public void realmSet$mPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public void realmSet$mPlaySoundEvenIfSilenceMode(boolean mPlaySoundEvenIfSilenceMode) {
        this.mPlaySoundEvenIfSilenceMode = mPlaySoundEvenIfSilenceMode;
    }

    /**
     * Returns the same list object as getRequests.
     */
    public RealmList<RequestItem> realmGet$mRequests() {
        return mRequests;
    }

    public void realmSet$mRequests(RealmList<RequestItem> mRequests) {
        this.mRequests = mRequests;
    }

    public void realmSet$mSimSlot(int mSimSlot) {
        this.mSimSlot = mSimSlot;
    }

    public void realmSet$mSmsPassword(String mSmsPassword) {
        this.mSmsPassword = mSmsPassword;
    }

    /**
     * Accepts any string, including one that is not an enum constant name; getSmsPasswordPosition
     * then reports BEGIN.
     */
    public void realmSet$mSmsPasswordPosition(String mSmsPasswordPosition) {
        this.mSmsPasswordPosition = mSmsPasswordPosition;
    }

    public void realmSet$mUseCustomNotification(boolean mUseCustomNotification) {
        this.mUseCustomNotification = mUseCustomNotification;
    }

    public void realmSet$mVibrateOnClick(boolean mVibrateOnClick) {
        this.mVibrateOnClick = mVibrateOnClick;
    }

    public void realmSet$mVibrateOnNotificationAlways(boolean mVibrateOnNotificationAlways) {
        this.mVibrateOnNotificationAlways = mVibrateOnNotificationAlways;
    }

    /**
     * Writes the field with no transaction, unlike the matching public setter, which wraps the
     * write for attached objects.
     */
    public void realmSet$mYandexMapType(int mYandexMapType) {
        this.mYandexMapType = mYandexMapType;
    }
}
