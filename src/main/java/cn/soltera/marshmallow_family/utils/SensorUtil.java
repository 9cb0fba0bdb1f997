/*
 * Classifies device type codes and builds request data for sensors. Each isX check compares a type
 * code with one fixed string. factoryUpDataMap fills a shared static map with either Wi-Fi or
 * ordinary upload keys. getCurtainCommand turns curtain arguments into Gson JSON. The
 * structureVirtualGateway family first rewrites each Wi-Fi device in place, then wraps the list
 * under one synthetic gateway whose serial is VIRTUAL_WIFI_GATEWAY.
 */
package cn.soltera.marshmallow_family.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.soltera.marshmallow_family.bean.ChildServiceData;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareData;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.CurtainCommandBean;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 传感器分类
 *
 */

public class SensorUtil {
    /**
     * 窗帘传感器
     */
    public static boolean isCurtainSensor(String typeCode) {
        // A null or empty code returns false before the comparison. The single-code checks below
        // that call isNullOrEmpty follow the same pattern.
        if (isNullOrEmpty(typeCode)) return false;
        if ("12".equals(typeCode)) return true;
        return false;
    }
    public static boolean isSmartSocket(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("11".equals(typeCode)) return true;
        return false;
    }

    /**
     * 红外：IL1-04
     * 不存在IL1-04的情况，所以直接判断是否为2
     *
     * @param typeCode
     * @return
     */
    public static boolean isRemote(String typeCode) {
        // There is no empty guard here, but String.equals on the literal returns false for null,
        // so a null code still gives false.
        return "2".equals(typeCode);
    }

    /**
     * 快捷开关
     */
    public static boolean isQuickButton(String typeCode) {
        return "6".equals(typeCode);
    }

    /**
     * 双段开关
     */
    public static boolean isSwitchPartner(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("5".equals(typeCode)) return true;
        return false;
    }

    /**
     * 三段开关
     */
    public static boolean isSwitch(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("4".equals(typeCode)) return true;
        return false;
    }

    /**
     * 门窗传感器
     */
    public static boolean isWindowSensor(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("7".equals(typeCode)) return true;
        return false;
    }

    /**
     * 人体传感器
     */
    public static boolean isBodySensor(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("8".equals(typeCode)) return true;
        return false;
    }

    /**
     * 智能门锁
     */
    public static boolean isDoor(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("9".equals(typeCode)) return true;
        return false;
    }

    /**
     * 空调
     */
    public static boolean isAirConditon(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("10".equals(typeCode)) return true;
        return false;
    }
    /**
     * 温湿度
     * */
    public static boolean isTemAndHumSensor(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("3".equals(typeCode)) return true;
        return false;
    }

    /**
     * 烟雾传感器
     * */
    public static boolean isSmokeSensor(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("14".equals(typeCode)) return true;
        return false;
    }
    /**
     * 多功能报警器
     * */
    public static boolean isMutiAlarmSensor(String typeCode) {
        if (isNullOrEmpty(typeCode)) return false;
        if ("15".equals(typeCode)) return true;
        return false;
    }


    /**
     * 传感器状态
     *
     * @param typeCode
     * @return
     */
    public static boolean checkSensorStatus(String typeCode) {
        // Returns true only for the exact code "0"; null or any other value gives false.
        if ("0".equals(typeCode)) return true;
        return false;
    }

    private static boolean isNullOrEmpty(String typeCode) {
        // Null is checked explicitly, and TextUtils.isEmpty also treats a zero-length string as
        // empty.
        if (null == typeCode) return true;
        if (TextUtils.isEmpty(typeCode)) return true;

        return false;
    }

    /**
     * 判断门传感器是旧版的还是2.0的
     *
     * @param typeCode
     * @return
     */
    public static boolean isTheSeondDoor(String typeCode) {

        // Accepts either the model string "IL1-02" or the code "2", so callers may pass either
        // form.
        return "IL1-02".equals(typeCode) || "2".equals(typeCode);
    }

    /**
     * 判断是否为Wifi设备
     *
     * @param typeCode
     * @return
     */
    public static boolean isWifiDevice(String typeCode) {
        // factoryUpDataMap uses this check to choose between the Wi-Fi keys and the ordinary keys.
        return "1".equals(typeCode);
    }

    /**
     * One static map is shared by every factoryUpDataMap call. It is created on first use and
     * after that only cleared, never replaced.
     */
    public static Map<String, String> wifiOrNomalDevice;

