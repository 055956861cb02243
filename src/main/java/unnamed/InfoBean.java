/*
 * Plain data holder with an integer type and string name, title, code and url, each exposed
 * through a getter and setter that read or write the public field directly, so both paths see the
 * same value.
 */
package unnamed;

public class InfoBean {

    public int type;
    public String name;

    public String title;
    public String code;
    public String url;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
