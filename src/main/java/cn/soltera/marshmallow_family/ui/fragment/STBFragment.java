/*
 * Remote-control panel in which each button sends one key through clickMiddle, passing an integer
 * code together with a key name. initData sets the power-style drawables and connects the five
 * touch areas of the direction pad to navigation keys. enableButton marks each button activated
 * when haveKey finds its name in the current key data. In test mode every press first asks the
 * host AirConditionActivity to show its remote choice dialog. Views are bound with ButterKnife in
 * onCreateView and released in onDestroyView.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

public class STBFragment extends RemoteBaseFragment {

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    @BindView(R.id.app_fragment_stb_iv_power)
    ImageView mIvPower;
    @BindView(R.id.app_fragment_stb_tv_pull_up)
    TextView mTvPullUp;
    @BindView(R.id.app_fragment_stb_vol_iv_plus)
    ImageView mVolIvPlus;
    @BindView(R.id.app_fragment_stb_vol_iv_subtract)
    ImageView mVolIvSubtract;
    @BindView(R.id.app_fragment_stb_play_iv_plus)
    ImageView mPlayIvPlus;
    @BindView(R.id.app_fragment_stb_play_iv_subtract)
    ImageView mPlayIvSubtract;
    @BindView(R.id.app_fragment_stb_rl_change)
    RelativeLayout mRlChange;
    @BindView(R.id.app_fragment_stb_rl_mute)
    RelativeLayout mRlMute;
    @BindView(R.id.app_fragment_stb_rl_menu)
    RelativeLayout mRlMenu;
    @BindView(R.id.app_fragment_stb_rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.app_fragment_stb_direction)
    RemoteDirectionView mDirection;

    @Override
    public View initView() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_stb, null, false);
        return wrapView(view);
    }

    @Override
    public void initData() {
        super.initData();
        setVisible(mTvPullUp);

        setPowerDrawable(mIvPower, true);
        setPowerDrawable(mPlayIvPlus, false);
        setPowerDrawable(mPlayIvSubtract, false);
        setPowerDrawable(mVolIvPlus, false);
        setPowerDrawable(mVolIvSubtract, false);
        // Touches on the direction pad do not pass through onViewClicked, so each handler repeats
        // the test-mode check before sending its key.
        mDirection.setClickListener(new RemoteDirectionView.onClick() {
            @Override
            public void onUp(MotionEvent event) {
                // The cast requires the host activity to be an AirConditionActivity; any other
                // host makes it throw ClassCastException.
                if (isTest)
                    ((AirConditionActivity)getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(46, "navigate_up");
            }

            @Override
            public void onDown(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity)getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(47, "navigate_down");
            }

            @Override
            public void onLeft(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity)getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(48, "navigate_left");
            }

            @Override
            public void onRight(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity)getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(49, "navigate_right");
            }

            @Override
            public void onCenter(MotionEvent event) {
                if (isTest)
                    ((AirConditionActivity)getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
                clickMiddle(42, "ok");
            }
        });
    }

    @Override
    protected void enableButton() {
        // When mKeyString is null, every button keeps its current activated state. The names
        // checked here match the names onViewClicked sends, so a button is activated exactly when
        // its key is present. The direction pad is not updated here.
        if (mKeyString != null) {
            mIvPower.setActivated(haveKey("power"));
            mRlChange.setActivated(haveKey("last"));
            mRlBack.setActivated(haveKey("back"));
            mRlMenu.setActivated(haveKey("menu"));
            mRlMute.setActivated(haveKey("mute"));
            mVolIvPlus.setActivated(haveKey("volume_up"));
            mVolIvSubtract.setActivated(haveKey("volume_down"));
            mPlayIvPlus.setActivated(haveKey("channel_up"));
            mPlayIvSubtract.setActivated(haveKey("channel_down"));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so the fields point into that view
        // hierarchy.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbind runs after the base teardown and clears the bound fields.
        unbinder.unbind();
    }

    @OnClick({R.id.app_fragment_stb_iv_power, R.id.app_fragment_stb_rl_change, R.id.app_fragment_stb_tv_pull_up, R.id.app_fragment_stb_vol_iv_plus,
            R.id.app_fragment_stb_vol_iv_subtract, R.id.app_fragment_stb_play_iv_plus, R.id.app_fragment_stb_play_iv_subtract
            , R.id.app_fragment_stb_rl_mute, R.id.app_fragment_stb_rl_menu, R.id.app_fragment_stb_rl_back})
    public void onViewClicked(View view) {
        // The test-mode check runs before the switch, so even the pull-up text, which sends no
        // key, shows the choice dialog first.
        if (isTest)
            ((AirConditionActivity)getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");

        switch (view.getId()) {
            case R.id.app_fragment_stb_iv_power:
                clickMiddle(1, "power");
                break;
            case R.id.app_fragment_stb_rl_change:
                clickMiddle(126, "last");
                break;
            // The pull-up text opens the bottom dialog instead of sending a key.
            case R.id.app_fragment_stb_tv_pull_up:
                showBottomDialog();
                break;
            case R.id.app_fragment_stb_vol_iv_plus:
                clickMiddle(50, "volume_up");
                break;
            case R.id.app_fragment_stb_vol_iv_subtract:
                clickMiddle(51, "volume_down");
                break;
            case R.id.app_fragment_stb_play_iv_plus:
                clickMiddle(43, "channel_up");
                break;
            case R.id.app_fragment_stb_play_iv_subtract:
                clickMiddle(44, "channel_down");
                break;
            case R.id.app_fragment_stb_rl_mute:
                clickMiddle(106, "mute");
                break;
            case R.id.app_fragment_stb_rl_menu:
                clickMiddle(45, "menu");
                break;
            case R.id.app_fragment_stb_rl_back:
                clickMiddle(116, "back");
                break;

        }
    }
}
