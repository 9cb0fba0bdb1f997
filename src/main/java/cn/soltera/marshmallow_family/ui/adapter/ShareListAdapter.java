/*
 * Binds a sectioned list of shares. Each header shows its header string followed by the localized
 * "shared to" text. Each body row shows a user's phone number with a fixed avatar and a tappable
 * type view.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ShareListData;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShareListAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    public ShareListAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.item_share_list,R.layout.item_share_list_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_share_list_header_title,item.header+mContext.getString(R.string.app_personal_shared_to));
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Body entries must hold a ShareListDataTwo in t, or this cast throws.
        ShareListData.ShareListDataTwo data = (ShareListData.ShareListDataTwo) item.t;
        helper.setText(R.id.item_share_list_name, data.getUserPhone());
        // Taps on the type view go to the adapter's child-click listener, which the caller
        // registers; they are not handled here.
        helper.addOnClickListener(R.id.item_share_list_type);

        SimpleDraweeView itemShareListImage = helper.getView(R.id.item_share_list_image);
        // Every row gets the same bundled avatar; no per-user image is loaded.
        itemShareListImage.setImageResource(R.mipmap.avatar);
    }


}
