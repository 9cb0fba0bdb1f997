package cn.soltera.marshmallow_family.funsdksupport;

import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;

/** Progress of file and thumbnail downloads; seq is the number the download was asked with. */
public interface OnFunDeviceFileListener {

    void onDeviceFileDownStart(boolean isStarted, int seq);

    void onDeviceFileDownProgress(int progress, int total, int seq);

    void onDeviceFileDownCompleted(FunDevice funDevice, String path, int seq);
}
