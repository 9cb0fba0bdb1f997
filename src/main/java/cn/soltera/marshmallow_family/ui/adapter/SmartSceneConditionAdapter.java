/*
 * Renders a sectioned list of sensors that can serve as smart-scene trigger conditions: header
 * rows show a section title, and item rows show a sensor's name, image, condition text and a check
 * mark. For each item row, convert classifies the sensor by its function through SensorUtil, reads
 * the sensor's custom condition map, and derives an event type, key, comparison and value plus a
 * readable condition string. These derived values are written back onto the sensor bean every time
 * the row is bound, so later readers of the bean see the values from the most recent bind. The
 * check icon and condition text are visible only while the bean's isChecked flag is set.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.SensorUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

public class SmartSceneConditionAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    /**
     * The row and header layouts are fixed here, so item rows always inflate
     * item_smart_scene_condition and headers always inflate item_smart_scene_condition_header.
     */
    public SmartSceneConditionAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.item_smart_scene_condition, R.layout.item_smart_scene_condition_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // Header rows carry only the SectionEntity header text and no sensor bean.
        helper.setText(R.id.item_smart_scene_condition_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Item rows must carry a SensorListBean in item.t; any other type in a non-header entry
        // makes this cast throw ClassCastException.
        SmartSceneConditionBean.EventListBean.SensorListBean t = (SmartSceneConditionBean.EventListBean.SensorListBean) item.t;
        helper.setText(R.id.item_smart_scene_codition_name, t.getSensorName());
        TextView conditionTv = helper.getView(R.id.item_smart_scene_condition_condition);
        ImageView checkIv = helper.getView(R.id.item_smart_scene_condition_check);
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.item_smart_scene_condition_image);
        // The image address is the configured base URL, a slash, then the bean's image path, so a
        // base of B and a path of img/x.png load B/img/x.png.
        simpleDraweeView.setImageURI(ConfigRetrofitManager.baseurl + "/" + t.getImgSrc());
        // Registering the check icon routes taps on it to the adapter's item-child click listener
        // rather than handling them here.
        helper.addOnClickListener(R.id.item_smart_scene_condition_check);

        // All five outputs start empty; a sensor that matches no branch, or whose map lacks the
        // expected key, keeps them empty, and the empty values are still written to the bean
        // below.
        String condition = "";
        String eventType = "";
        String eventKey = "";
        String eventCondition = "";
        String eventValue = "";

        // Window sensor: type 2, key window, comparison eq; a stored value of "0" means closed
        // with value "0", and any other value, including a missing one, means opened with value
        // "1".
        if (SensorUtil.isWindowSensor(t.getSensorFunc())) {
            Map<String, String> customConditionData = t.getCustomConditionData();
            if (customConditionData != null && customConditionData.containsKey("window")) {
                eventType = "2";
                eventKey = "window";
                eventCondition = "eq";
                if ("0".equals(customConditionData.get("window"))) {//关闭
                    condition = mContext.getString(R.string.app_door_window_when_closed);
                    eventValue = "0";
                } else {
                    condition = mContext.getString(R.string.app_door_window_when_opened);
                    eventValue = "1";
                }
            }
        } else if (SensorUtil.isDoor(t.getSensorFunc())) {
            Map<String, String> customConditionData = t.getCustomConditionData();
            if (customConditionData != null && customConditionData.containsKey("door")) {
                eventType = "5";
                eventCondition = "eq";
                eventValue = "1";
                if ("1".equals(customConditionData.get("door"))) {//开锁
                    eventKey = "door";
                    condition = mContext.getString(R.string.open_the_iot_door);
                } else if ("2".equals(customConditionData.get("door"))) {//暴力开锁
                    eventKey = "break_in";
                    condition = mContext.getString(R.string.violence_open_the_iot_door);
                } else if ("3".equals(customConditionData.get("door"))) {//进门开锁
                    eventKey = "auth";
                    condition = mContext.getString(R.string.open_the_iot_lock_in_door);
                }
            }
        } else if (SensorUtil.isTemAndHumSensor(t.getSensorFunc())) {
            Map<String, String> customConditionData = t.getCustomConditionData();
            if (customConditionData != null
                    && customConditionData.containsKey("eventKey")
                    && customConditionData.containsKey("eventCondition")
                    && customConditionData.containsKey("eventValue")) {

                eventType = "3";
                eventKey = customConditionData.get("eventKey");
                eventCondition = customConditionData.get("eventCondition");
                eventValue = customConditionData.get("eventValue");

                // The text is chosen by key and comparison, e.g. key tem, comparison lt and value
                // 18 format the lower-than text with "18"; any other key or comparison leaves the
                // text empty while the copied fields stay set.
                if ("tem".equals(eventKey)) {
                    if ("lt".equals(eventCondition)) {
                        condition = String.format(mContext.getString(R.string.app_tem_hum_format_tem_lower_xx), eventValue);
                    } else if ("gt".equals(eventCondition)) {
                        condition = String.format(mContext.getString(R.string.app_tem_hum_format_tem_higher_xx), eventValue);
                    }
                } else if ("hum".equals(eventKey)) {
                    if ("lt".equals(eventCondition)) {
                        condition = String.format(mContext.getString(R.string.app_tem_hum_format_hum_less_than_xx), eventValue);
                    } else if ("gt".equals(eventCondition)) {
                        condition = String.format(mContext.getString(R.string.app_tem_hum_format_hum_greater_than_xx), eventValue);
                    }
                }
            }
        } else if (SensorUtil.isBodySensor(t.getSensorFunc())) {
            Map<String, String> customConditionData = t.getCustomConditionData();
            if (customConditionData != null && customConditionData.containsKey("irman")) {
                eventType = "4";
                eventCondition = "eq";
                if ("1".equals(customConditionData.get("irman"))) {
                    eventKey = "irman";
                    condition = mContext.getString(R.string.app_body_someone_moves);
                    eventValue = "1";
                    eventCondition = "eq";
                } else if ("60".equals(customConditionData.get("irman"))) {
                    eventKey = "difftime";
                    condition = mContext.getString(R.string.app_body_1_min_no_someone_moves);
                    eventValue = "60";
                    eventCondition = "gt";
                } else if ("180".equals(customConditionData.get("irman"))) {
                    eventKey = "difftime";
                    condition = mContext.getString(R.string.app_body_3_min_no_someone_moves);
                    eventValue = "180";
                    eventCondition = "gt";
                } else if ("600".equals(customConditionData.get("irman"))) {
                    eventKey = "difftime";
                    condition = mContext.getString(R.string.app_body_10_min_no_someone_moves);
                    eventValue = "600";
                    eventCondition = "gt";
                } else if ("1800".equals(customConditionData.get("irman"))) {
                    eventKey = "difftime";
                    condition = mContext.getString(R.string.app_body_30_min_no_someone_moves);
                    eventValue = "1800";
                    eventCondition = "gt";
                } else {
                    condition = mContext.getString(R.string.app_body_someone_moves);
                }
            }
        } else if (SensorUtil.isSmokeSensor(t.getSensorFunc())) {
            Map<String, String> customConditionData = t.getCustomConditionData();
            if (customConditionData != null && customConditionData.containsKey("alarm")) {
                eventType = "7";
                eventCondition = "eq";
                if ("1".equals(customConditionData.get("alarm"))) {
                    eventKey = "alarm";
                    condition = mContext.getString(R.string.app_smoke_warning);
                    eventValue = "1";
                    eventCondition = "eq";
                } else if ("0".equals(customConditionData.get("alarm"))) {
                    eventKey = "alarm";
                    condition = mContext.getString(R.string.app_smoke_normal);
                    eventValue = "0";
                    eventCondition = "eq";
                } else {
                    condition = mContext.getString(R.string.app_smoke_normal);
                }
            }
        } else if (SensorUtil.isQuickButton(t.getSensorFunc())) {
            Map<String, String> customConditionData = t.getCustomConditionData();
            if (customConditionData != null && customConditionData.containsKey("scut")) {
                eventType = "6";
                eventKey = "scut";
                eventCondition = "eq";
                // A scut value outside 1 to 5 matches no case, leaving text and value empty.
                switch (customConditionData.get("scut")) {
                    case "1":
                        condition = mContext.getString(R.string.app_click_one);
                        eventValue = "1";
                        break;
                    case "2":
                        condition = String.format(mContext.getString(R.string.app_format_click_x), 2);
                        eventValue = "2";
                        break;
                    case "3":
                        condition = String.format(mContext.getString(R.string.app_format_click_x), 3);
                        eventValue = "3";
                        break;
                    case "4":
                        condition = String.format(mContext.getString(R.string.app_format_click_x), 4);
                        eventValue = "4";
                        break;
                    case "5":
                        condition = String.format(mContext.getString(R.string.app_format_click_x), 5);
                        eventValue = "5";
                        break;
                }
            }
        } else if (SensorUtil.isMutiAlarmSensor(t.getSensorFunc())) {
            Map<String, Object> smartConditionEventValue = t.getSmartConditionEventValue();
            if (smartConditionEventValue != null && smartConditionEventValue.get("eventList") != null) {
                List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>> eventList = (List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>>) smartConditionEventValue.get("eventList");

                StringBuffer sb = new StringBuffer();
                String itemCondition = "";
                // Clearing the outputs means only values derived from this list survive; each
                // matching entry overwrites the shared key, comparison and value, so the bean ends
                // up holding the last processed entry's values with type 8.
                eventValue = "";
                eventCondition = "";
                eventKey = "";
                eventType = "";

                for (int i = 0; i < eventList.size(); i++) {
                    for (Map.Entry<String, SmartSceneConditionBean.EventListBean.SensorListBean> stringSensorListBeanEntry : eventList.get(i).entrySet()) {
                        // Cleared per entry so each sub-sensor's stored content holds only its own
                        // text.
                        itemCondition = "";
                        // Motion entries also accept 10, 20 and 30 second thresholds, which the
                        // single motion sensor branch above does not.
                        if (stringSensorListBeanEntry.getKey().equals("bodyList")) {
                            Map<String, String> customConditionData = stringSensorListBeanEntry.getValue().getCustomConditionData();
                            if ("1".equals(customConditionData.get("irman"))) {
                                eventKey = "irman";
                                sb.append(mContext.getString(R.string.app_body_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_someone_moves);
                                eventValue = "1";
                                eventCondition = "eq";
                            } else if ("10".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                sb.append(mContext.getString(R.string.app_body_10_sec_no_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_10_sec_no_someone_moves);
                                eventValue = "10";
                                eventCondition = "gt";
                            } else if ("20".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                sb.append(mContext.getString(R.string.app_body_20_sec_no_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_20_sec_no_someone_moves);
                                eventValue = "20";
                                eventCondition = "gt";
                            } else if ("30".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                sb.append(mContext.getString(R.string.app_body_30_sec_no_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_30_sec_no_someone_moves);
                                eventValue = "30";
                                eventCondition = "gt";
                            } else if ("60".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                sb.append(mContext.getString(R.string.app_body_1_min_no_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_1_min_no_someone_moves);
                                eventValue = "60";
                                eventCondition = "gt";
                            } else if ("180".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                sb.append(mContext.getString(R.string.app_body_3_min_no_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_3_min_no_someone_moves);
                                eventValue = "180";
                                eventCondition = "gt";
                            } else if ("600".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                sb.append(mContext.getString(R.string.app_body_10_min_no_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_10_min_no_someone_moves);
                                eventValue = "600";
                                eventCondition = "gt";
                            } else if ("1800".equals(customConditionData.get("irman"))) {
                                eventKey = "difftime";
                                sb.append(mContext.getString(R.string.app_body_30_min_no_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_30_min_no_someone_moves);
                                eventValue = "1800";
                                eventCondition = "gt";
                            } else {
                                sb.append(mContext.getString(R.string.app_body_someone_moves) + " ");
                                itemCondition = mContext.getString(R.string.app_body_someone_moves);
                                eventCondition = "eq";
                            }

                            // The entry's own text is written back into that sub-sensor's map, so
                            // the shared list data is changed by binding.
                            customConditionData.put("bodyContent", itemCondition);
                            eventType = "8";
                        }

                        // Temperature entries fix the key to tem, so only the stored comparison
                        // picks lower or higher text; any other comparison appends nothing and
                        // stores an empty temContent while keeping that comparison.
                        if (stringSensorListBeanEntry.getKey().equals("temList")) {
                            Map<String, String> customConditionData = stringSensorListBeanEntry.getValue().getCustomConditionData();
                            if (customConditionData != null
                                    && customConditionData.containsKey("eventKey")
                                    && customConditionData.containsKey("eventCondition")
                                    && customConditionData.containsKey("eventValue")) {
                                eventType = "8";
                                eventKey = "tem";
                                eventCondition = customConditionData.get("eventCondition");
                                if ("tem".equals(eventKey)) {
                                    if ("lt".equals(eventCondition)) {
                                        eventValue = customConditionData.get("eventValue");
                                        sb.append(String.format(mContext.getString(R.string.app_tem_hum_format_tem_lower_xx), eventValue) + " ");
                                        itemCondition = String.format(mContext.getString(R.string.app_tem_hum_format_tem_lower_xx), eventValue);
                                        eventCondition = "lt";
                                    } else if ("gt".equals(eventCondition)) {
                                        eventValue = customConditionData.get("eventValue");
                                        sb.append(String.format(mContext.getString(R.string.app_tem_hum_format_tem_higher_xx), eventValue) + " ");
                                        itemCondition = String.format(mContext.getString(R.string.app_tem_hum_format_tem_higher_xx), eventValue);
                                        eventCondition = "gt";
                                    }
                                }

                                customConditionData.put("temContent", itemCondition);
                            }

                        }

                        // Light entries work like temperature entries with key lum and store their
                        // text as lumContent.
                        if (stringSensorListBeanEntry.getKey().equals("lumList")) {
                            Map<String, String> customConditionData = stringSensorListBeanEntry.getValue().getCustomConditionData();
                            if (customConditionData != null
                                    && customConditionData.containsKey("eventKey")
                                    && customConditionData.containsKey("eventCondition")
                                    && customConditionData.containsKey("eventValue")) {
                                eventType = "8";
                                eventKey = "lum";
                                eventCondition = customConditionData.get("eventCondition");
                                if ("lum".equals(eventKey)) {
                                    if ("lt".equals(eventCondition)) {
                                        eventKey = "lum";
                                        eventCondition = "lt";
                                        eventValue = customConditionData.get("eventValue");
                                        sb.append(String.format(mContext.getString(R.string.format_when_the_lumperature_is_lower_xx), eventValue) + " ");
                                        itemCondition = String.format(mContext.getString(R.string.format_when_the_lumperature_is_lower_xx), eventValue);
                                    } else if ("gt".equals(eventCondition)) {
                                        eventKey = "lum";
                                        eventCondition = "gt";
                                        eventValue = customConditionData.get("eventValue");
                                        sb.append(String.format(mContext.getString(R.string.format_when_the_lumperature_is_higher_xx), eventValue) + " ");
                                        itemCondition = String.format(mContext.getString(R.string.format_when_the_lumperature_is_higher_xx), eventValue);
                                    }
                                }

                                customConditionData.put("lumContent", itemCondition);
                            }
                        }
                    }
                }
                // Entry texts are joined in list and map iteration order, each followed by a
                // space, e.g. a motion entry of 1 and a temperature entry gt 30 give the
                // someone-moves text, a space, the higher-than-30 text and a trailing space.
                condition = sb.toString();
            }
        }

        // These setters run on every bind, including rebinds after scrolling, so the bean always
        // reflects the latest derivation from its current maps.
        t.setSmartEventType(eventType);
        t.setSmartEventCondition(eventCondition);
        t.setSmartEventKey(eventKey);
        t.setSmartEventValue(eventValue);
        t.setSensorEventName(condition);
        Map<String, Object> smartConditionEventValue = t.getSmartConditionEventValue();
        t.setSmartConditionEventValue(smartConditionEventValue);

        conditionTv.setText(condition);
        // The condition text and check mark are shown together for checked sensors and hidden
        // together, keeping their space, for unchecked ones.
        if (t.isChecked) {
            checkIv.setVisibility(View.VISIBLE);
            conditionTv.setVisibility(View.VISIBLE);
        } else {
            checkIv.setVisibility(View.INVISIBLE);
            conditionTv.setVisibility(View.INVISIBLE);
        }
    }
}
