/*
 * Binds each lock key of a smart lock user (password, fingerprint or card) into a swipeable row.
 * The row shows a status badge, a type icon and label, a remark and the validity period. Status
 * decides the colours, whether the remark is enabled and which badge shows. Delete and remark taps
 * are throttled to one per second, close the swipe menu, and report the row position to
 * ClickListener, which carries out the actual delete or edit.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartUserDetail;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Items are SlockKeyListBean entries. Every row uses the item_smart_manager_detail layout,
 * whatever layout id is passed in.
 */
public class SmartManagerDetailAdapter extends BaseQuickAdapter<SmartUserDetail.SlockUserInfoBean.SlockKeyListBean, BaseViewHolder> {

    /**
     * Must be set for delete and remark taps to do anything. When it is null, both taps are
     * ignored and the swipe menu is not closed either.
     */
    public ClickListener clickListener;

    public SmartManagerDetailAdapter(@LayoutRes int layoutResId, @Nullable List<SmartUserDetail.SlockUserInfoBean.SlockKeyListBean> data, ClickListener clickListener) {

        super(R.layout.item_smart_manager_detail, data);

        this.clickListener = clickListener;

    }

    @Override
    protected void convert(BaseViewHolder helper, SmartUserDetail.SlockUserInfoBean.SlockKeyListBean item) {
        // Captured when the row binds and reported unchanged by both click handlers.
        final int position = helper.getAdapterPosition();
        final SwipeMenuLayout layout = helper.getView(R.id.item_smart_manager_detail_swipe);
        final Button delButton = helper.getView(R.id.item_smart_manager_detail_del);
        final TextView remarkTv = helper.getView(R.id.item_smart_manager_detail_remark);
        final TextView typeTv = helper.getView(R.id.item_smart_manager_detail_type);
        final TextView warnTv = helper.getView(R.id.item_smart_manager_detail_warn);
        final TextView timeTv = helper.getView(R.id.item_smart_manager_detail_time);

// 0是正常，1是异常
        if ("0".equals(item.getSlockKeyStatus())) {
            // Status "0" gives dark text, an enabled remark, and a red hijack badge shown only
            // when the alarm flag is not "0". INVISIBLE keeps the badge's space, so the row layout
            // does not shift.
            remarkTv.setTextColor(mContext.getResources().getColor(R.color.tv_333333));
            typeTv.setTextColor(mContext.getResources().getColor(R.color.tv_333333));
            remarkTv.setEnabled(true);
            warnTv.setText(mContext.getResources().getString(R.string.Hijack_use));
            warnTv.setBackgroundResource(R.drawable.tv_background_red);
            if("0".equals(item.getSlockKeyAlarm())){
                warnTv.setVisibility(View.INVISIBLE);
            }else{
                warnTv.setVisibility(View.VISIBLE);
            }

        } else {
            // Any status other than "0", including null, greys the texts, disables the remark and
            // always shows a grey failure badge.
            remarkTv.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            typeTv.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            remarkTv.setEnabled(false);
            warnTv.setText(mContext.getResources().getString(R.string.Has_the_failure));
            warnTv.setBackgroundResource(R.drawable.tv_background_gray);
            warnTv.setVisibility(View.VISIBLE);

        }

        // Only pwd, finger and card set the icon and type text. Any other type leaves whatever
        // these views last showed.
        if ("pwd".equals(item.getSlockKeyType())) {
            helper.setImageResource(R.id.item_smart_manager_detail_image, R.drawable.smart_key);
            helper.setText(R.id.item_smart_manager_detail_type, mContext.getResources().getString(R.string.Password));
        } else if ("finger".equals(item.getSlockKeyType())) {
            helper.setImageResource(R.id.item_smart_manager_detail_image, R.drawable.smart_finger);
            helper.setText(R.id.item_smart_manager_detail_type, mContext.getResources().getString(R.string.Finger));
        } else if ("card".equals(item.getSlockKeyType())) {
            helper.setImageResource(R.id.item_smart_manager_detail_image, R.drawable.smart_card);
            helper.setText(R.id.item_smart_manager_detail_type, mContext.getResources().getString(R.string.The_chip_card));
        }
        // A null or empty remark shows the edit-remark prompt instead.
        if (item.getSlockKeyRemark() != null && !TextUtils.isEmpty(item.getSlockKeyRemark())) {
            helper.setText(R.id.item_smart_manager_detail_remark, item.getSlockKeyRemark());
        } else {
            helper.setText(R.id.item_smart_manager_detail_remark, mContext.getString(R.string.edit_remark));
        }

        // If either time is empty, the time text is cleared. Both "0" means permanent.
        // Other values must parse as long, or parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(item.getSlockKeyStarttime()) && !TextUtils.isEmpty(item.getSlockKeyEndtime())) {
            if ("0".equals(item.getSlockKeyStarttime()) && "0".equals(item.getSlockKeyEndtime())) {
                helper.setText(R.id.item_smart_manager_detail_time, mContext.getResources().getString(R.string.permanent));
            } else {
                // Each bound is parsed to long, formatted by DateUtil.long2string, and the two are
                // joined as "start - end".
                helper.setText(R.id.item_smart_manager_detail_time, DateUtil.long2string(Long.parseLong(item.getSlockKeyStarttime())
                ) + " - " + DateUtil.long2string(Long.parseLong(item.getSlockKeyEndtime())));
            }
        } else {
            helper.setText(R.id.item_smart_manager_detail_time, "");
        }

        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap reports one delete.
        RxView.clicks(delButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (clickListener != null) {
                            layout.quickClose();
                            clickListener.onCallDel(position);
                        }
                    }
                });
        // Remark taps use the same one-second throttling and close the menu before asking the
        // listener to edit.
        RxView.clicks(remarkTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (clickListener != null) {
                            layout.quickClose();
                            clickListener.onCallEdit(position);
                        }
                    }
                });
    }

    /**
     * Both methods receive the adapter position captured when the row was bound.
     */
    public interface ClickListener {
        void onCallDel(int position);

        void onCallEdit(int position);
    }
}
