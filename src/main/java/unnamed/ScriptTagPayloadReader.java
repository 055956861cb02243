/*
 * Reads the script data tags of an FLV stream by decoding AMF0 values, and keeps only the
 * "onMetaData" entry. d checks the tag's name and value types, decodes an ECMA array into a map
 * and passes the positive duration, converted to microseconds, to e. readAmfValue dispatches on
 * the AMF type byte to the readers, which call each other recursively for nested objects and
 * arrays.
 */
package unnamed;

import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.extractor.flv.TagPayloadReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses script data tags in an FLV stream.
 */
public final class ScriptTagPayloadReader extends TagPayloadReader {

  public ScriptTagPayloadReader(SampleSink output) {
    super(output);
  }

  /**
   * Any name type other than string, or a value type other than ECMA array, throws
   * ParserException; other names return without reading further.
   */
  @Override
  public void d(ParsableByteArray2 data, long timeUs) throws ParserException {
    // Name type. We only support strings here.
    int nameType = readUnsignedByte(data);
    if (nameType != 2) {
      throw new ParserException();
    }
    String name = readString(data);
    if (!"onMetaData".equals(name)) {
      // We're only interested in metadata.
      return;
    }

    // Value type: an ECMA array is expected.
    int valueType = readUnsignedByte(data);
    if (valueType != 8) {
      throw new ParserException();
    }

    // ECMA array.
    Map<String, Object> metadata = readEcmaArray(data);
    if (metadata.containsKey("duration")) {
      double durationSeconds = (Double) metadata.get("duration");
      if (durationSeconds > 0) {
        // The duration is in seconds; for example 12.5 becomes 12,500,000 microseconds, and zero
        // or negative durations are skipped.
        e((long) (durationSeconds * 1000000.0));
      }
    }
  }

  @Override
  public boolean c(ParsableByteArray2 data) {
    // Always reports the tag as acceptable, so no header check ever rejects a tag.
    return true;
  }

  /**
   * Type codes follow AMF0: 0 number, 1 boolean, 2 string, 3 object, 8 ECMA array, 10 strict
   * array, 11 date; any other code yields null and reads no bytes.
   */
  public static Object readAmfValue(ParsableByteArray2 data, int type) {
    switch (type) {
      case 0:
        return readNumber(data);
      case 1:
        return readBoolean(data);
      case 2:
        return readString(data);
      case 3:
        return readObject(data);
      case 8:
        return readEcmaArray(data);
      case 10:
        return readStrictArray(data);
      case 11:
        return readDate(data);
      default:
        return null;
    }
  }

  public static Boolean readBoolean(ParsableByteArray2 data) {
    return readUnsignedByte(data) == 1;
  }

  public static int readUnsignedByte(ParsableByteArray2 data) {
    return data.readUnsignedByte();
  }

  public static Double readNumber(ParsableByteArray2 data) {
    // Reads 8 bytes and reinterprets their bit pattern as a double instead of converting the
    // integer value.
    return Double.longBitsToDouble(data.readLong());
  }

  public static String readString(ParsableByteArray2 data) {
    // A 2-byte length prefix comes first, and the position is advanced past the text before the
    // String is built from the array.
    int size = data.readUnsignedShort();
    int position = data.getPosition();
    data.skipBytes(size);
    return new String(data.data, position, size);
  }

  public static HashMap<String, Object> readObject(ParsableByteArray2 data) {
    HashMap<String, Object> array = new HashMap<>();

    // Each entry's name is read before its type, so the end marker is an empty name followed by
    // type 9, and both are consumed.
    while (true) {
      // Read name.
      String name = readString(data);
      int type = readUnsignedByte(data);
      if (type == 9) {
        break;
      }

      Object value = readAmfValue(data, type);
      array.put(name, value);
    }
    return array;
  }

  public static HashMap<String, Object> readEcmaArray(ParsableByteArray2 data) {
    // An unsigned count above Integer.MAX_VALUE becomes negative here; then the loop runs zero
    // times and initialCapacity returns 0.
    int count = (int) data.readUnsignedInt();
    HashMap<String, Object> array = new HashMap<>(initialCapacity(data, count));

    for (int i = 0; i < count; i++) {
      // Read name.
      String name = readString(data);
      int type = readUnsignedByte(data);

      Object value = readAmfValue(data, type);
      array.put(name, value);
    }
    return array;
  }

  public static ArrayList<Object> readStrictArray(ParsableByteArray2 data) {
    int count = (int) data.readUnsignedInt();
    ArrayList<Object> array = new ArrayList<>(initialCapacity(data, count));

    for (int i = 0; i < count; i++) {
      Object value = readAmfValue(data, readUnsignedByte(data));
      array.add(value);
    }
    return array;
  }

  private static int initialCapacity(ParsableByteArray2 data, int count) {
    // Every element takes at least one byte, so the remaining bytes bound the element count.
    int remaining = data.data.length - data.getPosition();
    return Math.max(0, Math.min(count, remaining));
  }

  public static Date readDate(ParsableByteArray2 data) {
    // The timestamp is a double of milliseconds, truncated to a long for Date.
    Date date = new Date((long) readNumber(data).doubleValue());
    data.skipBytes(2); // time zone
    return date;
  }

}
