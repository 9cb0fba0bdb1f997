/*
 * Drives the TV remote screen. It inflates the TV layout, wires up the five-way direction pad and
 * nine tap targets, and turns each press into a clickMiddle call that carries a numeric code and a
 * key name. The view fields are filled by TVFragment_ViewBinding, whose click listeners route into
 * onViewClicked. enableButton activates each button according to haveKey, using the same key names
 * the click handlers send, so the two lists must be kept in step. When isTest is set, every press
 * first opens the remote choice dialog on the host activity, so that activity has to be an
 * AirConditionActivity or the cast throws ClassCastException.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

public class TVFragment extends RemoteBaseFragment {

    @BindView(R.id.app_fragment_tv_iv_subtract)
    ImageView mIvSubtract;
    @BindView(R.id.app_fragment_tv_iv_plus)
    ImageView mIvPlus;
    @BindView(R.id.app_fragment_rl_mute)
    RelativeLayout mRlMute;
    @BindView(R.id.app_fragment_rl_menu)
    RelativeLayout mRlMenu;
    @BindView(R.id.app_fragment_rl_return)
    RelativeLayout mRlReturn;
    @BindView(R.id.app_fragment_tv_direction)
    RemoteDirectionView mDirection;
    @BindView(R.id.app_fragment_tv_rl_signal)
    RelativeLayout mRlSignal;
    @BindView(R.id.app_fragment_tv_rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.app_fragment_tv_power)
    ImageView mPower;
    @BindView(R.id.app_fragment_tv_pull_up)
    TextView mTvPullUp;
    Unbinder unbinder;

    @Override
    public View initView() {
        return wrapView(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_tv, null, false));
    }

    @Override
    public void initData() {
        // Base initialisation runs first. Every call after it uses a bound view field, so binding
        // must already be done when initData runs.
        super.initData();
        setPowerDrawable(mPower, true);
        setPowerDrawable(mIvPlus, false);
        setPowerDrawable(mIvSubtract, false);
        setVisible(mTvPullUp);
        // Each direction callback follows the pattern of onViewClicked: show the test dialog if
        // needed, then make one clickMiddle call. The MotionEvent is not used. None of these
        // navigation keys appear in enableButton, so key availability never changes the pad's
        // state.
        mDirection.setClickListener(new RemoteDirectionView.onClick() {
            @Override
            public void onUp(MotionEvent event) {
                // Appending an empty string turns mRemoteId into the text the dialog takes.
                if (isTest)
                    ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(46, "navigate_up");
            }

            @Override
            public void onDown(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(47, "navigate_down");
            }

            @Override
            public void onLeft(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(48, "navigate_left");
            }

            @Override
            public void onRight(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(49, "navigate_right");
            }

            @Override
            public void onCenter(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(42, "ok");
            }
        });
    }

    @Override
    protected void enableButton() {
        // With no key string there is nothing to test against, so the buttons keep the activated
        // state they already had.
        if (mKeyString == null) {
            return;
        }
        // A button is activated only when haveKey reports its key name. For example, a remote
        // whose keys lack "mute" leaves mRlMute deactivated while the other buttons can still be
        // active.
        mPower.setActivated(haveKey("power"));
        mRlHome.setActivated(haveKey("homepage"));
        mRlReturn.setActivated(haveKey("back"));
        mRlSignal.setActivated(haveKey("input"));
        mRlMenu.setActivated(haveKey("menu"));
        mRlMute.setActivated(haveKey("mute"));
        mIvPlus.setActivated(haveKey("volume_up"));
        mIvSubtract.setActivated(haveKey("volume_down"));
    }


    @OnClick({R.id.app_fragment_tv_pull_up, R.id.app_fragment_tv_power, R.id.app_fragment_tv_rl_home,
            R.id.app_fragment_tv_iv_plus, R.id.app_fragment_tv_iv_subtract, R.id.app_fragment_rl_return,
            R.id.app_fragment_tv_rl_signal, R.id.app_fragment_rl_menu, R.id.app_fragment_rl_mute})
    public void onViewClicked(View view) {
        // The test dialog is shown before the switch, so it also fires for the pull-up handle, not
        // only for key buttons.
        if (isTest)
            ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
        // Each case sends a fixed code and key name: tapping the home area, for example, calls
        // clickMiddle(136, "homepage"). An id with no case does nothing.
        switch (view.getId()) {
            case R.id.app_fragment_tv_power:
                clickMiddle(1, "power");
                break;
            case R.id.app_fragment_tv_rl_home:
                clickMiddle(136, "homepage");
                break;
            case R.id.app_fragment_tv_iv_plus:
                clickMiddle(50, "volume_up");
                break;
            case R.id.app_fragment_tv_iv_subtract:
                clickMiddle(51, "volume_down");
                break;
            case R.id.app_fragment_rl_return:
                clickMiddle(116, "back");
                break;
            case R.id.app_fragment_tv_rl_signal:
                clickMiddle(111, "input");
                break;
            case R.id.app_fragment_rl_menu:
                clickMiddle(45, "menu");
                break;
            case R.id.app_fragment_rl_mute:
                clickMiddle(106, "mute");
                break;
            // The pull-up handle sends no key and opens the bottom dialog instead.
            case R.id.app_fragment_tv_pull_up:
                showBottomDialog();
                break;
        }
    }
}
