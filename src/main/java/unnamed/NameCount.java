/*
 * Immutable pair of a name and an integer count.
 */
package unnamed;

/**
 * 名称和次数
 */
public class NameCount {
    public final String name;
    public final int count;

    public NameCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
