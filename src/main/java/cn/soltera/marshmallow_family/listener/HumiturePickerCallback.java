/*
 * Callback receiving a float value while a temperature/humidity picker scale changes.
 */
package cn.soltera.marshmallow_family.listener;

/**
 * 温湿度设置回调
 */

public interface HumiturePickerCallback {
    void onScaleChanging(float opacity);
}
