/*
 * Gson fills the partition count and the list under the Partition key; getPartitions returns that
 * list field, null when the key is absent.
 */
package cn.soltera.marshmallow_family.funsdksupport.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The storage card's partitions (read only): sizes are hex strings in MB. */
public class StorageInfo extends BaseConfig {

    public static final String CONFIG_NAME = "StorageInfo";

    public static class Partition {
        /** 0 recordings, 4 pictures. */
        public int DirverType;
        public boolean IsCurrent;
        /**
         * Hex text; MyUtils.getIntFromHex parses it, e.g. "0x00003A00" gives 14848 MB.
         */
        public String TotalSpace;
        public String RemainSpace;
    }

    public int PartNumber;
    @SerializedName("Partition")
    private List<Partition> partitions;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public List<Partition> getPartitions() {
        return partitions;
    }
}
