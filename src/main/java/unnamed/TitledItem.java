/*
 * Abstract base that fixes an immutable title at construction for its subclasses.
 */
package unnamed;

public abstract class TitledItem {
    public final String title;

    public TitledItem(String title) {
        this.title = title;
    }
}
