/*
 * Helpers for HTTP entity bodies. closeEntity closes the content stream of a streaming entity.
 * toByteArray reads the whole body into memory and closes the stream afterwards.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.util.Args;

import cz.msebera.android.httpclient.util.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;

public final class HttpEntityUtils {
    public static void closeEntity(HttpEntity dataSource4) throws IOException {
        if (dataSource4 != null) {
            InputStream content;
            // A null entity, a non-streaming entity or null content leaves nothing to close.
            if (dataSource4.isStreaming() && (content = dataSource4.getContent()) != null) {
                content.close();
            }
        }
    }

    public static byte[] toByteArray(HttpEntity dataSource4) throws IOException {
        Args.notNull(dataSource4, "Entity");
        InputStream content = dataSource4.getContent();
        // Null content yields null rather than an empty array.
        if (content == null) {
            return null;
        }
        try {
            // Args.check throws IllegalArgumentException when the declared length exceeds
            // Integer.MAX_VALUE.
            Args.check(dataSource4.getContentLength() <= 2147483647L, "HTTP entity too large to be buffered in memory");
            int contentLength = (int) dataSource4.getContentLength();
            // An unknown length is negative, so the buffer starts at 4096 and grows as chunks are
            // appended; a 10000-byte body arrives in reads of at most 4096 bytes.
            if (contentLength < 0) {
                contentLength = 4096;
            }
            ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(contentLength);
            byte[] bArr = new byte[4096];
            while (true) {
                int read = content.read(bArr);
                if (read == -1) {
                    return byteArrayBuffer.toByteArray();
                }
                byteArrayBuffer.append(bArr, 0, read);
            }
        } finally {
            // The stream is closed even when a read throws.
            content.close();
        }
    }
}
