/*
 * An IntentService that downloads one URL over HttpURLConnection into a file and reports through
 * abstract callbacks. onHandleIntent copies the type, id, name, url and filepath extras into
 * public fields, then calls initParams so a subclass can read more extras. It then calls
 * onDownloadStart, connects, streams the body in chunks of up to 30 KB with onDownloadProgress
 * after each chunk, and ends with onDownloadSuccess or onDownloadFailure. Intents are handled one
 * at a time on the IntentService worker thread, so the fields hold the current request's values.
 */
package com.base.library.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class  BaseDownloadService extends IntentService {

    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "url";
    public static final String KEY_FILEPATH = "filepath";

    public int type;
    public long id;
    public String name;
    public String downloadUrl;
    public String filepath;

    public BaseDownloadService() {
        super("BaseDownloadService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Missing extras default to 0 or null. A null url makes new URL throw, which ends in
        // onDownloadFailure.
        type = intent.getIntExtra(KEY_TYPE, 0);
        id = intent.getLongExtra(KEY_ID, 0);
        name = intent.getStringExtra(KEY_NAME);
        downloadUrl = intent.getStringExtra(KEY_URL);
        filepath = intent.getStringExtra(KEY_FILEPATH);
        initParams(intent);

        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try{
            URL url = new URL(downloadUrl);
            conn = (HttpURLConnection)url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asking for identity encoding keeps the transfer uncompressed, so the bytes counted
            // below are comparable with Content-Length.
            conn.setRequestProperty("Accept-Encoding",
                    "identity");
            onDownloadStart();
            conn.connect();
            // This is -1 when the server sends no Content-Length, so onDownloadProgress can
            // receive -1 as the total.
            long length = conn.getContentLength();
            long mReadedSize = 0;
            is = conn.getInputStream();
            File file = new File(filepath);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024*30];
            int len = 0;
            while((len = is.read(buffer)) != -1){
                mReadedSize += len;
                fos.write(buffer, 0 , len);
                // The count is cumulative. If every read fills the buffer, a 100 KB file reports
                // 30720, 61440, 92160 and then 102400.
                onDownloadProgress(mReadedSize, length);
            }
            onDownloadSuccess();

        }catch(Exception e){
            // Any exception ends up here, including failure to create the file or an IOException
            // from getInputStream on an HTTP error status.
            onDownloadFailure();
        }finally{
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public abstract void initParams(Intent intent);
    public abstract void onDownloadStart();
    public abstract void onDownloadProgress(long cur, long total);
    public abstract void onDownloadSuccess();
    public abstract void onDownloadFailure();
}
