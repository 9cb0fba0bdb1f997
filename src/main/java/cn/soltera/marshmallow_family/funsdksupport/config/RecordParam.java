package cn.soltera.marshmallow_family.funsdksupport.config;

import com.google.gson.annotations.SerializedName;

/**
 * Recording: the mode ("ClosedRecord", "ManualRecord" always, "ConfigRecord" by the mask), seconds recorded before
 * an event, minutes per file, and the mask per weekday (7) and time section (6) as hex strings.
 */
public class RecordParam extends BaseConfig {

    public static final String CONFIG_NAME = "Record";

    @SerializedName("RecordMode")
    public String recordMode;
    @SerializedName("Mask")
    public String[][] mask;
    private int PreRecord;
    private int PacketLength;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public String getRecordMode() {
        return recordMode;
    }

    public int getPreRecordTime() {
        return PreRecord;
    }

    public void setPreRecordTime(int preRecord) {
        PreRecord = preRecord;
    }

    public int getPacketLength() {
        return PacketLength;
    }

    public void setPacketLength(int packetLength) {
        PacketLength = packetLength;
    }
}
