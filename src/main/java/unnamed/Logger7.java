/*
 * Logger that builds a message, adds any throwable's stack trace, and passes the result to each
 * registered LogAdapter that accepts the priority and tag. The info, warn, error and json calls
 * all go through logInternal. logInternal takes the one-shot per-thread tag from popTag and runs
 * String.format only when arguments are given. Adapters are added through printItem in the order
 * they should be tried.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Logger7 implements Logger3 {
    /**
     * Pending tag for each thread. popTag reads it and clears it, so a stored tag labels only the
     * next log call on that thread.
     */
    public final ThreadLocal<String> tags = new ThreadLocal<String>();

    public final List<LogAdapter> adapters = new ArrayList<LogAdapter>();

    @Override public synchronized void log(int priority, @Nullable String tag,
                          @Nullable String message,
                          @Nullable Throwable throwable) {
        // When both are present, the stack trace is appended after " : ". When only a throwable is
        // given, its trace becomes the whole message.
        if(throwable != null && message != null) {
            message += " : " + LogUtils.getStackTraceString(throwable);
        }
        if(throwable != null && message == null) {
            message = LogUtils.getStackTraceString(throwable);
        }
        // Text that LogUtils.isEmpty rejects is replaced by a fixed placeholder, so adapters
        // always get some text.
        if(LogUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        for(LogAdapter adapter: adapters) {
            if(adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
    @Nullable
    public final String popTag() {
        String tag = tags.get();
        if(tag != null) {
            tags.remove();
            return tag;
        }
        return null;
    }
    public final synchronized void logInternal(int priority, @Nullable Throwable t, @NonNull String message,
                                          @Nullable Object... args) {
        LogUtils.checkNotNull(message);
        log(priority, popTag(), formatMessage(message, args), t);
    }
    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        logInternal(Log.INFO, null, message, args);
    }

    @Override
    public void json(@Nullable Object json) {
        // No arguments are passed, so the converted JSON text never goes through String.format and
        // any % signs in it stay as they are.
        logInternal(Log.DEBUG, null, LogUtils.toString(json));
    }

    @Override
    public void warn(@NonNull String message, @Nullable Object... args) {
        logInternal(Log.WARN, null, message, args);
    }

    @Override
    public void printItem(@NonNull LogAdapter logAdapter) {
        adapters.add(LogUtils.checkNotNull(logAdapter));
    }

    @Override
    public void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
        logInternal(Log.ERROR, t, message, args);
    }
    @NonNull
    public final String formatMessage(@NonNull String message, @Nullable Object... args) {
        // If there are no args to include, there's nothing to do
        if(args == null || args.length == 0) {
            return message;
        }

        // For example, "%d items" with args [3] gives "3 items". A message with no args is
        // returned as is, even if it contains %.
        return String.format(message, args);
    }
}
