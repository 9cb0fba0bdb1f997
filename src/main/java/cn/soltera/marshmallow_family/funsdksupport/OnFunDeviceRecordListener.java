package cn.soltera.marshmallow_family.funsdksupport;

import cn.soltera.marshmallow_family.funsdksupport.models.FunDevRecordFile;

import java.util.List;

/** Results of a request for a device's record list. */
public interface OnFunDeviceRecordListener {

    void onRequestRecordListSuccess(List<FunDevRecordFile> files);

    void onRequestRecordListFailed(Integer errCode);
}