    /**
     * 封藏wifi设备和普通设备的上传数据
     *
     * @param sensorId
     * @param identify
     * @param typeCode
     * @return
     */
    public static Map<String, String> factoryUpDataMap(String sensorId, String identify, String typeCode) {
        // Every call returns the same map instance, so a map kept from an earlier call shows the
        // latest call's entries. Type code "1" gives the keys wifi, sensorgwid and sensorgwsn. Any
        // other code, null included, gives sensorid and sensoridentify. For example, ("s1", "sn1",
        // "8") gives {sensorid=s1, sensoridentify=sn1}.
        if (null == wifiOrNomalDevice) {
            wifiOrNomalDevice = new HashMap<>();
        } else {
            wifiOrNomalDevice.clear();
        }
        if (isWifiDevice(typeCode)) {
            wifiOrNomalDevice.put("wifi", typeCode);
            wifiOrNomalDevice.put("sensorgwid", sensorId);
            wifiOrNomalDevice.put("sensorgwsn", identify);
        } else {
            wifiOrNomalDevice.put("sensorid", sensorId);
            wifiOrNomalDevice.put("sensoridentify", identify);
        }
        return wifiOrNomalDevice;
    }

    /**
     * A shared Gson created on first use by getCurtainCommand and reused after that.
     */
    public static Gson mGson;

    /**
     * 获得窗帘接口
     *
     * @param action
     * @param perc
     * @param cfgMode
     * @param value
     * @param mode
     * @return
     */
    public static String getCurtainCommand(String action, String perc, String cfgMode, String[] value, String mode) {
        CurtainCommandBean commandBean = new CurtainCommandBean();
        CurtainCommandBean.DataBean data = new CurtainCommandBean.DataBean();
        CurtainCommandBean.DataBean.CtlBean ctl = new CurtainCommandBean.DataBean.CtlBean();
        CurtainCommandBean.DataBean.CfgBean cfg = new CurtainCommandBean.DataBean.CfgBean();
        CurtainCommandBean.DataBean.SetBean set = new CurtainCommandBean.DataBean.SetBean();

        // All three sub-beans are filled first; the checks below decide which one is attached to
        // data.
        set.setMode(mode);
        cfg.setMode(cfgMode);
        cfg.setValue(value);
        ctl.setAction(action);
        ctl.setPerc(perc);

        // Control comes first, then config, then set. A non-null action or perc attaches ctl
        // alone. Otherwise a non-null cfgMode or value attaches cfg. Otherwise set is attached
        // only when mode is non-null. For example, action "open" together with a mode still sends
        // only ctl, and all five arguments null leaves data with no sub-bean.
        if (null == action && null == perc) {

            // config
            if (null == cfgMode && null == value) {

                // set
                if (null != mode) data.setSet(set);

            } else {
                // config
                data.setCfg(cfg);
            }
        } else {
            // control
            data.setCtl(ctl);
        }

        commandBean.setData(data);
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson.toJson(commandBean);
    }

    /**
     * The serial number of the synthetic gateway that groups Wi-Fi devices; it replaces each
     * device's own gateway serial.
     */
    private static final String VIRTUAL_WIFI_GATEWAY = "1000000000000";

    /**
     * 封装wifi传感器
     *
     * @param sonDataList 只是采集到Wifi设备之后，将其构造成一个虚拟的网关
     * @return
     */
    public static List<ChoiceServiceShareData.Data> structureVirtualGatewayList(@NonNull List<ChildServiceData> sonDataList) {

        // The caller's list items are changed in place before wrapping, and that same list object
        // is passed to setSensorList. The result is a one-element list holding a gateway entry
        // with structure set to true and the virtual serial.
        factoryWifiSensorData(sonDataList);

        List<ChoiceServiceShareData.Data> mDataList = new ArrayList<>();

        ChoiceServiceShareData.Data data = new ChoiceServiceShareData.Data();
        data.setStructure(true);
        data.setGwSn(VIRTUAL_WIFI_GATEWAY);
        data.setSensorList(sonDataList);

        mDataList.add(data);

        return mDataList;
    }
    /**
     * 封装wifi传感器
     *
     * @param sonDataList 只是采集到Wifi设备之后，将其构造成一个虚拟的网关
     * @return
     */
    public static ChoiceServiceShareData.Data structureVirtualGateway(@NonNull List<ChildServiceData> sonDataList) {

        // Does the same rewrite as the list version but returns the single gateway entry itself.
        factoryWifiSensorData(sonDataList);
        ChoiceServiceShareData.Data data = new ChoiceServiceShareData.Data();
        data.setGwSn(VIRTUAL_WIFI_GATEWAY);
        data.setStructure(true);
        data.setSensorList(sonDataList);
        return data;
    }

    /**
     * 封装wifi传感器
     *
     * @param sonDataList 只是采集到Wifi设备之后，将其构造成一个虚拟的网关
     * @return
     */
    public static List<ChoiceServiceShareRoomData.Data> structureVirtualGatewayListRoom(@NonNull List<ChoiceServiceShareRoomData.Data> sonDataList) {

        // The same steps as structureVirtualGatewayList, applied to room data items.
        factoryWifiSensorRoomData(sonDataList);

        List<ChoiceServiceShareRoomData.Data> mDataList = new ArrayList<>();

        ChoiceServiceShareRoomData.Data data = new ChoiceServiceShareRoomData.Data();
        data.setStructure(true);
        data.setGwSn(VIRTUAL_WIFI_GATEWAY);
        data.setSensorList(sonDataList);

        mDataList.add(data);

        return mDataList;
    }

