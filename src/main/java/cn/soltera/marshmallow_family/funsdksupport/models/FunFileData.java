/*
 * Derives display values from one raw search result: the file name from its byte buffer, and the
 * begin time as clock text or epoch seconds.
 */
package cn.soltera.marshmallow_family.funsdksupport.models;

import cn.soltera.marshmallow_family.funsdksupport.config.OPCompressPic;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_TIME;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;

/** A file of a camera's search result, with the compressed-picture request made for it. */
public class FunFileData {

    private final H264_DVR_FILE_DATA mFileData;
    private final OPCompressPic mCompressPic;

    public FunFileData(H264_DVR_FILE_DATA fileData, OPCompressPic compressPic) {
        mFileData = fileData;
        mCompressPic = compressPic;
    }

    public H264_DVR_FILE_DATA getFileData() {
        return mFileData;
    }

    /** The file's path on the camera. */
    public String getFileName() {
        byte[] name = mFileData.st_2_fileName;
        // Stops at the first zero byte, or at the buffer's end, so the padding after the name is
        // dropped.
        int end = 0;
        while (end < name.length && name[end] != 0) end++;
        return new String(name, 0, end, StandardCharsets.UTF_8);
    }

    /** The begin time, "HH:mm:ss". */
    public String getBeginTimeStr() {
        H264_DVR_TIME t = mFileData.st_3_beginTime;
        return String.format(Locale.US, "%02d:%02d:%02d", t.st_3_dwHour, t.st_4_dwMinute, t.st_5_dwSecond);
    }

    /** The begin time in seconds since 1970. */
    public int getTime() {
        H264_DVR_TIME t = mFileData.st_3_beginTime;
        Calendar c = Calendar.getInstance();
        // Clearing first drops the current time's milliseconds, so only the struct's fields, read
        // in the phone's time zone, set the result.
        c.clear();
        // Month is 1 to 12 here but Calendar counts from 0, so March (3) becomes 2.
        c.set(t.st_0_dwYear, t.st_1_dwMonth - 1, t.st_2_dwDay, t.st_3_dwHour, t.st_4_dwMinute, t.st_5_dwSecond);
        return (int) (c.getTimeInMillis() / 1000);
    }
}
