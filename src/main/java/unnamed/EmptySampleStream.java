/*
 * A SampleStream that is always ready and always at its end. Each read only marks the buffer as
 * end of stream, each skip consumes nothing, and there is never an error to throw.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.source.SampleStream;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

/**
 * 空SampleStream
 */
public final class EmptySampleStream implements SampleStream {

    @Override
    public void maybeThrowError() throws IOException {
        // 不阻塞
    }

    @Override
    public boolean isReady() {
        // Because it is always ready, a reader calls readData at once and gets the end-of-stream
        // result.
        return true;
    }

    /**
     * 返回读取到流末尾标识
     */
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int readFlags) {
        // Every call gives the same result whatever readFlags are; formatHolder is never
        // written.
        decoderInputBuffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
        return -4;
    }

    /**
     * 跳过多少内容，空流中返回0
     */
    @Override
    public int skipData(long j) {
        return 0;
    }

}
