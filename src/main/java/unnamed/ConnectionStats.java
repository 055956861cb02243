/*
 * Holds nine public counters and renders them as one line of space-separated name:value pairs,
 * calling syncStats first.
 */
package unnamed;

public final class ConnectionStats {
    public int cicCount;
    public int crcCount;
    public int ibcCount;
    public int ofcCount;
    public int obcCount;
    public int renCount;
    public int sobCount;

    public int dobCount;

    public int mcdobCount;

    public String describe() {
        syncStats();
        return "cic:" + cicCount + " crc:" + crcCount + " ibc:" + ibcCount + " ofc:" + ofcCount + " obc:" + obcCount + " ren:" + renCount + " sob:" + sobCount + " dob:" + dobCount + " mcdob:" + mcdobCount;
    }

    /**
     * Empty body, so its only effect is taking and releasing this object's lock.
     */
    public synchronized void syncStats() {
    }
}
