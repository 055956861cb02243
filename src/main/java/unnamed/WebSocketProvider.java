package unnamed;

import io.reactivex.Single;
/**
 * Single hook; implementations choose which socket object callers receive.
 */
public interface WebSocketProvider {


    /**
     * @return the websocket implementation to use
     */
    com.taobao.weex.appfram.websocket.a getSocket();

}
