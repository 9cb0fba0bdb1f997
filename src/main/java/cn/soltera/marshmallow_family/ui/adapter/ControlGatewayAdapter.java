/*
 * Binds each gateway-shared sensor row to a title, an image loaded from the server base URL and a
 * status line, and routes a row tap to a screen for that device type. For each bound row, convert
 * sets the text and image, installs a click listener that walks an ordered chain of SensorUtil
 * type checks, and then walks a second chain to fill the status text. A tapped screen receives
 * either the whole item as a sticky EventBus event posted just before startActivity, or selected
 * fields as Intent extras. The socket branch shows its offline dialog through showOffLineDialog,
 * while the switch branch builds the same dialog inline.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.ActivityBodySensor;
import cn.soltera.marshmallow_family.ui.activity.ActivityCurtain;
import cn.soltera.marshmallow_family.ui.activity.ActivitySmartSocket;
import cn.soltera.marshmallow_family.ui.activity.ActivityWindowSceneRecord;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.ui.activity.BrandACActivity;
import cn.soltera.marshmallow_family.ui.activity.FreepActivity;
import cn.soltera.marshmallow_family.ui.activity.QuickButtonActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartDoorHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.SwitchActivity;
import cn.soltera.marshmallow_family.ui.activity.TemperatureHumidityActivity;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.SureDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are ChoiceServiceShareRoomData.Data items. The base adapter supplies mContext and calls
 * convert for each visible position while reusing view holders, so every bind has to reset any
 * view state it changes.
 */
public class ControlGatewayAdapter extends BaseQuickAdapter<ChoiceServiceShareRoomData.Data, BaseViewHolder> {

