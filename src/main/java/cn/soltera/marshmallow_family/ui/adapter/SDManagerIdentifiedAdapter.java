/*
 * Shows SlockUserListBean entries as swipeable rows with the nickname, the key count, a marker
 * icon for user type "1", and a coloured label telling whether any alarm contact is set. Taps on
 * the row body and on the swipe menu's delete button are throttled to one per second. Each tap is
 * then passed to the OnClickListener given at construction, together with the bound position and
 * the view that was tapped, so the listener can tell the two apart by that view. A tap on delete
 * closes the swipe menu before the listener is called.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSlockUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SDManagerIdentifiedAdapter extends BaseQuickAdapter<SmartSlockUserBean.SlockUserListBean, BaseViewHolder> {
    /**
     * May be null; both click handlers check it and do nothing in that case.
     */
    public OnClickListener onClickListener;

    public SDManagerIdentifiedAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSlockUserBean.SlockUserListBean> data, OnClickListener onClickListener) {
        super(R.layout.item_sd_manager_identified_comon, data);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSlockUserBean.SlockUserListBean item) {
        // The position captured at bind time is the one the listener receives, so it indexes the
        // data as it was when this row was last bound.
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.item_sd_manager_identified_common_name, item.getSlockUserNickname());
        helper.setText(R.id.item_sd_manager_identified_common_number, item.getSlockKeyCnt());
        ImageView imageView = (ImageView) helper.getView(R.id.item_sd_manager_identified_common_image_manager);
        ConstraintLayout cl = (ConstraintLayout) helper.getView(R.id.item_sd_manager_identified_common_item);
        Button del = (Button) helper.getView(R.id.item_sd_manager_identified_common_del);
        SwipeMenuLayout swipe = (SwipeMenuLayout) helper.getView(R.id.item_sd_manager_identified_common_swipe);
        // Only the exact string "1" shows the icon. INVISIBLE, unlike GONE, keeps the icon's
        // space, so the rest of the row does not shift.
        if ("1".equals(item.getSlockUserType())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.smart_usre_manager1);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        // The label reads Is_not_set only when both contacts are null or empty, since
        // TextUtils.isEmpty accepts null. One filled contact is enough for Has_been_set in
        // tv_333333.
        if (TextUtils.isEmpty(item.getSlockUserAlarmcontact1()) && TextUtils.isEmpty(item.getSlockUserAlarmcontact2())){
            helper.setTextColor(R.id.item_sd_manager_identified_common_people,mContext.getResources().getColor(R.color.tv_f3a557));
            helper.setText(R.id.item_sd_manager_identified_common_people,mContext.getResources().getString(R.string.Is_not_set));
        }else {
            helper.setTextColor(R.id.item_sd_manager_identified_common_people,mContext.getResources().getColor(R.color.tv_333333));
            helper.setText(R.id.item_sd_manager_identified_common_people,mContext.getResources().getString(R.string.Has_been_set));
        }
        // throttleFirst drops any further taps that come within one second of the first.
        RxView.clicks(del)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        if (onClickListener != null) {
                            // Closing the swipe menu first returns the row to its normal state,
                            // whatever the listener then does.
                            swipe.quickClose();
                            onClickListener.onClick(position, del);
                        }
                    }
                });
        RxView.clicks(cl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        if (onClickListener != null) {
                            onClickListener.onClick(position, cl);
                        }
                    }
                });
    }

    /**
     * Receives the row position and the tapped view, which is either the delete button or the row
     * container.
     */
    public interface OnClickListener {

        void onClick(int positon, View view);
    }
}
