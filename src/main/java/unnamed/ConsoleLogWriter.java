package unnamed;

import com.base.library.common.app.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends the web pages' console messages, one per line, to "console.log" in the app's files
 * folder.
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
}
