/*
 * Attaches the views of the music-scene layout to the activity's view fields and detaches them
 * again. The constructor looks up each id under source and stores it in the matching field with
 * the expected view type. unbind sets every one of those fields to null and then drops the target.
 * A second call to unbind throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.flyco.tablayout.SegmentTabLayout;

public class BGMusicSceneActivity_ViewBinding< T extends BGMusicSceneActivity > implements Unbinder {

    /**
     * Set to null by unbind; a null target means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public BGMusicSceneActivity_ViewBinding( T target, View source ) {
        this.target = target;

        // The quoted field name is used in the error message if the view is missing or has the
        // wrong type.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", TextView.class);
        target.mSceneTab = Utils.findRequiredViewAsType(source, R.id.app_activity_bg_music_scene_tab, "field 'mSceneTab'", SegmentTabLayout.class);
        target.mTvSongList = Utils.findRequiredViewAsType(source, R.id.app_activity_bg_music_scene_tv_song_list, "field 'mTvSongList'", TextView.class);
        target.mRlSongList = Utils.findRequiredViewAsType(source, R.id.app_activity_bg_music_scene_rl_song_list, "field 'mRlSongList'", RelativeLayout.class);
        target.mTvPlaySet = Utils.findRequiredViewAsType(source, R.id.app_activity_bg_music_scene_tv_play_set, "field 'mTvPlaySet'", TextView.class);
        target.mRlPlaySet = Utils.findRequiredViewAsType(source, R.id.app_activity_bg_music_scene_rl_play_set, "field 'mRlPlaySet'", RelativeLayout.class);
        target.mOpenClose = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_ll_open_close, "field 'mOpenClose'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the activity's references to the views.
        target.imgBack = null;
        target.title = null;
        target.imgEdit = null;
        target.mSceneTab = null;
        target.mTvSongList = null;
        target.mRlSongList = null;
        target.mTvPlaySet = null;
        target.mRlPlaySet = null;
        target.mOpenClose = null;

        // Clearing the target is what makes a later unbind call throw.
        this.target = null;
    }
}
