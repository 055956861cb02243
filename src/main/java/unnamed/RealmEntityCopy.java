package unnamed;

/**
 * One stored object as a migration sees it, untyped.
 */
public class RealmEntityCopy {

    public final RealmEntity realm;
    public final Object row;

    public RealmEntityCopy(RealmEntity realm, Object row) {
        this.realm = realm;
        this.row = row;
    }
}
