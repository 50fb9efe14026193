// Stand-in for a Yandex MapKit internal (not served by any package registry): the columns of the
// tile cache table that the committed MapKit file CacheDatabase writes and reads.
package ru.yandex;

/** Column names of table "cache"; toString() is the SQL name. */
public enum CacheColumn {
    ID("_id"),
    CACHE("cache");

    private final String columnName;

    CacheColumn(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return columnName;
    }
}
