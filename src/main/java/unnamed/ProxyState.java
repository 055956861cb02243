package unnamed;

import java.util.List;

import io.realm.BaseRealm;

/**
 * The Realm context of a managed model proxy: the model it belongs to, the Realm (e) and row (f) it is bound
 * to, whether it is still being built (h, until o is called) and whether default values are written then (c).
 */
public final class ProxyState<E extends RealmObjectType> {

    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    public E getModel() {
        return model;
    }

    public BaseRealm e() {
        return realm;
    }

    public void q(BaseRealm realm) {
        this.realm = realm;
    }

    public Row f() {
        return row;
    }

    public void r(Row row) {
        this.row = row;
    }

    public boolean c() {
        return acceptDefaultValue;
    }

    public void n(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void p(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean h() {
        return underConstruction;
    }

    public void o() {
        underConstruction = false;
    }
}
