package cn.soltera.marshmallow_family.funsdksupport.sdk.struct;

import java.io.Serializable;

/** A time as the camera SDK's structs carry it (month 1 to 12). */
public class H264_DVR_TIME implements Serializable {
    public int st_0_dwYear;
    public int st_1_dwMonth;
    public int st_2_dwDay;
    public int st_3_dwHour;
    public int st_4_dwMinute;
    public int st_5_dwSecond;
}
