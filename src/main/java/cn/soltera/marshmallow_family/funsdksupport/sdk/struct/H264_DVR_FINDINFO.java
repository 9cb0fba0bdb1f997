package cn.soltera.marshmallow_family.funsdksupport.sdk.struct;

/**
 * A file search on a camera (sent as bytes with com.basic.G): the channel, the file type (0 all recordings,
 * 1 regular, 2 alarm, 3 manual; 12 pictures) and the time window.
 */
public class H264_DVR_FINDINFO {
    public int st_0_nChannelN0;
    public int st_1_nFileType;
    public H264_DVR_TIME st_2_startTime = new H264_DVR_TIME();
    public H264_DVR_TIME st_3_endTime = new H264_DVR_TIME();
}
