package cn.soltera.marshmallow_family.funsdksupport.models;

import com.lib.FunSDK;

/** The device states that FunSDK.GetDevState reads. */
public enum FunDevStatusType {
    /** A doorbell's sleep state: 1 awake, 2 asleep, 3 deep asleep. */
    DevStatus_IDR(FunSDK.DEV_STATE_IDR);

    private final int statusId;

    FunDevStatusType(int statusId) {
        this.statusId = statusId;
    }

    public int getStatusId() {
        return statusId;
    }
}
