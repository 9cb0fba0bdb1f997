/*
 * Builds the sectioned list where a user picks sensor conditions for a smart scene. Header rows
 * show a section title. Body rows show one sensor, its checked state and a text for the chosen
 * condition. Each time a body row binds, convert reads the sensor's function through SensorUtil.
 * It turns the sensor's customConditionData (or, for multi-alarm sensors,
 * smartConditionEventValue) into an event type, key, condition, value and display name, and writes
 * these back into the same bean. A tap either changes the bean and calls notifyDataSetChanged so
 * convert derives the fields again, or hands off to OnCallBack or MutiAlarmAntiConditionActivity
 * when more input is needed.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.ui.activity.MutiAlarmAntiConditionActivity;
import cn.soltera.marshmallow_family.utils.SensorUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Row items are SectionEntity objects. Header entries use their header text, and body entries must
 * carry a SensorListBean in t, because convert casts it without checking.
 */
public class SmartAddAntiAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    /**
     * Receives door and temperature/humidity taps that need a dialog before the row can be
     * checked. When it is null, tapping an unchecked row of those kinds does nothing.
     */
    public OnCallBack onCallBack;

    /**
     * Always inflates the anti body and header layouts named in the super call, whatever layout
     * ids are passed in.
     */
    public SmartAddAntiAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data, OnCallBack onCallBack) {
        super(R.layout.item_smart_add_anti_body,R.layout.item_smart_add_anti_header, data);
        this.onCallBack = onCallBack;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, final SectionEntity item) {
        helper.setText(R.id.item_smart_add_anti_header_name, item.header);
    }



    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        final SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) item.t;
        final TextView textView = helper.getView(R.id.item_smart_add_anti_body_name);
        final LinearLayout layout = helper.getView(R.id.item_smart_add_anti_body_linear);
        final TextView textView1 = helper.getView(R.id.item_smart_add_anti_body_tips);
        // Drops any listener left from the item last bound to this recycled view; a new one is set
        // further down.
        layout.setOnClickListener(null);
        // These five locals start as the bean's stored fields and are rewritten by the sensor
        // branches below. Whatever they hold at the end is saved back into the bean.
        String name = sensorListBean.getSensorEventName();
        String sensorEventType = sensorListBean.getSmartEventType();
        String eventKey = sensorListBean.getSmartEventKey();
        String eventCondition = sensorListBean.getSmartEventCondition();
        String eventValue = sensorListBean.getSmartEventValue();

        // Checked rows are shown selected with the condition text visible. Unchecked rows hide the
        // text with GONE, so it takes no space.
        if (sensorListBean.isChecked) {
            textView.setSelected(true);
            layout.setSelected(true);
            textView1.setVisibility(View.VISIBLE);
        } else {
            textView.setSelected(false);
            layout.setSelected(false);
            textView1.setVisibility(View.GONE);
        }
        // The sensor checks run in this order and the first match wins, so a function accepted by
        // several SensorUtil checks is handled by the earliest one.
        if (SensorUtil.isWindowSensor(sensorListBean.getSensorFunc())) {
            Map<String, String> customConditionData = sensorListBean.getCustomConditionData();
            // Window: type "2", key "window", condition "eq". A stored "0" gives the closed text
            // and value "0". Any other stored value, including null, gives the opened text and
            // value "1".
            if (customConditionData != null && customConditionData.containsKey("window")) {
                sensorEventType = "2";
                eventKey = "window";
                eventCondition = "eq";
                String string = customConditionData.get("window");
                if ("0".equals(string)) {
                    name = mContext.getString(R.string.app_door_window_when_closed);
                    eventValue = "0";
                } else {
                    name = mContext.getString(R.string.app_door_window_when_opened);
                    eventValue = "1";
                }

            }
        } else if (SensorUtil.isDoor(sensorListBean.getSensorFunc())) {
            Map<String, String> customConditionData = sensorListBean.getCustomConditionData();
            // Door: type "5", condition "eq" and value "1" are fixed, and the stored door code
            // picks the key and text: "1" gives "door", "2" gives "break_in", "3" gives "auth".
            // Any other code leaves key and name as they were.
            if (customConditionData != null && customConditionData.containsKey("door")) {
                sensorEventType = "5";
                eventCondition = "eq";
                eventValue = "1";
                String string = customConditionData.get("door");
                if ("1".equals(string)) {
                    eventKey = "door";
                    name = mContext.getString(R.string.open_the_iot_door);
                } else if ("2".equals(string)) {
                    eventKey = "break_in";
                    name = mContext.getString(R.string.violence_open_the_iot_door);
                } else if ("3".equals(string)) {
                    eventKey = "auth";
                    name = mContext.getString(R.string.open_the_iot_lock_in_door);
                }

            }
        } else if (SensorUtil.isTemAndHumSensor(sensorListBean.getSensorFunc())) {
            final Map<String, String> customConditionData = sensorListBean.getCustomConditionData();
            // All three of eventKey, eventCondition and eventValue must be present. Example:
            // eventKey "tem", eventCondition "gt", eventValue "30" gives type "3" and the
            // higher-than temperature text formatted with "30". Keys other than tem/hum, or
            // conditions other than lt/gt, still copy the fields but leave the name unchanged.
            if (customConditionData != null && customConditionData.containsKey("eventKey") && customConditionData.containsKey("eventCondition") && customConditionData.containsKey("eventValue")) {
                sensorEventType = "3";
                eventKey = customConditionData.get("eventKey");
                eventCondition = customConditionData.get("eventCondition");
                eventValue = customConditionData.get("eventValue");
                if ("tem".equals(eventKey)) {
                    if ("lt".equals(eventCondition)) {
                        name = String.format(mContext.getString(R.string.app_tem_hum_format_tem_lower_xx), eventValue);
                    } else if ("gt".equals(eventCondition)) {
                        name = String.format(mContext.getString(R.string.app_tem_hum_format_tem_higher_xx), eventValue);
                    }
                } else if ("hum".equals(eventKey)) {
                    if ("lt".equals(eventCondition)) {
                        name = String.format(mContext.getString(R.string.app_tem_hum_format_hum_less_than_xx), eventValue);
                    } else if ("gt".equals(eventCondition)) {
                        name = String.format(mContext.getString(R.string.app_tem_hum_format_hum_greater_than_xx), eventValue);
                    }
                }
            }
        } else if (SensorUtil.isBodySensor(sensorListBean.getSensorFunc())) {
            Map<String, String> customConditionData = sensorListBean.getCustomConditionData();
            // Body sensor: any stored irman value gives type "4", key "irman", condition "eq",
            // value "1" and the someone-moves text.
            if (customConditionData != null && customConditionData.containsKey("irman")) {
                sensorEventType = "4";
                eventKey = "irman";
                eventCondition = "eq";
                String string = customConditionData.get("irman");
                eventValue = "1";
                if ("1".equals(string)) {
                    name = mContext.getString(R.string.app_body_someone_moves);
                } else {
                    name = mContext.getString(R.string.app_body_someone_moves);
                }

            }
        } else if (SensorUtil.isSmokeSensor(sensorListBean.getSensorFunc())) {
            Map<String, String> customConditionData = sensorListBean.getCustomConditionData();
            // Smoke: any stored alarm value gives type "7", key "alarm", condition "eq", value "1"
            // and the smoke warning text. The click handler stores "0", which still maps to value
            // "1".
            if (customConditionData != null && customConditionData.containsKey("alarm")) {
                sensorEventType = "7";
                eventKey = "alarm";
                eventCondition = "eq";
                String string = customConditionData.get("alarm");
                eventValue = "1";
                if ("1".equals(string)) {
                    name = mContext.getString(R.string.app_smoke_warning);
                } else {
                    name = mContext.getString(R.string.app_smoke_warning);
                }
            }
        } else if (SensorUtil.isMutiAlarmSensor(sensorListBean.getSensorFunc())) {
            // Multi-alarm: each map in eventList holds sub-sensors under bodyList, temList or
            // lumList. Each recognised entry appends its phrase plus a space to stringBuffer,
            // stores the phrase in that sub-sensor's data under bodyContent, temContent or
            // lumContent, and sets type "8". Key, condition and value are shared by all entries,
            // so they end up holding the last entry processed in the maps' iteration order.
            String contentStr = "";
            Map<String, Object> smartConditionEventValue = sensorListBean.getSmartConditionEventValue();
            if (smartConditionEventValue != null && smartConditionEventValue.get("eventList") != null) {
                // eventList must be a list of maps. Map entries whose key is not one of the three
                // list names are skipped.
                List<Map<String, Object>> list1 = (List) smartConditionEventValue.get("eventList");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < list1.size(); i++) {
                    Map<String, Object> stringObjectHashMap = list1.get(i);
                    Set<Map.Entry<String, Object>> entries = stringObjectHashMap.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        // Reset for each entry, so one list's phrase is not stored as another
                        // list's content.
                        contentStr = "";
                        if (entry.getKey().equals("bodyList")) {
                            SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                            eventCondition = "eq";
                            Map<String, String> customConditionData = value.getCustomConditionData();
                            // irman "1" means motion: key "irman", condition "eq", value "1". The
                            // other listed codes are seconds without motion: key "difftime",
                            // condition "gt", and the same number as value. For example, "60"
                            // gives the one-minute text and value "60".
                            if ("1".equals(customConditionData.get("irman"))) {
                                eventKey = "irman";
                                stringBuffer.append(mContext.getString(R.string.app_body_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_someone_moves);
                                eventValue = "1";
                                eventCondition = "eq";
                            } else if ("10".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                stringBuffer.append(mContext.getString(R.string.app_body_10_sec_no_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_10_sec_no_someone_moves);
                                eventValue = "10";
                                eventCondition = "gt";
                            } else if ("20".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                stringBuffer.append(mContext.getString(R.string.app_body_20_sec_no_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_20_sec_no_someone_moves);
                                eventValue = "20";
                                eventCondition = "gt";
                            } else if ("30".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                stringBuffer.append(mContext.getString(R.string.app_body_30_sec_no_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_30_sec_no_someone_moves);
                                eventValue = "30";
                                eventCondition = "gt";
                            } else if ("60".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                stringBuffer.append(mContext.getString(R.string.app_body_1_min_no_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_1_min_no_someone_moves);
                                eventValue = "60";
                                eventCondition = "gt";
                            } else if ("180".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                stringBuffer.append(mContext.getString(R.string.app_body_3_min_no_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_3_min_no_someone_moves);
                                eventValue = "180";
                                eventCondition = "gt";
                            } else if ("600".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                stringBuffer.append(mContext.getString(R.string.app_body_10_min_no_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_10_min_no_someone_moves);
                                eventValue = "600";
                                eventCondition = "gt";
                            } else if ("1800".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                stringBuffer.append(mContext.getString(R.string.app_body_30_min_no_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_30_min_no_someone_moves);
                                eventValue = "1800";
                                eventCondition = "gt";
                            } else {
                                stringBuffer.append(mContext.getString(R.string.app_body_someone_moves) + " ");
                                contentStr = mContext.getString(R.string.app_body_someone_moves);

                            }
                            customConditionData.put("bodyContent",contentStr);
                            sensorEventType = "8";
                        }
                        if (entry.getKey().equals("temList")) {
                            SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                            Map<String, String> customConditionData = value.getCustomConditionData();
                            if (customConditionData != null && customConditionData.containsKey("eventKey") && customConditionData.containsKey("eventCondition") && customConditionData.containsKey("eventValue")) {
                                String eventKey1 = "";
                                // The condition is read from the data first. An lt or gt condition
                                // then reads eventValue and formats the temperature text with it.
                                eventCondition = customConditionData.get("eventCondition");
                                String tem = "tem";
                                if (tem.equals("tem")) {
                                    // With neither lt nor gt, nothing is appended and temContent
                                    // is "".
                                    if ("lt".equals(eventCondition)) {
                                        eventValue  = customConditionData.get("eventValue");
                                        eventKey1 = String.format(mContext.getString(R.string.app_tem_hum_format_tem_lower_xx), eventValue);
                                        eventKey = "tem";
                                        stringBuffer.append(eventKey1 + " ");
                                        eventCondition = "lt";
                                        contentStr = String.format(mContext.getString(R.string.app_tem_hum_format_tem_lower_xx), eventValue);

                                    } else {
                                        eventKey = "tem";
                                        if ("gt".equals(eventCondition)) {
                                            eventValue = customConditionData.get("eventValue");
                                            eventKey1 = String.format(mContext.getString(R.string.app_tem_hum_format_tem_higher_xx), eventValue);
                                            stringBuffer.append(eventKey1 + " ");

                                            eventCondition = "gt";
                                            contentStr = String.format(mContext.getString(R.string.app_tem_hum_format_tem_higher_xx), eventValue);
                                        }
                                    }
                                } else {
                                    eventKey = "tem";
                                }

                                customConditionData.put("temContent",contentStr);
                                sensorEventType = "8";
                            }

                        }
                        if (entry.getKey().equals("lumList")) {
                            SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                            Map<String, String> customConditionData = value.getCustomConditionData();
                            if (customConditionData != null && customConditionData.containsKey("eventKey") && customConditionData.containsKey("eventCondition") && customConditionData.containsKey("eventValue")) {
                                String eventKey1 = "";
                                // Light level follows the temperature pattern with its own lt/gt
                                // format strings. The key is set to "lum" even when neither
                                // condition matched, and in that case lumContent is stored as an
                                // empty string.
                                eventCondition = customConditionData.get("eventCondition");
                                String lum = "lum";
                                if (lum.equals("lum")) {
                                    if ("lt".equals(eventCondition)) {
                                        eventCondition = "lt";
                                        eventValue  = customConditionData.get("eventValue");
                                        eventKey1 = String.format(mContext.getString(R.string.format_when_the_lumperature_is_lower_xx), eventValue);
                                        stringBuffer.append(eventKey1+ " ");
                                        contentStr = String.format(mContext.getString(R.string.format_when_the_lumperature_is_lower_xx), eventValue);

                                    } else if ("gt".equals(eventCondition)) {
                                        eventCondition = "gt";
                                        eventValue  = customConditionData.get("eventValue");
                                        eventKey1 = String.format(mContext.getString(R.string.format_when_the_lumperature_is_higher_xx), eventValue);
                                        stringBuffer.append(eventKey1+ " ");
                                        contentStr = String.format(mContext.getString(R.string.format_when_the_lumperature_is_higher_xx), eventValue);

                                    }
                                }
                                customConditionData.put("lumContent",contentStr);
                                sensorEventType = "8";
                                eventKey = "lum";
                            }
                        }
                    }

                }
                // name joins every phrase with a trailing space each, e.g. two entries give "A B
                // ". It is replaced only when eventList exists.
                name = stringBuffer.toString();
            }
        }
        // The listener reads sensorListBean and the holder at tap time, so the position it sends
        // is the adapter position at the tap, not at bind.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Window, body and smoke taps replace the custom data with one fixed entry, flip
                // isChecked, and refresh so convert derives the fields from that entry. For
                // example, a window tap stores window "1", which convert turns into the opened
                // text and value "1".
                if (SensorUtil.isWindowSensor(sensorListBean.getSensorFunc())) {
                    Map<String, String> customConditionData = new HashMap<>();
                    customConditionData.put("window", "1");
                    sensorListBean.setCustomConditionData(customConditionData);
                    if (sensorListBean.isChecked) {
                        sensorListBean.setChecked(false);
                    } else {
                        sensorListBean.setChecked(true);
                    }
                    notifyDataSetChanged();
                } else if (SensorUtil.isDoor(sensorListBean.getSensorFunc())) {
                    // Door and temperature/humidity rows are unchecked directly. Checking instead
                    // goes through onCallBack with type "9" for door or "3" for
                    // temperature/humidity, and the row is not checked here.
                    if (sensorListBean.isChecked) {
                        sensorListBean.setChecked(false);
                        notifyDataSetChanged();
                    } else {
                        if (onCallBack != null) {
                            // getAdapterPosition is read at tap time and is
                            // RecyclerView.NO_POSITION (-1) if the row has already left the
                            // adapter.
                            onCallBack.onShowTemAndHumDialog(sensorListBean, helper.getAdapterPosition(), "9");
                        }
                    }
                } else if (SensorUtil.isTemAndHumSensor(sensorListBean.getSensorFunc())) {
                    if (sensorListBean.isChecked) {
                        sensorListBean.setChecked(false);
                        notifyDataSetChanged();
                    } else {
                        if (onCallBack != null) {
                            onCallBack.onShowTemAndHumDialog(sensorListBean, helper.getAdapterPosition(), "3");
                        }
                    }
                } else if (SensorUtil.isBodySensor(sensorListBean.getSensorFunc())) {
                    Map<String, String> customConditionData = new HashMap<>();
                    customConditionData.put("irman", "1");
                    sensorListBean.setCustomConditionData(customConditionData);
                    if (sensorListBean.isChecked) {
                        sensorListBean.setChecked(false);
                    } else {
                        sensorListBean.setChecked(true);
                    }
                    notifyDataSetChanged();
                } else if (SensorUtil.isSmokeSensor(sensorListBean.getSensorFunc())) {
                    Map<String, String> customConditionData = new HashMap<>();
                    customConditionData.put("alarm", "0");
                    sensorListBean.setCustomConditionData(customConditionData);
                    if (sensorListBean.isChecked) {
                        sensorListBean.setChecked(false);
                    } else {
                        sensorListBean.setChecked(true);
                    }
                    notifyDataSetChanged();
                } else if (SensorUtil.isMutiAlarmSensor(sensorListBean.getSensorFunc())) {
                    // Multi-alarm taps open the condition screen with the row position, sensor
                    // name and id, the current condition map as actionValue, and jump "1". The
                    // bean is posted as a sticky EventBus event before startActivity, so it stays
                    // available to subscribers that register later.
                    Intent intent = new Intent(mContext, MutiAlarmAntiConditionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", helper.getAdapterPosition());
                    bundle.putString("name", sensorListBean.getSensorName());
                    bundle.putString("id", sensorListBean.getSensorId());
                    // The cast requires the stored map to be Serializable, otherwise it throws
                    // ClassCastException.
                    bundle.putSerializable("actionValue", (Serializable) sensorListBean.getSmartConditionEventValue());
                    bundle.putString("jump", "1");
                    EventBus.getDefault().postSticky(sensorListBean);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        // Writes the derived fields back, so the bean matches the shown text. A tap that refreshes
        // the list recomputes them from the bean's new data.
        sensorListBean.setSmartEventType(sensorEventType);
        sensorListBean.setSmartEventCondition(eventCondition);
        sensorListBean.setSmartEventKey(eventKey);
        sensorListBean.setSmartEventValue(eventValue);
        sensorListBean.setSensorEventName(name);
        sensorListBean.setSmartConditionEventValue(sensorListBean.getSmartConditionEventValue());
        // The name view shows the sensor's own name, while the tip view shows the derived
        // condition text.
        textView.setText(sensorListBean.getSensorName());
        textView1.setText(name);
    }

    /**
     * Callback for rows that need a dialog before being checked. type is "9" for door sensors and
     * "3" for temperature/humidity sensors.
     */
    public interface OnCallBack {
        void onShowTemAndHumDialog(SmartSceneConditionBean.EventListBean.SensorListBean bean, int position, String type);
    }
}
