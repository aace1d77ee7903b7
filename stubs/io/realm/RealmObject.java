// Stands in for io.realm.RealmObject: the base of stored model classes.
package io.realm;

public abstract class RealmObject {
}
