package cn.soltera.marshmallow_family.bean;

/**
 * Reply of getDeviceType (api/device/scenes-type). No screen calls it or reads its data; adding a
 * device lists its types through getAllServiceData (AllServiceTypeBean).
 */
public class AddServiceData extends BaseStatus {
}
