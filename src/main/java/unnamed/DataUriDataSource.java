/*
 * Serves the payload of a data: URI as an ExoPlayer DataSource. open() decodes the whole payload
 * into memory and returns its length; read() then copies from that array, advancing readPosition
 * until the end is reached; close() drops the array and the spec.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.net.URLDecoder;

/**
 * Parses data: URIs.
 */
public final class DataUriDataSource implements DataSource {

    public DataSpec dataSpec;
    public int readPosition;
    public byte[] data;

    @Override
    public void close() throws IOException {
        dataSpec = null;
        data = null;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        readPosition = 0;

        Uri uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if (!"data".equals(scheme)) {
            throw new ParserException("Unsupported scheme: " + scheme);
        }
        // Exactly one comma is required: a payload containing commas splits into more than two
        // parts and is rejected.
        String[] uriParts = uri.getSchemeSpecificPart().split(",");
        if (uriParts.length != 2) {
            throw new ParserException("Unexpected URI format: " + uri);
        }
        String dataString = uriParts[1];
        // A ;base64 marker in the header selects Base64 decoding; otherwise the payload is
        // percent-decoded and turned into bytes with the platform charset.
        if (uriParts[0].contains(";base64")) {
            try {
                data = Base64.decode(dataString, 0);
            } catch (IllegalArgumentException e) {
                throw new ParserException("Error while parsing Base64 encoded string: "
                        + dataString, e);
            }
        } else {
            data = URLDecoder.decode(dataString, "US-ASCII").getBytes();
        }
        return data.length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        if (readLength == 0) {
            return 0;
        }

        int remainingBytes = data.length - readPosition;
        // Reached once every decoded byte was copied; e.g. a 10-byte payload read in chunks of 4
        // returns 4, 4, 2, then end of input.
        if (remainingBytes == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        readLength = Math.min(readLength, remainingBytes);
        System.arraycopy(data, readPosition, buffer, offset, readLength);
        readPosition += readLength;
        return readLength;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // This source reports no transfer events.
    }

    @Override
    public Uri getUri() {
        return dataSpec != null ? dataSpec.uri : null;
    }
}
