/*
 * A remote-control panel in which each button passes a numeric code and a key name to clickMiddle
 * from RemoteBaseFragment. enableButton activates each button only when haveKey reports its key
 * name, and it also chooses the power icon from the same check. The pull-up text opens a bottom
 * dialog instead of sending a key.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.widget.ImageTextRelativeLayout;

public class GeyserFragment extends RemoteBaseFragment {


    Unbinder unbinder;
    @BindView(R.id.app_fragment_rl_power)
    ImageTextRelativeLayout mRlPower;
    @BindView(R.id.app_fragment_geyser_rl_sure)
    RelativeLayout mRlSure;
    @BindView(R.id.app_fragment_tv_iv_plus)
    ImageView mPlus;
    @BindView(R.id.app_fragment_tv_iv_subtract)
    ImageView mSubtract;
    @BindView(R.id.app_fragment_geyser_rl_mode)
    RelativeLayout mRlMode;
    @BindView(R.id.app_fragment_tv_rl_re)
    RelativeLayout mRlRe;
    @BindView(R.id.app_fragment_geyser_tv_pull_up)
    TextView mTvPullUp;
    @BindView(R.id.app_fragment_geyser_rl_setting)
    RelativeLayout mRlSetting;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_geyser, null, false);
        // The inflated panel is passed through the base class's wrapView before it is returned.
        return wrapView(view);
    }

    @Override
    public void initData() {
        super.initData();
        // Both temperature buttons are set up with false before any key list is known.
        setVisible(mTvPullUp);
        setPowerDrawable(mPlus, false);
        setPowerDrawable(mSubtract, false);
    }

    /**
     * One handler serves all eight views; the key names passed below match the ones enableButton
     * checks.
     */
    @OnClick({R.id.app_fragment_geyser_rl_mode, R.id.app_fragment_tv_rl_re, R.id.app_fragment_rl_power, R.id.app_fragment_geyser_rl_sure, R.id.app_fragment_tv_iv_plus, R.id.app_fragment_tv_iv_subtract, R.id.app_fragment_geyser_tv_pull_up, R.id.app_fragment_geyser_rl_setting})
    public void onViewClicked(View view) {
        // In test mode this casts the host to AirConditionActivity, which throws in any other
        // host, and shows the remote choice dialog. The switch below still runs afterwards.
        if (isTest) {
            ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
        }
        switch (view.getId()) {
            case R.id.app_fragment_rl_power:
                // Each case pairs a code with a key name; the numbers are passed on exactly as
                // written.
                clickMiddle(1,"power");
                break;
            case R.id.app_fragment_geyser_rl_sure:
                clickMiddle(42,"ok");
                break;
            case R.id.app_fragment_tv_iv_plus:
                clickMiddle(3,"temperature_up");
                break;
            case R.id.app_fragment_tv_iv_subtract:
                clickMiddle(4,"temperature_down");
                break;
            case R.id.app_fragment_tv_rl_re:
                clickMiddle(712,"reservation");
                break;
            case R.id.app_fragment_geyser_rl_mode:
                clickMiddle(2,"mode");
                break;
            case R.id.app_fragment_geyser_tv_pull_up:
                // The pull-up text opens the base class's bottom dialog and sends no key.
                showBottomDialog();
                break;
            case R.id.app_fragment_geyser_rl_setting:
                clickMiddle(437,"set");
                break;
        }

    }


    @Override
    protected void enableButton() {
        // While mKeyString is null, no button's activated state or power icon is changed.
        if (mKeyString != null) {
            mRlMode.setActivated(haveKey("mode"));
            mRlRe.setActivated(haveKey("reservation"));
            mRlPower.setActivated(haveKey("power"));
            // The power icon follows the same haveKey check as the power button's activated state.
            if (haveKey("power")) {
                mRlPower.setPicRes(R.drawable.remote_power_open);
            } else {
                mRlPower.setPicRes(R.drawable.remote_power_close);
            }
            mRlSure.setActivated(haveKey("ok"));
            mRlSetting.setActivated(haveKey("set"));
            mPlus.setActivated(haveKey("temperature_up"));
            mSubtract.setActivated(haveKey("temperature_down"));
        }
    }
}
