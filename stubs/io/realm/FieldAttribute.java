// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/** Only used here as the type of the addField varargs; no caller passes an attribute. */
public enum FieldAttribute {
}
