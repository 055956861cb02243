package unnamed;

public final class JavaVersion {

    /**
     * Computed once at class initialization from the running JVM's property.
     */
    public static final int JAVA_VERSION = detectJavaVersion();

    public static int detectJavaVersion() {
        return parseJavaVersion(System.getProperty("java.version"));
    }

    /**
     * Reads leading digits only, e.g. "11-ea" gives 11. No leading digit gives -1, since parsing
     * "" throws.
     */
    public static int parseLeadingInt(String s) {
        try {
            StringBuilder prefix = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (!Character.isDigit(c)) {
                    break;
                }
                prefix.append(c);
            }
            return Integer.parseInt(prefix.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * E.g. "1.8.0_292" gives 8, "17.0.2" gives 17, and "11-ea" fails the split parse but gives 11
     * here. Unparseable input gives 6.
     */
    public static int parseJavaVersion(String versionString) {
        int version = parseVersionPrefix(versionString);
        if (version == -1) {
            version = parseLeadingInt(versionString);
        }
        if (version == -1) {
            return 6; // unknown
        }
        return version;
    }

    public static int parseVersionPrefix(String versionString) {
        // "1.x" yields x, otherwise the leading component is the version
        try {
            // Splits on dots and underscores, so a leading "1" component makes the second
            // component the version.
            String[] components = versionString.split("[._]");
            int major = Integer.parseInt(components[0]);
            if (major == 1 && components.length > 1) {
                return Integer.parseInt(components[1]);
            } else {
                return major;
            }
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns the Java version.
     * @return the Java version
     */
    public static int getJavaVersion() {
        return JAVA_VERSION;
    }

    /**
     * Returns whether the Java version is Java 9 or later
     * @return whether the Java version is Java 9 or later
     */
    public static boolean isJava9OrLater() {
        return JAVA_VERSION >= 9;
    }
}
