/*
 * Abstract DelimitedSignature base that only forwards id, name and Java type to its superclass.
 */
package unnamed;

public abstract class ValueTypeBase extends DelimitedSignature {

  public ValueTypeBase(int id, String name, Class<?> type) {
    super(id, name, type);
  }

}
