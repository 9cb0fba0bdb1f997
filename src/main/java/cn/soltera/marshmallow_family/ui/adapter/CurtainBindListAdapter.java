/*
 * Binds curtain entries in a selection list and decides for each row whether it can be picked and
 * how its label reads. Only online rows whose ctainBind is "0" end up enabled, and each row's
 * radio button mirrors item.isChecked.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CurtainTimeBindBean;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurtainBindListAdapter extends BaseQuickAdapter<CurtainTimeBindBean.CtainListBean, BaseViewHolder> {

    /**
     * Holds only the most recently built styled label, and each bind that needs styled text
     * overwrites it.
     */
    private SpannableStringBuilder builder;

    public CurtainBindListAdapter(@LayoutRes int layoutResId, @Nullable List<CurtainTimeBindBean.CtainListBean> data) {
        super(R.layout.item_dialog_condition, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CurtainTimeBindBean.CtainListBean item) {
        TextView tvCondition = (TextView) helper.getView(R.id.item_dialog_condition_title);
        final RadioButton ivCondition = (RadioButton) helper.getView(R.id.item_dialog_condition_image);
        tvCondition.setText(item.getCtainRemark());
        // The row starts disabled and is enabled only in the unbound "0" case. A ctainBind value
        // other than "0" or "1" keeps the row disabled with the remark text set above.
        if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
            helper.itemView.setEnabled(false);
            tvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_333333));
            if ("0".equals(item.getCtainBind())) {
                helper.itemView.setEnabled(true);
                //未绑定时可选，显示设备名
                tvCondition.setText(item.getSensorName());
            } else if ("1".equals(item.getCtainBind())) {
                helper.itemView.setEnabled(false);
                // Bound online rows show the sensor name followed by the binding label in
                // parentheses, in the normal dark text color.
                builder = SpannableStringUtils.getBuilder(item.getSensorName()).append("(" + mContext.getString(R.string.app_binding) + ")")
                        .create();
                tvCondition.setText(builder);
            }
        } else {
            // Offline rows are disabled whatever their bind state, with grey text and the offline
            // label appended in parentheses in orange.
            helper.itemView.setEnabled(false);
            tvCondition.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            builder = SpannableStringUtils.getBuilder(item.getSensorName()).append("(" + mContext.getString(R.string.device_stauts_offline) + ")")
                    .setForegroundColor(mContext.getResources().getColor(R.color.tv_f3a557))
                    .create();
            tvCondition.setText(builder);
        }
        // Both branches set the button explicitly, so a recycled row never keeps the previous
        // item's checked state.
        if (item.isChecked()) {
            //选中的时候
            ivCondition.setChecked(true);
        } else {
            ivCondition.setChecked(false);
        }

    }


}
