/*
 * Binds each temporary door-lock key record to a swipeable list row. The row shows the key's
 * remark, its casual password after a localized label, and a validity line chosen from the key's
 * status code. A delete button inside the swipe menu accepts one click per second. Each accepted
 * click closes the menu and hands the key's id to the OnRequestCall supplied at construction. The
 * adapter itself only reports that id.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.Button;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AuthOpenTheDoorBean;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SDOpenDoorAuthAdapter extends
        BaseQuickAdapter<AuthOpenTheDoorBean.SlockKeyListBean, BaseViewHolder> {

    /**
     * Receives delete taps. When it is null, taps do nothing, not even closing the swipe menu.
     */
    public OnRequestCall mRequestCall;

    public SDOpenDoorAuthAdapter(@LayoutRes int layoutResId, @Nullable List<AuthOpenTheDoorBean.SlockKeyListBean> data, OnRequestCall requestCall) {
        super(R.layout.item_sd_open_door_auth, data);
        mRequestCall = requestCall;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AuthOpenTheDoorBean.SlockKeyListBean item) {
        final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.item_sd_open_door_auth_swipe_menu);
        Button btn_del = (Button) helper.getView(R.id.item_sd_open_door_auth_del);

        helper.setText(R.id.item_sd_open_door_auth_name, item.getSlockKeyRemark());
        helper.setText(R.id.item_sd_open_door_auth_password, mContext.getResources()
                .getString(R.string.passwodr_colon) + item.getSlockKeyCasualPwd());

        // Status "0" is the authorized state, and its validity text depends on the time fields.
        // "1" shows expired and "2" shows used. Any other status leaves the validity text as the
        // row already had it.
        if ("0".equals(item.getSlockKeyStatus())) { // 已授权状态
            // A date range is shown only when both start and end are non-zero. If either is "0",
            // the key is shown as permanent. Both fields are compared as strings, so neither may
            // be null here.
            if (!item.getSlockKeyStarttime().equals("0") && !item.getSlockKeyEndtime().equals("0")) {
                // The numeric strings are parsed as int and widened to long before
                // DateUtil.long2string formats them. Non-numeric text throws NumberFormatException
                // here.
                long startDate = Integer.parseInt(item.getSlockKeyStarttime());
                long endDate = Integer.parseInt(item.getSlockKeyEndtime());

                String format1 = DateUtil.long2string(startDate);
                String format2 = DateUtil.long2string(endDate);

                helper.setText(R.id.item_sd_open_door_auth_validity, format1 + " - " + format2);
            } else {
                helper.setText(R.id.item_sd_open_door_auth_validity, mContext.getResources().getString(R.string.permanent));
            }
        } else if ("1".equals(item.getSlockKeyStatus())) {  // 已过期
            helper.setText(R.id.item_sd_open_door_auth_validity, mContext.getResources().getString(R.string.expired));
        } else if ("2".equals(item.getSlockKeyStatus())) {  // 已使用
            helper.setText(R.id.item_sd_open_door_auth_validity, mContext.getResources().getString(R.string.has_the_used));
        }

        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap sends the id only once.
        RxView.clicks(btn_del).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mRequestCall != null) {
                    // The row returns to its closed state before the owner acts on the id.
                    swipeMenuLayout.quickClose();
                    mRequestCall.onCall(item.getSlockKeyId());
                }
            }
        });

    }

    /**
     * Implemented by the list's owner to act on the id of a key chosen for deletion.
     */
    public interface OnRequestCall {
        void onCall(String id);
    }
}
