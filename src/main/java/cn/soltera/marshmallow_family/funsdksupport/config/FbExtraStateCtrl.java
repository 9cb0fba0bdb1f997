/*
 * One int flag, mapped by Gson to the camera's key by its field name, so ison must keep its
 * spelling.
 */
package cn.soltera.marshmallow_family.funsdksupport.config;

/** The status light: 1 on, 0 off. */
public class FbExtraStateCtrl extends BaseConfig {

    public static final String CONFIG_NAME = "FbExtraStateCtrl";

    private int ison;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public int getIson() {
        return ison;
    }

    public void setIson(int ison) {
        this.ison = ison;
    }
}
