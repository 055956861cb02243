package unnamed;

/**
 * A screen that shows actions by the permissions its evaluation dashboard loads (1 allows).
 */
public interface PermissionActivity {
    void onGetPermission(long scanCode, long perception, long humanFace);
}
