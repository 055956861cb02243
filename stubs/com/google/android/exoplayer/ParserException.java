// Stand-in for ExoPlayer v1's ParserException (not served): thrown when media data can't be parsed.
package com.google.android.exoplayer;

import java.io.IOException;

public class ParserException extends IOException {

    public ParserException() {
        super();
    }

    public ParserException(String message) {
        super(message);
    }

    public ParserException(Throwable cause) {
        super(cause);
    }
}
