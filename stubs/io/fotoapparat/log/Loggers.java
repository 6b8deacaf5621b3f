// Stand-in for Fotoapparat 1.x's Loggers: logcat, a log file in the app's files, and both at once.
package io.fotoapparat.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Loggers {

    public static Logger logcat() {
        return new Logger() {
            @Override
            public void log(String message) {
                Log.d("Fotoapparat", message);
            }
        };
    }

    public static Logger fileLogger(Context context) {
        final File file = new File(context.getFilesDir(), "fotoapparat.log");
        return new Logger() {
            @Override
            public void log(String message) {
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(message + "\n");
                } catch (IOException e) {
                    Log.e("Fotoapparat", "log file not written", e);
                }
            }
        };
    }

    public static Logger loggers(final Logger... loggers) {
        return new Logger() {
            @Override
            public void log(String message) {
                for (Logger logger : loggers) {
                    logger.log(message);
                }
            }
        };
    }
}
