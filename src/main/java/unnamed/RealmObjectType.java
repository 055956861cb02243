package unnamed;

/**
 * Marks a class whose instances a Realm can store (the app's models, through io.realm.RealmObject).
 */
public interface RealmObjectType {
}
