/*
 * Binds one row of a list of shared devices, where each item holds either a shared gateway, a
 * shared Wi-Fi device or a shared sensor, and the first non-null of those decides how the row is
 * filled. convert resets the recycled content text, sets the name and an image loaded from the
 * server base URL, and toggles the flag and unauthorized badges. It then writes a status line
 * chosen by device type and online state. The private helpers at the end apply the shared text
 * colours and string formats, so every status line uses the same gray or orange styling.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperMyServiceChildThree;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.SensorUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

/**
 * Rows are filled from HelperMyServiceChildThree items; each item is expected to carry exactly one
 * of the gateway, Wi-Fi device or sensor records, checked in that order.
 */
public class MyServiceChildThreeAdapter extends BaseQuickAdapter<HelperMyServiceChildThree, BaseViewHolder> {

    /**
     * Hands the list to BaseQuickAdapter along with the item_myservice_child_three layout, which
     * convert fills in for each row.
     */
    public MyServiceChildThreeAdapter(@LayoutRes int layoutResId, @Nullable List<HelperMyServiceChildThree> data) {
        super(R.layout.item_myservice_child_three, data);
    }

    /**
     * Called by BaseQuickAdapter for every visible row, so the views it receives may still show
     * the previous item's state until they are overwritten here.
     */
    @Override
    protected void convert(BaseViewHolder helper, HelperMyServiceChildThree item) {
        SimpleDraweeView sdvImage = helper.getView(R.id.item_myservice_child_three_image);
        ConstraintLayout clRootView = helper.getView(R.id.item_myservice_child_three_layout);

        TextView tvContent = helper.getView(R.id.item_myservice_child_three_content);
        ImageView ivFlag = helper.getView(R.id.item_myservice_child_three_flag);
        ImageView ivUnauthorized = helper.getView(R.id.item_myservice_child_three_is_unauthorized);
        // Views are reused between rows, so the content line is made visible, turned gray and
        // emptied first. Any branch below that sets no text then leaves a blank line rather than a
        // stale status from another device.
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setTextColor(Color.parseColor("#999999"));
        tvContent.setText("");
        // Gateway shares are checked first; if both gateway and Wi-Fi records were present, only
        // the gateway one would be shown.
        if (item.getShareUserGWList() != null) {
            ivFlag.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_myservice_child_three_name, item.getShareUserGWList().getGwName());
            String url = ConfigRetrofitManager.baseurl + "/" + item.getShareUserGWList().getImgSrc();
            sdvImage.setImageURI(url);
            // The key MD5, serial number and check MD5 are compared by MD5Util; a mismatch shows
            // the unauthorized badge, a match hides it while keeping its space in the layout
            // (INVISIBLE).
            boolean isCorrect = MD5Util.checkMd5IsCorrect(item.getShareUserGWList().getGwKeyMd5(), item.getShareUserGWList()
                    .getGwSn(), item.getShareUserGWList().getCheckKeyMd5());
            if (isCorrect) {
                ivUnauthorized.setVisibility(View.INVISIBLE);
            } else {
                ivUnauthorized.setVisibility(View.VISIBLE);
            }
            boolean isOnline = SensorUtil.checkSensorStatus(item.getShareUserGWList().getGwStatus());
            if (isOnline) {
                // Only gateways and Fone devices get a status while online; any other online
                // device type keeps the empty content line.
                if (DeviceUtils.isGateWay(item.getShareUserGWList().getDeviceType())) {
                    if (item.getShareUserGWList().getGwRgb() != null) {
                        // The match is on the text "off" including its double quotes, so a value
                        // such as "off" inside quoted data gives the night-light-off string.
                        // Anything else, including "offline" without quotes, counts as on. A null
                        // gwRgb leaves the line empty.
                        if (item.getShareUserGWList().getGwRgb().contains("" + '"' + "off" + '"' + "")) {
                            setContentTv(tvContent, R.string.app_gateway_nightlight_off);
                        } else {
                            setContentTv(tvContent, R.string.app_gateway_nightlight_on);
                        }
                    }
                } else if (DeviceUtils.isFone(item.getShareUserGWList().getDeviceType())) {
                    // Shows the number of sub devices through the same "xx control devices" format
                    // used for curtains.
                    setContentTvNumber(tvContent, item.getShareUserGWList().getSub_num());
                }
            } else {
                setContentTvOffline(tvContent);
            }
        } else if (item.getShareWifiDeviceList() != null) {
            // Wi-Fi devices never show the flag or unauthorized badge, because no MD5 check is
            // done for them.
            ivFlag.setVisibility(View.INVISIBLE);
            ivUnauthorized.setVisibility(View.INVISIBLE);
            String url = ConfigRetrofitManager.baseurl + "/" + item.getShareWifiDeviceList().getImgSrc();
            sdvImage.setImageURI(url);
            // For this product type the status line is removed entirely (GONE), so the row shows
            // only name and image.
            if (DeviceUtils.isXMProduct(item.getShareWifiDeviceList().getDeviceType())) {//小米攝像头
                helper.setText(R.id.item_myservice_child_three_name, item.getShareWifiDeviceList().getGwName());
                tvContent.setVisibility(View.GONE);
            } else if (DeviceUtils.isBgMusic(item.getShareWifiDeviceList().getUserDeviceType())) {//背景音乐
                helper.setText(R.id.item_myservice_child_three_name, item.getShareWifiDeviceList().getGwName());
                boolean isOnline = SensorUtil.checkSensorStatus(item.getShareWifiDeviceList().getGwStatus());
                if (isOnline) {
                    setContentTvOnline(tvContent);
                } else {
                    setContentTvOffline(tvContent);
                }
            } else {
                // Remaining Wi-Fi devices are named by sensor name and use sensorStatus. Only air
                // conditioner, smart socket and remote functions get an online or offline line;
                // other functions leave it blank.
                helper.setText(R.id.item_myservice_child_three_name, item.getShareWifiDeviceList().getSensorName());
                if (SensorUtil.isAirConditon(item.getShareWifiDeviceList().getSensorFunc())
                        || SensorUtil.isSmartSocket(item.getShareWifiDeviceList().getSensorFunc())
                        || SensorUtil.isRemote(item.getShareWifiDeviceList().getSensorFunc())
                        ) {
                    boolean isOnline = SensorUtil.checkSensorStatus(item.getShareWifiDeviceList().getSensorStatus());
                    if (isOnline) {
                        setContentTvOnline(tvContent);
                    } else {
                        setContentTvOffline(tvContent);
                    }
                }
            }
        } else {
            // This last branch assumes a sensor record is present whenever neither the gateway nor
            // the Wi-Fi record is set.
            ivFlag.setVisibility(View.INVISIBLE);
            helper.setText(R.id.item_myservice_child_three_name, item.getShareUserSensorList().getSensorName());
            String url = ConfigRetrofitManager.baseurl + "/" + item.getShareUserSensorList().getImgSrc();
            sdvImage.setImageURI(url);
            boolean isCorrect = MD5Util.checkMd5IsCorrect(item.getShareUserSensorList().getSensorGwKeyMd5(), item.getShareUserSensorList()
                    .getSensorGwSn(), item.getShareUserSensorList().getCheckKeyMd5());
            if (isCorrect) {
                ivUnauthorized.setVisibility(View.INVISIBLE);
            } else {
                ivUnauthorized.setVisibility(View.VISIBLE);
            }
            if (SensorUtil.isTemAndHumSensor(item.getShareUserSensorList().getSensorFunc())) {//温湿度传感器
                // Here a status of exactly "0" is treated as online and shows the live temperature
                // and humidity from the content map; any other value shows offline.
                if (item.getShareUserSensorList().getSensorStatus().equals("0")) {
                    Map<String, String> maps = item.getShareUserSensorList().getSensorContent();
                    tvContent.setText(String.format(mContext.getString(R.string.app_tem_hum_format_status), maps.get("tem"), maps.get("hum")));

                } else {

                    setContentTvOffline(tvContent);
                }

            } else if (SensorUtil.isSwitch(item.getShareUserSensorList().getSensorFunc())) {//智能三开
                if (item.getShareUserSensorList().getSensorStatus().equals("0")) {
                    Map<String, String> maps = item.getShareUserSensorList().getSensorContent();
                    // One word per map entry, each followed by a space, in the map's iteration
                    // order. For example, entries {"k1":"off","k2":"on"} give closed, space,
                    // opened, space. Any value other than "off" counts as opened.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (Map.Entry<String, String> entry : maps.entrySet()) {
                        if (entry.getValue().equals("off")) {
                            stringBuffer.append(mContext.getString(R.string.app_switch_closed) + " ");
                        } else {
                            stringBuffer.append(mContext.getString(R.string.app_switch_opened) + " ");
                        }
                    }
                    tvContent.setText(stringBuffer.toString());

                } else {
                    setContentTvOffline(tvContent);
                }
            } else if (SensorUtil.isSwitchPartner(item.getShareUserSensorList().getSensorFunc())) {//智能三开的伴侣
                if (item.getShareUserSensorList().getSensorStatus().equals("0")) {
                    setContentTvOnline(tvContent);
                } else {
                    setContentTvOffline(tvContent);
                }

            } else if (SensorUtil.isDoor(item.getShareUserSensorList().getSensorFunc())) {//智能门锁
                String status = item.getShareUserSensorList().getSensorStatus();
                if (SensorUtil.checkSensorStatus(status)) {
                    String slock2Hidden = item.getShareUserSensorList().getSlock2Hidden();
                    // When slock2Hidden is "1", the detailed lock state is not shown and only the
                    // generic online text appears.
                    if ("1".equals(slock2Hidden)) {
                        setContentTvOnline(tvContent);
                    } else {
                        // Builds three parts separated by "·": door, tongue and anti-lock. Only
                        // the value "0" selects the first wording, so a missing key (null) falls
                        // into the second wording, e.g. no "door" key reads as opened.
                        Map<String, String> maps = item.getShareUserSensorList().getSensorContent();
                        StringBuffer stringBuffer = new StringBuffer();
                        if ("0".equals(maps.get("door"))) {
                            stringBuffer.append(mContext.getString(R.string.app_door_closed));
                            stringBuffer.append("·");
                        } else {
                            stringBuffer.append(mContext.getString(R.string.app_door_opened));
                            stringBuffer.append("·");
                        }
                        if ("0".equals(maps.get("tongue"))) {
                            stringBuffer.append(mContext.getString(R.string.app_door_unlock));
                            stringBuffer.append("·");
                        } else {
                            stringBuffer.append(mContext.getString(R.string.app_door_locked));
                            stringBuffer.append("·");
                        }
                        if ("0".equals(maps.get("lock"))) {
                            stringBuffer.append(mContext.getString(R.string.app_door_antilocked));
                        } else {
                            stringBuffer.append(mContext.getString(R.string.app_door_unantilock));
                        }
                        // Unlocked, opened and not anti-locked are coloured with tv_e4975f. Each
                        // span starts at the first occurrence of the word and covers a fixed 3
                        // characters, so it matches the whole word only when the string resource
                        // is 3 characters long.
                        SpannableString spannableString = new SpannableString(stringBuffer.toString());
                        if (stringBuffer.toString().contains(mContext.getString(R.string.app_door_unantilock))) {
                            int index = stringBuffer.toString().indexOf(mContext.getString(R.string.app_door_unantilock));
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)), index,
                                    index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (stringBuffer.toString().contains(mContext.getString(R.string.app_door_unlock))) {
                            int index = stringBuffer.toString().indexOf(mContext.getString(R.string.app_door_unlock));
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)), index,
                                    index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (stringBuffer.toString().contains(mContext.getString(R.string.app_door_opened))) {
                            int index = stringBuffer.toString().indexOf(mContext.getString(R.string.app_door_opened));
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)), index,
                                    index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tvContent.setText(spannableString);
                    }

                } else {
                    setContentTvOffline(tvContent);
                }
            } else if (SensorUtil.isWindowSensor(item.getShareUserSensorList().getSensorFunc())) {//窗磁
                if ("0".equals(item.getShareUserSensorList().getSensorStatus())) {
                    Map<String, String> maps = item.getShareUserSensorList().getSensorContent();
                    // Only "1" reads as opened; "0", any other value or a missing key reads as
                    // closed.
                    if ("1".equals(maps.get("window"))) {
                        tvContent.setText(mContext.getString(R.string.window_opened));
                    } else {
                        tvContent.setText(mContext.getString(R.string.window_closed));
                    }

                } else {
                    setContentTvOffline(tvContent);
                }

            } else if (SensorUtil.isAirConditon(item.getShareUserSensorList().getSensorFunc())) {//红外
                boolean isOnline = SensorUtil.checkSensorStatus(item.getShareUserSensorList().getSensorStatus());
                if (isOnline) {
                    setContentTvOnline(tvContent);
                } else {
                    setContentTvOffline(tvContent);
                }
            } else if (SensorUtil.isSmartSocket(item.getShareUserSensorList().getSensorFunc())) {//智能插座
                if ("0".equals(item.getShareUserSensorList().getSensorStatus())) {
                    Map<String, String> maps = item.getShareUserSensorList().getSensorContent();
                    // A missing map or rly_stu key, or a value other than "0" or "1", leaves the
                    // online line blank instead of showing a power state.
                    if (maps != null && maps.containsKey("rly_stu")) {
                        if ("0".equals(maps.get("rly_stu"))) {
                            tvContent.setText(R.string.app_socket_power_off);
                        } else if ("1".equals(maps.get("rly_stu"))) {
                            tvContent.setText(R.string.app_socket_power_on);
                        }
                    }

                } else {
                    setContentTvOffline(tvContent);
                }

            } else if (SensorUtil.isBodySensor(item.getShareUserSensorList().getSensorFunc())) {//人体传感器
                boolean isOnline = SensorUtil.checkSensorStatus(item.getShareUserSensorList().getSensorStatus());
                if (isOnline) {
                    Map<String, String> maps = item.getShareUserSensorList().getSensorContent();
                    // Online body sensors show the server-supplied title text as is; without a
                    // title the line stays blank.
                    if (maps != null && maps.containsKey("title")) {
                        tvContent.setText(maps.get("title"));
                    }
                } else {
                    setContentTvOffline(tvContent);
                }
            } else if (SensorUtil.isCurtainSensor(item.getShareUserSensorList().getSensorFunc())) {//窗帘传感器
                // Curtains show their controlled-device count whatever their status, so they never
                // show the offline text.
                setContentTvNumber(tvContent, item.getShareUserSensorList().getSensorCount());
            } else if (SensorUtil.isQuickButton(item.getShareUserSensorList().getSensorFunc())) {//快控按钮传感器
                boolean isOnline = SensorUtil.checkSensorStatus(item.getShareUserSensorList().getSensorStatus());
                if (isOnline) {
                    Map<String, String> maps = item.getShareUserSensorList().getSensorContent();
                    if (maps != null && maps.containsKey("title")) {
                        tvContent.setText(maps.get("title"));
                    }
                } else {
                    setContentTvOffline(tvContent);
                }
            }
        }
    }

    /**
     * Online text keeps the same gray used for normal content, undoing the orange left by an
     * earlier offline row only when this helper runs.
     */
    private void setContentTvOnline(@NonNull TextView contentTv) {
        contentTv.setTextColor(Color.parseColor("#999999"));
        contentTv.setText(R.string.app_common_device_online);
    }

    /**
     * Offline is the only state drawn in orange. The colour persists on the recycled view until
     * convert resets it to gray at the start of the next bind.
     */
    private void setContentTvOffline(@NonNull TextView contentTv) {
        contentTv.setTextColor(Color.parseColor("#f3a557"));
        contentTv.setText(R.string.app_common_device_offline);
    }

    /**
     * Converts the count to text, e.g. 3 becomes "3", and delegates to the String overload so both
     * share one format.
     */
    private void setContentTvNumber(@NonNull TextView contentTv, int data) {
        setContentTvNumber(contentTv, data + "");
    }

    /**
     * Sets a plain string resource in the default gray, used for the gateway night-light states.
     */
    private void setContentTv(@NonNull TextView contentTv, @StringRes int strId) {
        contentTv.setTextColor(Color.parseColor("#999999"));
        contentTv.setText(strId);
    }

    private void setContentTvNumber(@NonNull TextView contentTv, String data) {
        contentTv.setTextColor(Color.parseColor("#999999"));
        // The count is inserted into the app_curtain_format_xx_control_devices format, e.g. "3"
        // fills its placeholder to read as three controlled devices.
        contentTv.setText(String.format(mContext.getString(R.string.app_curtain_format_xx_control_devices), data));
    }
}
