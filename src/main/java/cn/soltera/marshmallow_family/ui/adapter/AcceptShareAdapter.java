/*
 * Shows devices other users have shared, grouped under one header per sharer, with a button on
 * each row to accept or cancel the share. The section headers and rows are passed in as
 * SectionEntity items. The constructor fixes both layouts, whatever resource ids are passed in.
 * convertHead fills the sharer text, and convert casts each row's payload to AcceptShareDataOne
 * and shows its name, image and share state. Taps on the state button go to the adapter's item
 * child click listener.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AcceptShareData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AcceptShareAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    public AcceptShareAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.item_accept_share, R.layout.item_accept_share_header, data);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, final SectionEntity item) {
        // The header text puts item.header into a formatted string resource that names who shared
        // the devices.
        helper.setText(R.id.item_accept_share_header_title,String.format(mContext.getString(R.string.app_format_shared_devices_from_xx),item.header));


    }

    @Override
    protected void convert(BaseViewHolder helper, final SectionEntity item) {
        AcceptShareData.AcceptShareDataOne acceptShareDataOne = (AcceptShareData.AcceptShareDataOne) item.t;

        // A sensor name is preferred; gateway rows with no sensor name fall back to the gateway
        // name.
        if (acceptShareDataOne.getUsdiSensorName() != null) {
            helper.setText(R.id.item_accept_share_name, acceptShareDataOne.getUsdiSensorName());
        } else {
            helper.setText(R.id.item_accept_share_name, acceptShareDataOne.getUsdiGwName());
        }

        TextView textView=helper.getView(R.id.item_accept_share_type);

        // Registers the state button so taps on it reach the adapter's item child click listener
        // rather than being handled here.
        helper.addOnClickListener(R.id.item_accept_share_type);

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.item_accept_share_image);
        // The image path from the server is relative, so it is joined to the configured base URL
        // with a "/" separator.
        String img_url = ConfigRetrofitManager.baseurl + "/" + acceptShareDataOne.getImgSrc();
        simpleDraweeView.setImageURI(img_url);

        // "0" shows the green agree button; any other value shows the orange cancel-sharing
        // button. A null getUsdiAgree would throw here.
        if (acceptShareDataOne.getUsdiAgree().equals("0")) {
            helper.setText(R.id.item_accept_share_type, R.string.app_agree).setBackgroundRes(R.id.item_accept_share_type, R.drawable.tv_accept_share_green);
        } else {
            helper.setText(R.id.item_accept_share_type, R.string.app_cancel_sharing).setBackgroundRes(R.id.item_accept_share_type, R.drawable.tv_accept_share_orange);
        }
    }
}
