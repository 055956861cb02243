/*
 * Turns a value, its column name and a source object into text.
 */
package unnamed;

public interface ResultFormatter extends BaseFormatter {
    String format(Object data, String colName, Object source);
}
