// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/** Only named in the first-commit mediators' signatures (io/realm/*ModulesMediator); no caller passes a flag. */
public enum ImportFlag {
}
