package cn.soltera.marshmallow_family.funsdksupport;

import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_TIME;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Where camera files are kept on the phone (under the app's files dir) and how downloaded copies are named. */
public final class FunPath {

    private static final String ROOT = Utils.getApp().getFilesDir() + File.separator + "funsdk";
    /** Recording thumbnails and downloaded recordings. */
    public static final String PATH_DOWNLOAD_CACHE = ROOT + File.separator + "download_cache";
    /** Downloaded album pictures. */
    public static final String PATH_PHOTO_TEMP = ROOT + File.separator + "photo_temp";

    private FunPath() {
    }

    /** Makes the folders downloads of a device's pictures go to. */
    public static void onCreateSptTempPath(String devSn) {
        new File(PATH_PHOTO_TEMP).mkdirs();
        new File(PATH_DOWNLOAD_CACHE).mkdirs();
    }

    /** The length of the file, 0 when there is none. */
    public static int isFileExists(String path) {
        File file = new File(path);
        return file.isFile() ? (int) file.length() : 0;
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /** The local name of an album picture: its date and its name on the camera. */
    public static String getLookServiceAlbumPath(H264_DVR_FILE_DATA data) {
        return getDownloadFileNameByData(data, 1, false);
    }

    /**
     * The local name of a camera file: date, time and the camera file's base name; type 1 gives a picture (.jpg),
     * 0 keeps the file's own extension; a thumbnail's name ends in "_thumb".
     */
    public static String getDownloadFileNameByData(H264_DVR_FILE_DATA data, int type, boolean thumbnail) {
        byte[] raw = data.st_2_fileName;
        int end = 0;
        while (end < raw.length && raw[end] != 0) end++;
        String name = new String(raw, 0, end, StandardCharsets.UTF_8);
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String base = (dot < 0 ? name : name.substring(0, dot)).replaceAll("[^A-Za-z0-9.-]+", "_").replaceAll("_$", "");
        String ext = type == 1 || dot < 0 ? ".jpg" : name.substring(dot);
        H264_DVR_TIME t = data.st_3_beginTime;
        return String.format(Locale.US, "%04d%02d%02d_%s%s%s", t.st_0_dwYear, t.st_1_dwMonth, t.st_2_dwDay, base,
                thumbnail ? "_thumb" : "", ext);
    }
}
