/*
 * Runs a ChunkParser on a Looper thread and hands its outcome back through synchronized fields. A
 * caller fills the pending chunk, calls startLoading to post it, polls isLoading, then reads
 * getResult, which returns the result or rethrows the stored error. postFormat travels through the
 * same handler, so it is applied before any chunk posted after it. reset swaps in a new chunk
 * object, so the result of a parse still running is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer.MediaFormat;
import com.google.android.exoplayer.ParserException;

import java.io.IOException;

/**
 * 在 Handler 线程上解析数据块，并保存解析结果和异常
 */
public final class ParseHandler implements Handler.Callback {

    public final ChunkParser parser;
    public final Handler handler;

    public DecoderInputBuffer2 pendingChunk;

    public boolean isUnbounded;
    public long timeOffsetUs;

    public ParseResult parsedResult;
    public IOException ioError;
    public RuntimeException runtimeError;
    public boolean loading;

    public ParseHandler(Looper looper, ChunkParser chunkParser) {
        handler = new Handler(looper, this);
        parser = chunkParser;
        reset();
    }

    /** 重置数据块和解析状态 */
    public synchronized void reset() {
        // A new chunk object makes any in-flight parse of the old one fail the identity check in
        // parseChunk.
        pendingChunk = new DecoderInputBuffer2(1);
        loading = false;
        parsedResult = null;
        ioError = null;
        runtimeError = null;
    }

    /** 返回解析的结果，并重置结果和异常 */
    public synchronized ParseResult getResult() throws IOException {
        try {
            // An IOException wins over a RuntimeException. The finally block clears all three
            // fields even when throwing, so each result or error is reported only once.
            if (ioError != null) {
                throw ioError;
            } else if (runtimeError != null) {
                throw runtimeError;
            }
            return parsedResult;
        } finally {
            parsedResult = null;
            ioError = null;
            runtimeError = null;
        }
    }

    /** 发送一个解析格式 */
    public void postFormat(MediaFormat mediaFormat) {
        handler.obtainMessage(MESSAGE_FORMAT, mediaFormat).sendToTarget();
    }

    /** 处理解析到的数据格式 */
    public final void handleFormat(MediaFormat mediaFormat) {
        // A t of Long.MAX_VALUE marks the format unbounded and forces the offset to 0; any other
        // value, such as 5000, becomes timeOffsetUs directly.
        isUnbounded = mediaFormat.t == Long.MAX_VALUE;
        timeOffsetUs = isUnbounded ? 0 : mediaFormat.t;
    }

    /** 解析数据块 */
    public final void parseChunk(long chunkEndTimeUs, DecoderInputBuffer2 chunk) {
        FrameIndex result = null;
        ParserException ioError = null;
        RuntimeException runtimeError = null;
        try {
            // Parsing runs outside the lock, so isLoading and getResult stay responsive while it
            // works.
            result = parser.parse(chunk.data.array(), 0, chunk.size);
        } catch (ParserException e) {
            ioError = e;
        } catch (RuntimeException e) {
            runtimeError = e;
        }

        synchronized (this) {
            // Only the chunk still pending may publish; a chunk replaced by reset has its outcome
            // discarded, and loading stays as reset left it.
            if (pendingChunk == chunk) {
                parsedResult = new ParseResult(result, isUnbounded, chunkEndTimeUs, timeOffsetUs);
                this.ioError = ioError;
                this.runtimeError = runtimeError;
                loading = false;
            }
        }
    }

    /** 开始解析 */
    public synchronized void startLoading() {
        // Starting again before the previous parse has published trips this check.
        Assertions.checkState(!loading);
        loading = true;
        parsedResult = null;
        ioError = null;
        runtimeError = null;
        // The 64-bit timeUs does not fit one int argument, so it is split in two here and rebuilt
        // by combineInts in handleMessage.
        handler.obtainMessage(MESSAGE_PARSE_CHUNK,
                DataSpecUtil.getLowerInt(pendingChunk.timeUs), DataSpecUtil.getUpperInt(pendingChunk.timeUs),
                pendingChunk).sendToTarget();
    }

    public synchronized DecoderInputBuffer2 getPendingChunk() {
        return pendingChunk;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MESSAGE_FORMAT:
                handleFormat((MediaFormat) message.obj);
                break;
            case MESSAGE_PARSE_CHUNK:
                parseChunk(DataSpecUtil.combineInts(message.arg1, message.arg2), (DecoderInputBuffer2) message.obj);
                break;
        }
        // Returns true for every message, including unknown codes, which are ignored.
        return true;
    }

    private static final int MESSAGE_FORMAT = 0;
    private static final int MESSAGE_PARSE_CHUNK = 1;

}
