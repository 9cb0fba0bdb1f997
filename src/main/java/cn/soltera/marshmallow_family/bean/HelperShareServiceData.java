/*
 * Carries one shareable device entry (type, serial, image, name, share status, function,
 * description, gateway serial and a checked flag) and can be passed between Android components as
 * a Parcelable. writeToParcel flattens the fields into a Parcel. The protected Parcel constructor,
 * reached through CREATOR, rebuilds them by reading in the same order. The no-argument constructor
 * leaves every field at its default.
 */
package cn.soltera.marshmallow_family.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HelperShareServiceData implements Parcelable {
    private String dtype;
    private String dsn;
    private String image;
    private String name;
    private String shared;
    /**
     * shared and isShared are separate fields, one a String and one an int; nothing here keeps
     * them in step.
     */
    private int isShared;

    private String sensorFunc;
    private String share_desc;
    /**
     * Starts false. Only setChecked and the Parcel constructor change it.
     */
    private boolean isChecked = false;

    private String gwSn;

    public String getGwSn() {
        return gwSn;
    }

    public void setGwSn(String gwSn) {
        this.gwSn = gwSn;
    }

    public String getSensorFunc() {
        return sensorFunc;
    }

    public void setSensorFunc(String sensorFunc) {
        this.sensorFunc = sensorFunc;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDsn() {
        return dsn;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShared() {
        return shared;
    }

    public void setShared(String shared) {
        this.shared = shared;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    /**
     * The static factory the Parcelable contract requires. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<HelperShareServiceData> CREATOR = new Creator<HelperShareServiceData>() {
        @Override
        public HelperShareServiceData createFromParcel(Parcel in) {
            return new HelperShareServiceData(in);
        }

        @Override
        public HelperShareServiceData[] newArray(int size) {
            return new HelperShareServiceData[size];
        }
    };

    public HelperShareServiceData() {

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes dtype, dsn, image, name, shared, isShared, sensorFunc, share_desc, isChecked, then
     * gwSn. Any new field must be added at the
     * same position on both the write and read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dtype);
        dest.writeString(dsn);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(shared);
        dest.writeInt(isShared);
        dest.writeString(sensorFunc);
        dest.writeString(share_desc);
        // isChecked is written as a single byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(gwSn);
    }

    protected HelperShareServiceData(Parcel in) {
        dtype = in.readString();
        dsn = in.readString();
        image = in.readString();
        name = in.readString();
        shared = in.readString();
        isShared = in.readInt();
        sensorFunc = in.readString();
        share_desc = in.readString();
        // Any nonzero byte reads back as true, so a written 1 restores true and a written 0
        // restores false.
        isChecked = in.readByte() != 0;
        gwSn = in.readString();
    }
}
