package unnamed;

/**
 * Log tags of the svg parsing classes.
 */
public final class LogTags {
    public static final String INPUT_STREAM = "InputStreamCopier";
    public static final String PATH_PARSER = "SvgPathParser";
}
