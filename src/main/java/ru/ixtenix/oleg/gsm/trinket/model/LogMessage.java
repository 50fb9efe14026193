/*
 * Stores one event-log entry in Realm: its creation time, text, kind, and, for outgoing SMS, the
 * send and delivery times, plus detail and error text. The kind is kept as a MessageType name and
 * parsed back leniently by getType. getIconId combines kind, dates and message text to pick a
 * drawable. Each setter writes inside a transaction when the object is managed and writes directly
 * otherwise.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ru_ixtenix_oleg_gsm_trinket_model_LogMessageRealmProxyInterface;

import java.util.Date;

import ru.ixtenix.oleg.gsm.trinket.R;

public class LogMessage extends RealmObject implements ru_ixtenix_oleg_gsm_trinket_model_LogMessageRealmProxyInterface {

    /**
     * In this class the _READ variants only select a different icon, and isIncomingSms treats
     * INCOMING and INCOMING_READ alike. UNKNOWN is the constructor default and the fallback for
     * unparseable stored values.
     */
    public enum MessageType {
        OUTGOING_SMS,
        INCOMING,
        INCOMING_READ,
        OUTGOING_CALL,
        ERROR,
        ERROR_READ,
        UNKNOWN
    }

    /**
     * Primary key. Neither constructor sets it, so a new object holds 0 until setId is called, and
     * Realm keeps only one object per key value.
     */
    @PrimaryKey
    private int mId;
    /**
     * Creation time in epoch milliseconds, taken from new Date() in both constructors.
     */
    private long mDate;
    private String mMessage;
    private String mType;
    /**
     * Null until the SMS is sent, like mDeliveredDate until delivery; getIconId reads these nulls
     * as the message's status.
     */
    private Date mSendDate;
    private Date mDeliveredDate;
    private String mDetails;
    private String mError;

    /**
     * Creates an UNKNOWN entry with empty strings rather than nulls for its text fields and null
     * dates.
     */
    public LogMessage() {
        // Managed proxies need their Realm context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$mDate((new Date()).getTime());
        realmSet$mMessage("");
        realmSet$mType(MessageType.UNKNOWN.name());
        realmSet$mSendDate(null);
        realmSet$mDeliveredDate(null);
        realmSet$mDetails("");
        realmSet$mError("");
    }

    /**
     * Same defaults with the given type; it repeats the proxy context injection, and a null
     * messageType throws on name().
     */
    public LogMessage(MessageType messageType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$mDate((new Date()).getTime());
        realmSet$mMessage("");
        realmSet$mType(messageType.name());
        realmSet$mSendDate(null);
        realmSet$mDeliveredDate(null);
        realmSet$mDetails("");
        realmSet$mError("");
    }

    public long getDate() {
        return realmGet$mDate();
    }

    public Date getDeliveredDate() {
        return realmGet$mDeliveredDate();
    }

    public String getDetails() {
        return realmGet$mDetails();
    }

    public String getError() {
        return realmGet$mError();
    }

    /**
     * OUTGOING_SMS picks one of three icons: ic_log_sending with no send date, ic_log_delivered
     * with both dates, and ic_log_sent with only a send date. OUTGOING_CALL shows a plain call
     * icon for empty text and a DTMF icon otherwise. Every other type maps one to one.
     */
    public int getIconId() {
        switch (getType()) {
            case OUTGOING_SMS:
                // The send date is checked first, so an entry with a delivered date but no send
                // date still shows as sending.
                if (realmGet$mSendDate() == null) {
                    return R.drawable.ic_log_sending;
                } else {
                    if (realmGet$mDeliveredDate() != null) {
                        return R.drawable.ic_log_delivered;
                    } else {
                        return R.drawable.ic_log_sent;
                    }
                }
            case INCOMING:
                return R.drawable.ic_log_incoming_unread;
            case INCOMING_READ:
                return R.drawable.ic_log_incoming_read;
            case OUTGOING_CALL:
                // TextUtils.isEmpty is true for null or empty text, the same test isDtmf uses.
                return TextUtils.isEmpty(realmGet$mMessage())
                        ? R.drawable.ic_log_outgoing_call
                        : R.drawable.ic_log_dtmf;
            case ERROR:
                return R.drawable.ic_log_error_unread;
            case ERROR_READ:
                return R.drawable.ic_log_error_read;
            // Reached for UNKNOWN, including entries whose stored type name could not be parsed.
            default:
                return R.drawable.ic_log_unknown;
        }
    }

    public int getId() {
        return realmGet$mId();
    }

    public String getMessage() {
        return realmGet$mMessage();
    }

    public Date getSendDate() {
        return realmGet$mSendDate();
    }

    /**
     * A null or unrecognised stored name makes valueOf throw, which is caught and mapped to
     * UNKNOWN, so callers never see an exception here.
     */
    public MessageType getType() {
        MessageType type;

        try {
            type = MessageType.valueOf(realmGet$mType());
        } catch (Exception e) {
            type = MessageType.UNKNOWN;
        }

        return type;
    }

    /**
     * True only for an outgoing call that carries non-empty message text; getIconId uses the same
     * condition for its DTMF icon.
     */
    public boolean isDtmf() {
        return MessageType.OUTGOING_CALL == getType() && !TextUtils.isEmpty(realmGet$mMessage());
    }

    /**
     * Goes through getType, so a corrupt stored type never counts as incoming.
     */
    public boolean isIncomingSms() {
        MessageType messageType = getType();
        return messageType == MessageType.INCOMING || messageType == MessageType.INCOMING_READ;
    }

    /**
     * Stores epoch milliseconds, following the same transaction-or-direct pattern as every setter
     * in this class.
     */
    public void setDate(final long date) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mDate(date));
        } else {
            realmSet$mDate(date);
        }
    }

    /**
     * Once a send date is present, setting this switches the OUTGOING_SMS icon from sent to
     * delivered.
     */
    public void setDeliveredDate(final Date deliveredDate) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mDeliveredDate(deliveredDate));
        } else {
            realmSet$mDeliveredDate(deliveredDate);
        }
    }

    public void setDetails(final String details) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mDetails(details));
        } else {
            realmSet$mDetails(details);
        }
    }

    public void setError(final String error) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mError(error));
        } else {
            realmSet$mError(error);
        }
    }

    /**
     * Realm refuses to change the primary key of an object it already stores and throws instead,
     * so set the id before the object is saved.
     */
    public void setId(final int id) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mId(id));
        } else {
            realmSet$mId(id);
        }
    }

    public void setMessage(final String message) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mMessage(message));
        } else {
            realmSet$mMessage(message);
        }
    }

    /**
     * Setting this on an OUTGOING_SMS entry moves its icon from sending to sent, or to delivered
     * if a delivered date already exists.
     */
    public void setSendDate(final Date sendDate) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mSendDate(sendDate));
        } else {
            realmSet$mSendDate(sendDate);
        }
    }

    /**
     * Stores type.name() for getType to parse back. For example, switching INCOMING to
     * INCOMING_READ changes only the icon and leaves isIncomingSms true.
     */
    public void setType(final MessageType type) {
        final Realm realm = getRealm();
        if (realm != null) {
            final LogMessage logMessage = this;

            realm.executeTransaction(transactionRealm -> logMessage.realmSet$mType(type.name()));
        } else {
            realmSet$mType(type.name());
        }
    }

    /**
     * Accessor pairs behind all getters and setters above; a Realm proxy subclass overrides them
     * to read from and write to the database.
     */
    @Override
    public long realmGet$mDate() {
        return mDate;
    }

    @Override
    public Date realmGet$mDeliveredDate() {
        return mDeliveredDate;
    }

    @Override
    public String realmGet$mDetails() {
        return mDetails;
    }

    @Override
    public String realmGet$mError() {
        return mError;
    }

    @Override
    public int realmGet$mId() {
        return mId;
    }

    @Override
    public String realmGet$mMessage() {
        return mMessage;
    }

    @Override
    public Date realmGet$mSendDate() {
        return mSendDate;
    }

    @Override
    public String realmGet$mType() {
        return mType;
    }

    @Override
    public void realmSet$mDate(long mDate) {
        this.mDate = mDate;
    }

    @Override
    public void realmSet$mDeliveredDate(Date mDeliveredDate) {
        this.mDeliveredDate = mDeliveredDate;
    }

    @Override
    public void realmSet$mDetails(String mDetails) {
        this.mDetails = mDetails;
    }

    @Override
    public void realmSet$mError(String mError) {
        this.mError = mError;
    }

    /**
     * A direct write with no transaction; the public setId wraps it in a transaction for managed
     * objects.
     */
    @Override
    public void realmSet$mId(int mId) {
        this.mId = mId;
    }

    @Override
    public void realmSet$mMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    @Override
    public void realmSet$mSendDate(Date mSendDate) {
        this.mSendDate = mSendDate;
    }

    @Override
    public void realmSet$mType(String mType) {
        this.mType = mType;
    }
}
