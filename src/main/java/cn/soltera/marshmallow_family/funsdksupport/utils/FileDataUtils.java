package cn.soltera.marshmallow_family.funsdksupport.utils;

/** What a camera file's name tells. */
public final class FileDataUtils {

    private FileDataUtils() {
    }

    /** The kind of recording marked in a file name: 1 regular "[R]", 2 alarm "[A]", 3 manual "[H]", 0 unmarked. */
    public static int getIntFileType(String fileName) {
        if (fileName == null) return 0;
        if (fileName.contains("[A]")) return 2;
        if (fileName.contains("[H]")) return 3;
        if (fileName.contains("[R]")) return 1;
        return 0;
    }
}
