/*
 * Binds song rows for an edit list, each with a name, a singer and a checkbox that mirrors the
 * item's isChoice flag.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMSongInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BGMusicEditAdapter extends BaseQuickAdapter<BGMSongInfo.SongListBean, BaseViewHolder> {
    public BGMusicEditAdapter(@LayoutRes int layoutResId, @Nullable List<BGMSongInfo.SongListBean> data) {
        super(R.layout.app_recycle_item_bg_music_edit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BGMSongInfo.SongListBean item) {
        helper.setText(R.id.app_recycle_item_bg_music_edit_tv_name, item.getSongName());
        helper.setText(R.id.app_recycle_item_bg_music_edit_tv_singer, item.getSongSinger());
        // The check state is written on every bind, so a recycled checkbox never keeps the state
        // of its previous song. To change the selection, update isChoice and rebind the row.
        helper.setChecked(R.id.app_recycle_item_bg_music_edit_cb, item.isChoice());
    }
}
