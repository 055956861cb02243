/*
 * Retrofit GET to an absolute URL given per call, streaming the body instead of buffering it.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface StreamingDownloadService {

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);

}
