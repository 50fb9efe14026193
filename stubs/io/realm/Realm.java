// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import android.content.Context;

import java.util.IdentityHashMap;

/**
 * An open Realm on an in-memory store. Every Realm opened on the same file name in this process
 * shares one store, and so the same stored objects. Each getInstance call gives a new instance;
 * closing it leaves the store and the other instances open.
 */
public class Realm extends BaseRealm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    Realm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Where a realm file of that name lives: the app's files folder, as on a device. */
    static synchronized String path(String name) {
        return applicationContext == null ? name : new java.io.File(applicationContext.getFilesDir(), name).getPath();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call setDefaultConfiguration() first");
        }
        return getInstance(configuration);
    }

    /** Opens the store of the configuration's file name, migrating it first if it is older. */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration), configuration);
    }

    /** Drops the store of the configuration's file name; true when there was one. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.drop(configuration.name);
    }

    /** True when the store holds no object of any class. */
    public boolean isEmpty() {
        checkOpen();
        return store.isEmpty();
    }

    /**
     * Runs the transaction and commits it; if it throws, every stored object and the store's
     * contents are put back as they were and the exception is rethrown. Called again on the same
     * thread while a transaction is open, it joins that transaction (see RealmStore.runTransaction).
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        store.runTransaction(() -> transaction.execute(this));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        store.checkSchema(clazz);
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object and everything it links to; the copy is returned. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return (E) store.copyIn(asRealmObject(object), false, new IdentityHashMap<>());
    }

    /** Like copyToRealm, but an object with the same primary key is updated instead. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        if (RealmStore.ModelInfo.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(asRealmObject(object), true, new IdentityHashMap<>());
    }

    /** Stores the object as copyToRealmOrUpdate does (a plain insert without a primary key). */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.copyIn(asRealmObject(object), true, new IdentityHashMap<>());
    }

    /** A detached deep copy of a stored object: its lists are unmanaged, nothing is tied to a Realm. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        RealmObject object = asRealmObject(realmObject);
        if (object.store == null || object.deleted) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.copyOut(object, new IdentityHashMap<>());
    }

    /** Deletes every object of every class. */
    public void deleteAll() {
        checkOpen();
        store.deleteAll();
    }

    private static RealmObject asRealmObject(RealmModel object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("The in-memory Realm stand-in stores RealmObject subclasses only, not " + object);
        }
        return (RealmObject) object;
    }
}
