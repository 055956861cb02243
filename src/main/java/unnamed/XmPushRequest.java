/*
 * A push request whose body is a serialized PushCountMessage carrying the count held by
 * ConfigManager. It also keeps the given service alongside the settings passed to PushConfig.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.util.Map;

public class XmPushRequest extends PushConfig{
  public final XMPushService service;

    public XmPushRequest(XMPushService service,Map headers, int method, String urlString, RequestCallback callback) {
        super(headers, method, urlString, callback);
        this.service = service;
    }

    @Override
    public byte[] getBytes()
    {
        try
        {
            // Any exception while building or serializing the message is logged, and the body
            // becomes null.
            PushCountMessage countMessage = new PushCountMessage();
            countMessage.setCount(ConfigManager.getInstance().getCount());
            return countMessage.serialize();
        }
        catch (Exception e)
        {
            LogUtil2.log("getOBBString err: " + e.toString());
        }
        return null;
    }


}
