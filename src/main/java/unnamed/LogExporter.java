package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the app's log lines of a time range, at or above a log level, from the device log into
 * a file.
 */
public class LogExporter {

    private static final String LINE_TIME_PATTERN = "MM-dd HH:mm:ss.SSS";

    private int logLevel = Log.VERBOSE;

    /**
     * @param logLevel the lowest level exported, one of the {@link Log} levels
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Exports the lines logged from start to end into a new file in directory.
     *
     * @return the file, or null when nothing was logged in the range or the log can't be read
     */
    public File export(Context context, Date start, Date end, File directory) {
        SimpleDateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        File file = new File(directory, context.getPackageName() + "_" + fileFormat.format(start) + "_"
                + fileFormat.format(end) + ".log");
        SimpleDateFormat lineFormat = new SimpleDateFormat(LINE_TIME_PATTERN, Locale.US);
        // Log lines carry no year; it is taken from the end of the range.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        int year = endCalendar.get(Calendar.YEAR);
        Calendar lineCalendar = Calendar.getInstance();
        int written = 0;
        Process process = null;
        BufferedWriter writer = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time", "*:" + priorityLetter()});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            writer = new BufferedWriter(new FileWriter(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() < LINE_TIME_PATTERN.length()) {
                    continue;
                }
                Date time;
                try {
                    time = lineFormat.parse(line.substring(0, LINE_TIME_PATTERN.length()));
                } catch (ParseException e) {
                    continue;
                }
                lineCalendar.setTime(time);
                lineCalendar.set(Calendar.YEAR, year);
                Date lineDate = lineCalendar.getTime();
                if (lineDate.before(start) || lineDate.after(end)) {
                    continue;
                }
                writer.write(line);
                writer.newLine();
                written++;
            }
        } catch (IOException e) {
            LogUtil2.logException(e);
            written = 0;
        } finally {
            closeQuietly(reader);
            closeQuietly(writer);
            if (process != null) {
                process.destroy();
            }
        }
        if (written == 0) {
            file.delete();
            return null;
        }
        return file;
    }

    private String priorityLetter() {
        switch (logLevel) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return logLevel < Log.VERBOSE ? "V" : "F";
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
