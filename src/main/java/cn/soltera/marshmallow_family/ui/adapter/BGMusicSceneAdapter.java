/*
 * Binds playlist menu entries into the condition-dialog row layout, with one radio button per
 * entry checked from the item's isCheck flag.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.RadioButton;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMusicSongListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BGMusicSceneAdapter extends BaseQuickAdapter<BGMusicSongListBean.MenuListBean, BaseViewHolder> {

    public BGMusicSceneAdapter(@LayoutRes int layoutResId, @Nullable List<BGMusicSongListBean.MenuListBean> data) {
        super(R.layout.item_dialog_condition, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BGMusicSongListBean.MenuListBean item) {
        RadioButton rb = helper.getView(R.id.item_dialog_condition_image);
        // A menu whose getMenuDefault is "1" shows the localized all-music title instead of its
        // own menu name.
        if (item.getMenuDefault().equals("1")) {
            helper.setText(R.id.item_dialog_condition_title, mContext.getString(R.string.app_bg_all_music));

        } else {
            helper.setText(R.id.item_dialog_condition_title, item.getMenuName());
        }

        // Both states are set explicitly so a recycled radio button does not keep the previous
        // row's check. This adapter does not clear other entries, so the owner keeps the choice to
        // one entry by updating isCheck and rebinding.
        if (item.isCheck()) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
    }
}
