/*
 * Declares realmGet$ and realmSet$ accessor pairs for the targetId, type and data fields.
 */
package unnamed;

public interface RealmProxyInterface {
    String realmGet$targetId();
    void realmSet$targetId(String targetId);
    int realmGet$type();
    void realmSet$type(int type);
    String realmGet$data();
    void realmSet$data(String data);
}
