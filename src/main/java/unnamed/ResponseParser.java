package unnamed;

import com.google.android.exoplayer.ParserException;

/**
 * A parser of response bodies.
 *
 * @param <T> The type of the parsed result.
 */
public interface ResponseParser<T> {

     /**
      * Lets a caller pick a parser by the response's content type before calling parse.
      */
     boolean canParse(String contentType);

     /**
      * Malformed input is reported as ParserException.
      */
     T parse(byte[] responseBody, int length) throws ParserException;
 }
