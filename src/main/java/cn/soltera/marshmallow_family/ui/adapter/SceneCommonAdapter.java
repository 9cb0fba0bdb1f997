/*
 * Shows common smart scenes as rows with a title and a remote image. The image URL joins
 * ConfigRetrofitManager.baseurl, a slash and the item's image path.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SceneCommonAdapter extends BaseQuickAdapter<SmartSceneCommonBean.CommonListBean, BaseViewHolder> {

    public SceneCommonAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneCommonBean.CommonListBean> data) {
        super(R.layout.item_scene_common_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneCommonBean.CommonListBean item) {
        helper.setText(R.id.item_scene_common_title, item.getSmartName());
        SimpleDraweeView img = helper.getView(R.id.item_scene_common_image);
        String baseurl = ConfigRetrofitManager.baseurl;
        // baseurl is read at bind time, so a change to it applies to rows bound afterwards. For
        // example, base "B" and path "img/a.png" give "B/img/a.png".
        img.setImageURI(baseurl + "/" + item.getImgSrc());
    }
}
