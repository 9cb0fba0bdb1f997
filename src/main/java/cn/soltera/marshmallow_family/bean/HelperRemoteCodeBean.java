package cn.soltera.marshmallow_family.bean;

import com.kookong.app.data.IrData;

/**
 * One selectable remote key: an IR key from the code library, a learned (custom) key, or both
 * when the custom key replaces that IR key. type is set where the list needs it: "0" a learned
 * key, "1" a learned standard key, "2" an IR key with its learned key, "3" an IR key only.
 */
public class HelperRemoteCodeBean {

    private String type;
    private IrData.IrKey irKey;
    private RemoteCustomButtonBean.CustomKeyListBean customKey;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public IrData.IrKey getIrKey() {
        return irKey;
    }

    public void setIrKey(IrData.IrKey irKey) {
        this.irKey = irKey;
    }

    public RemoteCustomButtonBean.CustomKeyListBean getCustomKey() {
        return customKey;
    }

    public void setCustomKey(RemoteCustomButtonBean.CustomKeyListBean customKey) {
        this.customKey = customKey;
    }
}
