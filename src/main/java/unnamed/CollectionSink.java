/*
 * Gathers values into a caller-supplied collection: each value handed to addItem is appended to
 * it, and readInto does nothing.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

/**
 * Collects every item it receives into the collection given at construction.
 */
public final class CollectionSink extends BaseDeserializer {
    public final Collection collection;

    public CollectionSink(DefaultJSONParser ctx, Collection collection) {
        // Both base-class arguments are null, and the ctx parameter is not kept, so the sink
        // relies only on the collection.
        super(null, null);
        this.collection = collection;
    }

    @Override
    public void readInto(DefaultJSONParser ctx, Object target, Type type, Map<String, Object> cache) {

    }

    @Override
    public void addItem(Object target, Object value) {
        collection.add(value);
    }
}
