/*
 * Immutable holder for one int with value-based equality, and ZERO as a shared instance for 0.
 */
package unnamed;

public final class IntValueBox {

  public static final IntValueBox ZERO = new IntValueBox(0);

  public final int value;

  public IntValueBox(int value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (IntValueBox.class != o.getClass()) {
      return false;
    }
    IntValueBox that = (IntValueBox) o;
    return this.value == that.value;
  }

  @Override
  public int hashCode() {
    // Returns the value itself, so equal boxes always hash alike.
    return value;
  }
}
