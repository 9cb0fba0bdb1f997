/*
 * Binds each power-saving rule to a swipeable row that shows its action, its time window and the
 * PoE ports it covers. Taps on the row and on the swipe menu's delete button both go to the one
 * OnCallBackListener given at construction. That listener receives the whole data list, the tapped
 * view and the row's adapter position, so the caller tells a delete from a row tap by the view.
 */
package cn.soltera.marshmallow_family.f1ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.F1ConfigBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HealthSaveAdapter extends BaseQuickAdapter<F1ConfigBean.PowerSaveData, BaseViewHolder> {

    /**
     * May be null, in which case both click handlers do nothing.
     */
    private OnCallBackListener listener;

    public HealthSaveAdapter(@LayoutRes int i, @Nullable List<F1ConfigBean.PowerSaveData> data, OnCallBackListener listener) {
        super(R.layout.item_health_save, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, F1ConfigBean.PowerSaveData item) {
        final Button del = helper.getView(R.id.item_health_save_satellite_del);
        final SwipeMenuLayout layout = helper.getView(R.id.item_health_save_swipe_menu);
        final ConstraintLayout itemLayout = helper.getView(R.id.constraintLayout);
        //健康网断电省电策略类型
        if (item.getAction().equals("shutdown")) {
            //健康网断电省电，满足条件之后，健康网接口断电
            helper.setText(R.id.item_health_save_action_name, R.string.app_router_turn_off_the_expander);
        } else {
            //指示灯省电，满足条件之后，健康网所有指示灯灭
            helper.setText(R.id.item_health_save_action_name, R.string.app_router_only_turn_off_the_expander_indicator);
        }

        //时间范围
        if (Integer.parseInt(item.getEnd_hour()) < Integer.parseInt(item.getStart_hour())
                || (Integer.parseInt(item.getEnd_hour()) == Integer.parseInt(item.getStart_hour())
                && Integer.parseInt(item.getEnd_min()) < Integer.parseInt(item.getStart_min()))) {
            // End hour before start hour means the window runs past midnight, so the next-day
            // suffix is added, e.g. 22:00 - 06:30. With equal hours, the minutes decide.
            // All hour and minute fields must be numeric.
            String s = item.getStart_hour() + ":" + item.getStart_min() + " - " + item.getEnd_hour() + ":" + item.getEnd_min() + mContext.getString(R.string.app_router_add_one_day);
            SpannableString text = new SpannableString(s);
            // The suffix's own length is measured, so the span still covers it whatever text the
            // current language gives it.
            int length = mContext.getString(R.string.app_router_add_one_day).length();
            // Colors only the trailing next-day suffix, from s.length() minus the suffix length up
            // to the end of the string.
            text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_f2a150)), s.length() - length, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_health_save_time, text);
        } else {
            // A same-day window, e.g. 08:00 - 18:30, is shown without the suffix.
            helper.setText(R.id.item_health_save_time, item.getStart_hour() + ":" + item.getStart_min() + " - " + item.getEnd_hour() + ":" + item.getEnd_min());
        }

        //接口名称
        String portName = item.getPorts();
        // getPorts must be a non-null, comma-separated list of numeric, zero-based port numbers;
        // "0,2" is shown as "PoE1,PoE3".
        String[] split = portName.split(",");
        StringBuffer names = new StringBuffer();
        for (String s : split) {
            names.append(",").append("PoE" + (Integer.parseInt(s)+1));
        }
        // Drops the leading comma that was added before the first name.
        names.delete(0, 1);
        helper.setText(R.id.item_health_save_satellite_name, names.toString());

        //删除
        RxView.clicks(del).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            // throttleFirst passes the first click and ignores further clicks for one second, so a
            // double tap does not send two callbacks.
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    // Closes the swipe menu at once before handing off, so the row is not left
                    // open when the caller acts on it.
                    layout.quickClose();
                    // The position is read at click time rather than captured at bind, so it
                    // reflects any rows that have moved since.
                    listener.onCall(getData(), del,helper.getAdapterPosition());
                }
            }
        });

        //item
        RxView.clicks(itemLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onCall(getData(), itemLayout,helper.getAdapterPosition());
                }
            }
        });

    }

    /**
     * One callback serves both delete and row taps; the view is either the delete button or the
     * row layout.
     */
    public interface OnCallBackListener {
        void onCall(List<F1ConfigBean.PowerSaveData> data, View view,int pos);
    }
}
