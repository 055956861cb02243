/*
 * Downloads a URL to a file on OkHttp's background thread and reports progress and the result to a
 * listener. One shared instance, one OkHttpClient and one call field serve every request, and each
 * download replaces call, so cancel() stops only the newest one. The saved name is the caller's
 * fileName unless a Content-Disposition header yields a non-empty decoded name, and either way
 * only its last path segment is used inside the target directory. The body is streamed in 2 KB
 * chunks, and a percent is sent after each chunk when the length is known.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.Cookie;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader2 {

    public static FileDownloader2 instance;
    public final OkHttpClient client=new OkHttpClient();

    /**
     * Holds the last call started by download or downloadWithCookie; earlier calls keep running
     * but can no longer be cancelled here.
     */
    public Call call;

    /**
     * Creates the instance on first use and returns that same object afterwards, so all downloads
     * share one client.
     */
    public static FileDownloader2 getInstance(){
        if(instance==null){
            instance=new FileDownloader2();
        }
        return instance;
    }

    // 取消下载
    public void cancel() {
        // Null until the first download starts.
        if (call != null) {
            call.cancel();
        }
    }

    // Drops the charset prefix of the extended form and any quote characters.
    private static String stripFileName(String value) {
        // Example: UTF-8''a%20b.pdf gives a%20b.pdf, and "x.pdf" gives x.pdf; a value with no ''
        // is only unquoted and trimmed.
        int ext = value.indexOf("''");
        if (ext >= 0) {
            value = value.substring(ext + 2);
        }
        return value.replace("\"", "").trim();
    }

    /**
     * Callbacks on listener run on OkHttp's worker thread, so UI work inside them has to be posted
     * to the main thread.
     */
    public void download(final String url, final String path, final String fileName, final DownloadListener2 listener) {

        Request request = new Request.Builder()
                .url(url)
                .build();
        // 异步执行下载
        call = this.client.newCall(request);
        // enqueue returns at once, and the download continues after this method ends.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String temp_name;
                File file = null;
                String disposition = "";
                // 尝试采用name
                temp_name=fileName;
                // Only logs a "filename" header, or fileName if that header is absent; the name
                // actually used is chosen below.
                LogUtil.info("dandy","name "+response.header("filename",fileName));
                Headers headers = response.headers();
                // Every header whose name contains content-disposition, in any letter case, is
                // parsed, so when there are several such headers the last one decides the name.
                for (int i = 0; i < headers.size(); i++) {
                    String value=headers.name(i);
                    if (value.toLowerCase(Locale.ROOT).contains("content-disposition")) {
                        // headers 是cd
                        try {
                            disposition=headers.value(i);
                            // Keeps everything after the first '=', without quotes or a charset
                            // prefix. Example: attachment;
                            // filename=a%20b.pdf becomes a%20b.pdf, which decodes to "a b.pdf".
                            // With no '=', indexOf gives -1 and the whole value is kept.
                            disposition = stripFileName(disposition.substring(disposition.indexOf("=") + 1));
                            // Decoding turns + into a space and throws on a broken % escape, which
                            // the catch below maps back to fileName.
                            temp_name =  URLDecoder.decode(disposition, "utf-8");
                            LogUtil.info("dandy", "截取后的内容 " + temp_name);
                            if("".equals(temp_name)){
                                temp_name=fileName;
                            }
                        } catch (Exception e) {
                            temp_name=fileName;
                        }
                    }
                }
                // 储存下载文件的目录
                File dir = new File(path);
                // If the directory cannot be made, opening the output stream below throws and the
                // error goes to onError.
                if (!dir.exists()){
                    dir.mkdirs();
                }
                // 只保留文件名部分，避免写到目录之外
                file = new File(dir, new File(temp_name).getName());
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress is reported.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: 1024 of 4096 bytes gives 25; the float division keeps the
                            // result from staying 0 until the end.
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onProgress(progress);
                        }
                    }
                    fos.flush();
                    // Reached only after the whole body is written and flushed; an exception
                    // thrown by a listener callback inside this try also ends in onError.
                    listener.onComplete(file);
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    // Errors while closing are dropped without reaching the listener.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException i) {
                    }
                }

            }
        });
    }


    /**
     * Runs the same flow as download, with the cookie string sent as the request's Cookie header.
     */
    public void downloadWithCookie(final String url, final String path, final String fileName,String cookie, final DownloadListener2 listener) {

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", cookie)
                .build();

        // 异步执行下载
        call = this.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String temp_name;
                File file = null;
                String disposition = "";
                // 尝试采用name
                temp_name=fileName;
                LogUtil.info("dandy","name "+response.header("filename",fileName));
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    String value=headers.name(i);
                    if (value.toLowerCase(Locale.ROOT).contains("content-disposition")) {
                        // headers 是cd
                        try {
                            disposition=headers.value(i);
                            disposition = stripFileName(disposition.substring(disposition.indexOf("=") + 1));
                            temp_name =  URLDecoder.decode(disposition, "utf-8");
                            LogUtil.info("dandy", "截取后的内容 " + temp_name);
                            if("".equals(temp_name)){
                                temp_name=fileName;
                            }
                        } catch (Exception e) {
                            temp_name=fileName;
                        }
                    }
                }
                // 储存下载文件的目录
                File dir = new File(path);
                if (!dir.exists()){
                    dir.mkdirs();
                }
                // 只保留文件名部分，避免写到目录之外
                file = new File(dir, new File(temp_name).getName());
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onProgress(progress);
                        }
                    }
                    fos.flush();
                    listener.onComplete(file);
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    try {
                        if (is != null){
                            is.close();
                        }
                        if (fos != null){
                            fos.close();
                        }
                    } catch (IOException i) {
                    }
                }

            }
        });

    }

    /**
     * Returns whatever StoragePathHelper gives for the "download" key.
     */
    public static String getDownloadPath() {
        return StoragePathHelper.getDirectory("download");
    }

    /**
     * onProgress receives a percent of the declared length; onError also receives the network
     * failures passed to onFailure.
     */
    public interface DownloadListener2 {
        void onProgress(int progress);
        void onError(Exception e);
        void onComplete(File file);
    }
}
