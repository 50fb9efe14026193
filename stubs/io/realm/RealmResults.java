// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Live results of a query: every read reflects the store as it is then, including changes made
 * later, from other Realm instances, or inside the open transaction. Change listeners are called
 * after each commit that changed the results, on the looper of the thread that added them.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmList<E> list;
    private final List<Predicate<Object>> conditions;
    private final String sortField;
    private final Sort sortOrder;

    private List<E> cache;
    private long cacheStamp = -1;

    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    /** The looper listeners are called on; null on a thread without one (they are called at once). */
    Looper looper;
    /** The contents the listeners last heard of. */
    private List<E> delivered;

    RealmResults(BaseRealm realm, Class<E> clazz, RealmList<E> list, List<Predicate<Object>> conditions,
                 String sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.list = list;
        this.conditions = new ArrayList<>(conditions);
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    static <E> List<E> evaluate(BaseRealm realm, Class<E> clazz, RealmList<E> list, List<Predicate<Object>> conditions,
                                String sortField, Sort sortOrder) {
        List<E> result = new ArrayList<>();
        List<?> source = clazz != null ? realm.store.rows(clazz) : new ArrayList<>(list.items);
        for (Object object : source) {
            boolean matches = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(object)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add((E) object);
            }
        }
        if (sortField != null) {
            Comparator<E> order = (a, b) -> compareValues(value(a, sortField), value(b, sortField));
            result.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return result;
    }

    private static Object value(Object object, String fieldName) {
        RealmStore.ModelInfo info = RealmStore.ModelInfo.of(object.getClass());
        return info.get(info.field(fieldName), object);
    }

    /** Ascending order puts null first. */
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private RealmStore store() {
        return realm != null ? realm.store : list.store;
    }

    private synchronized List<E> current() {
        RealmStore store = store();
        if (clazz == null || store.isInTransaction()) {
            return evaluate(realm, clazz, list, conditions, sortField, sortOrder);
        }
        long stamp = store.changeCount;
        if (cache == null || cacheStamp != stamp) {
            cache = evaluate(realm, clazz, list, conditions, sortField, sortOrder);
            cacheStamp = stamp;
        }
        return cache;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    /** The same query sorted ascending by that field. */
    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, clazz, list, conditions, fieldName, sortOrder);
    }

    public E first() {
        List<E> objects = current();
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    @Override
    public void deleteFromRealm(int location) {
        RealmStore store = managedStore();
        store.delete((RealmObject) get(location));
    }

    /** Deletes every object in the results; true when there was any. */
    public boolean deleteAllFromRealm() {
        RealmStore store = managedStore();
        List<E> objects = new ArrayList<>(current());
        for (E object : objects) {
            store.delete((RealmObject) object);
        }
        return !objects.isEmpty();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        RealmStore store = managedStore();
        synchronized (this) {
            if (delivered == null) {
                delivered = evaluate(realm, clazz, list, conditions, sortField, sortOrder);
                looper = Looper.myLooper();
            }
        }
        listeners.add(listener);
        store.watch(this);
    }

    private RealmStore managedStore() {
        RealmStore store = store();
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return store;
    }

    boolean isOwnerClosed() {
        return realm != null && realm.isClosed();
    }

    /**
     * After a commit: null when the results hold the same objects as last time, none of them
     * changed; else what calls the listeners with where each run of new objects starts.
     */
    synchronized Runnable changeDelivery(Set<RealmObject> changed) {
        if (listeners.isEmpty()) {
            return null;
        }
        List<E> now = evaluate(realm, clazz, list, conditions, sortField, sortOrder);
        List<E> before = delivered;
        boolean differs = now.size() != before.size();
        for (int i = 0; i < now.size() && !differs; i++) {
            differs = now.get(i) != before.get(i) || changed.contains(now.get(i));
        }
        if (!differs) {
            return null;
        }
        delivered = now;
        Set<Object> old = Collections.newSetFromMap(new IdentityHashMap<>());
        old.addAll(before);
        List<OrderedCollectionChangeSet.Range> ranges = new ArrayList<>();
        for (int i = 0; i < now.size(); i++) {
            if (!old.contains(now.get(i)) && (i == 0 || old.contains(now.get(i - 1)))) {
                ranges.add(new OrderedCollectionChangeSet.Range(i));
            }
        }
        final OrderedCollectionChangeSet.Range[] insertions = ranges.toArray(new OrderedCollectionChangeSet.Range[0]);
        final OrderedCollectionChangeSet changeSet = () -> insertions;
        return () -> {
            if (!isOwnerClosed()) {
                for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(this, changeSet);
                }
            }
        };
    }
}
