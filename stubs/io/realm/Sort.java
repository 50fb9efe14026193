// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
