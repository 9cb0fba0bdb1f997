/*
 * Sectioned list row. The three-argument constructor builds a header with a title and an isShowAdd
 * flag, and the one-argument constructor wraps a MenuListBean item, leaving isShowAdd false.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BGMSongListSection extends SectionEntity<BGMusicSongListBean.MenuListBean> {

    public boolean isShowAdd = false;

    public BGMSongListSection(boolean isHeader, String header, boolean isShowAdd) {
        super(isHeader, header);
        this.isShowAdd = isShowAdd;
    }

    public BGMSongListSection(BGMusicSongListBean.MenuListBean t) {
        super(t);
    }
}
