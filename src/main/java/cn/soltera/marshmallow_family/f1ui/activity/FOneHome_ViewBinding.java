/*
 * Connects FOneHome's views to its fields and sends back and the six tiles, mOne to mSix, to one
 * onViewClicked(View). That handler must tell the seven click sources apart by the view it
 * receives. The connection text, speed, speed unit, list and a network image are bound as plain
 * fields with no listeners. Each lookup throws if its id is missing or the view has another type.
 * unbind() nulls every field, detaches all seven listeners and can run only once.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds FOneHome's views; the six tiles and back go to onViewClicked, which tells them apart by id.
 */
public class FOneHome_ViewBinding<T extends FOneHome> implements Unbinder {
    /**
     * Set by the constructor and cleared only at the end of unbind(); null marks a released
     * binding.
     */
    protected T target;

    /**
     * Seven stored click views, back plus six tiles, kept only so unbind() can detach their
     * listeners.
     */
    private View imgBackClickView;

    private View activityFoneHomeOneClickView;

    private View activityFoneHomeTwoClickView;

    private View activityFoneHomeThreeClickView;

    private View activityFoneHomeFourClickView;

    private View activityFoneHomeFiveClickView;

    private View activityFoneHomeSixClickView;

    /**
     * Runs on the UI thread; source must hold every id below, and the final target is captured by
     * all seven listeners.
     */
    @UiThread
    public FOneHome_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Found as a plain View so the same reference can fill imgBack and be stored for unbind().
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        // The debouncing listener drops a click that arrives before the previous debounced click's
        // re-enable post runs, so tapping two tiles at once yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and the three connection and speed labels have no listeners; the activity
        // fills them itself.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mConnect = Utils.findRequiredViewAsType(source, R.id.activity_fone_home_connect, "field 'mConnect'", TextView.class);
        target.mSpeed = Utils.findRequiredViewAsType(source, R.id.activity_fone_home_speed, "field 'mSpeed'", TextView.class);
        target.mSpeedType = Utils.findRequiredViewAsType(source, R.id.activity_fone_home_speed_type, "field 'mSpeedType'", TextView.class);
        // The recycler is bound as a field only; its adapter and layout manager are not set here.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_fone_home_recycler, "field 'mRecycler'", RecyclerView.class);
        // Each tile is a RelativeLayout acting as a button; the cast throws if the layout uses
        // another view type under that id.
        view = Utils.findRequiredView(source, R.id.activity_fone_home_one, "field 'mOne' and method 'onViewClicked'");
        target.mOne = Utils.castView(view, R.id.activity_fone_home_one, "field 'mOne'", RelativeLayout.class);
        activityFoneHomeOneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as mOne: find, cast, store, listen.
        view = Utils.findRequiredView(source, R.id.activity_fone_home_two, "field 'mTwo' and method 'onViewClicked'");
        target.mTwo = Utils.castView(view, R.id.activity_fone_home_two, "field 'mTwo'", RelativeLayout.class);
        activityFoneHomeTwoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_fone_home_three, "field 'mThree' and method 'onViewClicked'");
        target.mThree = Utils.castView(view, R.id.activity_fone_home_three, "field 'mThree'", RelativeLayout.class);
        activityFoneHomeThreeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // networkSetting comes from the id imageView8 and gets no listener, so it is not among the
        // click sources.
        target.networkSetting = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'networkSetting'", ImageView.class);
        // Bound after networkSetting, but the order of lookups only matters for which missing view
        // is reported first.
        view = Utils.findRequiredView(source, R.id.activity_fone_home_four, "field 'mFour' and method 'onViewClicked'");
        target.mFour = Utils.castView(view, R.id.activity_fone_home_four, "field 'mFour'", RelativeLayout.class);
        activityFoneHomeFourClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_fone_home_five, "field 'mFive' and method 'onViewClicked'");
        target.mFive = Utils.castView(view, R.id.activity_fone_home_five, "field 'mFive'", RelativeLayout.class);
        activityFoneHomeFiveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last tile; after this every click source has a listener that calls
        // target.onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.activity_fone_home_six, "field 'mSix' and method 'onViewClicked'");
        target.mSix = Utils.castView(view, R.id.activity_fone_home_six, "field 'mSix'", RelativeLayout.class);
        activityFoneHomeSixClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, since target is cleared only at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set by the constructor is nulled, thirteen in all, including those without
        // listeners.
        target.imgBack = null;
        target.title = null;
        target.mConnect = null;
        target.mSpeed = null;
        target.mSpeedType = null;
        target.mRecycler = null;
        target.mOne = null;
        target.mTwo = null;
        target.mThree = null;
        target.networkSetting = null;
        target.mFour = null;
        target.mFive = null;
        target.mSix = null;

        // Detaching all seven listeners drops their references to target, so the views stop
        // keeping the activity reachable.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        activityFoneHomeOneClickView.setOnClickListener(null);
        activityFoneHomeOneClickView = null;
        activityFoneHomeTwoClickView.setOnClickListener(null);
        activityFoneHomeTwoClickView = null;
        activityFoneHomeThreeClickView.setOnClickListener(null);
        activityFoneHomeThreeClickView = null;
        activityFoneHomeFourClickView.setOnClickListener(null);
        activityFoneHomeFourClickView = null;
        activityFoneHomeFiveClickView.setOnClickListener(null);
        activityFoneHomeFiveClickView = null;
        activityFoneHomeSixClickView.setOnClickListener(null);
        activityFoneHomeSixClickView = null;

        // Cleared last so the check at the top means the full release has already happened.
        this.target = null;
    }
}
