package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The response handler of ResourceUploader's file upload: the served async-http handler, holding
 * the request that UploadClient started for it so that the request lives while the upload runs.
 */
public abstract class UploadResponseHandler extends AsyncHttpResponseHandler {
    public Callback request;
}
