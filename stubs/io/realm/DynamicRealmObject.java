// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import java.lang.reflect.Field;

/** A stored object reached by field name, as a migration sees it. */
public class DynamicRealmObject {

    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    /** Sets an int, Integer, long or Long field. */
    public void setInt(String fieldName, int value) {
        RealmStore.ModelInfo info = RealmStore.ModelInfo.of(object.getClass());
        Field field = info.field(fieldName);
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            info.set(field, object, value);
        } else if (type == long.class || type == Long.class) {
            info.set(field, object, (long) value);
        } else {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not an integer field");
        }
    }

    /** Sets a boolean or Boolean field. */
    public void setBoolean(String fieldName, boolean value) {
        RealmStore.ModelInfo info = RealmStore.ModelInfo.of(object.getClass());
        Field field = info.field(fieldName);
        if (field.getType() != boolean.class && field.getType() != Boolean.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a boolean field");
        }
        info.set(field, object, value);
    }
}
