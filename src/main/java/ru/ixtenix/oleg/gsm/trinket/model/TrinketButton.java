package ru.ixtenix.oleg.gsm.trinket.model;

import android.content.ContentResolver;

import app.realm.transactions.SetTrinketButtonCommand;
import app.realm.transactions.SetTrinketButtonIconNumber;
import app.realm.transactions.SetTrinketButtonIconUri;
import app.realm.transactions.SetTrinketButtonName;
import app.realm.transactions.SetTrinketButtonType;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Locale;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;

/**
 * One of the two buttons of an ActionItem: its caption, the command it sends, its icon and what
 * kind of action it is. Setters write inside a transaction when the button is managed and assign
 * directly when it is not.
 */
public class TrinketButton extends RealmObject implements Serializable {

    /**
     * Stored by name in mType. The order is the order of the type spinners (positions 0-4 are the
     * ordinals), so constants must not be reordered.
     */
    public enum Type {
        NONE,
        SMS,
        CALL,
        DTMF,
        PARAMETRIZED,
        PARAMETER
    }

    private String mName;
    private String mCommand;
    private String mIconUri;
    private int mIconNumber;
    private String mType;

    public TrinketButton() {
        mName = "";
        mCommand = "";
        mIconUri = "";
        mIconNumber = 0;
        mType = Type.NONE.name();
    }

    public String getCommand() {
        return mCommand;
    }

    /**
     * A picked image keeps its own URI; with none, built-in icon N (1-20, chosen in the action
     * editor) reads back as the resource URI of ic_NN, which is how the editor and ButtonView load
     * and tint it.
     */
    public String getIconUri() {
        if ((mIconUri == null || mIconUri.isEmpty()) && mIconNumber > 0) {
            return String.format(Locale.US, "%s://%s/drawable/ic_%02d", ContentResolver.SCHEME_ANDROID_RESOURCE,
                    GSMTrinket.instance.getPackageName(), mIconNumber);
        }
        return mIconUri;
    }

    public String getName() {
        return mName;
    }

    /**
     * A null or unknown stored name reads back as NONE.
     */
    public Type getType() {
        try {
            return Type.valueOf(mType);
        } catch (Exception e) {
            return Type.NONE;
        }
    }

    public void setCommand(final String command) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetTrinketButtonCommand(this, command));
        } else {
            realmSet$mCommand(command);
        }
    }

    public void setIconNumber(final int iconNumber) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetTrinketButtonIconNumber(this, iconNumber));
        } else {
            realmSet$mIconNumber(iconNumber);
        }
    }

    public void setIconUri(final String iconUri) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetTrinketButtonIconUri(this, iconUri));
        } else {
            realmSet$mIconUri(iconUri);
        }
    }

    public void setName(final String name) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetTrinketButtonName(this, name));
        } else {
            realmSet$mName(name);
        }
    }

    /**
     * A null type throws NullPointerException before anything is written.
     */
    public void setType(final Type type) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetTrinketButtonType(this, type));
        } else {
            realmSet$mType(type.name());
        }
    }

    public void realmSet$mCommand(String mCommand) {
        this.mCommand = mCommand;
    }

    public void realmSet$mIconNumber(int mIconNumber) {
        this.mIconNumber = mIconNumber;
    }

    public void realmSet$mIconUri(String mIconUri) {
        this.mIconUri = mIconUri;
    }

    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    public void realmSet$mType(String mType) {
        this.mType = mType;
    }
}
