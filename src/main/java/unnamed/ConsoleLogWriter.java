package unnamed;

import com.base.library.common.app.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Appends the web pages' console messages, one per line, to "console.log" in the app's files
 * folder; the web pages read it back to upload it and clear it afterwards.
 */
public class ConsoleLogWriter {

    private static ConsoleLogWriter instance;

    public static synchronized ConsoleLogWriter getInstance() {
        if (instance == null) {
            instance = new ConsoleLogWriter();
        }
        return instance;
    }

    public synchronized void write(String message) throws IOException {
        if (BaseApplication.getContext() == null) {
            throw new IOException("no application context to write the console log");
        }
        File file = new File(BaseApplication.getContext().getFilesDir(), "console.log");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(message);
            writer.write('\n');
        }
    }

    /**
     * The console log written so far, "" when there is none.
     */
    public synchronized String readContent() {
        File file = logFile();
        if (file == null || !file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
        } catch (IOException e) {
            return "";
        }
    }

    public synchronized void clear() {
        File file = logFile();
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private File logFile() {
        if (BaseApplication.getContext() == null) {
            return null;
        }
        return new File(BaseApplication.getContext().getFilesDir(), "console.log");
    }
}
