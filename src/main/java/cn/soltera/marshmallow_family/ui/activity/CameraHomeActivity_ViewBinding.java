/*
 * Connects the camera home layout to CameraHomeActivity: the constructor looks up each view by id,
 * assigns it to an activity field and, for ten of them, installs a debounced click listener that
 * calls the activity's onViewClicked with the tapped view. Those ten views are also kept in
 * private fields of this object, because unbind must both null the activity's fields and remove
 * each listener it set. The constructor has to run before the activity touches any bound field,
 * and unbind may run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.widget.FunVideoView;
import cn.soltera.marshmallow_family.widget.CameraDirectionView;

public class CameraHomeActivity_ViewBinding<T extends CameraHomeActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null here marks the bindings as
     * already released.
     */
    protected T target;

    /**
     * One field per view given a click listener, each kept only so unbind can remove that listener
     * again.
     */
    private View imgBackView;
    private View imgEditTwoView;
    private View imgEditView;
    private View controlVolView;
    private View controlRatioView;
    private View controlQualityView;
    private View controlRecordView;
    private View controlChangeScreenView;
    private View landPhotoView;
    private View photoView;


    /**
     * Every lookup is required: a missing id or a view of another class throws, naming the field
     * in the message, so the layout must contain all these ids.
     */
    @UiThread
    public CameraHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The single local variable view is reused for each clickable control: it is looked up,
        // cast into the activity field, saved in its own private field and given its listener
        // before being reassigned to the next id.
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackView = view;
        // Each listener forwards to the same onViewClicked, so the activity tells the controls
        // apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use the combined find-and-cast lookup and are not kept
        // here, since unbind only needs to null their activity fields.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_edit_two, "field 'mEditTwo' and method 'onViewClicked'");
        target.mEditTwo = Utils.castView(view, R.id.img_edit_two, "field 'mEditTwo'", TextView.class);
        imgEditTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'mEdit' and method 'onViewClicked'");
        target.mEdit = Utils.castView(view, R.id.img_edit, "field 'mEdit'", TextView.class);
        imgEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The action bar, video view and both direction views are bound as plain fields with no
        // listener.
        target.mActionbar = Utils.findRequiredViewAsType(source, R.id.ly_main_actionbar, "field 'mActionbar'", RelativeLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_video_view, "field 'mVideoView'", FunVideoView.class);
        target.mDirectionView = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_control_direction, "field 'mDirectionView'", CameraDirectionView.class);
        target.mDirectionView1 = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_control_direction1, "field 'mDirectionView1'", CameraDirectionView.class);
        target.mTvVideoStart = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_tv_video_start, "field 'mTvVideoStart'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_tv_time, "field 'mTvTime'", TextView.class);
        // The volume, ratio, quality, record and change screen controls follow the same find,
        // cast, remember and listen steps as the back button.
        view = Utils.findRequiredView(source, R.id.app_activity_camera_home_iv_control_vol, "field 'mIvControlVol' and method 'onViewClicked'");
        target.mIvControlVol = Utils.castView(view, R.id.app_activity_camera_home_iv_control_vol, "field 'mIvControlVol'", ImageView.class);
        controlVolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_activity_camera_home_tv_control_ratio, "field 'mTvControlRatio' and method 'onViewClicked'");
        target.mTvControlRatio = Utils.castView(view, R.id.app_activity_camera_home_tv_control_ratio, "field 'mTvControlRatio'", TextView.class);
        controlRatioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_activity_camera_home_tv_control_quality, "field 'mTvControlQuality' and method 'onViewClicked'");
        target.mTvControlQuality = Utils.castView(view, R.id.app_activity_camera_home_tv_control_quality, "field 'mTvControlQuality'", TextView.class);
        controlQualityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_activity_camera_home_iv_control_record, "field 'mIvControlRecord' and method 'onViewClicked'");
        target.mIvControlRecord = Utils.castView(view, R.id.app_activity_camera_home_iv_control_record, "field 'mIvControlRecord'", ImageView.class);
        controlRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_activity_camera_home_iv_control_change_screen, "field 'mIvControlChangeScreen' and method 'onViewClicked'");
        target.mIvControlChangeScreen = Utils.castView(view, R.id.app_activity_camera_home_iv_control_change_screen, "field 'mIvControlChangeScreen'", ImageView.class);
        controlChangeScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers, the toolbar and the landscape voice view get fields only; the toolbar
        // is bound from the id toolbar.
        target.mLlControl = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_ll_control, "field 'mLlControl'", LinearLayout.class);
        target.mHomeRl = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_rl, "field 'mHomeRl'", RelativeLayout.class);
        target.mToolbarTwoEdit = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarTwoEdit'", Toolbar.class);
        target.mLLBottomControl = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_ll_control_direction, "field 'mLLBottomControl'", LinearLayout.class);
        target.mIvLandVoice = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_iv_land_voice, "field 'mIvLandVoice'", ImageView.class);
        // The landscape photo image is both assigned to mvLandPhoto and routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.app_activity_camera_home_iv_land_photo, "field 'mvLandPhoto' and method 'onViewClicked'");
        target.mvLandPhoto = Utils.castView(view, R.id.app_activity_camera_home_iv_land_photo, "field 'mvLandPhoto'", ImageView.class);
        landPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlLandPhotoVoice = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_ll_land_photo_voice, "field 'mLlLandPhotoVoice'", LinearLayout.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_chronometer, "field 'mChronometer'", Chronometer.class);
        // mLLOnlineVoice and mLLSnapPhoto are bound as LinearLayout even though their ids end in
        // iv_voice1 and iv_photo1, so those ids must name LinearLayout elements in the layout.
        target.mLLOnlineVoice = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_iv_voice1, "field 'mLLOnlineVoice'", LinearLayout.class);
        target.mIvOnlineVoice = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_iv_voice_iv, "field 'mIvOnlineVoice'", ImageView.class);
        target.mLLDirection = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_ll_direction, "field 'mLLDirection'", LinearLayout.class);
        target.mLLSnapPhoto = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_home_iv_photo1, "field 'mLLSnapPhoto'", LinearLayout.class);
        // This control has a click route but no activity field, so only photoView keeps it and
        // unbind clears no field on the target for it.
        view = Utils.findRequiredView(source, R.id.app_activity_camera_home_iv_photo, "method 'onViewClicked'");
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so a subclass overriding unbind has to call this version to clear these
     * bindings.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of failing on the already nulled private view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each field the constructor set drops the activity's references to the layout's
        // views; all 28 assigned fields are cleared.
        target.imgBack = null;
        target.title = null;
        target.mEditTwo = null;
        target.mEdit = null;
        target.mActionbar = null;
        target.mVideoView = null;
        target.mDirectionView = null;
        target.mDirectionView1 = null;
        target.mTvVideoStart = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mIvControlVol = null;
        target.mTvControlRatio = null;
        target.mTvControlQuality = null;
        target.mIvControlRecord = null;
        target.mIvControlChangeScreen = null;
        target.mLlControl = null;
        target.mHomeRl = null;
        target.mToolbarTwoEdit = null;
        target.mLLBottomControl = null;
        target.mIvLandVoice = null;
        target.mvLandPhoto = null;
        target.mLlLandPhotoVoice = null;
        target.mChronometer = null;
        target.mLLOnlineVoice = null;
        target.mIvOnlineVoice = null;
        target.mLLDirection = null;
        target.mLLSnapPhoto = null;


        // Removing each of the ten listeners before dropping the view reference stops the views
        // from reaching the activity through the anonymous listeners.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgEditTwoView.setOnClickListener(null);
        imgEditTwoView = null;
        imgEditView.setOnClickListener(null);
        imgEditView = null;
        controlVolView.setOnClickListener(null);
        controlVolView = null;
        controlRatioView.setOnClickListener(null);
        controlRatioView = null;
        controlQualityView.setOnClickListener(null);
        controlQualityView = null;
        controlRecordView.setOnClickListener(null);
        controlRecordView = null;
        controlChangeScreenView.setOnClickListener(null);
        controlChangeScreenView = null;
        landPhotoView.setOnClickListener(null);
        landPhotoView = null;
        photoView.setOnClickListener(null);
        photoView = null;

        // Clearing target last is what makes any later unbind call throw at the check above.
        this.target = null;
    }
}
