/*
 * Fan remote-control page built on RemoteBaseFragment. Its layout goes through wrapView,
 * enableButton activates each button only when the remote has the matching named key, and a click
 * sends that key through clickMiddle. The pull-up text opens the bottom dialog. In test mode every
 * click first asks the host AirConditionActivity to show the remote-choice dialog and then still
 * handles the button.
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

public class FanFragment extends RemoteBaseFragment {
    @BindView(R.id.app_fragment_fan_iv_power)
    ImageView mIvPower;
    @BindView(R.id.app_fragment_tv_rl_positon)
    RelativeLayout mRlPositon;
    @BindView(R.id.app_fragment_tv_rl_shake_head)
    RelativeLayout mRlShakeHead;
    @BindView(R.id.app_fragment_tv_rl_type)
    RelativeLayout mRlType;
    @BindView(R.id.app_fragment_fan_tv_pull_up)
    TextView mTvPullUp;
    Unbinder unbinder;

    @Override
    public View initView() {
        return wrapView(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_fan, null, false));
    }

    @Override
    public void initData() {
        super.initData();
        setVisible(mTvPullUp);
        setPowerDrawable(mIvPower, true);
    }

    @Override
    protected void enableButton() {
        // With no key data yet, the buttons keep whatever activated state they had.
        if (mKeyString != null) {
            mIvPower.setActivated(haveKey("power"));
            mRlShakeHead.setActivated(haveKey("swing"));
            mRlType.setActivated(haveKey("swing_mode"));
            mRlPositon.setActivated(haveKey("fan_speed"));
        }
    }

    @OnClick({R.id.app_fragment_fan_iv_power, R.id.app_fragment_fan_tv_pull_up, R.id.app_fragment_tv_rl_shake_head, R.id.app_fragment_tv_rl_type, R.id.app_fragment_tv_rl_positon})
    public void onViewClicked(View view) {
        // Test mode casts the host to AirConditionActivity, which throws under any other host.
        // There is no return here, so the switch below still runs.
        if (isTest) {
            ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
        }
        // Each button passes a numeric code together with the same key name that enableButton
        // checks with haveKey, so a button's activated state and its click depend on one name.
        switch (view.getId()) {
            case R.id.app_fragment_fan_iv_power:
                clickMiddle(1, "power");
                break;

            case R.id.app_fragment_fan_tv_pull_up:
                showBottomDialog();
                break;
            case R.id.app_fragment_tv_rl_type:
                clickMiddle(9372, "swing_mode");
                break;
            case R.id.app_fragment_tv_rl_positon:
                clickMiddle(9367, "fan_speed");
                break;
            case R.id.app_fragment_tv_rl_shake_head:
                clickMiddle(9362, "swing");
                break;
        }
    }
}
