package unnamed;

import com.base.library.db.NetLogInfoRealm;
import com.base.library.db.domain.NetLogInfo;

/**
 * Writes the outcome of a request (state, error code and text) into the net log row that
 * OKHttpEventListener stored for the same url when the call ended.
 */
public class NetLogRecorder {

    public final String url;
    public final NetLogInfoRealm realm;

    public NetLogRecorder(String url) {
        this.url = url;
        this.realm = new NetLogInfoRealm();
        this.realm.open();
    }

    public static NetLogRecorder create(String url) {
        return new NetLogRecorder(url);
    }

    /**
     * Updates the latest row logged for this url; nothing is written when there is none.
     */
    public void record(NetLogInfo info) {
        realm.update(url, info);
    }

    public void commit() {
        realm.close();
    }
}
