/*
 * Getter and setter pairs for ten string fields of a network error log record: json, url, params,
 * error type, error code, error detail, net speed, time, status code and state. Each realmGet$
 * method has a matching realmSet$ method that takes the new value.
 */
package unnamed;

public interface NetworkErrorLogRealm {
    public String realmGet$json();
    public String realmGet$url();
    public String realmGet$params();
    public String realmGet$error_type();
    public String realmGet$error_code();
    public String realmGet$error_detail();
    public String realmGet$net_speed();
    public String realmGet$time();
    public String realmGet$status_code();
    public String realmGet$state();

    public void realmSet$json(String info);
    public void realmSet$url(String info);
    public void realmSet$params(String info);
    public void realmSet$error_type(String info);
    public void realmSet$error_code(String info);
    public void realmSet$error_detail(String info);
    public void realmSet$net_speed(String info);
    public void realmSet$time(String info);
    public void realmSet$status_code(String info);
    public void realmSet$state(String info);
}
