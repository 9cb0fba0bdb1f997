/*
 * Binds a sectioned list of services to rows that each show either a gateway or a single sensor or
 * device. convert picks the path by whether the section carries gateway data. Gateway rows show a
 * child-device count or an offline label. Sensor rows dispatch on the sensor function and build a
 * status text from the sensor's content map. Both paths fill the same name, image,
 * unauthorized-badge and content views, and rows are recycled, so each path resets the visibility
 * and colour it relies on. The private setContentTv helpers set the text colour along with the
 * text: grey for online and counts, orange for offline.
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
import cn.soltera.marshmallow_family.bean.ChildServiceData;
import cn.soltera.marshmallow_family.bean.MyServiceSection;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.SensorUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

/**
 * Each MyServiceSection is either a header, inflated from the header layout, or an item rendered
 * by convert.
 */
public class MyServiceChildTwoAdapter extends BaseSectionQuickAdapter<MyServiceSection, BaseViewHolder> {
    /**
     * Shared config manager; only its baseurl is read here, as the prefix of every device image
     * URI.
     */
    private ConfigRetrofitManager mManager =ConfigRetrofitManager.getmConfigRetrofitManager() ;


    /**
     * Items always inflate item_myservice_child_two1 and headers always inflate
     * item_header_my_service_help; data is the initial section list given to the base adapter.
     */
    public MyServiceChildTwoAdapter(int layoutResId, int sectionHeadResId, List<MyServiceSection> data) {
        super(R.layout.item_myservice_child_two1, R.layout.item_header_my_service_help, data);
    }

