/*
 * Drives a projector remote screen on top of RemoteBaseFragment. initView passes the inflated
 * layout through wrapView, and initData sets up the pull-up label, the button drawables and the
 * direction pad listener. Each button or pad direction sends its numeric code and key name through
 * clickMiddle. When isTest is set, every press first asks the host, which must then be an
 * AirConditionActivity, to show the remote choice dialog for mRemoteId. enableButton marks a
 * button activated only when haveKey reports its key name.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.widget.ImageTextRelativeLayout;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

public class ProjectorFragment extends RemoteBaseFragment {


  Unbinder unbinder;
  @BindView(R.id.app_fragment_projector_iv_power)
  ImageView mIvPower;
  @BindView(R.id.app_fragment_projector_rl_menu)
  ImageTextRelativeLayout mRlMenu;
  @BindView(R.id.app_fragment_projector_rl_return)
  ImageTextRelativeLayout mRlReturn;
  @BindView(R.id.app_fragment_projector_signal)
  ImageTextRelativeLayout mSignal;
  @BindView(R.id.app_fragment_projector_direction)
  RemoteDirectionView mDirection;
  @BindView(R.id.app_fragment_projector_play_iv_plus)
  ImageView mPlayIvPlus;
  @BindView(R.id.app_fragment_projector_play_iv_subtract)
  ImageView mPlayIvSubtract;
  @BindView(R.id.app_fragment_projector_vol_iv_plus)
  ImageView mVolIvPlus;
  @BindView(R.id.app_fragment_projector_vol_iv_subtract)
  ImageView mVolIvSubtract;
  @BindView(R.id.app_fragment_projector_tv_pull_up)
  TextView mTvPullUp;


  @Override
  public View initView() {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_projector, null, false);
    // The inflated layout is not returned directly; the view that wrapView builds around it
    // becomes the root.
    return wrapView(view);
  }


  @Override
  public void initData() {
    // The base setup runs first, before this screen's own views are configured.
    super.initData();
    setVisible(mTvPullUp);
    // Only the power icon is given true; the two zoom and two volume icons are given false.
    setPowerDrawable(mIvPower, true);
    setPowerDrawable(mPlayIvPlus,false);
    setPowerDrawable(mPlayIvSubtract,false);
    setPowerDrawable(mVolIvPlus,false);
    setPowerDrawable(mVolIvSubtract,false);

    // Each pad direction pairs a numeric code with a key name for clickMiddle; in test mode the
    // remote choice dialog is requested first, and the key is still sent afterwards.
    mDirection.setClickListener(new RemoteDirectionView.onClick() {
      @Override
      public void onUp(MotionEvent event) {
        if (isTest) {
          ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");

        }
        clickMiddle(46, "navigate_up");
      }


      @Override
      public void onDown(MotionEvent event) {
        if (isTest) {
          ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");

        }
        clickMiddle(47, "navigate_down");

      }

      @Override
      public void onLeft(MotionEvent event) {
        if (isTest) {
          ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");

        }
        clickMiddle(48, "navigate_left");

      }

      @Override
      public void onRight(MotionEvent event) {
        if (isTest) {
          ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");

        }
        clickMiddle(49, "navigate_right");

      }

      @Override
      public void onCenter(MotionEvent event) {
        if (isTest) {
          ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
        }
        clickMiddle(42, "ok");
      }
    });
  }



  @Override
  protected void enableButton() {
    // With no key string loaded, the activated state of every button is left unchanged.
    if (mKeyString != null) {
      // Each button's activated state follows haveKey for the same key name that onViewClicked
      // sends for it, for example "menu" for the menu row.
      mIvPower.setActivated(haveKey("power"));
      mRlMenu.setActivated(haveKey("menu"));
      mRlReturn.setActivated(haveKey("back"));
      mSignal.setActivated(haveKey("input"));
      mVolIvSubtract.setActivated(haveKey("volume_down"));
      mVolIvPlus.setActivated(haveKey("volume_up"));
      mPlayIvPlus.setActivated(haveKey("zoom_up"));
      mPlayIvSubtract.setActivated(haveKey("zoom_down"));

    }
  }


  @OnClick({R.id.app_fragment_projector_tv_pull_up, R.id.app_fragment_projector_iv_power, R.id.app_fragment_projector_rl_menu, R.id.app_fragment_projector_rl_return, R.id.app_fragment_projector_signal, R.id.app_fragment_projector_play_iv_plus, R.id.app_fragment_projector_play_iv_subtract, R.id.app_fragment_projector_vol_iv_plus, R.id.app_fragment_projector_vol_iv_subtract})
  public void onViewClicked(View view) {
    // The test-mode dialog is requested before any tap in the list, including the pull-up label,
    // and the switch still runs afterwards.
    if (isTest) {
      ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
    }
    switch (view.getId()) {
      case R.id.app_fragment_projector_tv_pull_up:
        // The pull-up label opens the bottom dialog and sends no key.
        showBottomDialog();
        break;
      case R.id.app_fragment_projector_iv_power://开关机键
        clickMiddle(1, "power");
        break;
      case R.id.app_fragment_projector_rl_menu://菜单键
        clickMiddle(45, "menu");
        break;
      case R.id.app_fragment_projector_rl_return://返回键
        clickMiddle(116, "back");
        break;
      case R.id.app_fragment_projector_signal://信号源键
        clickMiddle(111, "input");

        break;
      case R.id.app_fragment_projector_play_iv_plus:
        // The zoom buttons use the key names "zoom_up" and "zoom_down", the same names
        // enableButton checks.
        clickMiddle(2807, "zoom_up");
        break;
      case R.id.app_fragment_projector_play_iv_subtract:
        clickMiddle(2812, "zoom_down");
        break;
      case R.id.app_fragment_projector_vol_iv_plus:
        clickMiddle(50, "volume_up");
        break;
      case R.id.app_fragment_projector_vol_iv_subtract:
        clickMiddle(51, "volume_down");
        break;
    }
  }
}
