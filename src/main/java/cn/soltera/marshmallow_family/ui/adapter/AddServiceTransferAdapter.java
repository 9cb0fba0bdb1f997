package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AllServiceTypeBean;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * The "add device" grid: a header per device group, then one cell per device kind.
 */
public class AddServiceTransferAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public AddServiceTransferAdapter(@LayoutRes int layoutResId, @Nullable List<SectionEntity> data) {
        // layoutResId is ignored in favour of the fixed cell and header layouts.
        super(R.layout.item_add_service_transfer, R.layout.item_common_scene_condition_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_common_scene_condition_header_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Body entries hold an AllServiceTypeBean.ListBean in t.
        AllServiceTypeBean.ListBean listBean = (AllServiceTypeBean.ListBean) item.t;
        helper.setText(R.id.item_add_service_transfer_name, listBean.getName());
    }
}
