package unnamed;

/**
 * Stored fields of a registration item, as realmGet$/realmSet$ pairs.
 */
public interface RegistrationRealmInterface {
    String realmGet$address();
    int realmGet$building_id();
    int realmGet$building_room_id();
    int realmGet$item_id();
    String realmGet$location_lat();
    String realmGet$location_long();
    int realmGet$sign_time();
    void realmSet$address(String address);
    void realmSet$building_id(int building_id);
    void realmSet$building_room_id(int building_room_id);
    void realmSet$item_id(int item_id);
    void realmSet$location_lat(String location_lat);
    void realmSet$location_long(String location_long);
    void realmSet$sign_time(int sign_time);
}
