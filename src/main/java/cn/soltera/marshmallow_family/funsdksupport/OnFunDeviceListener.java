package cn.soltera.marshmallow_family.funsdksupport;

import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;

/** Changes of the device list and of a device's online status. */
public interface OnFunDeviceListener {

    void onDeviceListChanged();

    void onDeviceStatusChanged(FunDevice funDevice);

    void onDeviceAddedSuccess();

    void onDeviceAddedFailed(Integer errCode);

    void onDeviceRemovedSuccess();

    void onDeviceRemovedFailed(Integer errCode);

    void onAPDeviceListChanged();

    void onLanDeviceListChanged();
}
