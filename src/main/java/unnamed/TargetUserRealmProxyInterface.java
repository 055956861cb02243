package unnamed;

/**
 * Stored fields of a target user, as realmGet$/realmSet$ pairs.
 */
public interface TargetUserRealmProxyInterface {
    String realmGet$huanxin_name();
    String realmGet$logo();
    String realmGet$name();
    int realmGet$sex();
    int realmGet$target_org_id();
    int realmGet$target_org_type();
    String realmGet$telephone();
    int realmGet$uid();
    void realmSet$huanxin_name(String huanxin_name);
    void realmSet$logo(String logo);
    void realmSet$name(String name);
    void realmSet$sex(int sex);
    void realmSet$target_org_id(int target_org_id);
    void realmSet$target_org_type(int target_org_type);
    void realmSet$telephone(String telephone);
    void realmSet$uid(int uid);
}
