/*
 * Callbacks for actions on a list row, each given the Realm object and its position.
 */
package app.trinket.list.listener;

import io.realm.RealmObject;

public interface ItemActionListener {

    void onItemAction(RealmObject item, int position);
    void onItemClick(RealmObject item, int position);

}
