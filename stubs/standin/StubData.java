package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Where the stand-ins in stubs/ read what their server would send: files under stubs/data, or
 * under the folder that setDir names (tests write their own data there).
 */
public class StubData {

    public static final File DEFAULT_DIR = new File("stubs/data");

    private static File dir = DEFAULT_DIR;

    public static void setDir(File folder) {
        dir = folder;
    }

    public static File file(String name) {
        return new File(dir, name);
    }

    /** The file's text, or null when there is no such file. */
    public static String read(String name) {
        File file = file(name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
