// Stand-in for Realm (io.realm.internal, not served here; its native runtime cannot load on the JVM).
// Only the first-commit mediators (io/realm/*ModulesMediator) name this; the in-memory store does not use it.
package io.realm.internal;

/** A native row; the in-memory store keeps objects, not rows. */
public interface Row {
}
