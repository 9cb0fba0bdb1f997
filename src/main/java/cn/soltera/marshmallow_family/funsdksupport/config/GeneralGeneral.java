package cn.soltera.marshmallow_family.funsdksupport.config;

/** General settings: what recording does when the storage is full. */
public class GeneralGeneral extends BaseConfig {

    public static final String CONFIG_NAME = "General.General";

    public enum OverWriteType {
        /** The oldest files are overwritten. */
        OverWrite,
        StopRecord
    }

    private OverWriteType OverWrite;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public OverWriteType getOverWrite() {
        return OverWrite;
    }

    public void setOverWrite(OverWriteType overWrite) {
        OverWrite = overWrite;
    }
}
