package cn.soltera.marshmallow_family.bean;

/**
 * Data of getDeviceInfo (fn/device/deviceinfo). FoneConnectWifi only checks the result code
 * (200: the router is already known to the server), so no field of it is read.
 */
public class F1ServcieInfo {
}
