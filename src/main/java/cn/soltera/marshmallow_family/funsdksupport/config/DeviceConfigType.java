package cn.soltera.marshmallow_family.funsdksupport.config;

/**
 * Names of the configs: those of the whole device, and those kept per channel (fetched and cached as
 * "name.[channel]").
 */
public final class DeviceConfigType {

    public static final String[] DeviceConfigCommon = {
            "SystemInfo",
            CameraParam.CONFIG_NAME,
            GeneralGeneral.CONFIG_NAME,
            FbExtraStateCtrl.CONFIG_NAME,
            DetectMotion.CONFIG_NAME,
            NetWorkPMS.CONFIG_NAME,
            SimplifyEncode.CONFIG_NAME,
            RecordParam.CONFIG_NAME,
            "ExtRecord",
            StorageInfo.CONFIG_NAME,
    };

    public static final String[] DeviceConfigByChannel = {
            AlarmPIRInfo.CONFIG_NAME,
            ImageEnhanceConfig.CONFIG_NAME,
            "Uart.PTZPreset",
    };

    private DeviceConfigType() {
    }
}
