/*
 * Binds song rows of a background-music list. The song whose isPlay flag is set gets a visible
 * line and the tv_31b573 color on both texts, and the other songs get grey tones.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMSongInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BGMusiSongDetailAdapter extends BaseQuickAdapter<BGMSongInfo.SongListBean, BaseViewHolder> {
    public BGMusiSongDetailAdapter(@LayoutRes int layoutResId, @Nullable List<BGMSongInfo.SongListBean> data) {
        super(R.layout.app_recycle_item_bg_music_song_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BGMSongInfo.SongListBean item) {
        helper.setText(R.id.app_recycle_item_bg_music_song_detail_tv_name, item.getSongName());
        helper.setText(R.id.app_recycle_item_bg_music_song_detail_tv_singer, item.getSongSinger());
        // setVisible switches between visible and invisible, so the line keeps its space in the
        // row when hidden.
        helper.setVisible(R.id.app_recycle_item_bg_music_song_detail_line, item.isPlay());
        // Both branches set both colors because recycled holders keep the colors of the row they
        // last showed. For example, a holder that showed the playing song would stay in tv_31b573
        // without the else branch.
        if (item.isPlay()) {
            helper.setTextColor(R.id.app_recycle_item_bg_music_song_detail_tv_name, ContextCompat.getColor(mContext, R.color.tv_31b573));
            helper.setTextColor(R.id.app_recycle_item_bg_music_song_detail_tv_singer, ContextCompat.getColor(mContext, R.color.tv_31b573));
        } else {
            helper.setTextColor(R.id.app_recycle_item_bg_music_song_detail_tv_name, ContextCompat.getColor(mContext, R.color.bg_666666));
            helper.setTextColor(R.id.app_recycle_item_bg_music_song_detail_tv_singer, ContextCompat.getColor(mContext, R.color.tv_999999));
        }
    }
}
