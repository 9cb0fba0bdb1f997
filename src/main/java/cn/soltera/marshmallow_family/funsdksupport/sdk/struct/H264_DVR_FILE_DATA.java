package cn.soltera.marshmallow_family.funsdksupport.sdk.struct;

import java.io.Serializable;

/** A file on a camera, as the camera SDK answers a search (read and sent as bytes with com.basic.G). */
public class H264_DVR_FILE_DATA implements Serializable {
    public int st_0_ch;
    /** Size in KB. */
    public int st_1_size;
    /** The file's path on the camera, NUL-terminated. */
    public byte[] st_2_fileName = new byte[108];
    public H264_DVR_TIME st_3_beginTime = new H264_DVR_TIME();
    public H264_DVR_TIME st_4_endTime = new H264_DVR_TIME();
}
