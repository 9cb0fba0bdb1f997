/*
 * Binds a sectioned device list used to build scene actions: headers show their title, and each
 * device row shows its name, its image and, when chosen, a check mark with the action text. While
 * binding, convert also derives the action type, action key, delay, display name and sometimes a
 * value map from the device's function code and its custom action data, and it writes them onto
 * the device bean. The bean therefore carries the fields computed at its latest bind. Curtain
 * devices instead get a value map on each checked curtain.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CurtainCommandBean;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SensorUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Section adapter: header entities use the header layout, the other entities use the item layout,
 * and the payload t of each item entity is cast to a device bean.
 */
public class SmartSceneExecuteAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public SmartSceneExecuteAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.item_smart_scene_condition, R.layout.item_smart_scene_condition_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // Section header rows show only the entity's header string.
        helper.setText(R.id.item_smart_scene_condition_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // The cast throws ClassCastException if a non-header entity carries any other type.
        SmartSceneExecuteBean.ActionListBean.SensorListBean data = (SmartSceneExecuteBean.ActionListBean.SensorListBean) item.t;
        helper.getAdapterPosition();
        // The defaults are empty strings; a device that matches no branch below still has all four
        // fields overwritten with these empty values at the end.
        String actionName = "";
        String smartActionAction = "";
        String smartActionType = "";
        String smartActionDelaytime = "";
        // Only the gateway branch fills this map, and it is written to the bean only if it ends up
        // non-empty.
        Map<String, Object> hashMap = new HashMap<>();
        // The name prefers the sensor name, then the gateway name; the background-music branch
        // below overrides it with the gateway name.
        if (data.getSensorName() != null) {
            helper.setText(R.id.item_smart_scene_codition_name, data.getSensorName());
        } else if (data.getGwName() != null) {
            helper.setText(R.id.item_smart_scene_codition_name, data.getGwName());
        }

        ImageView imageView = helper.getView(R.id.item_smart_scene_condition_check);
        TextView textView = helper.getView(R.id.item_smart_scene_condition_condition);
        SimpleDraweeView gridDraweeView = helper.getView(R.id.item_smart_scene_condition_image);

        Map<String, String> map = data.getCustomActionData();
        gridDraweeView.setImageURI(ConfigRetrofitManager.baseurl + "/" + data.getImgSrc());
        // The check icon is registered as a child click, so taps on it reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.item_smart_scene_condition_check);
        // Both visibility states are set so recycled rows always match the bean's choice flag.
        if (data.isChoice()) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }


        //背景音乐
        if (DeviceUtils.isBgMusic(data.getUserDeviceType())) {
            helper.setText(R.id.item_smart_scene_codition_name, data.getGwName());
            smartActionType = "1";
            smartActionAction = "bgmusic_exec";
            smartActionDelaytime = "0";
            if (map != null && map.containsKey("play")) {
                if (map.get("play").equals("1")) {
                    actionName = mContext.getString(R.string.app_common_play);
                } else {
                    actionName = mContext.getString(R.string.app_bg_stop);
                }
            }
        }

        // 开关设备
        if (SensorUtil.isSwitch(data.getSensorFunc())) {
            // Each map entry is read as key and state: value "0" appends the key with the turn-on
            // text, "1" appends it with the turn-off text, each followed by a space, and other
            // values are skipped. For example, {"1":"0","2":"1"} yields "1:<turn on> 2:<turn off>
            // " in the map's iteration order.
            if (map != null) {
                StringBuffer buffer = new StringBuffer();
                smartActionType = "1";
                smartActionAction = "sw";
                smartActionDelaytime = "0";
                for (Map.Entry<String, String> stringEntry : map.entrySet()) {
                    if ("0".equals(stringEntry.getValue())) {
                        buffer.append(stringEntry.getKey() + ":" + mContext.getString(R.string.app_switch_turn_on) + " ");
                    } else if ("1".equals(stringEntry.getValue())) {
                        buffer.append(stringEntry.getKey() + ":" + mContext.getString(R.string.app_switch_turn_off) + " ");
                    }
                }
                actionName = buffer.toString();
            }
        } else if (SensorUtil.isSwitchPartner(data.getSensorFunc())) {
            // 开关伴侣
            if (map != null) {
                StringBuffer buffer = new StringBuffer();
                smartActionType = "1";
                smartActionAction = "sw_stk";
                smartActionDelaytime = "0";
                for (Map.Entry<String, String> stringEntry : map.entrySet()) {
                    if ("1".equals(stringEntry.getValue())) {
                        buffer.append(stringEntry.getKey() + ":" + mContext.getString(R.string.app_switch_partner_touch_off) + " ");
                    }
                }
                actionName = buffer.toString();
            }
        } else if ("9".equals(data.getSensorFunc())) {
            // sensorFunc 为 9 时不生成执行动作
        } else if ("-1".equals(data.getSensorFunc())) {
            //网关
            //0彩灯亮  1彩灯灭 2渐变彩灯 3防盗报警 4欢迎音量
            if (map != null && map.containsKey("gateWayAction")) {
                smartActionType = "1";
                smartActionDelaytime = "0";
                String action = map.get("gateWayAction");
                if ("0".equals(action)) {
                    smartActionAction = "rgb";
                    hashMap.put("sw", "on");
                    actionName = mContext.getString(R.string.open_gateway_night_light);
                } else if ("1".equals(action)) {
                    smartActionAction = "rgb";
                    hashMap.put("sw", "off");
                    actionName = mContext.getString(R.string.close_gateway_night_light);
                } else if ("2".equals(action)) {
                    smartActionAction = "rgb";
                    hashMap.put("sw", "on");
                    hashMap.put("color", "-1");
                    actionName = mContext.getString(R.string.change_gateway_light_color);
                } else if ("3".equals(action)) {
                    smartActionAction = "audio";
                    Map map1 = new HashMap();
                    map1.put("sw", "on");
                    hashMap.put("alarm", map1);
                    actionName = mContext.getString(R.string.open_gateway_anti_alarm);
                } else if ("4".equals(action)) {
                    smartActionAction = "audio";
                    Map map1 = new HashMap();
                    map1.put("type", "31");
                    hashMap.put("market", map1);
                    actionName = mContext.getString(R.string.open_gateway_welcome_vol);
                }
            }
        } else if (SensorUtil.isAirConditon(data.getSensorFunc())) {
            if (map != null) {
                smartActionType = "1";
                smartActionAction = "air";
                smartActionDelaytime = "0";
                // An airTimerAction of "0" means off; "1" picks a mode text from airTimerModel "0"
                // to "4", and an unknown or missing mode leaves the name empty. Without
                // airTimerAction, a customName gives the control name followed by the quoted
                // custom name; for example, control "AC" and custom "Sleep" give AC'Sleep'.
                if (map.containsKey("airTimerAction")) {
                    if ("0".equals(map.get("airTimerAction"))) {
                        actionName = mContext.getString(R.string.app_turn_off_air_conditioning);
                    } else if ("1".equals(map.get("airTimerAction"))) {
                        if (map.containsKey("airTimerModel")) {
                            String type = map.get("airTimerModel");
                            if ("0".equals(type)) {
                                actionName = mContext.getString(R.string.open_refrigeration);
                            } else if ("1".equals(type)) {
                                actionName = mContext.getString(R.string.open_heating);
                            } else if ("2".equals(type)) {
                                actionName = mContext.getString(R.string.turn_on_automatic);
                            } else if ("3".equals(type)) {
                                actionName = mContext.getString(R.string.open_dehumidification);
                            } else if ("4".equals(type)) {
                                actionName = mContext.getString(R.string.open_air);
                            }

                        }
                    }
                } else if (map.containsKey("customName")) {
                    actionName = data.getControlName() + "'" + map.get("customName") + "'";
                }
            }
        } else if (SensorUtil.isSmartSocket(data.getSensorFunc())) {
            //开关 rly_cmd  灯开关 led_cmd
            if (map != null) {
                smartActionType = "1";
                smartActionAction = "msplug";
                smartActionDelaytime = "0";
                // Both keys are checked in turn, so when a map holds both rly_cmd and led_cmd, the
                // night-light text from led_cmd wins.
                if (map.containsKey("rly_cmd")) {

                    if ("0".equals(map.get("rly_cmd"))) {
                        actionName = mContext.getString(R.string.app_socket_close_the_socket);
                    } else if ("1".equals(map.get("rly_cmd"))) {
                        actionName = mContext.getString(R.string.app_socket_open_the_socket);
                    }
                }
                if (map.containsKey("led_cmd")) {
                    if ("0".equals(map.get("led_cmd"))) {
                        actionName = mContext.getString(R.string.app_socket_nightlight_close);
                    } else if ("1".equals(map.get("led_cmd"))) {
                        actionName = mContext.getString(R.string.app_socket_nightlight_open);
                    }
                }
            }
        } else if (SensorUtil.isCurtainSensor(data.getSensorFunc())) {
            // Curtains set their fields without needing the custom action map, and their action
            // name stays empty.
            smartActionType = "1";
            smartActionAction = "ctain";
            smartActionDelaytime = "0";
            List<CurtainHomeBean.SlaveCtainListBean> curtainList = data.getCurtainList();
            if (curtainList != null && curtainList.size() > 0) {
                for (int i = 0; i < curtainList.size(); i++) {
                    // Each checked curtain gets its own value map: the "config" entry holds the
                    // control object, and "data" holds a wrapper around that same object, whose
                    // percentage comes from the curtain's "place" content. Unchecked curtains keep
                    // any earlier value map.
                    if (curtainList.get(i).isChecked()) {
                        Map<String, Object> smartActionValue = new HashMap<>();
                        CurtainCommandBean.DataBean.CtlBean ctl = new CurtainCommandBean.DataBean.CtlBean();
                        CurtainCommandBean.DataBean dataBean = new CurtainCommandBean.DataBean();
                        ctl.setAction("3");
                        ctl.setPerc(curtainList.get(i).getSensorContent().get("place"));
                        dataBean.setCtl(ctl);

                        smartActionValue.put("config", ctl);
                        smartActionValue.put("data", dataBean);
                        curtainList.get(i).setSmartActionValue(smartActionValue);
                    }
                }
            }

        } else if (SensorUtil.isRemote(data.getSensorFunc())) {
            if (map != null) {
                smartActionType = "1";
                smartActionAction = "control";
                smartActionDelaytime = "0";
                // The airTimerAction mapping is the same as in the air-conditioner branch, but it
                // is stored under the "control" action.
                if (map.containsKey("airTimerAction")) {
                    if ("0".equals(map.get("airTimerAction"))) {
                        actionName = mContext.getString(R.string.app_turn_off_air_conditioning);
                    } else if ("1".equals(map.get("airTimerAction"))) {
                        if (map.containsKey("airTimerModel")) {
                            String type = map.get("airTimerModel");
                            if ("0".equals(type)) {
                                actionName = mContext.getString(R.string.open_refrigeration);
                            } else if ("1".equals(type)) {
                                actionName = mContext.getString(R.string.open_heating);
                            } else if ("2".equals(type)) {
                                actionName = mContext.getString(R.string.turn_on_automatic);
                            } else if ("3".equals(type)) {
                                actionName = mContext.getString(R.string.open_dehumidification);
                            } else if ("4".equals(type)) {
                                actionName = mContext.getString(R.string.open_air);
                            }
                        }
                    }
                } else if (map.containsKey("fname") || map.containsKey("customName")) {
                    String title = "";
                    // fname takes precedence over customName when both are present, and the name
                    // becomes the control name plus the quoted title.
                    if (map.containsKey("fname")) {
                        title = map.get("fname");
                    } else if (map.containsKey("customName")) {
                        title = map.get("customName");
                    }
                    smartActionType = "1";
                    smartActionAction = "control";
                    smartActionDelaytime = "0";
                    actionName = data.getControlName() + "'" + title + "'";
                }
            }
        }
        textView.setText(actionName);
        // An empty map leaves any earlier value on the bean untouched, so only the gateway branch
        // replaces it.
        if (!hashMap.isEmpty()) {
            data.setSmartActionValue(hashMap);
        }
        // These four fields are always written, so each rebind recomputes them from the current
        // map, even when the result is empty.
        data.setSmartActionType(smartActionType);
        data.setSmartActionAction(smartActionAction);
        data.setSmartActionDelaytime(smartActionDelaytime);
        data.setSmartActionName(actionName);
    }
}
