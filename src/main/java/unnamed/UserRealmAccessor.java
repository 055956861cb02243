/*
 * Declares a getter and a setter for each of eighteen user fields, named realmGet$ or realmSet$
 * followed by the field name. id, userType and sex are int, birthday is long, and the rest are
 * String, among them token, password and HXUserId. Each setter takes the type its getter returns,
 * so a new field needs both methods.
 */
package unnamed;

public interface UserRealmAccessor {

     int realmGet$id();
     int realmGet$userType();
     String realmGet$uid();
     String realmGet$token();
     String realmGet$telephone();
     String realmGet$name();
     void realmSet$id(int value);
     void realmSet$userType(int value);
     void realmSet$uid(String value);
     void realmSet$token(String value);
     void realmSet$telephone(String value);
     void realmSet$name(String value);

     String realmGet$userName();
     int realmGet$sex();
     String realmGet$idNumber();
     String realmGet$HXUserId();
     String realmGet$nickName();
     String realmGet$userInfo();
     String realmGet$nodeId();
     String realmGet$nodeName();
     String realmGet$password();
     String realmGet$logo();
     String realmGet$description();
     long realmGet$birthday();
     void realmSet$userName(String value);
     void realmSet$sex(int value);
     void realmSet$idNumber(String value);
     void realmSet$HXUserId(String value);
     void realmSet$nickName(String value);
     void realmSet$userInfo(String value);
     void realmSet$nodeId(String value);
     void realmSet$nodeName(String value);
     void realmSet$password(String value);
     void realmSet$logo(String value);
     void realmSet$description(String value);
     void realmSet$birthday(long value);
}
