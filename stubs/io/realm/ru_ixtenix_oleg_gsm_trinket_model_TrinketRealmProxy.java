// Stand-in for the proxy Realm generates for Trinket (io.realm, not served here; its native runtime
// cannot load on the JVM). Only the first-commit TrinketModulesMediator names it: the in-memory store keeps
// Trinket objects themselves and never goes through a proxy, so every method refuses.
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

import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

/**
 * Each static method throws what RealmStore.noProxy builds for Trinket, while Realm's generated
 * proxy extends Trinket, implements RealmObjectProxy and does the copy, insert and JSON work.
 */
public class ru_ixtenix_oleg_gsm_trinket_model_TrinketRealmProxy {

    /**
     * Empty in this stub, while Realm's generated column info holds the table's column keys.
     */
    static final class TrinketColumnInfo extends ColumnInfo {
    }

    public ru_ixtenix_oleg_gsm_trinket_model_TrinketRealmProxy() {
    }

    public static Trinket copyOrUpdate(Realm realm, TrinketColumnInfo columnInfo, Trinket object, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw RealmStore.noProxy("Trinket");
    }

    public static TrinketColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        throw RealmStore.noProxy("Trinket");
    }

    public static Trinket createDetachedCopy(Trinket realmObject, int currentDepth, int maxDepth,
                                         Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw RealmStore.noProxy("Trinket");
    }

    public static Trinket createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmStore.noProxy("Trinket");
    }

    public static Trinket createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmStore.noProxy("Trinket");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        throw RealmStore.noProxy("Trinket");
    }

    public static void insert(Realm realm, Trinket object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Trinket");
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Trinket");
    }

    public static void insertOrUpdate(Realm realm, Trinket object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Trinket");
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Trinket");
    }
}
