// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import java.lang.reflect.Field;

/** One model class of a Realm being migrated, and the stored objects of that class. */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final BaseRealm realm;
    private final Class<? extends RealmModel> clazz;

    RealmObjectSchema(BaseRealm realm, Class<? extends RealmModel> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Adds the field: every stored object of the class gets the type's default value in it (0,
     * false, or null for a boxed type). The store keeps instances of the model class, so the field
     * must be one the class declares, with that type.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        realm.store.checkInTransaction();
        RealmStore.ModelInfo info = RealmStore.ModelInfo.of(clazz);
        Field field = info.field(fieldName);
        if (field.getType() != fieldType) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName()
                    + " is a " + field.getType().getName() + ", not a " + fieldType.getName());
        }
        Object defaultValue = null;
        if (fieldType == boolean.class) {
            defaultValue = false;
        } else if (fieldType == int.class) {
            defaultValue = 0;
        } else if (fieldType == long.class) {
            defaultValue = 0L;
        } else if (fieldType.isPrimitive()) {
            throw new IllegalArgumentException("Unsupported field type " + fieldType.getName());
        }
        for (RealmObject object : realm.store.rows(clazz)) {
            info.set(field, object, defaultValue);
        }
        return this;
    }

    /** Calls the function once for each stored object of the class. */
    public RealmObjectSchema transform(Function function) {
        realm.store.checkInTransaction();
        for (RealmObject object : realm.store.rows(clazz)) {
            function.apply(new DynamicRealmObject(object));
        }
        return this;
    }
}
