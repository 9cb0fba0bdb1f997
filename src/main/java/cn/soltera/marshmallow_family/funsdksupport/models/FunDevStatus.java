package cn.soltera.marshmallow_family.funsdksupport.models;

import cn.soltera.marshmallow_family.R;

/** A device's status, numbered as the camera SDK reports a doorbell's state. */
public enum FunDevStatus {
    STATUS_OFFLINE(0, R.string.device_stauts_offline),
    STATUS_ONLINE(1, R.string.device_stauts_online),
    STATUS_SLEEP(2, R.string.fun_device_status_sleep),
    STATUS_DEEP_SLEEP(3, R.string.fun_device_status_deep_sleep);

    private final int statusId;
    private final int statusResId;

    FunDevStatus(int statusId, int statusResId) {
        this.statusId = statusId;
        this.statusResId = statusResId;
    }

    public int getStatusResId() {
        return statusResId;
    }

    /** The status with this number; offline for an unknown one. */
    public static FunDevStatus getStatus(int statusId) {
        for (FunDevStatus status : values()) {
            if (status.statusId == statusId) return status;
        }
        return STATUS_OFFLINE;
    }
}
