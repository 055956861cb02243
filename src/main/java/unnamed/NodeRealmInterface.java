package unnamed;

/**
 * Stored fields of a node entry, as realmGet$/realmSet$ pairs.
 */
public interface NodeRealmInterface {
    String realmGet$cloud_domain();
    String realmGet$domain();
    String realmGet$id();
    String realmGet$logo();
    String realmGet$logo_md();
    String realmGet$name();
    int realmGet$open_register();
    String realmGet$port();
    String realmGet$school_name();
    int realmGet$selectId();
    String realmGet$type();
    void realmSet$cloud_domain(String cloud_domain);
    void realmSet$domain(String domain);
    void realmSet$id(String id);
    void realmSet$logo(String logo);
    void realmSet$logo_md(String logo_md);
    void realmSet$name(String name);
    void realmSet$open_register(int open_register);
    void realmSet$port(String port);
    void realmSet$school_name(String school_name);
    void realmSet$selectId(int selectId);
    void realmSet$type(String type);
}
