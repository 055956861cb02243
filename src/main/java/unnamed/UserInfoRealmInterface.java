package unnamed;


/**
 * Stored fields of a user row, as realmGet$/realmSet$ pairs.
 */
public interface UserInfoRealmInterface {
    int realmGet$id();
    void realmSet$id(int id);
    int realmGet$uid();
    void realmSet$uid(int uid);
    String realmGet$name();
    void realmSet$name(String name);
    int realmGet$selected();
    void realmSet$selected(int selected);
    String realmGet$fromId();
    void realmSet$fromId(String fromId);
    String realmGet$fromType();
    void realmSet$fromType(String fromType);
    RealmCacheEntryB realmGet$schools();
    void realmSet$schools(RealmCacheEntryB schools);
}
