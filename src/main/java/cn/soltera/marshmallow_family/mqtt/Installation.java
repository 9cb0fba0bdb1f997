/*
 * Gives this installation a fixed id. The first call in a process reads it from the file
 * INSTALLATION in the app's files folder, writing a random UUID there first if the file is
 * missing. Later calls return the copy kept in memory.
 */
package cn.soltera.marshmallow_family.mqtt;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * An id of this installation, made once and kept in a file of the app.
 */
public class Installation {

    private static final String FILE = "INSTALLATION";
    private static String sId;

    public static synchronized String id(Context context) {
        if (sId == null) {
            File file = new File(context.getFilesDir(), FILE);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                // The array is sized to the file. A read result of -1 for a zero-length file is
                // clamped to 0.
                byte[] bytes = new byte[(int) file.length()];
                try (FileInputStream in = new FileInputStream(file)) {
                    int n = in.read(bytes);
                    sId = new String(bytes, 0, Math.max(n, 0), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                // If the file cannot be written or read, the caller gets an unchecked error, and
                // sId stays null so the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        return sId;
    }
}
