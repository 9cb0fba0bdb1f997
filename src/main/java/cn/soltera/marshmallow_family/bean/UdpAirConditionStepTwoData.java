/*
 * Carries a 48-byte frame as a 4-byte frame type, a 32-byte device id and 12 bytes of padding,
 * filled either part by part or all at once through setCommand. setCommand keeps the raw array and
 * copies its leading bytes into three new part arrays, and getByte joins the parts back in the
 * same order. Setting a part afterwards does not touch command, so command and the parts can then
 * differ.
 */
package cn.soltera.marshmallow_family.bean;

import com.espressif.iot.esptouch.util.ByteUtil;

public class UdpAirConditionStepTwoData {
    byte[] frame_type;
    byte[] device_id;
    byte[] padding;
    byte[] command;

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        // The array is stored before the split, which reads indexes 0 to 47: a command shorter
        // than 48 bytes throws ArrayIndexOutOfBoundsException with command already replaced, and
        // bytes past index 47 stay in command but reach no part.
        this.command = command;
        breakCommandByte();
    }

    public byte[] getFrame_type() {
        return frame_type;
    }

    public void setFrame_type(byte[] frame_type) {
        this.frame_type = frame_type;
    }

    public byte[] getDevice_id() {
        return device_id;
    }

    public void setDevice_id(byte[] device_id) {
        this.device_id = device_id;
    }

    public byte[] getPadding() {
        return padding;
    }

    public void setPadding(byte[] padding) {
        this.padding = padding;
    }

    /**
     * The frame comes from the three parts, not from command, so after setCommand with a 60-byte
     * array getByte returns only its first 48 bytes.
     */
    public byte[] getByte() {
        int length_type = frame_type.length;
        int length_device_id = device_id.length;
        int length_padding = padding.length;
        int length = length_type + length_device_id + length_padding;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length_type; i++) {
            bytes[i] = frame_type[i];
        }
        for (int i = 0; i < length_device_id; i++) {
            bytes[i + length_type] = device_id[i];
        }
        for (int i = 0; i < length_padding; i++) {
            bytes[i + length_type + length_device_id] = padding[i];
        }
        return bytes;
    }

    public int getIntFrameType(){
       return ByteUtil.bytesToInt2(frame_type,0);
    }

    public String getStringDeviceId(){
       return ByteUtil.bytetoString(device_id);
    }



    // Splits the command into 4 bytes frame type, 32 bytes device id and 12 bytes padding
    private void breakCommandByte(){
        // A null command leaves the three existing parts as they were.
        if(command!=null){
            frame_type=new byte[4];
            device_id=new byte[32];
            padding=new byte[12];
            for(int i=0;i<frame_type.length;i++){
                frame_type[i]=command[i];
            }
            for(int i=0;i<device_id.length;i++){
                device_id[i]=command[i+4];
            }
            for(int i=0;i<padding.length;i++){
                padding[i]=command[i+36];
            }
        }
    }
}
