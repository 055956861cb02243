/*
 * Getter and setter pairs for an integer id, an integer school id and a name.
 */
package unnamed;

public interface SchoolRealmInterface {
    int realmGet$id();

    void realmSet$id(int id);

    int realmGet$schoolId();

    void realmSet$schoolId(int schoolId);

    String realmGet$name();

    void realmSet$name(String name);
}
