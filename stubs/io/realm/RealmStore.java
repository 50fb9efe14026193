// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
// RealmStore is the stand-in's own in-memory "file": one per realm file name, shared by every
// Realm opened on that name in this process. It keeps the model objects themselves.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    /** Stores by file path, so each app files folder (each test under Robolectric) has its own. */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final String name;
    final Set<Class<? extends RealmModel>> schema;
    /** What managed objects answer to getRealm(); it stays open while the store lives. */
    final Realm handle;
    long schemaVersion;
    /** Bumped on every commit and rollback, so live results know when to evaluate again. */
    volatile long changeCount;

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<RealmResults<?>> watched = new ArrayList<>();

    private RealmStore(RealmConfiguration configuration) {
        name = configuration.name;
        schema = configuration.modelClasses;
        schemaVersion = configuration.schemaVersion;
        handle = new Realm(this, configuration);
    }

    /**
     * The store of the configuration's file name, made empty at the configuration's version when
     * there is none yet. A store at a lower version is migrated by the configuration's migration.
     */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = Realm.path(configuration.name);
        RealmStore store = STORES.get(path);
        if (store == null) {
            store = new RealmStore(configuration);
            STORES.put(path, store);
        } else if (store.schemaVersion > configuration.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + store.schemaVersion + " of " + configuration.name);
        } else if (store.schemaVersion < configuration.schemaVersion) {
            if (configuration.migration == null) {
                // When the stored version is lower and no migration is set, this stub throws
                // IllegalStateException, whereas Realm reports a missing migration with
                // RealmMigrationNeededException.
                throw new IllegalStateException("Migration is required for " + configuration.name + " but none was set");
            }
            final long oldVersion = store.schemaVersion;
            final DynamicRealm dynamicRealm = new DynamicRealm(store, configuration);
            try {
                store.runTransaction(() -> configuration.migration.migrate(dynamicRealm, oldVersion, configuration.schemaVersion));
            } finally {
                dynamicRealm.close();
            }
            store.schemaVersion = configuration.schemaVersion;
        }
        return store;
    }

    /** Forgets the store of that name; Realms still open on it keep it, like an unlinked file. */
    static synchronized boolean drop(String name) {
        // Forgetting a store while Realms are still open on it succeeds here, whereas
        // Realm.deleteRealm throws IllegalStateException while any instance of that file is still
        // open.
        return STORES.remove(Realm.path(name)) != null;
    }

    // ---------------------------------------------------------------------------------------
    // Transactions

    /**
     * Runs the body in a write transaction. Other threads wait for it. On the thread that already
     * holds the transaction the body joins it as a savepoint: its own changes are undone if it
     * throws, and the whole is committed only by the outermost call. Listeners hear of the commit.
     */
    void runTransaction(Runnable body) {
        writeLock.lock();
        // On the thread that already holds the lock, a nested call joins the running transaction
        // as a savepoint, whereas Realm throws IllegalStateException when a write transaction is
        // begun inside another on the same thread.
        boolean outermost = writeLock.getHoldCount() == 1;
        Set<RealmObject> changed = null;
        Snapshot before;
        try {
            before = new Snapshot();
        } catch (RuntimeException e) {
            writeLock.unlock();
            throw e;
        }
        try {
            body.run();
            if (outermost) {
                adoptUnmanagedLinks();
                changed = before.changedObjects();
                changeCount++;
            }
        } catch (Throwable t) {
            before.restore();
            throw t;
        } finally {
            writeLock.unlock();
        }
        if (changed != null && !changed.isEmpty()) {
            notifyWatchers(changed);
        }
    }

    /**
     * This is true while any thread holds the write lock, whereas Realm's isInTransaction answers
     * only for the calling thread's own instance.
     */
    boolean isInTransaction() {
        return writeLock.isLocked();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---------------------------------------------------------------------------------------
    // Rows

    synchronized List<RealmObject> rows(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized boolean isEmpty() {
        for (List<RealmObject> table : tables.values()) {
            if (!table.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private synchronized List<RealmObject> allRows() {
        List<RealmObject> all = new ArrayList<>();
        for (List<RealmObject> table : tables.values()) {
            all.addAll(table);
        }
        return all;
    }

    boolean manages(RealmObject object) {
        return object.store == this && !object.deleted;
    }

    void checkSchema(Class<?> clazz) {
        if (!schema.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getName() + " is not part of the schema for " + name);
        }
    }

    /**
     * Stores a copy of the object and of every object reachable through its object and list
     * fields, and gives back the stored copy. An object already stored here is given back as it
     * is. With a @PrimaryKey, an object of equal key is updated in place when update is true.
     */
    RealmObject copyIn(RealmObject source, boolean update, Map<RealmObject, RealmObject> done) {
        checkInTransaction();
        if (manages(source)) {
            return source;
        }
        if (source.deleted) {
            throw new IllegalArgumentException("The object was deleted from its Realm and cannot be copied");
        }
        RealmObject copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        ModelInfo info = ModelInfo.of(source.getClass());
        checkSchema(info.type);
        RealmObject target = null;
        if (info.primaryKey != null) {
            Object key = info.get(info.primaryKey, source);
            for (RealmObject row : rows(info.type)) {
                if (Objects.equals(info.get(info.primaryKey, row), key)) {
                    target = row;
                    break;
                }
            }
            if (target != null && !update) {
                // A duplicate primary key gives IllegalArgumentException in this stub, whereas
                // Realm throws RealmPrimaryKeyConstraintException for the same case.
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = info.newInstance();
        }
        done.put(source, target);
        for (Field field : info.fields) {
            Object value = info.get(field, source);
            if (value instanceof RealmList) {
                Object current = info.get(field, target);
                RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).store == this
                        ? (RealmList<Object>) current : new RealmList<>();
                List<Object> elements = new ArrayList<>();
                for (Object element : (RealmList<?>) value) {
                    elements.add(element instanceof RealmObject ? copyIn((RealmObject) element, update, done) : element);
                }
                list.store = this;
                list.items.clear();
                list.items.addAll(elements);
                value = list;
            } else if (value instanceof RealmObject) {
                value = copyIn((RealmObject) value, update, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            info.set(field, target, value);
        }
        if (fresh) {
            synchronized (this) {
                tables.computeIfAbsent(info.type, k -> new ArrayList<>()).add(target);
            }
            target.store = this;
            target.deleted = false;
        }
        return target;
    }

    /** A stored element for a managed list: stored objects stay, others are copied in. */
    Object adopt(Object element) {
        return element instanceof RealmObject
                ? copyIn((RealmObject) element, true, new IdentityHashMap<>()) : element;
    }

    /** A detached deep copy: new objects, new unmanaged lists, nothing tied to a Realm. */
    static RealmObject copyOut(RealmObject source, Map<RealmObject, RealmObject> done) {
        RealmObject copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        ModelInfo info = ModelInfo.of(source.getClass());
        RealmObject target = info.newInstance();
        done.put(source, target);
        for (Field field : info.fields) {
            Object value = info.get(field, source);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.items.add(element instanceof RealmObject ? copyOut((RealmObject) element, done) : element);
                }
                value = list;
            } else if (value instanceof RealmObject) {
                value = copyOut((RealmObject) value, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            info.set(field, target, value);
        }
        return target;
    }

    /** Deletes the object: it leaves its table, every list and every object field that held it. */
    void delete(RealmObject object) {
        checkInTransaction();
        if (!manages(object)) {
            throw new IllegalStateException("Only objects stored in this Realm can be deleted from it");
        }
        synchronized (this) {
            tables.get(object.getClass()).removeIf(row -> row == object);
        }
        for (RealmObject row : allRows()) {
            ModelInfo info = ModelInfo.of(row.getClass());
            for (Field field : info.links) {
                Object value = info.get(field, row);
                if (value == object) {
                    info.set(field, row, null);
                } else if (value instanceof RealmList) {
                    ((RealmList<?>) value).items.removeIf(element -> element == object);
                }
            }
        }
        object.deleted = true;
    }

    void deleteAll() {
        checkInTransaction();
        for (RealmObject row : allRows()) {
            row.deleted = true;
        }
        synchronized (this) {
            tables.clear();
        }
    }

    /**
     * A stored object whose object or list field was given an unmanaged value inside the
     * transaction gets a stored copy of it in that field, as a managed setter would give.
     */
    private void adoptUnmanagedLinks() {
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (RealmObject row : allRows()) {
            ModelInfo info = ModelInfo.of(row.getClass());
            for (Field field : info.links) {
                Object value = info.get(field, row);
                if (value instanceof RealmObject && !manages((RealmObject) value) && !((RealmObject) value).deleted) {
                    info.set(field, row, copyIn((RealmObject) value, true, done));
                } else if (value instanceof RealmList && ((RealmList<?>) value).store != this) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.items.add(element instanceof RealmObject ? copyIn((RealmObject) element, true, done) : element);
                    }
                    list.store = this;
                    info.set(field, row, list);
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Change listeners

    synchronized void watch(RealmResults<?> results) {
        for (RealmResults<?> each : watched) {
            if (each == results) {
                return;
            }
        }
        watched.add(results);
    }

    private void notifyWatchers(Set<RealmObject> changed) {
        List<RealmResults<?>> all;
        synchronized (this) {
            watched.removeIf(RealmResults::isOwnerClosed);
            all = new ArrayList<>(watched);
        }
        for (RealmResults<?> results : all) {
            final Runnable delivery = results.changeDelivery(changed);
            if (delivery == null) {
                continue;
            }
            Looper looper = results.looper;
            if (looper != null) {
                new Handler(looper).post(delivery);
            } else {
                delivery.run();
            }
        }
    }

    /** What a generated proxy answers: the in-memory store has no native tables to proxy. */
    static UnsupportedOperationException noProxy(String modelName) {
        return new UnsupportedOperationException("The in-memory Realm stand-in keeps " + modelName
                + " objects themselves and has no generated proxy for them");
    }

    // ---------------------------------------------------------------------------------------

    /** The stored state taken when a transaction starts, to restore and to compare against. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> tableRows = new LinkedHashMap<>();
        private final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
        private final Map<RealmList<?>, Object[]> lists = new IdentityHashMap<>();

        Snapshot() {
            synchronized (RealmStore.this) {
                for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                    tableRows.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
            }
            for (List<RealmObject> rows : tableRows.values()) {
                for (RealmObject row : rows) {
                    ModelInfo info = ModelInfo.of(row.getClass());
                    Object[] fieldValues = new Object[info.fields.length];
                    for (int i = 0; i < fieldValues.length; i++) {
                        fieldValues[i] = info.get(info.fields[i], row);
                        if (fieldValues[i] instanceof RealmList) {
                            lists.put((RealmList<?>) fieldValues[i], ((RealmList<?>) fieldValues[i]).items.toArray());
                        }
                    }
                    values.put(row, fieldValues);
                }
            }
        }

        void restore() {
            for (RealmObject row : allRows()) {
                if (!values.containsKey(row)) {
                    row.deleted = true;
                }
            }
            synchronized (RealmStore.this) {
                tables.clear();
                for (Map.Entry<Class<?>, List<RealmObject>> e : tableRows.entrySet()) {
                    tables.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
            }
            for (Map.Entry<RealmObject, Object[]> e : values.entrySet()) {
                RealmObject row = e.getKey();
                ModelInfo info = ModelInfo.of(row.getClass());
                for (int i = 0; i < info.fields.length; i++) {
                    info.set(info.fields[i], row, e.getValue()[i]);
                }
                row.store = RealmStore.this;
                row.deleted = false;
            }
            for (Map.Entry<RealmList<?>, Object[]> e : lists.entrySet()) {
                RealmList<Object> list = (RealmList<Object>) e.getKey();
                list.items.clear();
                Collections.addAll(list.items, e.getValue());
            }
            changeCount++;
        }

        /** Objects inserted, deleted, or with a field or list that differs from the snapshot. */
        Set<RealmObject> changedObjects() {
            Set<RealmObject> changed = Collections.newSetFromMap(new IdentityHashMap<>());
            for (RealmObject row : allRows()) {
                Object[] old = values.get(row);
                if (old == null) {
                    changed.add(row);
                    continue;
                }
                ModelInfo info = ModelInfo.of(row.getClass());
                for (int i = 0; i < old.length; i++) {
                    Object now = info.get(info.fields[i], row);
                    boolean same;
                    if (now instanceof RealmList || now instanceof RealmObject) {
                        same = now == old[i] && (!(now instanceof RealmList)
                                || sameElements(((RealmList<?>) now).items, lists.get(now)));
                    } else {
                        same = Objects.equals(now, old[i]);
                    }
                    if (!same) {
                        changed.add(row);
                        break;
                    }
                }
            }
            for (RealmObject row : values.keySet()) {
                if (row.deleted) {
                    changed.add(row);
                }
            }
            return changed;
        }

        private boolean sameElements(List<?> now, Object[] old) {
            if (old == null || now.size() != old.length) {
                return false;
            }
            for (int i = 0; i < old.length; i++) {
                if (now.get(i) != old[i]) {
                    return false;
                }
            }
            return true;
        }
    }

    /** The persisted fields of a model class: every non-static, non-transient field below RealmObject. */
    static final class ModelInfo {
        private static final ClassValue<ModelInfo> CACHE = new ClassValue<ModelInfo>() {
            @Override
            protected ModelInfo computeValue(Class<?> type) {
                return new ModelInfo(type);
            }
        };

        final Class<?> type;
        final Field[] fields;
        final Field[] links;
        final Field primaryKey;
        private final Map<String, Field> byName = new HashMap<>();
        private final Constructor<?> constructor;

        static ModelInfo of(Class<?> type) {
            return CACHE.get(type);
        }

        private ModelInfo(Class<?> type) {
            this.type = type;
            List<Field> all = new ArrayList<>();
            List<Field> linkFields = new ArrayList<>();
            Field key = null;
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    all.add(field);
                    byName.putIfAbsent(field.getName(), field);
                    if (RealmList.class.isAssignableFrom(field.getType()) || RealmModel.class.isAssignableFrom(field.getType())) {
                        linkFields.add(field);
                    }
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            fields = all.toArray(new Field[0]);
            links = linkFields.toArray(new Field[0]);
            primaryKey = key;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type.getName() + " needs a no-argument constructor", e);
            }
        }

        Field field(String name) {
            Field field = byName.get(name);
            if (field == null) {
                throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName());
            }
            return field;
        }

        RealmObject newInstance() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }

        Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
