package unnamed;

import io.reactivex.Single;
/**
 * Single callback. It receives the type, the key and the JSON text exactly as the caller passes
 * them.
 */
public interface OnReportListener {

    public abstract void onReport(long type, String key, String jsonData);

}
