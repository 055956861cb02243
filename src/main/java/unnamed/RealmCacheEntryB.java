package unnamed;

import java.util.ArrayList;

/**
 * A list of models held by a model field (one-to-many link). Storing the owner stores its elements too.
 */
public class RealmCacheEntryB<E extends RealmObjectType> extends ArrayList<E> {

    public RealmCacheEntryB() {
        super();
    }
}
