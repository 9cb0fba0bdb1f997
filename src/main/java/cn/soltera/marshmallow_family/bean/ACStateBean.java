package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 空调状态: the IR SDK's AC state string (KKACZipManagerV2.getACStateV2InString) read with Gson.
 * modelList holds one entry per mode, indexed by the mode number.
 */
public class ACStateBean {

    private int curPowerState;
    private int curIndex;
    private int curUDDirect;
    private List<ModelListBean> modelList;

    public void setCurPowerState(int curPowerState) {
        this.curPowerState = curPowerState;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public void setCurUDDirect(int curUDDirect) {
        this.curUDDirect = curUDDirect;
    }

    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public static class ModelListBean {
        private int curTmp;
        private int curWindSpeed;

        public void setCurTmp(int curTmp) {
            this.curTmp = curTmp;
        }

        public void setCurWindSpeed(int curWindSpeed) {
            this.curWindSpeed = curWindSpeed;
        }
    }
}
