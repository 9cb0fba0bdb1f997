/*
 * Binds one room's gateways and sensors into rows, each showing an image, a name, an authorization
 * warning icon and one status line. Each section item carries either gateway data or a sensor
 * record in its t field, and convert picks its branch by whether gateWayData is set. The sensor
 * branch first resets the recycled row and then chooses the status text by device type and sensor
 * function. The private helpers supply the shared online, offline and device-count texts with
 * their colors. Headers are inflated from a fixed layout and get no data bound.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.MyServiceRoomSection;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.SensorUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

public class MyServiceChildTwoRoomAdapter extends BaseSectionQuickAdapter<MyServiceRoomSection, BaseViewHolder> {

    private ConfigRetrofitManager mManager;


    public MyServiceChildTwoRoomAdapter(int layoutResId, int sectionHeadResId, List<MyServiceRoomSection> data) {
        // Rows and headers always use the two layouts named here, whatever ids the caller passes.
        super(R.layout.item_myservice_child_two1, R.layout.item_header_my_service_help, data);
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyServiceRoomSection item) {

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyServiceRoomSection item) {
        // A non-null gateWayData marks a gateway row; otherwise the row shows the sensor record in
        // item.t, which must then be non-null because its getters are called straight away.
        if (item.gateWayData != null) {
            TextView contentTv = helper.getView(R.id.item_myservice_child_two1_content);
            // The content line and the gateway badge are made visible here because a recycled view
            // may have had the badge hidden by a sensor row or the line hidden by a camera row.
            contentTv.setVisibility(View.VISIBLE);
            helper.getView(R.id.item_myservice_child_two1_gateway_flag).setVisibility(View.VISIBLE);
            SimpleDraweeView ivImage = helper.getView(R.id.item_myservice_child_two1_image);
            ImageView unauthorizedFlag = (ImageView) helper.getView(R.id.item_myservice_child_two1_is_unauthorized);

            // The warning icon is hidden only when the MD5 check of key hash, serial and check
            // value passes. Both outcomes set visibility, so a recycled row never keeps the other
            // state.
            if (MD5Util.checkMd5IsCorrect(item.gateWayData.getGwKeyMd5(), item.gateWayData.getGwSn(),item.gateWayData.getCheckKeyMd5())) {
                unauthorizedFlag.setVisibility(View.INVISIBLE);
            }else {
                unauthorizedFlag.setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.item_myservice_child_two1_name, item.gateWayData.getGwName());
            // The image URL is the service base URL, a slash, then the relative image path from
            // the record.
            ivImage.setImageURI(ConfigRetrofitManager.baseurl + "/" + "" + item.gateWayData.getImgSrc());
            //费猫网关和小米网关灯显示
            if (DeviceUtils.isFone(item.gateWayData.getDeviceType())) {
                if (SensorUtil.checkSensorStatus(item.gateWayData.getGwStatus())) {
                    setContentTvNumber(contentTv, item.gateWayData.getSub_num());
                } else {
                    setContentTvOffline(contentTv);
                }
            } else {// 小米网关
                if (SensorUtil.checkSensorStatus(item.gateWayData.getGwStatus())) {
                    setContentTvOnline(contentTv);
                } else {
                    setContentTvOffline(contentTv);
                }
            }

        }else {
            //二级列表的数据设置
            final ChoiceServiceShareRoomData.Data item8 = item.t;
            TextView contentTv = (TextView) helper.getView(R.id.item_myservice_child_two1_content);
            ImageView gatetwayFlag = (ImageView) helper.getView(R.id.item_myservice_child_two1_gateway_flag);
            helper.setText(R.id.item_myservice_child_two1_name, item8.getSensorName());
            SimpleDraweeView ivImg = helper.getView(R.id.item_myservice_child_two1_image);
            ivImg.setImageURI(ConfigRetrofitManager.baseurl + "/" + "" + item8.getImgSrc());

            ImageView unauthorizedFlag = (ImageView) helper.getView(R.id.item_myservice_child_two1_is_unauthorized);
            // The row may be recycled from a gateway or another sensor, so the gateway badge,
            // visibility, grey color and text are reset here. Any branch below that sets no text
            // leaves the line empty.
            gatetwayFlag.setVisibility(View.INVISIBLE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setTextColor(Color.parseColor("#999999"));
            contentTv.setText("");
            //   根据网关传感器的具体值做显示
            if (DeviceUtils.isXMProduct(item8.getDeviceType())) {//小米相机
                // Cameras hide the status line and show the gateway name in place of the sensor
                // name set above. The sensor-function checks below still run on the hidden view.
                contentTv.setVisibility(View.GONE);
                helper.setText(R.id.item_myservice_child_two1_name, item8.getGwName());
            } else if (DeviceUtils.isBgMusic(item8.getDeviceType())) {//背景音乐
                // 背景音乐
                if (SensorUtil.checkSensorStatus(item8.getGwStatus())) {
                    setContentTvOnline(contentTv);
                } else {
                    setContentTvOffline(contentTv);
                }
                // As with cameras, the gateway name replaces the sensor name, after the online
                // state is shown.
                helper.setText(R.id.item_myservice_child_two1_name, item8.getGwName());
            }

            // This is the same authorization check as for gateways, but it uses the key hash and
            // serial of the sensor's own gateway.
            if (MD5Util.checkMd5IsCorrect(item8.getSensorGwKeyMd5(), item8.getSensorGwSn(),item8.getCheckKeyMd5())) {
                unauthorizedFlag.setVisibility(View.INVISIBLE);
            }else {
                unauthorizedFlag.setVisibility(View.VISIBLE);
            }


            // At most one function branch runs, chosen by sensorFunc; a function that matches none
            // keeps the cleared empty text.
            if (SensorUtil.isTemAndHumSensor(item8.getSensorFunc())) {//温湿度传感器
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    if (content != null) {
                        // Fills the format string with the tem and hum entries. With no content
                        // map the line stays empty.
                        contentTv.setText(String.format(mContext.getString(R.string.app_tem_hum_format_status), content.get("tem"), content.get("hum")));
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isSwitch(item8.getSensorFunc())) {//智能开关
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    // Each content entry adds the closed word when its value is "off" and the
                    // opened word otherwise, each followed by a space. For example, entries off
                    // and on give closed, opened, in the map's iteration order, with a trailing
                    // space.
                    StringBuffer sb = new StringBuffer();
                    if (content != null) {
                        for (Map.Entry<String, String> entry : content.entrySet()) {
                            if ("off".equals(entry.getValue())) {
                                sb.append(mContext.getString(R.string.app_switch_closed) + " ");
                            }else {
                                sb.append(mContext.getString(R.string.app_switch_opened) + " ");
                            }
                        }
                    }
                    contentTv.setText(sb.toString());
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isSwitchPartner(item8.getSensorFunc())) { // 开关伴侣
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    setContentTvOnline(contentTv);
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isDoor(item8.getSensorFunc())) { //门锁
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    // Any value other than "1" builds the door summary below. A null content map
                    // leaves the line empty.
                    if("1".equals(item8.getSlock2Hidden())){//判断是云端锁还是离线锁
                        setContentTvOnline(contentTv);
                    }else{
                        if(item8.getSensorContent() != null) {
                            Map<String, String> content = item8.getSensorContent();
                            // Joins three parts with a dot: door "0" gives closed and anything
                            // else opened; tongue "0" gives unlock, else locked; lock "0" gives
                            // antilocked, else unantilock. For example, 0, 1, 1 gives
                            // closed·locked·unantilock, and a missing key counts as the non-"0"
                            // case.
                            StringBuffer sb = new StringBuffer();
                            if ("0".equals(content.get("door"))) {
                                sb.append(mContext.getString(R.string.app_door_closed));
                                sb.append("·");
                            } else {
                                sb.append(mContext.getString(R.string.app_door_opened));
                                sb.append("·");
                            }
                            if ("0".equals(content.get("tongue"))) {
                                sb.append(mContext.getString(R.string.app_door_unlock));
                                sb.append("·");
                            } else {
                                sb.append(mContext.getString(R.string.app_door_locked));
                                sb.append("·");
                            }
                            if ("0".equals(content.get("lock"))) {
                                sb.append(mContext.getString(R.string.app_door_antilocked));
                            } else {
                                sb.append(mContext.getString(R.string.app_door_unantilock));
                            }

                            // The unantilock, unlock and opened parts are tinted with tv_e4975f.
                            // Each span covers the first place where its text occurs in the
                            // summary.
                            SpannableString spanString = new SpannableString(sb.toString());
                            if (sb.toString().contains(mContext.getString(R.string.app_door_unantilock))) {
                                int start = sb.toString().indexOf(mContext.getString(R.string.app_door_unantilock));
                                int end = start + mContext.getString(R.string.app_door_unantilock).length();
                                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f));
                                spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            if (sb.toString().contains(mContext.getString(R.string.app_door_unlock))) {
                                int start = sb.toString().indexOf(mContext.getString(R.string.app_door_unlock));
                                int end = start + mContext.getString(R.string.app_door_unlock).length();
                                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f));
                                spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            if (sb.toString().contains(mContext.getString(R.string.app_door_opened))) {
                                int start = sb.toString().indexOf(mContext.getString(R.string.app_door_opened));
                                int end = start + mContext.getString(R.string.app_door_opened).length();
                                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f));
                                spanString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            contentTv.setText(spanString);
                        }
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isWindowSensor(item8.getSensorFunc())) { //窗户 0 关闭，1 打开
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    // Only a window value of "1" reads as opened; a null map or a missing key
                    // shows closed.
                    if (content != null && content.containsKey("window") && "1".equals(content.get("window"))) {
                        contentTv.setText(mContext.getString(R.string.window_opened));
                    } else {
                        contentTv.setText(mContext.getString(R.string.window_closed));
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isBodySensor(item8.getSensorFunc())) {//人体
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    // Body, multi-alarm, smoke and quick-button rows all show the title entry as
                    // given; without one the line stays empty.
                    if (content != null && content.containsKey("title")) {
                        contentTv.setText(content.get("title"));
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isMutiAlarmSensor(item8.getSensorFunc())) { // 报警情况
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    if (content != null && content.containsKey("title")) {
                        contentTv.setText(content.get("title"));
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isSmokeSensor(item8.getSensorFunc())) { // 烟雾
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    if (content != null && content.containsKey("title")) {
                        contentTv.setText(content.get("title"));
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isAirConditon(item8.getSensorFunc())) { //空调控制器
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    setContentTvOnline(contentTv);
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isSmartSocket(item8.getSensorFunc())) { //智能插座
                // Socket rows treat status "0" as online instead of calling checkSensorStatus.
                // rly_stu "0" shows power off and "1" shows power on; any other value leaves the
                // line empty.
                if ("0".equals(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    if (content != null && content.containsKey("rly_stu")) {
                        if ("0".equals(content.get("rly_stu"))) {
                            contentTv.setText(R.string.app_socket_power_off);
                        } else if ("1".equals(content.get("rly_stu"))) {
                            contentTv.setText(R.string.app_socket_power_on);
                        }
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isCurtainSensor(item8.getSensorFunc())) { // 窗帘
                // Curtain rows always show how many devices they control, whatever the sensor
                // status.
                setContentTvNumber(contentTv, item8.getSensorCount());
            } else if (SensorUtil.isQuickButton(item8.getSensorFunc())) { // 快捷按钮
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    Map<String, String> content = item8.getSensorContent();
                    if (content != null && content.containsKey("title")) {
                        contentTv.setText(content.get("title"));
                    }
                } else {
                    setContentTvOffline(contentTv);
                }
            } else if (SensorUtil.isRemote(item8.getSensorFunc())) { // 遥控器伴侣
                if (SensorUtil.checkSensorStatus(item8.getSensorStatus())) {
                    setContentTvOnline(contentTv);
                } else {
                    setContentTvOffline(contentTv);
                }
            }
        }

    }


    /**
     * Online text uses grey #999999 and offline text uses #f3a557. Each helper sets the color
     * every time, so a recycled row never keeps the other color.
     */
    private void setContentTvOnline(@NonNull TextView tv) {
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setText(R.string.app_common_device_online);
    }

    private void setContentTvOffline(@NonNull TextView tv) {
        tv.setTextColor(Color.parseColor("#f3a557"));
        tv.setText(R.string.app_common_device_offline);
    }

    private void setContentTvNumber(@NonNull TextView tv, int number) {
        // Converts the count to text, so 3 becomes "3", before formatting it into the
        // controls-N-devices string.
        setContentTvNumber(tv, number + "");
    }

    private void setContentTvNumber(@NonNull TextView tv, String number) {
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setText(String.format(mContext.getString(R.string.app_curtain_format_xx_control_devices), number));
    }
    public interface notifyRefresh{
        void onRefreshData();
    }
}
