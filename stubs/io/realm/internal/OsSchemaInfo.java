// Stand-in for Realm (io.realm.internal, not served here; its native runtime cannot load on the JVM).
// Only the first-commit mediators (io/realm/*ModulesMediator) name this; the in-memory store does not use it.
package io.realm.internal;

/** The native schema of a Realm file; the in-memory store has none. */
public class OsSchemaInfo {
}
