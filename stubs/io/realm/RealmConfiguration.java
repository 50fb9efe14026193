// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Which realm file to open, at which schema version, with which migration and model classes. */
public class RealmConfiguration {

    final String name;
    final long schemaVersion;
    final RealmMigration migration;
    final Set<Class<? extends RealmModel>> modelClasses;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        Set<Class<? extends RealmModel>> classes = new LinkedHashSet<>();
        for (Object module : builder.modules) {
            classes.addAll(modelClassesOf(module));
        }
        modelClasses = Collections.unmodifiableSet(classes);
    }

    /**
     * A module's model classes: from its generated mediator (io.realm.<Module>Mediator) where
     * there is one, else from its @RealmModule(classes = ...).
     */
    private static Set<Class<? extends RealmModel>> modelClassesOf(Object module) {
        Class<?> moduleClass = module.getClass();
        try {
            Class<?> mediatorClass = Class.forName("io.realm." + moduleClass.getSimpleName() + "Mediator",
                    true, moduleClass.getClassLoader());
            return ((RealmProxyMediator) mediatorClass.getDeclaredConstructor().newInstance()).getModelClasses();
        } catch (ClassNotFoundException e) {
            RealmModule annotation = moduleClass.getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(moduleClass.getName() + " is not a RealmModule");
            }
            Set<Class<? extends RealmModel>> classes = new LinkedHashSet<>();
            for (Class<?> clazz : annotation.classes()) {
                if (!RealmModel.class.isAssignableFrom(clazz)) {
                    throw new IllegalArgumentException(clazz.getName() + " is not a RealmModel");
                }
                classes.add(clazz.asSubclass(RealmModel.class));
            }
            return classes;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the mediator of " + moduleClass.getName(), e);
        }
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private final List<Object> modules = new ArrayList<>();

        public Builder() {
        }

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            Collections.addAll(modules, additionalModules);
            return this;
        }

        /** The stand-in confines no Realm to a thread, so every thread may query. */
        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            return this;
        }

        /** The stand-in confines no Realm to a thread, so every thread may write. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
