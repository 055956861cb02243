/*
 * Declares one JsonReader operation; INSTANCE is a public static slot that is null until assigned.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class NameToValueAdapter {

  public static NameToValueAdapter INSTANCE;

  public abstract void promoteNameToValue(JsonReader reader) throws IOException;
}
