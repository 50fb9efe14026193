package ru.ixtenix.oleg.gsm.trinket.model;

import app.realm.transactions.SetBaseInfoName;
import app.realm.transactions.SetBaseInfoPhoneNumber;
import app.realm.transactions.SetTrinketBaseInfoId;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The entry of one trinket in AppConfig's list: its id (the N of "trinketN.realm"), name and phone
 * number. Setters write inside a transaction when the entry is managed and assign directly when
 * it is not.
 */
public class TrinketBaseInfo extends RealmObject implements Serializable {

    /**
     * Realm does not allow the primary key of a managed object to change, so the id is set before
     * the entry is stored.
     */
    @PrimaryKey
    private int mId;
    private String mName;
    private String mPhoneNumber;

    public TrinketBaseInfo() {
        mId = 0;
        mName = "";
        mPhoneNumber = "";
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

    public void setId(final int id) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetTrinketBaseInfoId(this, id));
        } else {
            realmSet$mId(id);
        }
    }

    public void setName(final String name) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetBaseInfoName(this, name));
        } else {
            realmSet$mName(name);
        }
    }

    public void setPhoneNumber(final String phoneNumber) {
        final Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new SetBaseInfoPhoneNumber(this, phoneNumber));
        } else {
            realmSet$mPhoneNumber(phoneNumber);
        }
    }

    public void realmSet$mId(int mId) {
        this.mId = mId;
    }

    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    public void realmSet$mPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }
}
