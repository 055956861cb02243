/*
 * Accessor pairs, in realmGet$/realmSet$ form, for a topic's fields: min and max limits, type,
 * type name, option, title, status, and the numeric id and number.
 */
package unnamed;

/**
 * Topic
 *
 */

public interface TopicRealmInterface {
    /**
     * The limits are stored and returned as strings, not numbers.
     */
    public String realmGet$limitMin();
    public void realmSet$limitMin(String limitMin);

    public String realmGet$limitMax();
    public void realmSet$limitMax(String limitMax);

    public String realmGet$topicType();
    public void realmSet$topicType(String topicType);

    public String realmGet$topicTypeName();
    public void realmSet$topicTypeName(String topicTypeName);

    public String realmGet$topicOption();
    public void realmSet$topicOption(String topicOption);

    public long realmGet$topicId();
    public void realmSet$topicId(long topicId);

    public String realmGet$topicTitle();
    public void realmSet$topicTitle(String topicTitle);

    public int realmGet$status();
    public void realmSet$status(int status);

    public long realmGet$topicNum();
    public void realmSet$topicNum(long topicNum);
}
