/*
 * Filter given a serializer, an object and a name, returning whether to accept.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

public interface ItemFilter extends BaseFormatter {
    boolean accept(JSONSerializer serializer, Object object, String name);
}
