// Stand-in for the accessor interface Realm generates for LogMessage (io.realm, not served here; its
// native runtime cannot load on the JVM). LogMessage implements it; the in-memory store reads and
// writes the fields themselves.
package io.realm;

import java.util.Date;

public interface ru_ixtenix_oleg_gsm_trinket_model_LogMessageRealmProxyInterface {

    long realmGet$mDate();

    void realmSet$mDate(long value);

    Date realmGet$mDeliveredDate();

    void realmSet$mDeliveredDate(Date value);

    String realmGet$mDetails();

    void realmSet$mDetails(String value);

    String realmGet$mError();

    void realmSet$mError(String value);

    int realmGet$mId();

    void realmSet$mId(int value);

    String realmGet$mMessage();

    void realmSet$mMessage(String value);

    Date realmGet$mSendDate();

    void realmSet$mSendDate(Date value);

    String realmGet$mType();

    void realmSet$mType(String value);
}
