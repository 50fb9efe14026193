/*
 * Realm model for an action with a name, a parameter position and a left and right TrinketButton.
 * Each setter asks getRealm(): a managed object is written inside its own executeTransaction,
 * while an unmanaged one is assigned directly.
 */
package ru.ixtenix.oleg.gsm.trinket.model;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.Serializable;

public class ActionItem extends RealmObject implements Serializable {
    private TrinketButton mLeftButton;
    private String        mName;
    private int           mParameterPosition;
    private TrinketButton mRightButton;


    /**
     * Realm needs this public no-argument constructor; it gives new objects non-null buttons, an
     * empty name and position 0.
     */
    public ActionItem() {
        mLeftButton = new TrinketButton();
        mRightButton = new TrinketButton();
        mName = "";
        mParameterPosition = 0;
    }


    public TrinketButton getLeftButton() {
        return mLeftButton;
    }

    public String getName() {
        return mName;
    }

    public int getParameterPosition() {
        return mParameterPosition;
    }

    public TrinketButton getRightButton() {
        return mRightButton;
    }

    /**
     * Calling a setter while a transaction is already open on the same Realm fails, because
     * executeTransaction begins a new one and Realm does not nest them; changing several fields
     * this way commits once per field.
     */
    public void setLeftButton(final TrinketButton leftButton) {
        Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm r) {
                    mLeftButton = leftButton;
                }
            });
        } else {
            mLeftButton = leftButton;
        }
    }

    public void setName(final String name) {
        Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm r) {
                    mName = name;
                }
            });
        } else {
            mName = name;
        }
    }

    public void setParameterPosition(final int parameterPosition) {
        Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm r) {
                    mParameterPosition = parameterPosition;
                }
            });
        } else {
            mParameterPosition = parameterPosition;
        }
    }

    public void setRightButton(final TrinketButton rightButton) {
        Realm realm = getRealm();
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@androidx.annotation.NonNull Realm r) {
                    mRightButton = rightButton;
                }
            });
        } else {
            mRightButton = rightButton;
        }
    }
}
