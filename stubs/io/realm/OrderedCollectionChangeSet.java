// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/** What changed in a live collection since its listeners were last called. */
public interface OrderedCollectionChangeSet {

    /** One range for each run of positions, in the new collection, that hold objects it did not hold before. */
    Range[] getInsertionRanges();

    /** A run of inserted positions, known by where it starts. */
    class Range {
        public final int startIndex;

        public Range(int startIndex) {
            this.startIndex = startIndex;
        }
    }
}
