package unnamed;

/**
 * Stored fields of a class record, as realmGet$/realmSet$ pairs.
 */
public interface ClassInfoBeanRealm {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$type();
    void realmSet$type(String type);
    String realmGet$description();
    void realmSet$description(String description);
    String realmGet$create_time();
    void realmSet$create_time(String create_time);
    String realmGet$tag();
    void realmSet$tag(String tag);
    String realmGet$logo();
    void realmSet$logo(String logo);
    String realmGet$memberCount();
    void realmSet$memberCount(String memberCount);
    String realmGet$owner();
    void realmSet$owner(String owner);
    String realmGet$school_id();
    void realmSet$school_id(String school_id);
    long realmGet$student_number();
    void realmSet$student_number(long student_number);
    String realmGet$stage();
    void realmSet$stage(String stage);
    String realmGet$stage_id();
    void realmSet$stage_id(String stage_id);
    String realmGet$class_id();
    void realmSet$class_id(String class_id);
}
