/*
 * Binds the draggable list of curtains, showing each one's remark, online state, position number
 * and action controls. While item.isSort() is true, the sort handle shows and the unbind, remark
 * and edit controls are disabled. Taps on those controls reach the base adapter's child-click
 * listener.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CurtainMoreAdapter extends BaseItemDraggableAdapter<CurtainHomeBean.SlaveCtainListBean, BaseViewHolder> {

    /**
     * Holds only the last offline label built, and each offline bind overwrites it.
     */
    private SpannableStringBuilder builder;

    public CurtainMoreAdapter(@LayoutRes int layoutResId, @Nullable List<CurtainHomeBean.SlaveCtainListBean> data) {
        super(R.layout.app_recycle_curtain_more, data);
    }

    /**
     * Only positions 0, 1 and 2 receive a number icon, taken from getAdapterPosition at bind time.
     * The unbind text is hidden when ctainMaster is "1".
     */
    @Override
    protected void convert(BaseViewHolder helper, CurtainHomeBean.SlaveCtainListBean item) {
        TextView tvUnBind = (TextView) helper.getView(R.id.app_recycle_curtain_tv_un_bind);
        ImageView ivRemark = (ImageView) helper.getView(R.id.app_recycle_curtain_iv_chang_remark);
        ImageView ivEdit = (ImageView) helper.getView(R.id.app_recycle_curtain_iv_edit);
        ImageView ivSort = (ImageView) helper.getView(R.id.app_recycle_curtain_more_iv_sort);
        // The controls are disabled in sort mode, so taps on unbind, remark and edit fire nothing
        // while the handle is visible.
        if (item.isSort()) {
            ivSort.setVisibility(View.VISIBLE);
            tvUnBind.setEnabled(false);
            ivRemark.setEnabled(false);
            ivEdit.setEnabled(false);
        } else {
            ivSort.setVisibility(View.GONE);
            tvUnBind.setEnabled(true);
            ivRemark.setEnabled(true);
            ivEdit.setEnabled(true);
        }

        //根据状态决定 在线或者离线
        if (SensorUtil.checkSensorStatus(item.getSensorStatus())) {
            //显示备注
            helper.setText(R.id.app_recycle_curtain_more_tv_name, item.getCtainRemark());
        } else {
            // Offline rows append the offline label in parentheses to the remark, colored
            // tv_f3a557, so a remark "Left" reads "Left(" + offline text + ")".
            builder = SpannableStringUtils.getBuilder(item.getCtainRemark()).append("(" + mContext.getString(R.string.device_stauts_offline) + ")")
                    .setForegroundColor(mContext.getResources().getColor(R.color.tv_f3a557))
                    .create();
            helper.setText(R.id.app_recycle_curtain_more_tv_name, builder);
        }
        //根据位置设置序号图标
        if (helper.getAdapterPosition() == 0) {
            //第一项
            helper.setImageResource(R.id.app_recycle_curtain_more_iv_num, R.drawable.app_curtain_more_one);
        } else if (helper.getAdapterPosition() == 1) {
            //第二项
            helper.setImageResource(R.id.app_recycle_curtain_more_iv_num, R.drawable.app_curtain_more_two);
        } else if (helper.getAdapterPosition() == 2) {
            //第三项
            helper.setImageResource(R.id.app_recycle_curtain_more_iv_num, R.drawable.app_curtain_more_three);
        }

        //判断是否为从设备
        if ("1".equals(item.getCtainMaster())) {
            //主设备
            helper.setVisible(R.id.app_recycle_curtain_tv_un_bind, false);
        } else {
            //从设备
            helper.setVisible(R.id.app_recycle_curtain_tv_un_bind, true);

        }
        //各项点击事件添加
        helper.addOnClickListener(R.id.app_recycle_curtain_tv_un_bind);
        // Registering these child ids lets the adapter's child-click listener receive the taps.
        // The unbind view stays registered even when it is hidden for a master item.
        helper.addOnClickListener(R.id.app_recycle_curtain_iv_edit);
        helper.addOnClickListener(R.id.app_recycle_curtain_iv_chang_remark);


    }


}
