/*
 * Shows terminals in a two-level list. Level-0 rows carry a terminal's name, online state and
 * usage-time window; level-1 rows show a terminal with normal internet access. Every item at both
 * levels must be a PatriarchControlBean, since convert casts it before checking the view type. The
 * level-0 unbind button calls ControlCall.onCallUnbind with the whole bean, and the level-1 unbind
 * button calls onCalldelete with only the MAC. Both buttons close the row's swipe menu first and
 * pass at most one click per second. Row taps go through the library's child-click mechanism
 * instead.
 */
package cn.soltera.marshmallow_family.f1ui.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperTerminalTime;
import cn.soltera.marshmallow_family.bean.PatriarchControlBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 健康网
 * 终端孕哺限制二级列表
 */
public class PatriarchControlAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types passed to addItemType; an item's type picks either item_patriarch_control or
     * item_patriarch_control_child1.
     */
    public static final int TYPE_LEVEL_0 = 0;//一级列表
    public static final int TYPE_LEVEL_1 = 1;//二级列表

    public PatriarchControlAdapter(List<MultiItemEntity> data, ControlCall controlCall) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_patriarch_control);
        addItemType(TYPE_LEVEL_1, R.layout.item_patriarch_control_child1);
        this.controlCall = controlCall;
        // One Gson is built per adapter and reused for every use_control parse during binding.
        this.mGson = new Gson();
    }

    private Gson mGson;

    /**
     * 终端信息
     */
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        final PatriarchControlBean bean = (PatriarchControlBean) item;
        switch (helper.getItemViewType()) {
            //一级
            case TYPE_LEVEL_0:
                final Button unbind = helper.getView(R.id.item_patriarch_control_unbind);
                final ConstraintLayout layout = helper.getView(R.id.constraintLayout);
                final SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.item_patriarch_control_swipe_menu);
                final TextView nameTv = helper.getView(R.id.item_patriarch_control_name);
                final TextView timeTv = helper.getView(R.id.item_patriarch_control_time);
                // Registers the row as a child-click target, so its taps reach the adapter's
                // item-child-click listener rather than ControlCall.
                helper.addOnClickListener(R.id.constraintLayout);
                //在线
                if (!TextUtils.isEmpty(bean.getOnline())) {
                    //离线
                    if (bean.getOnline().equals("0")) {
                        // An online value of "0" disables the name and time views for an offline
                        // look. Any other value, or an empty one, keeps them enabled.
                        nameTv.setEnabled(false);
                        timeTv.setEnabled(false);
                    } else {
                        nameTv.setEnabled(true);
                        timeTv.setEnabled(true);
                    }
                } else {
                    nameTv.setEnabled(true);
                    timeTv.setEnabled(true);
                }

                // The display name falls back from name to brand to MAC.
                if (!TextUtils.isEmpty(bean.getName())) {
                    helper.setText(R.id.item_patriarch_control_name, bean.getName());
                } else if (!TextUtils.isEmpty(bean.getBrand())) {
                    helper.setText(R.id.item_patriarch_control_name, bean.getBrand());
                } else {
                    helper.setText(R.id.item_patriarch_control_name, bean.getMac());
                }

                // A non-empty use_control JSON means a time limit exists, so unbind is enabled.
                // Without it, unbind is disabled and the normal-access text is shown.
                if (!TextUtils.isEmpty(bean.getUse_control())) {
                    unbind.setEnabled(true);
                    String use_control = bean.getUse_control();
                    // use_control must be valid JSON for HelperTerminalTime; its times are hour
                    // and minute strings joined by a dash.
                    HelperTerminalTime time = mGson.fromJson(use_control, HelperTerminalTime.class);
                    //时间可用性判断
                    if (!TextUtils.isEmpty(time.getStartTime()) && !TextUtils.isEmpty(time.getEndTime())) {
                        // Stripping the dash turns "22-30" into 2230 and "06-00" into 600, so an
                        // integer compare orders times within a day.
                        int endTime = Integer.parseInt(time.getEndTime().replace("-", ""));
                        int startTime = Integer.parseInt(time.getStartTime().replace("-", ""));
                        // An end earlier than the start means the window passes midnight: "22-30"
                        // to "06-00" is shown as "22:30-06:00+1天".
                        if (endTime < startTime) {
                            String s = time.getStartTime().replace("-", ":") + "-" + time.getEndTime().replace("-", ":") + "+1天";
                            SpannableString text = new SpannableString(s);
                            // The last three characters are the "+1天" suffix, which gets the
                            // highlight color.
                            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_f2a150)), s.length() - 3, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.item_patriarch_control_time, text);
                        } else
                            helper.setText(R.id.item_patriarch_control_time, time.getStartTime().replace("-", ":") + "-" + time.getEndTime().replace("-", ":"));
                    } else {
                        // If either time is missing, the time text is left blank while unbind
                        // stays enabled.
                        helper.setText(R.id.item_patriarch_control_time, "");
                    }
                } else {
                    unbind.setEnabled(false);
                    helper.setText(R.id.item_patriarch_control_time, R.string.app_router_patriarch_normal_internet_access);
                }

                RxView.clicks(unbind).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (controlCall != null) {
                            swipeMenuLayout.quickClose();
                            // Passes the whole bean, so the caller has its MAC, its name and its
                            // use_control value.
                            controlCall.onCallUnbind(bean);
                        }
                    }
                });
                break;

            //二级
            case TYPE_LEVEL_1:
                final Button unbind1 = helper.getView(R.id.item_patriarch_control_child1_unbind);
                final SwipeMenuLayout swipeMenuLayout1 = helper.getView(R.id.item_patriarch_control_child_swipe_menu);
                final ConstraintLayout layout1 = helper.getView(R.id.constraintLayout1);
                final TextView nameTv1 = helper.getView(R.id.item_patriarch_control_child1_name);
                final TextView timeTv1 = helper.getView(R.id.item_patriarch_control_child1_time);
                helper.addOnClickListener(R.id.constraintLayout1);
                if (!TextUtils.isEmpty(bean.getName())) {
                    helper.setText(R.id.item_patriarch_control_child1_name, bean.getName());
                } else if (!TextUtils.isEmpty(bean.getBrand())) {
                    helper.setText(R.id.item_patriarch_control_child1_name, bean.getBrand());
                } else {
                    helper.setText(R.id.item_patriarch_control_child1_name, bean.getMac());
                }
                // Child rows always show the normal-access text with disabled, greyed views,
                // whatever the bean's online value is.
                timeTv1.setText(R.string.app_router_patriarch_normal_internet_access);
                //离线
                nameTv1.setEnabled(false);
                timeTv1.setEnabled(false);

                RxView.clicks(unbind1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (controlCall != null) {
                            swipeMenuLayout1.quickClose();
                            // Only the MAC is passed, under the parameter named id.
                            controlCall.onCalldelete(bean.getMac());
                        }
                    }
                });
                break;
        }
    }


    /**
     * Callbacks for the two unbind buttons: onCallUnbind serves level-0 rows and onCalldelete
     * serves level-1 rows.
     */
    public interface ControlCall {

        void onCallUnbind(PatriarchControlBean bean);

        void onCalldelete(String id);
    }

    /**
     * Set by the constructor; if it is null, both unbind buttons do nothing.
     */
    public ControlCall controlCall;

}
