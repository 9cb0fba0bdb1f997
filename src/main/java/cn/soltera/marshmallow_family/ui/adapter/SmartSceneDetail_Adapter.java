/*
 * Binds each scene action row: it shows the action name, a sort handle, an image from the server
 * path or a fallback drawable, the formatted delay and the target device name, and it wires up
 * three interactions. Tapping the delay opens a minute-and-second picker built by initPickerView,
 * and the picker's callback writes the chosen delay back into the same list item. Tapping the
 * delete button closes the swipe menu and removes the row from getData(). Rows whose device is
 * flagged deleted lose their child click and show a colored suffix after the device name.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Draggable adapter over the action beans of one scene; the delay picker and the delete button
 * change the beans held in getData() directly.
 */
public class SmartSceneDetail_Adapter extends BaseItemDraggableAdapter<SmartSceneBean.SmartListBean.ActionListBean, BaseViewHolder> {

    /**
     * Shared picker instance that initPickerView rebuilds on every delay tap, so it always belongs
     * to the row tapped last; it must be built before show() is called on it.
     */
    private TimePickerView mPickerView;

    public SmartSceneDetail_Adapter(List<SmartSceneBean.SmartListBean.ActionListBean> actionlist) {
        super(R.layout.item_smart_scene_detail_action, actionlist);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SmartSceneBean.SmartListBean.ActionListBean item) {
        helper.setText(R.id.item_smart_scene_detail_action_name, item.getSmartActionName());
        ImageView imageView = helper.getView(R.id.item_smart_scene_detail_action_sort);
        final SwipeMenuLayout menuLayout = helper.getView(R.id.item_smart_scene_detail_action_swipe);
        final Button button = helper.getView(R.id.item_smart_scene_detail_action_delete);
        final SimpleDraweeView draweeView = helper.getView(R.id.item_smart_scene_detail_action_image);
        // Visibility is set in both branches so a recycled row never keeps the previous bean's
        // handle state.
        if (item.isSort() == true) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // A non-empty image path is relative and is appended to the server base URL after a slash.
        // Only without it does the fallback chain by action type and action run, and a type "0"
        // bean with any other action gets no image set here.
        if (!TextUtils.isEmpty(item.getImgSrc())) {
            draweeView.setImageURI(ConfigRetrofitManager.baseurl + "/" + item.getImgSrc());
        } else {
            if ("2".equals(item.getSmartActionType())) {
                draweeView.setImageResource(R.drawable.send_notify);
            } else if ("3".equals(item.getSmartActionType())) {
                //检查防御
                draweeView.setImageResource(R.drawable.check_anti);
            } else if ("0".equals(item.getSmartActionType())) {
                //策略
                if ("smart_enable".equals(item.getSmartActionAction())) {
                    draweeView.setImageResource(R.drawable.open_close_scene);
                } else if ("smart_exec".equals(item.getSmartActionAction())) {
                    draweeView.setImageResource(R.drawable.execute_scene);
                } else if ("safety_enable".equals(item.getSmartActionAction())) {
                    draweeView.setImageResource(R.drawable.anti_scene_log);
                }

            }
        }
        final TextView time = helper.getView(R.id.item_smart_scene_detail_time);
        // The stored delay string is rendered by DateUtil.formatMS; after a pick, the callback
        // replaces this text with DateUtil.formatData of the chosen time.
        time.setText(DateUtil.formatMS(item.getSmartActionDelaytime()));
        // The device label prefers the sensor name, then the gateway name, and stays empty when
        // both are null.
        String name = "";
        if (item.getSensorName() != null) {
            name = item.getSensorName();
        } else if (item.getGwName() != null) {
            name = item.getGwName();
        }
        //disabled 1 表示已删除  0可用
        if (!TextUtils.isEmpty(item.getDisabled()) && "1".equals(item.getDisabled())) {
            // Clearing the listener drops taps on this area for deleted devices, while the else
            // branch registers it as a child click routed to the adapter's child-click listener;
            // with an empty name the label is not set in this branch.
            helper.getView(R.id.item_smart_scene_detail_action_cons).setOnClickListener(null);
            if (!TextUtils.isEmpty(name)) {
                helper.setText(R.id.item_smart_scene_detail_action_sensor_name, SpannableStringUtils.getBuilder(name).append(mContext.getString(R.string.app_common_device_deleted)).setForegroundColor(ContextCompat.getColor(mContext, R.color.tv_fe0101)).create());
            }
        } else {
            helper.setText(R.id.item_smart_scene_detail_action_sensor_name, name);
            helper.addOnClickListener(R.id.item_smart_scene_detail_action_cons);
        }


        //时间选择器 点击事件
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than at bind time, so it reflects rows
                // added or removed since binding; the picker is rebuilt for this row before it is
                // shown.
                initPickerView(time, helper.getAdapterPosition());
                mPickerView.show();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuLayout.quickClose();
                // Adapter positions count header views, so the header count is subtracted to get
                // the data index; for example, with one header, position 3 removes data index 2. A
                // full refresh then rebinds every row.
                getData().remove(helper.getAdapterPosition() - getHeaderLayoutCount());
                notifyDataSetChanged();
            }
        });

    }

    /**
     * 时间选择器
     */
    public void initPickerView(final TextView delayTime, final int position) {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        // Calendar.set(year, month, date, hour, minute, second) with all zeros starts both visible
        // wheels at 0.
        selectedDate.set(0, 0, 0, 0, 0, 0);

        //start、end两个时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(0, 0, 0, 0, 0, 0);
        // The range runs from 00:00 to 59:59 in minutes and seconds, so the longest delay that can
        // be picked is 3599 seconds.
        endDate.set(0, 0, 0, 0, 59, 59);
        //时间选择器
        mPickerView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                delayTime.setText(DateUtil.formatData(date));
                if (getData().size() > 0) {
                    // The delay is stored as total seconds in text; for example, 2 minutes 30
                    // seconds gives 2*60+30 = "150". Only minutes and seconds are read, matching
                    // the two visible wheels, and the index again subtracts the header count from
                    // the position captured at tap time.
                    getData().get(position - getHeaderLayoutCount()).setSmartActionDelaytime(date.getMinutes() * 60 + date.getSeconds() + "");
                }
            }
        })
                .setType(new boolean[]{false, false, false, false, true, true})// 只显示分、秒
                .setCancelText(mContext.getString(R.string.Cancel))//取消按钮文字
                .setSubmitText(mContext.getString(R.string.makesure))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText(mContext.getString(R.string.Choice_Time))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(mContext.getString(R.string.app_common_year), mContext.getString(R.string.app_common_month), mContext.getString(R.string.app_common_day), mContext.getString(R.string.app_common_hour_), mContext.getString(R.string.app_common_min), mContext.getString(R.string.app_common_second))//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }
}
