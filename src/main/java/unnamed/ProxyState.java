package unnamed;

/**
 * The Realm context of a managed model proxy: the model it belongs to.
 */
public final class ProxyState<E extends RealmObjectType> {

    private final E model;

    public ProxyState(E model) {
        this.model = model;
    }

    public E getModel() {
        return model;
    }
}