    public ControlGatewayAdapter(int layoutResId, @Nullable List<ChoiceServiceShareRoomData.Data> data) {
        super(R.layout.item_control_gateway, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChoiceServiceShareRoomData.Data item) {
        // The title is the sensor name followed by the room in parentheses, so name "Lamp" and
        // room "Kitchen" give "Lamp(Kitchen)".
        helper.setText(R.id.item_control_gateway_name, item.getSensorName() + "(" + item.getRoomName() + ")");
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.item_control_gateway_image);
        final TextView tvContent = (TextView) helper.getView(R.id.item_control_gateway_content);
        imageView.setImageURI(ConfigRetrofitManager.baseurl + "/" + item.getImgSrc());
        // A new listener is installed on every bind and captures the final item, so a recycled row
        // always opens the screen for its current data. Branches are tested in order and the first
        // match wins, and a type that matches none does nothing on tap.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The partner check runs before the plain switch check, so an item that satisfies
                // both opens FreepActivity. The sticky post keeps the item in EventBus after
                // delivery, so the started activity can still read it when it registers later.
                if (SensorUtil.isSwitchPartner(item.getSensorFunc())) {
                    Intent intent = new Intent(mContext, FreepActivity.class);
                    EventBus.getDefault().postSticky(item);
                    mContext.startActivity(intent);
                } else if (SensorUtil.isSwitch(item.getSensorFunc())) {
                    // Only a status exactly equal to "0" opens the switch screen. Any other value,
                    // including null, shows the offline dialog instead.
                    if ("0".equals(item.getSensorStatus())) {
                        Intent intent = new Intent(mContext, SwitchActivity.class);
                        EventBus.getDefault().postSticky(item);
                        mContext.startActivity(intent);
                    } else {
                        // The close listener dismisses the dialog whether or not confirm is set,
                        // and no further action follows. This is the same dialog that
                        // showOffLineDialog builds.
                        SureDialog builder = new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_device_is_offline_and_cannot_be_operated), new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips));
                        builder.show();
                    }
                } else if (SensorUtil.isTemAndHumSensor(item.getSensorFunc())) {
                    Intent intent = new Intent(mContext, TemperatureHumidityActivity.class);
                    EventBus.getDefault().postSticky(item);
                    mContext.startActivity(intent);
                } else if (SensorUtil.isDoor(item.getSensorFunc())) {
                    // The lock screen gets plain extras instead of an EventBus item: id,
                    // identifier, status, name, gateway serial and a model that
                    // DeviceUtils.getSlockVer derives from the hardware model. The type extra is
                    // fixed to "0".
                    Intent intent = new Intent(mContext, SmartDoorHomeActivity.class);
                    intent.putExtra("sensorId", item.getSensorId());
                    intent.putExtra("sensorIdentify", item.getSensorIdentify());
                    intent.putExtra("sensorStatus", item.getSensorStatus());
                    intent.putExtra("sensorName", item.getSensorName());
                    intent.putExtra("gwSn", item.getSensorGwSn());
                    intent.putExtra("model", DeviceUtils.getSlockVer(item.getSensorHModel()));
                    intent.putExtra("type", "0");
                    mContext.startActivity(intent);
                } else if (SensorUtil.isWindowSensor(item.getSensorFunc())) {
                    // Window sensors pass only their id and identifier to the scene record screen.
                    Intent intent = new Intent(mContext, ActivityWindowSceneRecord.class);
                    intent.putExtra("sensorId", item.getSensorId());
                    intent.putExtra("sensorIdentify", item.getSensorIdentify());
                    mContext.startActivity(intent);
                } else if (SensorUtil.isBodySensor(item.getSensorFunc())) {
                    Intent intent = new Intent(mContext, ActivityBodySensor.class);
                    intent.putExtra("sensorId", item.getSensorId());
                    intent.putExtra("sensorIdentify", item.getSensorIdentify());
                    mContext.startActivity(intent);
                } else if (SensorUtil.isMutiAlarmSensor(item.getSensorFunc())) {
                    // Multi-alarm sensors open the same ActivityBodySensor as body sensors and
                    // differ from that branch only by the extra sensorName.
                    Intent intent = new Intent(mContext, ActivityBodySensor.class);
                    intent.putExtra("sensorId", item.getSensorId());
                    intent.putExtra("sensorIdentify", item.getSensorIdentify());
                    intent.putExtra("sensorName", item.getSensorName());
                    mContext.startActivity(intent);
                } else if (SensorUtil.isAirConditon(item.getSensorFunc())) {
                    // The control screen opens directly only when both the brand id and the remote
                    // id are non-empty, and TextUtils.isEmpty counts null as empty. If either is
                    // missing, the tap goes to BrandACActivity without brand data. Both paths pass
                    // the sensor identifier as "sn", deviceType 5 and airOrControl "air".
                    if (!TextUtils.isEmpty(item.getAirBrandId()) && !TextUtils.isEmpty(item.getAirRemoteId())) {
                        Intent intent = new Intent(mContext, AirConditionActivity.class);
                        intent.putExtra("airBrandId", item.getAirBrandId());
                        intent.putExtra("airRemoteId", item.getAirRemoteId());
                        intent.putExtra("sn", item.getSensorIdentify());
                        intent.putExtra("name", item.getSensorName());
                        intent.putExtra("sensorid", item.getSensorId());
                        intent.putExtra("deviceType", 5);
                        intent.putExtra("airOrControl", "air");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, BrandACActivity.class);
                        intent.putExtra("sn", item.getSensorIdentify());
                        intent.putExtra("sensorid", item.getSensorId());
                        intent.putExtra("deviceType", 5);
                        intent.putExtra("airOrControl", "air");
                        mContext.startActivity(intent);
                    }
                } else if (SensorUtil.isSmartSocket(item.getSensorFunc())) {
                    // The socket's reachability goes through SensorUtil.checkSensorStatus, and a
                    // failing check calls showOffLineDialog.
                    if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                        Intent intent = new Intent(mContext, ActivitySmartSocket.class);
                        intent.putExtra("sensoridentify", item.getSensorIdentify());
                        intent.putExtra("sensorName", item.getSensorName());
                        intent.putExtra("wifi", item.getWifi());
                        // When SensorUtil.isWifiDevice accepts item.getWifi(), the "sensorid"
                        // extra carries the gateway id, and otherwise the sensor id, so the
                        // receiver reads one key in both cases.
                        if (SensorUtil.isWifiDevice(item.getWifi())) {
                            intent.putExtra("sensorid", item.getSensorGwId());
                        } else {
                            intent.putExtra("sensorid", item.getSensorId());
                        }
                        mContext.startActivity(intent);
                    } else {
                        showOffLineDialog(mContext);
                    }
                } else if (SensorUtil.isCurtainSensor(item.getSensorFunc())) {
                    Intent intent = new Intent(mContext, ActivityCurtain.class);
                    intent.putExtra("sensoridentify", item.getSensorIdentify());
                    intent.putExtra("sensorName", item.getSensorName());
                    intent.putExtra("sensorid", item.getSensorId());
                    // The content map is cast to Serializable for putExtra, so the runtime Map
                    // instance must implement Serializable or the cast throws ClassCastException.
                    intent.putExtra("sensorContent", (Serializable) item.getSensorContent());
                    intent.putExtra("ctainInit", item.getCtainInit());
                    mContext.startActivity(intent);
                } else if (SensorUtil.isQuickButton(item.getSensorFunc())) {
                    Intent intent = new Intent(mContext, QuickButtonActivity.class);
                    intent.putExtra("sensoridentify", item.getSensorIdentify());
                    intent.putExtra("sensorName", item.getSensorName());
                    intent.putExtra("sensorid", item.getSensorId());
                    mContext.startActivity(intent);
                }
            }
        });
        // The layout's own text colors are kept on the view at first bind and restored on every bind.
        if (tvContent.getTag(R.id.item_control_gateway_content) == null) {
            // The view id doubles as the tag key, and the tag is written only while it is empty.
            // The colors captured are therefore the ones from inflation, before any bind could
            // override them.
            tvContent.setTag(R.id.item_control_gateway_content, tvContent.getTextColors());
        }
        // The color is restored before the branches because offline rows set an orange color.
        // Without this, a recycled view would carry that color into an online row.
        tvContent.setTextColor((ColorStateList) tvContent.getTag(R.id.item_control_gateway_content));
        // The display chain tests switch before switch partner, which is the reverse of the click
        // chain. Most branches show the shared offline text in #f3a557 when
        // SensorUtil.checkSensorStatus rejects the status.
        if (SensorUtil.isTemAndHumSensor(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                Map<String, String> content = item.getSensorContent();
                // Temperature and humidity are read from the content keys "tem" and "hum" and
                // filled into the format string in that order.
                tvContent.setText(String.format(mContext.getString(R.string.app_tem_hum_format_status), content.get("tem"), content.get("hum")));
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        } else if (SensorUtil.isSwitch(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                Map<String, String> content = item.getSensorContent();
                StringBuffer buffer = new StringBuffer();
                // One on/off word is appended for each content entry, with no separator, in the
                // map's iteration order, and any value other than "off" counts as on. For example,
                // values "off" then "on" give the turn_off text followed by the turn_on text.
                for (Map.Entry<String, String> entry : content.entrySet()) {
                    if (entry.getValue().equals("off")) {
                        buffer.append(mContext.getString(R.string.turn_off));
                    } else {
                        buffer.append(mContext.getString(R.string.turn_on));
                    }
                }
                tvContent.setText(buffer.toString());
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        } else if (SensorUtil.isSwitchPartner(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                tvContent.setText(R.string.app_equipment_online);
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        } else if (SensorUtil.isDoor(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                // When slock2Hidden is "1", the lock state is not broken down and only the online
                // text appears.
                if ("1".equals(item.getSlock2Hidden())) {
                    tvContent.setText(R.string.app_equipment_online);
                } else if (item.getSensorContent() != null) {
                    Map<String, String> content = item.getSensorContent();
                    StringBuffer buffer = new StringBuffer();
                    // The text is built as door·tongue·lock. Each key is compared with "0", and
                    // any other value, including a missing key, takes the second wording.
                    if ("0".equals(content.get("door"))) {
                        buffer.append(mContext.getString(R.string.app_door_closed)).append("·");
                    } else {
                        buffer.append(mContext.getString(R.string.app_door_opened)).append("·");
                    }
                    if ("0".equals(content.get("tongue"))) {
                        buffer.append(mContext.getString(R.string.app_door_unlock)).append("·");
                    } else {
                        buffer.append(mContext.getString(R.string.app_door_locked)).append("·");
                    }
                    if ("0".equals(content.get("lock"))) {
                        buffer.append(mContext.getString(R.string.app_door_antilocked));
                    } else {
                        buffer.append(mContext.getString(R.string.app_door_unantilock));
                    }
                    // Highlight the states that need attention
                    SpannableString sp = new SpannableString(buffer.toString());
                    // Each highlighted label that appears in the text is colored from its first
                    // index to that index plus its length, so a label of length 3 found at index 5
                    // is colored over 5 to 8. The three checks are separate ifs, so every label
                    // present gets colored, not only the first one.
                    if (buffer.toString().contains(mContext.getString(R.string.app_door_unantilock))) {
                        int start = buffer.toString().indexOf(mContext.getString(R.string.app_door_unantilock));
                        int length = mContext.getString(R.string.app_door_unantilock).length();
                        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)), start, length + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } if (buffer.toString().contains(mContext.getString(R.string.app_door_unlock))) {
                        int start = buffer.toString().indexOf(mContext.getString(R.string.app_door_unlock));
                        int length = mContext.getString(R.string.app_door_unlock).length();
                        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)), start, length + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } if (buffer.toString().contains(mContext.getString(R.string.app_door_opened))) {
                        int start = buffer.toString().indexOf(mContext.getString(R.string.app_door_opened));
                        int length = mContext.getString(R.string.app_door_opened).length();
                        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)), start, length + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tvContent.setText(sp);
                }
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        } else if (SensorUtil.isWindowSensor(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                Map<String, String> content = item.getSensorContent();
                // No text is set when the content map is null or has no "window" key. The value
                // "1" selects the opened wording, and any other value selects the closed wording.
                if (null != content && content.containsKey("window")) {
                    if ("1".equals(content.get("window"))) {
                        tvContent.setText(mContext.getString(R.string.window_opened));
                    } else {
                        tvContent.setText(mContext.getString(R.string.window_closed));
                    }
                }
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        } else if (SensorUtil.isBodySensor(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                Map<String, String> content = item.getSensorContent();
                // The status line is the content's "title" value, shown as it is.
                if (null != content && content.containsKey("title")) {
                    tvContent.setText(content.get("title"));
                }
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        } else if (SensorUtil.isAirConditon(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                tvContent.setText(R.string.app_equipment_online);
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        } else if (SensorUtil.isSmartSocket(item.getSensorFunc())) {
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                Map<String, String> content = item.getSensorContent();
                // The rly_stu values "0" and "1" select power off and power on. Any other value,
                // or a missing key, sets no text.
                if (null != content && content.containsKey("rly_stu")) {
                    if ("0".equals(content.get("rly_stu"))) {
                        tvContent.setText(R.string.app_power_off);
                    } else if ("1".equals(content.get("rly_stu"))) {
                        tvContent.setText(R.string.app_power_on);
                    }
                }
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        }else if (SensorUtil.isCurtainSensor(item.getSensorFunc())){
                // Curtains always show the number from getSensorCount in the
                // app_format_number_of_control_devices_xx format. This branch has no offline case,
                // so the color restored above always applies.
                tvContent.setText(String.format(mContext.getString(R.string.app_format_number_of_control_devices_xx),item.getSensorCount()));
        }else if (SensorUtil.isQuickButton(item.getSensorFunc())){
            if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
                tvContent.setText(R.string.app_equipment_online);
            } else {
                tvContent.setTextColor(Color.parseColor("#f3a557"));
                tvContent.setText(R.string.app_camera_device_off_online);
            }
        }
    }

    /**
     * The Context parameter shadows the adapter's mContext, and the socket branch passes mContext
     * in. The close listener only dismisses the dialog.
     */
    public void showOffLineDialog(Context mContext) {
        SureDialog builder = new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_device_is_offline_and_cannot_be_operated), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips));
        builder.show();
    }

}
