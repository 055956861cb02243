package unnamed;

public interface ProgressCallback {
    /**
     * Migrates one realm from oldVersion to newVersion, when it is opened with another schema version.
     */
    void onProgress(RealmEntity realm, long oldVersion, long newVersion);
}
