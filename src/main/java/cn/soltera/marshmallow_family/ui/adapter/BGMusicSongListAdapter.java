/*
 * Binds a sectioned list of music playlists. Header rows show a section title and an optional add
 * button, and body rows show a playlist name with a play or stop icon taken from its isPlay flag.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMSongListSection;
import cn.soltera.marshmallow_family.bean.BGMusicSongListBean;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BGMusicSongListAdapter extends BaseSectionQuickAdapter<BGMSongListSection, BaseViewHolder> {

    public BGMusicSongListAdapter(int layoutResId, int sectionHeadResId, List<BGMSongListSection> data) {
        // The body layout comes first and the header layout second, matching the base section
        // adapter's constructor order.
        super(R.layout.app_recycle_item_bg_music_list_body, R.layout.app_recycle_item_bg_music_song_list_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BGMSongListSection item) {
        helper.setText(R.id.app_recycle_item_bg_music_list_header_tv_name, item.header);
        helper.setVisible(R.id.app_recycle_item_bg_music_list_header_iv_add, item.isShowAdd);
        // Registering the add icon as a child click sends its taps to the adapter's item-child
        // click listener, which the owner must set to react.
        helper.addOnClickListener(R.id.app_recycle_item_bg_music_list_header_iv_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, BGMSongListSection item) {
        // Body rows carry their playlist in the section's t field, while header rows go to
        // convertHead instead.
        BGMusicSongListBean.MenuListBean data = item.t;
        helper.setText(R.id.app_recycle_item_bg_music_list_body_tv_name, data.getMenuName());
        // A playing list shows bg_music_stop and a stopped one shows bg_music_play, so the icon
        // offers the opposite action.
        if (data.isPlay()) {
            helper.setImageResource(R.id.app_recycle_item_bg_music_list_body_iv_pause, R.drawable.bg_music_stop);
        } else {
            helper.setImageResource(R.id.app_recycle_item_bg_music_list_body_iv_pause, R.drawable.bg_music_play);
        }
    }
}
