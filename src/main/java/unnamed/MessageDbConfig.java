/*
 * Holds the message database file name and its 50 MiB size cap.
 */
package unnamed;

public class MessageDbConfig {
    public static String DB_NAME = "MessageInfo.db";
    public static long MAX_SIZE = 50 * 1024 * 1024;// 50M
}