    /**
     * Header views are inflated, but no section data is bound into them here.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MyServiceSection item) {

    }

    /**
     * Renders one item row, choosing the gateway path or the sensor path; every branch writes the
     * content text view, or leaves it as the reset state set at the start of the sensor path.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyServiceSection item) {
        // A non-null gateWayData marks a gateway row; otherwise the sensor record in item.t is
        // used.
        if (item.gateWayData!=null){
            TextView mTv2_content = (TextView) helper.getView(R.id.item_myservice_child_two1_content);
            mTv2_content.setVisibility(View.VISIBLE);
            // The gateway flag is shown here and hidden on the sensor path, so a recycled row
            // always matches its current item.
            helper.getView(R.id.item_myservice_child_two1_gateway_flag).setVisibility(View.VISIBLE);
            final SimpleDraweeView image= (SimpleDraweeView) helper.getView(R.id.item_myservice_child_two1_image);
            // The badge is hidden when MD5Util confirms the gateway key MD5 against the serial and
            // check MD5, and shown otherwise.
            final ImageView isUnauthorized= (ImageView)helper.getView(R.id.item_myservice_child_two1_is_unauthorized);
            //判断设备是否未认证
            if (MD5Util.checkMd5IsCorrect(item.gateWayData.getGwKeyMd5(),item.gateWayData.getGwSn(),item.gateWayData.getCheckKeyMd5())){
                isUnauthorized.setVisibility(View.INVISIBLE);
            }else {
                isUnauthorized.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.item_myservice_child_two1_name,item.gateWayData.getGwName());
            // The image URI is baseurl, a slash and the relative image path, so base "B" and path
            // "img/x.png" give "B/img/x.png".
            image.setImageURI(mManager.baseurl+"/"+item.gateWayData.getImgSrc());
            //1.判断类型 2.根据类型设置内容
            if (DeviceUtils.isFone(item.gateWayData.getDeviceType())){
                // For this device type an online gateway reports its sub_num field as the count;
                // offline shows the orange offline label instead.
                if (SensorUtil.checkSensorStatus(item.gateWayData.getGwStatus())){
                    //设置文字数量为item.gateWayData.getSub_num()
                    setContentTvNumber(mTv2_content,item.gateWayData.getSub_num());
                }else {
                    setContentTvOffline(mTv2_content);
                }
            }else {
                if (SensorUtil.checkSensorStatus( item.gateWayData.getGwStatus())){
                    // Other gateways count the entries of their sensor list, so getSensorList must
                    // be non-null whenever the gateway is online.
                    setContentTvNumber(mTv2_content,item.gateWayData.getSensorList().size());
                }else {
                    setContentTvOffline(mTv2_content);
                }
            }
        }else {
            // Sensor rows read every field from the section's payload t.
            ChildServiceData hadenData = item.t;
            TextView mTv2_content = (TextView) helper.getView(R.id.item_myservice_child_two1_content);
            final ImageView isCollectCenterIcon= (ImageView)helper.getView(R.id.item_myservice_child_two1_gateway_flag);
            helper.setText(R.id.item_myservice_child_two1_name,hadenData.getSensorName());
            SimpleDraweeView image= (SimpleDraweeView) helper.getView(R.id.item_myservice_child_two1_image);
            image.setImageURI(mManager.baseurl+"/"+hadenData.getImgSrc());
            //判断设备是否未认证
            final ImageView isUnauthorized= (ImageView)helper.getView(R.id.item_myservice_child_two1_is_unauthorized);
            //默认隐藏网关标识
            isCollectCenterIcon.setVisibility(View.INVISIBLE);
            // A recycled row may still have the content hidden, orange or holding old text, so it
            // is reset to visible, grey and empty before any branch writes to it.
            mTv2_content.setVisibility(View.VISIBLE);
            mTv2_content.setTextColor(Color.parseColor("#999999"));
            mTv2_content.setText("");
            // For this product the status line is hidden and the gateway name replaces the sensor
            // name; the sensor-function chain below still runs, but its text stays hidden.
            if (DeviceUtils.isXMProduct(hadenData.getDeviceType())){
                mTv2_content.setVisibility(View.GONE);
                helper.setText(R.id.item_myservice_child_two1_name,hadenData.getGwName());
            }else if (DeviceUtils.isBgMusic(hadenData.getDeviceType())){
                // Background-music devices take online/offline from the gateway status and also
                // show the gateway name; a later sensor-function branch can overwrite this text.
                if (SensorUtil.checkSensorStatus(hadenData.getGwStatus())){
                    setContentTvOnline(mTv2_content);
                }else {
                    setContentTvOffline(mTv2_content);
                }
                helper.setText(R.id.item_myservice_child_two1_name,hadenData.getGwName());
            }
            //判断设备是否未认证
            if (MD5Util.checkMd5IsCorrect(hadenData.getSensorGwKeyMd5(),hadenData.getSensorGwSn(),hadenData.getCheckKeyMd5())){
                isUnauthorized.setVisibility(View.INVISIBLE);
            }else {
                isUnauthorized.setVisibility(View.VISIBLE);
            }
            //各个传感器的处理数据的判断
            //传感器上线的判断
            if (SensorUtil.isTemAndHumSensor(hadenData.getSensorFunc())) {//温湿度传感器
                // Temperature/humidity sensors fill the format resource with the "tem" and "hum"
                // map values; with a null map the text stays empty.
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    Map<String, String> map = hadenData.getSensorContent();
                    if (map != null) {
                        mTv2_content.setText(String.format(mContext.getString(R.string.app_tem_hum_format_status), map.get("tem"), map.get("hum")));
                    }
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isSwitch(hadenData.getSensorFunc())) {//开关
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    Map<String, String> map = hadenData.getSensorContent();
                    // Switch rows get one word per map entry: "off" gives the closed string, any
                    // other value gives the opened string, each followed by a space.
                    StringBuffer stringBuffer=new StringBuffer();
                    if (map != null) {
                        // The order follows the map's iteration order, so {"a":"off","b":"on"}
                        // yields closed, space, opened, space, with a trailing space.
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            if ("off".equals(entry.getValue())){
                                stringBuffer.append (mContext.getString(R.string.app_switch_closed)+" ");
                            }else {
                                stringBuffer.append (mContext.getString(R.string.app_switch_opened)+" ");
                            }
                        }
                    }
                    mTv2_content.setText(stringBuffer.toString());
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isSwitchPartner(hadenData.getSensorFunc())) {//对接开关
                // Partner switches report no state, so an online one only shows the generic online
                // label.
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    //暂时无法判断状态
                    setContentTvOnline(mTv2_content);
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isDoor(hadenData.getSensorFunc())) {//判断智能门锁
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    // A slock2Hidden value of "1" replaces the lock details with the plain online
                    // label.
                    if("1".equals(hadenData.getSlock2Hidden())){
                        setContentTvOnline(mTv2_content);
                    }else {
                        // Without a content map the lock text stays empty.
                        if (hadenData.getSensorContent() != null) {
                            Map<String, String> map = hadenData.getSensorContent();
                            StringBuffer stringBuffer=new StringBuffer();
                            // The three parts are joined with "·". Only a "0" value picks the
                            // first string, so a missing key counts as opened, locked and
                            // unantilock respectively.
                            if ("0".equals(map.get("door"))){
                                stringBuffer.append (mContext.getString(R.string.app_door_closed));
                                stringBuffer.append ("·");
                            }else {
                                stringBuffer.append (mContext.getString(R.string.app_door_opened));
                                stringBuffer.append ("·");
                            }
                            if ("0".equals(map.get("tongue"))){
                                stringBuffer.append (mContext.getString(R.string.app_door_unlock));
                                stringBuffer.append ("·");
                            }else {
                                stringBuffer.append (mContext.getString(R.string.app_door_locked));
                                stringBuffer.append ("·");
                            }
                            if ("0".equals(map.get("lock"))){
                                stringBuffer.append (mContext.getString(R.string.app_door_antilocked));
                            }else {
                                stringBuffer.append (mContext.getString(R.string.app_door_unantilock));
                            }
                            // Warning parts are coloured tv_e4975f: unantilock, unlock and opened.
                            // For door "1", tongue "0" and lock "1", all three parts are coloured.
                            SpannableString spannableString = new SpannableString(stringBuffer.toString());
                            // indexOf finds only the first occurrence of the resource string, and
                            // the span runs from there for that string's length.
                            if (stringBuffer.toString().contains(mContext.getString(R.string.app_door_unantilock))){
                                //获取unantilock 的出现位置
                                int offset=stringBuffer.toString().indexOf(mContext.getString(R.string.app_door_unantilock));
                                int end=mContext.getString(R.string.app_door_unantilock).length();
                                // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start
                                // take the colour, but not text inserted at its end.
                                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)),offset,offset+end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
                            }
                            if (stringBuffer.toString().contains(mContext.getString(R.string.app_door_unlock))){
                                //获取unlock 的出现位置
                                int offset=stringBuffer.toString().indexOf(mContext.getString(R.string.app_door_unlock));
                                int end=mContext.getString(R.string.app_door_unlock).length();
                                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)),offset,offset+end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
                            }
                            if (stringBuffer.toString().contains(mContext.getString(R.string.app_door_opened))){
                                //获取opened 的出现位置
                                int offset=stringBuffer.toString().indexOf(mContext.getString(R.string.app_door_opened));
                                int end=mContext.getString(R.string.app_door_opened).length();
                                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_e4975f)),offset,offset+end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE );
                            }
                            mTv2_content.setText(spannableString);
                        }
                    }
                } else {
                    setContentTvOffline(mTv2_content);

                }
            } else if (SensorUtil.isWindowSensor(hadenData.getSensorFunc())) {//判断窗磁设备传感器
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    Map<String, String> map = hadenData.getSensorContent();
                    // Only a "window" value of "1" shows opened; a null map, a missing key or any
                    // other value shows closed.
                    if (map != null && map.containsKey("window") && "1".equals(map.get("window"))) {
                        mTv2_content.setText(mContext.getString(R.string.window_opened));
                    } else {
                        mTv2_content.setText(mContext.getString(R.string.window_closed));
                    }
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isBodySensor(hadenData.getSensorFunc())) {//红外人体传感器
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    Map<String, String> map = hadenData.getSensorContent();
                    // With no map or no "title" key, the status text stays empty.
                    if (map == null||!map.containsKey("title")) {
                        //TODO:是否显示暂无数据
                    } else {
                        // Body sensors show the map's "title" text as it is.
                        String content = map.get("title");
                        mTv2_content.setText(content);
                    }
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isSmokeSensor(hadenData.getSensorFunc())) {//烟雾传感器
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    Map<String, String> map = hadenData.getSensorContent();
                    // Smoke sensors follow the same rule as body sensors: show "title" when
                    // present, otherwise leave the text empty.
                    if (map == null||!map.containsKey("title")) {
                        //TODO:是否显示暂无数据
                    } else {
                        String content = map.get("title");
                        mTv2_content.setText(content);
                    }
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isAirConditon(hadenData.getSensorFunc())) {//空调开关传感器
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    // Air-conditioner switches carry no readable state here, only online or
                    // offline.
                    setContentTvOnline(mTv2_content);
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isSmartSocket(hadenData.getSensorFunc())) {//智能插座
                // Smart sockets test the raw status against "0" for online instead of calling
                // checkSensorStatus; any other status shows offline.
                if ("0".equals(hadenData.getSensorStatus())) {
                    Map<String, String> map = hadenData.getSensorContent();
                    if (map != null&&map.containsKey("rly_stu")) {
                        // A "rly_stu" of "0" means power off and "1" means power on; any other
                        // value, or no map, leaves the text empty.
                        if ("0".equals(map.get("rly_stu"))) {
                            mTv2_content.setText(R.string.app_socket_power_off);
                        } else if ("1".equals(map.get("rly_stu"))) {
                            mTv2_content.setText(R.string.app_socket_power_on);
                        }
                    }
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isCurtainSensor(hadenData.getSensorFunc())) {//窗帘传感器
                // Curtains skip the online check and show their count; getSensorCount must hold a
                // decimal integer, or Integer.parseInt throws NumberFormatException.
                int sensorCount = Integer.parseInt(hadenData.getSensorCount());
                setContentTvNumber(mTv2_content,sensorCount);
            } else if (SensorUtil.isQuickButton(hadenData.getSensorFunc())) {//快捷按钮
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    Map<String, String> map = hadenData.getSensorContent();
                    // Quick buttons show the map's "title", as body and smoke sensors do.
                    if (map == null||!map.containsKey("title")) {
                        //TODO:是否显示暂无数据
                    } else {
                        String content = map.get("title");
                        mTv2_content.setText(content);
                    }
                } else {
                    setContentTvOffline(mTv2_content);
                }
            } else if (SensorUtil.isRemote(hadenData.getSensorFunc())) {//遥控设备
                // Remote devices show only online or offline; a sensor function that matches none
                // of these branches keeps the empty reset text or the background-music label.
                if (SensorUtil.checkSensorStatus(hadenData.getSensorStatus())) {
                    setContentTvOnline(mTv2_content);
                } else {
                    setContentTvOffline(mTv2_content);
                }
            }
        }
    }

    /**
     * 设备在线
     */
    private void setContentTvOnline(@NonNull TextView tv2_content) {
        // Branches that call setText directly keep the grey colour that convert sets before
        // binding a sensor row.
        tv2_content.setTextColor(Color.parseColor("#999999"));
        tv2_content.setText(R.string.app_common_device_online);
    }

    /***
     * 设备不在线
     */
    private void setContentTvOffline(@NonNull TextView tv2_content) {
        // Offline text is set in orange. Because every helper sets its own colour, a row that was
        // offline and is recycled for an online one does not stay orange.
        tv2_content.setTextColor(Color.parseColor("#f3a557"));
        tv2_content.setText(R.string.app_common_device_offline);

    }

    /**
     * 显示数量
     */
    private void setContentTvNumber(@NonNull TextView tv2_content, int num) {
        // Converts the count to its decimal string by concatenation, so 3 becomes "3", and
        // delegates to the String overload.
        setContentTvNumber(tv2_content,num+"");
    }


    /**
     * 显示数量
     */
    private void setContentTvNumber(@NonNull TextView tv2_content, String num) {
        tv2_content.setTextColor(Color.parseColor("#999999"));
        // The count string fills the placeholder of the app_curtain_format_xx_control_devices
        // resource, and the text is grey as for online rows.
        String format = String.format(mContext.getString(R.string.app_curtain_format_xx_control_devices), num);
        tv2_content.setText(format);
    }

    /**
     * Callback contract with one no-argument method that a listener implements to reload its data.
     */
    public interface notifyRefresh{
        void onRefreshData();
    }

}
