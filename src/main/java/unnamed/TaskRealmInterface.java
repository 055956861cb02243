/*
 * Declares paired realmGet$ and realmSet$ accessors for one stored task record: a numeric task_id
 * plus string fields for type, resourceId, start and end times, content, urls and week_index.
 */
package unnamed;

public interface TaskRealmInterface {
    public long realmGet$task_id();

    public void realmSet$task_id(long value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public String realmGet$resourceId();

    public void realmSet$resourceId(String value);

    public String realmGet$start_time();

    public void realmSet$start_time(String value);

    public String realmGet$end_time();

    public void realmSet$end_time(String value);

    public String realmGet$content();

    public void realmSet$content(String value);

    public String realmGet$urls();

    public void realmSet$urls(String value);

    public String realmGet$week_index();

    public void realmSet$week_index(String value);
}
