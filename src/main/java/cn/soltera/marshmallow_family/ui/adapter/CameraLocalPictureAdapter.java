/*
 * Groups local camera pictures into sections for a list. Header rows show the section's header
 * text. Body rows are inflated from a fixed layout and get no data bound.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import cn.soltera.marshmallow_family.R;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class CameraLocalPictureAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {



    public CameraLocalPictureAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> sectionEntityList) {
        // The layoutResId and sectionHeadResId arguments are not used. The two fixed layouts are
        // always passed to the base class.
        super(R.layout.item_recycle_camera_local, R.layout.item_recycle_camera_local_header,sectionEntityList);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_recycle_camera_local_header_tv_content,item.header);
    }

    /**
     * Empty by design, so each body row shows only what its layout holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {

    }
}
