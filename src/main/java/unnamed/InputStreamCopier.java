package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Takes care of the case in which an input stream needs to be read more than once.
 * </p>
 *
 */
public class InputStreamCopier
{
    /**
     * The log TAG for this class
     */
	public static final String TAG = LogTags.INPUT_STREAM;

    /**
     * The InputStream that will be copied.
     */
    public final InputStream input;

    /**
     * The buffer that acts as a Cache.
     */
    public ByteArrayOutputStream buffer;

    /**
     * Create a new InputStreamCopier that caches an InputStream.
     * 
     * @param in  the InputStream to be copied
     */
    public InputStreamCopier(InputStream in)
    {
        this.input = in;
        try
        {
            // The stream is read fully in the constructor. An IOException is logged and rethrown
            // unchecked, so a partial copy is never handed out as complete.
            readAll();
        }
        catch (IOException e)
        {
        	LogUtil.warn(TAG, "IOException in CopyInputStream " + e.toString());
        	throw new RuntimeException("Failed to read the complete InputStream", e);
        }
    }

    /**
     * Read all bytes from the InputStream and store them in the internal 
     * buffer. Should only be called once.
     * 
     * @throws IOException if there is an error reading from the InputStream
     */
    public final void readAll() throws IOException
    {
    	buffer = new ByteArrayOutputStream();
    	byte[] b = new byte[256];
    	int n;
    	// Reads 256-byte chunks until end of stream.
    	while ((n = input.read(b)) != -1) {
    	    buffer.write(b, 0, n);
    	}
    	buffer.flush();
    }

    /**
     * Returns a new ByteArrayInputStream based on the internal buffer.
     *
     * @return a new InputStream based on the internal buffer
     */
    public ByteArrayInputStream newInputStream()
    {
        // Each call copies the buffer into a new stream, so readers never share a position.
        return new ByteArrayInputStream(buffer.toByteArray());
    }
}
