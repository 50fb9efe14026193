/*
 * Routes Realm's generic per-model operations for the two model types, Time and Schedule, to their
 * matching generated proxy classes. Each overridden method works out the model class and compares
 * it with Time, then with Schedule. It then forwards the call to that proxy's static method, and
 * any other class ends in getMissingProxyClassException. The mediator keeps no mutable state of
 * its own: the model class set is fixed when the class loads. newInstance depends on the
 * thread-local object context being filled before a proxy is constructed and cleared afterwards.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixtenix.oleg.gsm.trinket.model.Schedule;
import ru.ixtenix.oleg.gsm.trinket.model.Time;

@SuppressWarnings("unchecked")
@io.realm.annotations.RealmModule
public class SchedulesModulesMediator extends RealmProxyMediator {
    /**
     * Built once in the static block and wrapped as unmodifiable, so getModelClasses can hand the
     * same instance to every caller without copying it.
     */
    private static final java.util.Set<Class<? extends io.realm.RealmModel>>
        MODEL_CLASSES;
    static {
        // Initial capacity 2 matches the two model classes added below.
        java.util.Set<Class<? extends io.realm.RealmModel>> modelClasses =
            new java.util.HashSet<Class<? extends io.realm.RealmModel>>(2);
        modelClasses.add(Time.class);
        modelClasses.add(Schedule.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(Realm realm, E obj,
        boolean update,
        Map<io.realm.RealmModel,RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // A managed object is an instance of a generated proxy subclass, so its superclass is the
        // model class; an unmanaged object already is the model class. For example, a managed Time
        // resolves through its proxy class's superclass to Time.class.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(Time.class)) {
            // The column info comes from the realm's schema and is cast to the proxy's own
            // ColumnInfo type; update, cache and flags pass through unchanged.
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.copyOrUpdate(realm, (ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.TimeColumnInfo) realm.getSchema().getColumnInfo(Time.class), (Time) obj, update, cache, flags));
        } else if (clazz.equals(Schedule.class)) {
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.copyOrUpdate(realm, (ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.ScheduleColumnInfo) realm.getSchema().getColumnInfo(Schedule.class), (Schedule) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // checkClass runs first, then the class picks which proxy builds the column info from the
        // given schemaInfo.
        if (clazz.equals(Time.class)) {
            return ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Schedule.class)) {
            return ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is taken without an instanceof test, so only a managed proxy instance
        // resolves to Time or Schedule here; an unmanaged model object misses both branches and
        // reaches the exception.
        Class<?> clazz = realmObject.getClass().getSuperclass();
        // Passes 0 as the starting depth together with maxDepth, and the shared cache, to the
        // proxy's own copy routine.
        if (clazz.equals(Time.class)) {
            // noinspection unchecked
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.createDetachedCopy((Time) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Schedule.class)) {
            // noinspection unchecked
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.createDetachedCopy((Schedule) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz,
        Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        // Parsing and any update against existing data are left to the proxy; this method only
        // selects it and casts the result back to E.
        if (clazz.equals(Time.class)) {
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Schedule.class)) {
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz,
        Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        // The reader is consumed by whichever proxy is chosen, so it must be positioned at the
        // object to read.
        if (clazz.equals(Time.class)) {
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Schedule.class)) {
            return (E) clazz.cast(ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh map is built on every call, so a caller may change it without touching
        // MODEL_CLASSES or another caller's map.
        java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new java.util.HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        map.put(Time.class, ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Schedule.class, ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Time.class)) {
            // Returns a fixed simple name per model class rather than deriving it from the Class
            // object.
            return "Time";
        } else if (clazz.equals(Schedule.class)) {
            return "Schedule";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Uses the same proxy-or-model resolution as copyOrUpdate; the cache is passed through so
        // the proxy can consult and extend it during the insert.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(Time.class)) {
            ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.insert(realm, (Time) object, cache);
        } else if (clazz.equals(Schedule.class)) {
            ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.insert(realm, (Schedule) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // Same dispatch as insert, but forwards to the proxies' insertOrUpdate.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(Time.class)) {
            ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.insertOrUpdate(realm, (Time) obj, cache);
        } else if (clazz.equals(Schedule.class)) {
            ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.insertOrUpdate(realm, (Schedule) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends io.realm.RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Neither model is embedded, so both branches return false; an unknown class throws
        // instead of returning false.
        if (clazz.equals(Time.class)) {
            return false;
        } else if (clazz.equals(Schedule.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row,
            ColumnInfo columnInfo,  boolean acceptDefaultValue , List<String> excludeFields) {
        // The context is filled before the proxy is constructed and cleared in finally. That way
        // no realm, row or column info is left on this thread's context, even when checkClass or
        // the missing-proxy branch throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs inside the try after set, so a failing check still clears the context.
            checkClass(clazz);

            if (clazz.equals(Time.class)) {
                return (E) clazz.cast(new ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy());
            } else if (clazz.equals(Schedule.class)) {
                return (E) clazz.cast(new ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Neither model class is embedded, so every branch of this method throws.
        Class<?> clazz = managedObject.getClass().getSuperclass();

        if (clazz.equals(Time.class)) {
            throw getNotEmbeddedClassException("ru.ixtenix.oleg.gsm.trinket.model.Time");
        } else if (clazz.equals(Schedule.class)) {
            throw getNotEmbeddedClassException("ru.ixtenix.oleg.gsm.trinket.model.Schedule");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, java.util.Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache, sized to the collection, is shared by every object inserted in this batch.
        Map<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // An empty collection writes nothing and returns.
        if (iterator.hasNext()) {
            object = iterator.next();
            // Only the first element's class is resolved. It then decides which proxy handles the
            // whole remaining iterator, so the collection is expected to hold a single model type.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(Time.class)) {
                ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.insert(realm, (Time) object, cache);
            } else if (clazz.equals(Schedule.class)) {
                ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.insert(realm, (Schedule) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With [Time a, Time b, Time c], a is inserted singly above, and the iterator, now at
            // b, goes to the Time proxy's bulk insert. A one-element collection stops here.
            if (iterator.hasNext()) {
                if (clazz.equals(Time.class)) {
                    ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Schedule.class)) {
                    ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, java.util.Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // As in insert, one cache shared across the batch and sized to the collection.
        Map<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            object = iterator.next();
            // The first element's class again selects the proxy used for the rest of the iterator.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(Time.class)) {
                ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.insertOrUpdate(realm, (Time) object, cache);
            } else if (clazz.equals(Schedule.class)) {
                ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.insertOrUpdate(realm, (Schedule) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only reached when more than one element was supplied; the remaining elements are
            // handed on in one call.
            if (iterator.hasNext()) {
                if (clazz.equals(Time.class)) {
                    ru_ixtenix_oleg_gsm_trinket_model_TimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Schedule.class)) {
                    ru_ixtenix_oleg_gsm_trinket_model_ScheduleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public boolean transformerApplied() {
        // Always reports true.
        return true;
    }
}
