// Stand-in for the proxy Realm generates for Schedule (io.realm, not served here; its native runtime
// cannot load on the JVM). Only the first-commit SchedulesModulesMediator names it: the in-memory store keeps
// Schedule objects themselves and never goes through a proxy, so every method refuses.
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

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;

/**
 * Each static method throws what RealmStore.noProxy builds for Schedule, while Realm's generated
 * proxy extends Schedule, implements RealmObjectProxy and does the copy, insert and JSON work.
 */
public class ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy {

    /**
     * Empty in this stub, while Realm's generated column info holds the table's column keys.
     */
    static final class ScheduleColumnInfo extends ColumnInfo {
    }

    public ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy() {
    }

    public static Schedule copyOrUpdate(Realm realm, ScheduleColumnInfo columnInfo, Schedule object, boolean update,
                                   Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw RealmStore.noProxy("Schedule");
    }

    public static ScheduleColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        throw RealmStore.noProxy("Schedule");
    }

    public static Schedule createDetachedCopy(Schedule realmObject, int currentDepth, int maxDepth,
                                         Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw RealmStore.noProxy("Schedule");
    }

    public static Schedule createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw RealmStore.noProxy("Schedule");
    }

    public static Schedule createUsingJsonStream(Realm realm, JsonReader reader) {
        throw RealmStore.noProxy("Schedule");
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        throw RealmStore.noProxy("Schedule");
    }

    public static void insert(Realm realm, Schedule object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Schedule");
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Schedule");
    }

    public static void insertOrUpdate(Realm realm, Schedule object, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Schedule");
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        throw RealmStore.noProxy("Schedule");
    }
}
