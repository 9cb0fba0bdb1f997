/*
 * Connects CameraSetAlarmTimeFrameActivity's inflated views to its fields and its click handler.
 * The constructor looks up each view by id under source, casts it into the matching target field,
 * and gives each of the seven clickable views (back, the five slot rows and Save) a
 * DebouncingOnClickListener that forwards to onViewClicked. Those clickable views are also kept in
 * the *Bound fields, so unbind can detach their listeners without searching the view tree again.
 * unbind nulls every target field, clears those listeners and drops the target, and a second call
 * throws. The layout must be inflated before construction, because each required lookup throws
 * when its id is missing or has the wrong type.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Generic over T, so a subclass of the activity can be bound by the same code.
 */
public class CameraSetAlarmTimeFrameActivity_ViewBinding<T extends CameraSetAlarmTimeFrameActivity> implements Unbinder {
    /**
     * Set to null by unbind; the null value is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each of these holds one clickable view until unbind removes its listener.
     */
    private View imgBackBound;
    private View rlOneBound;
    private View rlTwoBound;
    private View rlThreeBound;
    private View rlFourBound;
    private View rlFiveBound;
    private View imgEditBound;

    /**
     * Must run on the UI thread, because it reads views and attaches listeners to them.
     */
    @UiThread
    public CameraSetAlarmTimeFrameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message when the id is not found
        // under source.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView checks the type, so a layout that gives img_back a type other than TextView
        // fails here rather than later.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackBound = view;
        // The debouncing listener drops clicks that arrive before the previous click's frame has
        // finished. The view passed in lets onViewClicked branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title is not clickable, so a typed lookup without a listener is enough.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_rg, "field 'mRg'", RadioGroup.class);
        target.mTvTimeOne = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_time_one, "field 'mTvTimeOne'", TextView.class);
        target.mTvWeekOne = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_week_one, "field 'mTvWeekOne'", TextView.class);
        target.mTvOpenOne = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_open_one, "field 'mTvOpenOne'", TextView.class);
        // Each slot row is bound both as a field and as a click source; its id later chooses the
        // index 1 to 5 in onViewClicked.
        view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_time_frame_rl_one, "field 'mRlOne' and method 'onViewClicked'");
        target.mRlOne = Utils.castView(view, R.id.app_activity_camera_set_alarm_time_frame_rl_one, "field 'mRlOne'", LinearLayout.class);
        rlOneBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTimeTwo = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_time_two, "field 'mTvTimeTwo'", TextView.class);
        target.mTvWeekTwo = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_week_two, "field 'mTvWeekTwo'", TextView.class);
        target.mTvOpenTwo = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_open_two, "field 'mTvOpenTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_time_frame_rl_two, "field 'mRlTwo' and method 'onViewClicked'");
        target.mRlTwo = Utils.castView(view, R.id.app_activity_camera_set_alarm_time_frame_rl_two, "field 'mRlTwo'", LinearLayout.class);
        rlTwoBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTimeThree = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_time_three, "field 'mTvTimeThree'", TextView.class);
        target.mTvWeekThree = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_week_three, "field 'mTvWeekThree'", TextView.class);
        target.mTvOpenThree = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_open_three, "field 'mTvOpenThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_time_frame_rl_three, "field 'mRlThree' and method 'onViewClicked'");
        target.mRlThree = Utils.castView(view, R.id.app_activity_camera_set_alarm_time_frame_rl_three, "field 'mRlThree'", LinearLayout.class);
        rlThreeBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTimeFour = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_time_four, "field 'mTvTimeFour'", TextView.class);
        target.mTvWeekFour = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_week_four, "field 'mTvWeekFour'", TextView.class);
        target.mTvOpenFour = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_open_four, "field 'mTvOpenFour'", TextView.class);
        view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_time_frame_rl_four, "field 'mRlFour' and method 'onViewClicked'");
        target.mRlFour = Utils.castView(view, R.id.app_activity_camera_set_alarm_time_frame_rl_four, "field 'mRlFour'", LinearLayout.class);
        rlFourBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTimeFive = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_time_five, "field 'mTvTimeFive'", TextView.class);
        target.mTvWeekFive = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_week_five, "field 'mTvWeekFive'", TextView.class);
        target.mTvOpenFive = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_tv_open_five, "field 'mTvOpenFive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_time_frame_rl_five, "field 'mRlFive' and method 'onViewClicked'");
        target.mRlFive = Utils.castView(view, R.id.app_activity_camera_set_alarm_time_frame_rl_five, "field 'mRlFive'", LinearLayout.class);
        rlFiveBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mLlFrame is the container whose visibility the radio listener toggles.
        target.mLlFrame = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_time_frame_ll, "field 'mLlFrame'", LinearLayout.class);
        // img_edit is the Save button; its click reaches saveTimeConfig through onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
        imgEditBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclass bindings that override this must call super so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields leaves the activity holding no references to its views after
        // unbinding.
        target.imgBack = null;
        target.title = null;
        target.mRg = null;
        target.mTvTimeOne = null;
        target.mTvWeekOne = null;
        target.mTvOpenOne = null;
        target.mRlOne = null;
        target.mTvTimeTwo = null;
        target.mTvWeekTwo = null;
        target.mTvOpenTwo = null;
        target.mRlTwo = null;
        target.mTvTimeThree = null;
        target.mTvWeekThree = null;
        target.mTvOpenThree = null;
        target.mRlThree = null;
        target.mTvTimeFour = null;
        target.mTvWeekFour = null;
        target.mTvOpenFour = null;
        target.mRlFour = null;
        target.mTvTimeFive = null;
        target.mTvWeekFive = null;
        target.mTvOpenFive = null;
        target.mRlFive = null;
        target.mLlFrame = null;
        target.imgEdit = null;

        // The view references are taken from the *Bound fields, because the matching target fields
        // were already set to null above.
        imgBackBound.setOnClickListener(null);
        imgBackBound = null;
        rlOneBound.setOnClickListener(null);
        rlOneBound = null;
        rlTwoBound.setOnClickListener(null);
        rlTwoBound = null;
        rlThreeBound.setOnClickListener(null);
        rlThreeBound = null;
        rlFourBound.setOnClickListener(null);
        rlFourBound = null;
        rlFiveBound.setOnClickListener(null);
        rlFiveBound = null;
        imgEditBound.setOnClickListener(null);
        imgEditBound = null;

        // Cleared last, so a failure in any earlier step leaves the guard still open.
        this.target = null;
    }
}
