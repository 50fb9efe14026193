// Stand-in for the proxy Realm generates for Time (io.realm, not served here; its native runtime
// cannot load on the JVM). Only the first-commit SchedulesModulesMediator names it: the in-memory store keeps
// Time objects themselves and never goes through a proxy, so every method refuses.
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

import ru.ixtenix.oleg.gsm.trinket.model.Time;

/**
 * Each static method throws what RealmStore.noProxy builds for Time, while Realm's generated proxy
 * extends Time, implements RealmObjectProxy and does the copy, insert and JSON work.
 */
public class ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy {

    /**
     * Empty in this stub, while Realm's generated column info holds the column keys.
     */
    static final class TimeColumnInfo extends ColumnInfo {
    }

    public ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy() {
    }

    public static Time copyOrUpdate(Realm realm, TimeColumnInfo columnInfo, Time object, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw RealmStore.noProxy("Time");
    }

    public static TimeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        throw RealmStore.noProxy("Time");
    }

    public static Time createDetachedCopy(Time realmObject, int currentDepth, int maxDepth,
                                         Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw RealmStore.noProxy("Time");
    }

    public static Time createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmStore.noProxy("Time");
    }

    public static Time createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmStore.noProxy("Time");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        throw RealmStore.noProxy("Time");
    }

    public static void insert(Realm realm, Time object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Time");
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Time");
    }

    public static void insertOrUpdate(Realm realm, Time object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Time");
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Time");
    }
}
