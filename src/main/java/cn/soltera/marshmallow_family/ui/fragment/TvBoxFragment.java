/*
 * Drives the TV box remote screen. It inflates the box layout, wires up the direction pad and
 * seven tap targets, and sends each press through clickMiddle with a numeric code and a key name.
 * Unlike TVFragment, it binds its own views in onCreateView with ButterKnife, keeps the Unbinder,
 * and releases it in onDestroyView, so the view fields are set only between those two callbacks.
 * enableButton activates six key buttons from haveKey, using the names the handlers send. With
 * isTest on, each press first shows the host's remote choice dialog, so the host must be an
 * AirConditionActivity.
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

public class TvBoxFragment extends RemoteBaseFragment {
    @BindView(R.id.app_fragment_tv_box_play_iv_subtract)
    ImageView mIvSubtract;
    @BindView(R.id.app_fragment_tv_box_play_iv_plus)
    ImageView mIvPlus;
    @BindView(R.id.app_fragment_tv_box_rl_menu)
    RelativeLayout mRlMenu;
    @BindView(R.id.app_fragment_tv_box_rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.app_fragment_tv_box_rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.app_fragment_tv_box_iv_power)
    ImageView mIvPower;
    @BindView(R.id.app_fragment_tv_box_direction)
    RemoteDirectionView mDirection;
    @BindView(R.id.app_fragment_tv_box_pull_up)
    TextView mTvPullUp;
    /**
     * Holds the binding made in onCreateView. onDestroyView uses it to clear the view fields and
     * click listeners.
     */
    Unbinder unbinder;


    @Override
    public View initView() {
        return wrapView(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_tv_box, null, false));
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after base initialisation and uses bound fields, so binding must be complete before
        // initData is called.
        setVisible(mTvPullUp);
        setPowerDrawable(mIvPower, true);
        setPowerDrawable(mIvPlus, false);
        setPowerDrawable(mIvSubtract, false);
        // Direction presses use the same codes and key names as the TV screen. None of them appear
        // in enableButton, so the pad is never deactivated.
        mDirection.setClickListener(new RemoteDirectionView.onClick() {
            @Override
            public void onUp(MotionEvent event) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first. Binding needs that view, so these two steps cannot
        // be swapped.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind creates a TvBoxFragment_ViewBinding, which fills the annotated fields
        // and installs the click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown. Calling it a second time on the same Unbinder throws,
        // because the binding's target is already null by then.
        unbinder.unbind();
    }

    @OnClick({R.id.app_fragment_tv_box_pull_up, R.id.app_fragment_tv_box_iv_power, R.id.app_fragment_tv_box_rl_back,
            R.id.app_fragment_tv_box_rl_menu, R.id.app_fragment_tv_box_rl_home,
            R.id.app_fragment_tv_box_play_iv_plus, R.id.app_fragment_tv_box_play_iv_subtract})
    public void onViewClicked(View view) {
        // Shown before the switch, so the test dialog also appears for the pull-up handle.
        if (isTest)
            ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
        // For example, the plus button calls clickMiddle(50, "volume_up"). Any id outside the
        // seven cases does nothing.
        switch (view.getId()) {
            case R.id.app_fragment_tv_box_iv_power:
                clickMiddle(1, "power");
                break;
            case R.id.app_fragment_tv_box_rl_home:
                clickMiddle(136, "homepage");
                break;
            case R.id.app_fragment_tv_box_rl_back:
                clickMiddle(116, "back");
                break;
            case R.id.app_fragment_tv_box_rl_menu:
                clickMiddle(45, "menu");
                break;
            case R.id.app_fragment_tv_box_play_iv_plus:
                clickMiddle(50, "volume_up");
                break;
            case R.id.app_fragment_tv_box_play_iv_subtract:
                clickMiddle(51, "volume_down");
                break;
            case R.id.app_fragment_tv_box_pull_up:
                showBottomDialog();
                break;
        }
    }

    @Override
    protected void enableButton() {
        // With no key string the activated states are left unchanged.
        if (mKeyString == null) {
            return;
        }
        // Only the six keys this layout has buttons for are checked. Mute and input from the TV
        // screen are absent.
        mIvPower.setActivated(haveKey("power"));
        mRlHome.setActivated(haveKey("homepage"));
        mRlBack.setActivated(haveKey("back"));
        mRlMenu.setActivated(haveKey("menu"));
        mIvPlus.setActivated(haveKey("volume_up"));
        mIvSubtract.setActivated(haveKey("volume_down"));
    }
}
