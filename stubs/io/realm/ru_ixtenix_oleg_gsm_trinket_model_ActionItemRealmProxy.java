// Stand-in for the proxy Realm generates for ActionItem (io.realm, not served here; its native runtime
// cannot load on the JVM). Only the first-commit TrinketModulesMediator names it: the in-memory store keeps
// ActionItem objects themselves and never goes through a proxy, so every method refuses.
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;

/**
 * Realm's generated proxy extends the model class, implements RealmObjectProxy and does the copy,
 * insert and JSON work itself, whereas this stub extends nothing and each of its static methods
 * throws the UnsupportedOperationException built by RealmStore.noProxy.
 */
public class ru_ixtenix_oleg_gsm_trinket_model_ActionItemRealmProxy {

    static final class ActionItemColumnInfo extends ColumnInfo {
    }

    public ru_ixtenix_oleg_gsm_trinket_model_ActionItemRealmProxy() {
    }

    public static ActionItem copyOrUpdate(Realm realm, ActionItemColumnInfo columnInfo, ActionItem object, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static ActionItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static ActionItem createDetachedCopy(ActionItem realmObject, int currentDepth, int maxDepth,
                                         Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static ActionItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static ActionItem createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        throw RealmStore.noProxy("ActionItem");
    }

    public static void insert(Realm realm, ActionItem object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static void insertOrUpdate(Realm realm, ActionItem object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("ActionItem");
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("ActionItem");
    }
}
