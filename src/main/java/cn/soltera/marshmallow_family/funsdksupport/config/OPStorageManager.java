package cn.soltera.marshmallow_family.funsdksupport.config;

/**
 * An operation on a storage partition, sent like a config: Action "Clear" (or "Format") on partition PartNo of the
 * medium Type ("Data" for recordings and pictures).
 */
public class OPStorageManager extends BaseConfig {

    public static final String CONFIG_NAME = "OPStorageManager";

    private String Action;
    private int PartNo;
    private int SerialNo;
    private String Type;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public void setAction(String action) {
        Action = action;
    }

    public int getPartNo() {
        return PartNo;
    }

    public void setPartNo(int partNo) {
        PartNo = partNo;
    }

    public void setSerialNo(int serialNo) {
        SerialNo = serialNo;
    }

    public void setType(String type) {
        Type = type;
    }
}
