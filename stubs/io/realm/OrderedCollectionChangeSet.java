// Stand-in for Realm (io.realm, not served here; its native runtime cannot load on the JVM).
package io.realm;

/** What changed in a live collection since its listeners were last called. */
public interface OrderedCollectionChangeSet {

    /** The ranges of positions, in the new collection, that hold objects it did not hold before. */
    Range[] getInsertionRanges();

    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
