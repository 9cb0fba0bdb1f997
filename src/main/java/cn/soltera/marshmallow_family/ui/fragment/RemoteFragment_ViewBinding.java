/*
 * Binds the air-conditioner remote fragment's views to a RemoteFragment with ButterKnife. The
 * constructor reads every view from the source layout and stores most of them in the fragment's
 * fields. It attaches debounced click listeners to thirteen views, which call one of four fragment
 * methods. It keeps each listener-bearing view in a private field so unbind() can detach it.
 * unbind() clears the fragment fields, then the listeners, then the target; it is valid once per
 * instance.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Each assignment below requires the named field on RemoteFragment or a subclass, visible from
 * this package.
 */
public class RemoteFragment_ViewBinding<T extends RemoteFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); null means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each View field from here on holds exactly one view that received a click listener. They are
   * read only by unbind().
   */
  private View modeView;

  private View createHotView;

  private View createIceView;

  private View powerSupplyView;

  private View temPlusView;

  private View temSubtractView;

  private View swingFlapView;

  private View windDirectionView;

  private View blastCapacityView;

  private View pullUpView;

  /**
   * The three electricity row layouts have no matching field on the fragment, so these private
   * references are the only handles kept for them.
   */
  private View electricityTodayLlView;

  private View electricityMonthLlView;

  private View powerAtPresentLlView;

  @UiThread
  public RemoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These six views are display-only: they are stored on the fragment with no listener.
    target.mModeImage = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_mode_image, "field 'mModeImage'", ImageView.class);
    target.mTem = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_tem, "field 'mTem'", TextView.class);
    target.mSwingflapImage = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_swingflap_image, "field 'mSwingflapImage'", ImageView.class);
    target.mWindDirectionImage = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_wind_direction_image, "field 'mWindDirectionImage'", ImageView.class);
    target.mBlastCapacityImage = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_blast_capacity_image, "field 'mBlastCapacityImage'", ImageView.class);
    target.mModeIv = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_mode_iv, "field 'mModeIv'", ImageView.class);
    // Each clickable row follows the same steps: find the view, cast and store it on the fragment,
    // remember it locally, then attach a listener. Many rows also have an icon stored separately
    // just before them.
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_mode, "field 'mMode' and method 'onViewClicked'");
    target.mMode = Utils.castView(view, R.id.air_condition_fragment_mode, "field 'mMode'", RelativeLayout.class);
    modeView = view;
    // Mode, heat, cool, power, temperature plus/minus, swing flap, wind direction and blast
    // capacity all funnel into onViewClicked(View). The fragment must therefore branch on the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup reads only from source, so the icon being bound before its container does not
    // affect either binding.
    target.mCreateHotIv = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_create_hot_iv, "field 'mCreateHotIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_create_hot, "field 'mCreateHot' and method 'onViewClicked'");
    target.mCreateHot = Utils.castView(view, R.id.air_condition_fragment_create_hot, "field 'mCreateHot'", RelativeLayout.class);
    createHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCreateIceIv = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_create_ice_iv, "field 'mCreateIceIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_create_ice, "field 'mCreateIce' and method 'onViewClicked'");
    target.mCreateIce = Utils.castView(view, R.id.air_condition_fragment_create_ice, "field 'mCreateIce'", RelativeLayout.class);
    createIceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPowerSupplyIv = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_power_supply_iv, "field 'mPowerSupplyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_power_supply, "field 'mPowerSupply' and method 'onViewClicked'");
    target.mPowerSupply = Utils.castView(view, R.id.air_condition_fragment_power_supply, "field 'mPowerSupply'", RelativeLayout.class);
    powerSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_tem_plus, "field 'mTemPlus' and method 'onViewClicked'");
    target.mTemPlus = Utils.castView(view, R.id.air_condition_fragment_tem_plus, "field 'mTemPlus'", ImageView.class);
    temPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_tem_subtract, "field 'mTemSubtract' and method 'onViewClicked'");
    target.mTemSubtract = Utils.castView(view, R.id.air_condition_fragment_tem_subtract, "field 'mTemSubtract'", ImageView.class);
    temSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwingFlapIv = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_swing_flap_iv, "field 'mSwingFlapIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_swing_flap, "field 'mSwingFlap' and method 'onViewClicked'");
    target.mSwingFlap = Utils.castView(view, R.id.air_condition_fragment_swing_flap, "field 'mSwingFlap'", RelativeLayout.class);
    swingFlapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWindDirectionIv = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_wind_direction_iv, "field 'mWindDirectionIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_wind_direction, "field 'mWindDirection' and method 'onViewClicked'");
    target.mWindDirection = Utils.castView(view, R.id.air_condition_fragment_wind_direction, "field 'mWindDirection'", RelativeLayout.class);
    windDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBlastCapacityIv = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_blast_capacity_iv, "field 'mBlastCapacityIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_blast_capacity, "field 'mBlastCapacity' and method 'onViewClicked'");
    target.mBlastCapacity = Utils.castView(view, R.id.air_condition_fragment_blast_capacity, "field 'mBlastCapacity'", RelativeLayout.class);
    blastCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The electricity container and its three value texts are stored without listeners. Clicks on
    // those figures come through the separate row layouts bound further down.
    target.mEle = Utils.findRequiredViewAsType(source, R.id.fragment_remote_ele, "field 'mEle'", LinearLayout.class);
    target.mElectricityToday = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_electricity_today, "field 'mElectricityToday'", TextView.class);
    target.mElectricityMonth = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_electricity_month, "field 'mElectricityMonth'", TextView.class);
    target.mPowerAtPresent = Utils.findRequiredViewAsType(source, R.id.air_condition_fragment_power_at_present, "field 'mPowerAtPresent'", TextView.class);
    // Unlike the projector screen's pull-up, this one calls onClicks(), which takes no argument,
    // so the clicked view is discarded.
    view = Utils.findRequiredView(source, R.id.app_fragment_remote_tv_pull_up, "field 'mTvPullUp' and method 'onClicks'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_remote_tv_pull_up, "field 'mTvPullUp'", TextView.class);
    pullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks();
      }
    });
    // Calls the no-argument onViewClicked(), a separate overload from onViewClicked(View). The
    // fragment needs both, and this row's clicks never reach the View-taking version.
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_electricity_today_ll, "method 'onViewClicked'");
    electricityTodayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The month row's click goes to onClickedMonth(). Like the rows around it, the view is found
    // but not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_electricity_month_ll, "method 'onClickedMonth'");
    electricityMonthLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMonth();
      }
    });
    // The current-power row calls onClickedPower(). This is the final binding, so a failure here
    // leaves all earlier bindings in place.
    view = Utils.findRequiredView(source, R.id.air_condition_fragment_power_at_present_ll, "method 'onClickedPower'");
    powerAtPresentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPower();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of hitting a NullPointerException on the view fields
    // already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 26 fragment fields assigned in the constructor are nulled, including the display-only
    // ones that have no local copy here.
    target.mModeImage = null;
    target.mTem = null;
    target.mSwingflapImage = null;
    target.mWindDirectionImage = null;
    target.mBlastCapacityImage = null;
    target.mModeIv = null;
    target.mMode = null;
    target.mCreateHotIv = null;
    target.mCreateHot = null;
    target.mCreateIceIv = null;
    target.mCreateIce = null;
    target.mPowerSupplyIv = null;
    target.mPowerSupply = null;
    target.mTemPlus = null;
    target.mTemSubtract = null;
    target.mSwingFlapIv = null;
    target.mSwingFlap = null;
    target.mWindDirectionIv = null;
    target.mWindDirection = null;
    target.mBlastCapacityIv = null;
    target.mBlastCapacity = null;
    target.mEle = null;
    target.mElectricityToday = null;
    target.mElectricityMonth = null;
    target.mPowerAtPresent = null;
    target.mTvPullUp = null;

    // Detaching each of the thirteen listeners drops the captured final target. Without this, the
    // views would keep the fragment reachable.
    modeView.setOnClickListener(null);
    modeView = null;
    createHotView.setOnClickListener(null);
    createHotView = null;
    createIceView.setOnClickListener(null);
    createIceView = null;
    powerSupplyView.setOnClickListener(null);
    powerSupplyView = null;
    temPlusView.setOnClickListener(null);
    temPlusView = null;
    temSubtractView.setOnClickListener(null);
    temSubtractView = null;
    swingFlapView.setOnClickListener(null);
    swingFlapView = null;
    windDirectionView.setOnClickListener(null);
    windDirectionView = null;
    blastCapacityView.setOnClickListener(null);
    blastCapacityView = null;
    pullUpView.setOnClickListener(null);
    pullUpView = null;
    // The three row views appear only here and in the constructor, because the fragment holds no
    // field for them.
    electricityTodayLlView.setOnClickListener(null);
    electricityTodayLlView = null;
    electricityMonthLlView.setOnClickListener(null);
    electricityMonthLlView = null;
    powerAtPresentLlView.setOnClickListener(null);
    powerAtPresentLlView = null;

    // Cleared last so the guard at the top catches any repeat call.
    this.target = null;
  }
}
