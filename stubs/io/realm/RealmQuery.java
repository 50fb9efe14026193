// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** A query on the stored objects of one class, or on the objects of one RealmList. */
public class RealmQuery<E> {

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmList<E> list;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.list = null;
    }

    RealmQuery(RealmList<E> list) {
        this.realm = null;
        this.clazz = null;
        this.list = list;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Unlike Realm, which rejects an unknown or mistyped field as soon as equalTo is called,
        // this stub checks the field name and type only when the query is evaluated.
        conditions.add(object -> {
            Field field = field(object, fieldName);
            if (field.getType() != String.class) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field");
            }
            return Objects.equals(RealmStore.ModelInfo.of(object.getClass()).get(field, object), value);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToNumber(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToNumber(fieldName, value);
    }

    private RealmQuery<E> equalToNumber(String fieldName, Number value) {
        conditions.add(object -> {
            Object fieldValue = integerValue(object, fieldName);
            return value == null ? fieldValue == null
                    : fieldValue != null && ((Number) fieldValue).longValue() == value.longValue();
        });
        return this;
    }

    /** Live results: they follow every later change of the store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, list, conditions, null, Sort.ASCENDING);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> matches = evaluate();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /** The largest value of an integer field among the matching objects (a Long), null if none match. */
    public Number max(String fieldName) {
        Long max = null;
        for (E object : evaluate()) {
            Object value = integerValue(object, fieldName);
            if (value != null && (max == null || ((Number) value).longValue() > max)) {
                max = ((Number) value).longValue();
            }
        }
        return max;
    }

    private List<E> evaluate() {
        return RealmResults.evaluate(realm, clazz, list, conditions, null, Sort.ASCENDING);
    }

    private static Field field(Object object, String fieldName) {
        return RealmStore.ModelInfo.of(object.getClass()).field(fieldName);
    }

    private static Object integerValue(Object object, String fieldName) {
        Field field = field(object, fieldName);
        Class<?> type = field.getType();
        if (type != int.class && type != long.class && type != short.class && type != byte.class
                && type != Integer.class && type != Long.class && type != Short.class && type != Byte.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an integer field");
        }
        return RealmStore.ModelInfo.of(object.getClass()).get(field, object);
    }
}
