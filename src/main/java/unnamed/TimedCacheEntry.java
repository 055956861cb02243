/*
 * Holds one cached string under a key, with an absolute expiry in epoch milliseconds that is
 * checked against System.currentTimeMillis.
 */
package unnamed;

public class TimedCacheEntry {
    public String key;
    public String value;
    public long expireTime;
    public int type;

    public TimedCacheEntry(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // True while the expire time still lies in the future.
    public boolean isValid() {
        return this.expireTime > System.currentTimeMillis();
    }

    /**
     * Zero lies before the current time, so isValid returns false from now on.
     */
    public void expire() {
        this.expireTime = 0;
    }
}
