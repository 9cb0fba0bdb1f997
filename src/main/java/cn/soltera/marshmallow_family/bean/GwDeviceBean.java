package cn.soltera.marshmallow_family.bean;

/**
 * Reply of getGwDeviceData: the gateway with its child devices in getSensorList().
 */
public class GwDeviceBean extends BaseJson<ChoiceServiceShareRoomData.Data> {
}
