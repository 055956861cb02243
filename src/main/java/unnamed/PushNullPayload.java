/*
 * Subclass of com.xiaomi.push.b whose B() override always returns null.
 */
package unnamed;

public class PushNullPayload extends com.xiaomi.push.b {

    @Override
    public String B() {
        return null;
    }
}
