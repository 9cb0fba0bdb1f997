package cn.soltera.marshmallow_family.funsdksupport.models;

import com.lib.FunSDK;

/** Kinds of camera, as the camera SDK numbers them. */
public enum FunDevType {
    EE_DEV_NORMAL_MONITOR(FunSDK.DEV_TYPE_MONITOR),
    /** Pan/tilt camera. */
    EE_DEV_BOUTIQUEROTOT(FunSDK.DEV_TYPE_ROTATE),
    EE_DEV_DRUM(FunSDK.DEV_TYPE_DRUM),
    /** Battery doorbell that sleeps between uses. */
    EE_DEV_IDR(FunSDK.DEV_TYPE_IDR);

    private final int devIndex;

    FunDevType(int devIndex) {
        this.devIndex = devIndex;
    }

    public int getDevIndex() {
        return devIndex;
    }

    /** The type with this SDK number; a fixed camera for an unknown one. */
    public static FunDevType getType(int devIndex) {
        for (FunDevType type : values()) {
            if (type.devIndex == devIndex) return type;
        }
        return EE_DEV_NORMAL_MONITOR;
    }
}
