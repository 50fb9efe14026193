/*
 * Migration that only reads the schema and changes nothing, so any version upgrade passes through.
 */
package app.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class NoOpMigration implements RealmMigration {

  public static NoOpMigration instance;

  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    realm.getSchema();
  }
}
