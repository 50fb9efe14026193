// Stand-in for the proxy Realm generates for TrinketButton (io.realm, not served here; its native runtime
// cannot load on the JVM). Only the first-commit TrinketModulesMediator names it: the in-memory store keeps
// TrinketButton objects themselves and never goes through a proxy, so every method refuses.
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

import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;

/**
 * Each static method throws what RealmStore.noProxy builds for TrinketButton, while Realm's
 * generated proxy extends TrinketButton, implements RealmObjectProxy and does the copy, insert and
 * JSON work.
 */
public class ru_ixtenix_oleg_gsm_trinket_model_TrinketButtonRealmProxy {

    /**
     * Empty in this stub, while Realm's generated column info holds the table's column keys.
     */
    static final class TrinketButtonColumnInfo extends ColumnInfo {
    }

    public ru_ixtenix_oleg_gsm_trinket_model_TrinketButtonRealmProxy() {
    }

    public static TrinketButton copyOrUpdate(Realm realm, TrinketButtonColumnInfo columnInfo, TrinketButton object, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static TrinketButtonColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static TrinketButton createDetachedCopy(TrinketButton realmObject, int currentDepth, int maxDepth,
                                         Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static TrinketButton createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static TrinketButton createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static void insert(Realm realm, TrinketButton object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static void insertOrUpdate(Realm realm, TrinketButton object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("TrinketButton");
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("TrinketButton");
    }
}