    /**
     * 封装wifi传感器
     *
     * @param sonDataList 只是采集到Wifi设备之后，将其构造成一个虚拟的网关
     * @return
     */
    public static ChoiceServiceShareRoomData.Data structureVirtualGatewayRoom(@NonNull List<ChoiceServiceShareRoomData.Data> sonDataList) {

        // Room-data counterpart of structureVirtualGateway: it rewrites the items, then returns
        // one gateway entry holding them.
        factoryWifiSensorRoomData(sonDataList);
        ChoiceServiceShareRoomData.Data data = new ChoiceServiceShareRoomData.Data();
        data.setGwSn(VIRTUAL_WIFI_GATEWAY);
        data.setStructure(true);
        data.setSensorList(sonDataList);
        return data;
    }

    /**
     * 将原网关序列号作为传感器标识，并挂到虚拟网关下
     *
     * @param sonDataList
     */
    private static void factoryWifiSensorData(@NonNull List<ChildServiceData> sonDataList) {
        // The order matters: the old gateway serial is copied into the identify before it is
        // overwritten. Run this once per list, because a second pass would copy "1000000000000"
        // into every identify.
        for (ChildServiceData data :
                sonDataList) {
            data.setSensorIdentify(data.getSensorGwSn());
            data.setSensorGwSn(VIRTUAL_WIFI_GATEWAY);
        }
    }

    /**
     * 将原网关序列号作为传感器标识，并挂到虚拟网关下
     *
     * @param sonDataList
     */
    private static void factoryWifiSensorRoomData(@NonNull List<ChoiceServiceShareRoomData.Data> sonDataList) {
        // Uses the same order as factoryWifiSensorData, and the same once-per-list rule applies.
        for (ChoiceServiceShareRoomData.Data data :
                sonDataList) {
            data.setSensorIdentify(data.getSensorGwSn());
            data.setSensorGwSn(VIRTUAL_WIFI_GATEWAY);
        }
    }

    /**
     * 封装wifi传感器
     *
     * @param sonDataList 只是采集到Wifi设备之后，将其构造成一个虚拟的网关
     * @return
     */
    public static List<SmartSceneExecuteBean.ActionListBean> structureVirtualGatewayListForScene(@NonNull List<SmartSceneExecuteBean.ActionListBean.SensorListBean> sonDataList) {
        // A null or empty input returns null rather than a list, so callers must handle null.
        if (null == sonDataList || sonDataList.size() < 1)
            return null;

        factoryWifiSensorDataForScene(sonDataList);

        List<SmartSceneExecuteBean.ActionListBean> mDataList = new ArrayList<>();

        SmartSceneExecuteBean.ActionListBean data = new SmartSceneExecuteBean.ActionListBean();
        data.setStructure(true);
        data.setGwSn(VIRTUAL_WIFI_GATEWAY);
        data.setSensorList(sonDataList);

        mDataList.add(data);

        return mDataList;
    }

    /**
     * 封装wifi传感器
     *
     * @param sonDataList 只是采集到Wifi设备之后，将其构造成一个虚拟的网关
     * @return
     */
    public static SmartSceneExecuteBean.ActionListBean structureVirtualGatewayForScene(@NonNull List<SmartSceneExecuteBean.ActionListBean.SensorListBean> sonDataList) {
        // Like the list version, this returns null for a null or empty input instead of a gateway
        // entry.
        if (null == sonDataList || sonDataList.size() < 1)
            return null;

        factoryWifiSensorDataForScene(sonDataList);
        SmartSceneExecuteBean.ActionListBean data = new SmartSceneExecuteBean.ActionListBean();
        data.setGwSn(VIRTUAL_WIFI_GATEWAY);
        data.setStructure(true);
        data.setSensorList(sonDataList);
        return data;
    }

    private static void factoryWifiSensorDataForScene(@NonNull List<SmartSceneExecuteBean.ActionListBean.SensorListBean> sonDataList) {
        for (SmartSceneExecuteBean.ActionListBean.SensorListBean data :
                sonDataList) {

            // Falls back to the item's gwSn when sensorGwSn is null, and in the same way to gwId
            // for the id. For example, an item carrying only gwSn "A" and gwId "7" ends with
            // identify "A", id "7" and sensorGwSn set to the virtual serial.
            String identify = data.getSensorGwSn() != null ? data.getSensorGwSn() : data.getGwSn();
            data.setSensorId(data.getSensorGwId() != null ? data.getSensorGwId() : data.getGwId());
            data.setSensorIdentify(identify);

            // This overwrite is safe only because the identify was captured above.
            data.setSensorGwSn(VIRTUAL_WIFI_GATEWAY);
        }
    }
}
