/*
 * Remote-control page for an amplifier: power, volume, menu and mute buttons and a five-way
 * direction pad each send one key through clickMiddle, which takes a numeric code together with a
 * key name. Buttons are bound in onCreateView and unbound in onDestroyView; enableButton marks
 * each button active when haveKey reports its key name, as long as mKeyString is set. In test mode
 * (isTest) every press also asks the host activity, cast to AirConditionActivity, to show its
 * remote-choice dialog for mRemoteId before the key is sent. The pull-up text opens the bottom
 * dialog instead of sending a key.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.widget.ImageTextRelativeLayout;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

public class AmplifierFragment extends RemoteBaseFragment {
    @BindView(R.id.app_fragment_amplifier_iv_power)
    ImageView mIvPower;
    @BindView(R.id.app_fragment_amplifier_play_iv_subtract)
    ImageView mIvSubtract;
    @BindView(R.id.app_fragment_amplifier_play_iv_plus)
    ImageView mIvPlus;
    @BindView(R.id.app_fragment_amplifier_rl_menu)
    ImageTextRelativeLayout mRlMenu;
    @BindView(R.id.app_fragment_amplifier_rl_mute)
    ImageTextRelativeLayout mRlMute;
    @BindView(R.id.app_fragment_amplifier_direction)
    RemoteDirectionView mDirection;
    @BindView(R.id.app_fragment_amplifier_tv_pull_up)
    TextView mTvPullUp;

    /**
     * Set in onCreateView and used in onDestroyView; if onCreateView never ran, the unbind call
     * fails on null.
     */
    Unbinder unbinder;

    @Override
    public View initView() {
        return wrapView(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_amplifier, null, false));
    }

    @Override
    public void initData() {
        super.initData();
        setVisible(mTvPullUp);

        setPowerDrawable(mIvPower, true);

        setPowerDrawable(mIvPlus, false);
        setPowerDrawable(mIvSubtract, false);

        // Each pad direction and the center follow one pattern: in test mode show the
        // remote-choice dialog, then send that direction's code and key name.
        mDirection.setClickListener(new RemoteDirectionView.onClick() {
            @Override
            public void onUp(MotionEvent event) {
                // The cast requires an AirConditionActivity host while isTest is set; the key is
                // sent whether or not the dialog is shown.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens only after the base class has built the view, so the bound fields are
        // null before this returns and again after onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void enableButton() {

        // With no key string the activation states are left as they are; otherwise each button is
        // active exactly when its key name is found by haveKey.
        if (mKeyString != null) {


            mIvPower.setActivated(haveKey("power"));
            mRlMenu.setActivated(haveKey("menu"));
            mRlMute.setActivated(haveKey("mute"));
            mIvSubtract.setActivated(haveKey("volume_down"));
            mIvPlus.setActivated(haveKey("volume_up"));
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();


    }

    /**
     * 设置点击事件
     */
    @OnClick({R.id.app_fragment_amplifier_iv_power, R.id.app_fragment_amplifier_play_iv_subtract,
            R.id.app_fragment_amplifier_play_iv_plus, R.id.app_fragment_amplifier_rl_menu, R.id.app_fragment_amplifier_rl_mute,
            R.id.app_fragment_amplifier_tv_pull_up})
    public void onViewClicked(View v) {
        // The test-mode dialog is shown before the switch, so it also appears for the pull-up
        // text, which sends no key.
        if (isTest) {
            ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
        }
        switch (v.getId()) {

            case R.id.app_fragment_amplifier_iv_power:
                clickMiddle(1, "power");
                break;
            case R.id.app_fragment_amplifier_play_iv_subtract:
                clickMiddle(51, "volume_down");
                break;
            case R.id.app_fragment_amplifier_play_iv_plus:
                clickMiddle(50, "volume_up");
                break;
            case R.id.app_fragment_amplifier_rl_menu:
                clickMiddle(45, "menu");
                break;
            case R.id.app_fragment_amplifier_rl_mute:
                clickMiddle(106, "mute");
                break;
            // The pull-up text opens the bottom dialog rather than calling clickMiddle.
            case R.id.app_fragment_amplifier_tv_pull_up:
                showBottomDialog();
                break;
            default:
                break;
        }

    }
}
