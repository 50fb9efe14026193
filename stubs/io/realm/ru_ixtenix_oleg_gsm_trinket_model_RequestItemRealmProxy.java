// Stand-in for the proxy Realm generates for RequestItem (io.realm, not served here; its native runtime
// cannot load on the JVM). Only the first-commit TrinketModulesMediator names it: the in-memory store keeps
// RequestItem objects themselves and never goes through a proxy, so every method refuses.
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

import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;

/**
 * Each static method throws what RealmStore.noProxy builds for RequestItem, while Realm's
 * generated proxy extends RequestItem, implements RealmObjectProxy and does the copy, insert and
 * JSON work.
 */
public class ru_ixtenix_oleg_gsm_trinket_model_RequestItemRealmProxy {

    /**
     * Empty in this stub, while Realm's generated column info holds the table's column keys.
     */
    static final class RequestItemColumnInfo extends ColumnInfo {
    }

    public ru_ixtenix_oleg_gsm_trinket_model_RequestItemRealmProxy() {
    }

    public static RequestItem copyOrUpdate(Realm realm, RequestItemColumnInfo columnInfo, RequestItem object, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static RequestItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static RequestItem createDetachedCopy(RequestItem realmObject, int currentDepth, int maxDepth,
                                         Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static RequestItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static RequestItem createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        throw RealmStore.noProxy("RequestItem");
    }

    public static void insert(Realm realm, RequestItem object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static void insertOrUpdate(Realm realm, RequestItem object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("RequestItem");
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("RequestItem");
    }
}
