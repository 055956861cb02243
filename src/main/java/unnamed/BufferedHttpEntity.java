/*
 * Wraps an HTTP entity so that it can be read more than once. If the wrapped entity is not
 * repeatable or reports a negative length, the constructor reads all of it into a byte array, and
 * each override then serves that array. Otherwise the array stays null and each override forwards
 * to the wrapped entity.
 */
package unnamed;

import cz.msebera.android.httpclient.util.EntityUtils;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@NotThreadSafe
public class BufferedHttpEntity extends HttpEntityWrapper
{
    /**
     * Null means the content was not buffered. Every override checks this field to choose between
     * the array and the wrapped entity.
     */
    public final byte[] bufferedContent;
    
    // Content is only buffered when the wrapped entity cannot be re-read or has an unknown length
    public BufferedHttpEntity(final HttpEntity httpEntity) throws IOException {
        super(httpEntity);
        if (!httpEntity.isRepeatable() || httpEntity.getContentLength() < 0L) {
            // Reading the whole entity consumes its stream, so the wrapped entity's content is
            // used only through this array from here on.
            bufferedContent = EntityUtils.toByteArray(httpEntity);
        }
        else {
            bufferedContent = null;
        }
    }
    
    @Override
    public InputStream getContent() throws IOException {
        if (this.bufferedContent != null) {
            // A fresh stream is built on each call, so every read starts at byte 0 of the same
            // array.
            return new ByteArrayInputStream(this.bufferedContent);
        }
        return super.getContent();
    }
    
    @Override
    public long getContentLength() {
        if (this.bufferedContent != null) {
            return this.bufferedContent.length;
        }
        return super.getContentLength();
    }
    
    @Override
    public boolean isChunked() {
        // Buffered content has a known length, so it is never reported as chunked.
        return this.bufferedContent == null && super.isChunked();
    }
    
    @Override
    public boolean isRepeatable() {
        // Always true: either the bytes were buffered, or the wrapped entity was already
        // repeatable with a known length.
        return true;
    }
    
    @Override
    public boolean isStreaming() {
        return this.bufferedContent == null && super.isStreaming();
    }
    
    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        Args.h(outputStream, "Output stream");
        if (this.bufferedContent != null) {
            outputStream.write(this.bufferedContent);
            return;
        }
        super.writeTo(outputStream);
    }
}
