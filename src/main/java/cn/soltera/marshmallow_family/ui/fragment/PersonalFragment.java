/*
 * Builds the personal settings page and routes its row taps to other screens. initData runs first:
 * it creates the UserService that getUnReadNum and loginOut use, fills the name label from the
 * "login" preferences and shows the security row only when biometric hardware is detected.
 * loadData and every NotifyReadedMessageEvent that reports a read notification call getUnReadNum,
 * which shows or hides a dot badge on the notify row. The exit row asks for confirmation, then
 * marks the user logged out, sends a logout request with the push device id, opens LoginActivity
 * and finishes the host activity.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.bingoogolapple.badgeview.BGABadgeViewHelper;
import cn.soltera.library.base.BaseFragment;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.NotifyNumBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.messageEvent.NotifyReadedMessageEvent;
import cn.soltera.marshmallow_family.ui.activity.AcceptShareActivity;
import cn.soltera.marshmallow_family.ui.activity.ActivityNotifyCenter;
import cn.soltera.marshmallow_family.ui.activity.BiometricActivity;
import cn.soltera.marshmallow_family.ui.activity.ChangeLanguageActivity;
import cn.soltera.marshmallow_family.ui.activity.ChoiceServiceShareActivity;
import cn.soltera.marshmallow_family.ui.activity.LoginActivity;
import cn.soltera.marshmallow_family.ui.activity.RoomListActivity;
import cn.soltera.marshmallow_family.ui.activity.SceneLogActivity;
import cn.soltera.marshmallow_family.ui.activity.UpdateFirmware;
import cn.soltera.marshmallow_family.ui.activity.VersionInfoActivity;
import cn.soltera.marshmallow_family.widget.CommomDialog;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalFragment extends BaseFragment {
    @BindView(R.id.fragment_personal_avatar)
    SimpleDraweeView fragmentPersonalAvatar;
    @BindView(R.id.fragment_personal_name)
    TextView mPersonalName;
    @BindView(R.id.fragment_personal_share_service)
    RelativeLayout mPersonalShareService;
    @BindView(R.id.fragment_personal_accept_service)
    RelativeLayout mPersonalAcceptService;
    @BindView(R.id.fragment_personal_firmware_update)
    RelativeLayout mPersonalFirmwareUpdate;
    @BindView(R.id.fragment_personal_version_info)
    RelativeLayout mPersonalVersionInfo;
    @BindView(R.id.fragment_personal_scene_log)
    RelativeLayout mPersonalSceneLog;
    @BindView(R.id.fragment_personal_exit)
    RelativeLayout mPersonalExit;
    @BindView(R.id.fragment_personal_version_name)
    TextView mVersionName;
    @BindView(R.id.fragment_personal_notify)
    RelativeLayout mNotify;
    @BindView(R.id.fragment_personal_notify_text)
    BGABadgeTextView notifyText;
    @BindView(R.id.fragment_personal_security)
    RelativeLayout mSecurity;
    /**
     * Stays null until initData runs, so getUnReadNum and loginOut must not be called before
     * initData.
     */
    public ConfigRetrofitManager mManager;
    public UserService mUserService;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called through EventBus on the main thread, which only happens because useEventBus returns
     * true; an event with isReaded false leaves the badge untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyRefresh(NotifyReadedMessageEvent e) {
        if (e.isReaded()) {
            getUnReadNum();
        }
    }

    @Override
    public View initView() {
        // Inflated with no parent and not attached; the returned view becomes this fragment's
        // root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personal, null, false);
        return view;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both flags must be set, so a fragment whose view exists but is not visible to the user
        // skips the status bar color and the count request until a later loadData call.
        if (isViewCreated && isUserVisible) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#31b573"));
            getUnReadNum();

        }
    }

    @Override
    public void initData() {
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        // All three values come from the "login" preferences store and default to an empty string
        // when absent.
        String username = SPUtils.getInstance("login").getString("username", "");
        String uNickName = SPUtils.getInstance("login").getString("uNickname", "");
        String email = SPUtils.getInstance("login").getString("email", "");
        // The name shown falls back from nickname to username to email; for example nickname ""
        // and username "tom" shows "tom", and if all three are empty an empty label is shown.
        if (!TextUtils.isEmpty(uNickName)) {
            mPersonalName.setText(uNickName);
        } else if (!TextUtils.isEmpty(username)) {
            mPersonalName.setText(username);
        } else {
            mPersonalName.setText(email);
        }
        mVersionName.setText("v1.4.15");
        // The security row, which opens BiometricActivity, is hidden on devices where no biometric
        // hardware is detected.
        if (BiometricPromptCompat.isHardwareDetected(getActivity())) {
            mSecurity.setVisibility(View.VISIBLE);
        } else {
            mSecurity.setVisibility(View.GONE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The ten ids listed here are the rows whose taps this method handles; the language and room
     * rows have no bound field and are only reached through this method.
     */
    @OnClick({R.id.fragment_personal_accept_service, R.id.fragment_personal_exit, R.id.fragment_personal_firmware_update, R.id.fragment_personal_language, R.id.fragment_personal_notify, R.id.fragment_personal_scene_log, R.id.fragment_personal_security, R.id.fragment_personal_share_service, R.id.fragment_personal_version_info, R.id.fragment_room_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_personal_accept_service:
                startActivity(AcceptShareActivity.class);
                break;
            case R.id.fragment_personal_exit:
                // The exit row does not log out directly; the work happens only in the dialog
                // callback when the user confirms.
                new CommomDialog(getActivity(), R.style.dialog, getString(R.string.sure_exit),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // islogin is cleared before anything else, and the login screen is
                                // started before finish() closes the host activity that holds this
                                // fragment.
                                if (confirm) {
                                    // The push service's device id is sent to the server so the
                                    // logout request names this device.
                                    String clientId = PushServiceFactory.getCloudPushService().getDeviceId();
                                    SPUtils.getInstance("login").put("islogin",false);
                                    loginOut(clientId);
                                    startActivity(LoginActivity.class);
                                    getActivity().finish();
                                    dialog.dismiss();
                                } else {
                                    // Cancel only closes the dialog and keeps the user on this
                                    // page.
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle(getString(R.string.Tips)).setNegativeButton(getString(R.string.Cancel)
                ).setPositiveButton(getString(R.string.makesure)).show();
                break;
            case R.id.fragment_personal_firmware_update:
                startActivity(UpdateFirmware.class);
                break;
            case R.id.fragment_personal_language:
                startActivity(ChangeLanguageActivity.class);
                break;
            case R.id.fragment_personal_notify:
                startActivity(ActivityNotifyCenter.class);
                break;
            case R.id.fragment_personal_scene_log:
                startActivity(SceneLogActivity.class);
                break;
            case R.id.fragment_personal_security:
                startActivity(BiometricActivity.class);
                break;
            case R.id.fragment_personal_share_service:
                startActivity(ChoiceServiceShareActivity.class);
                break;
            case R.id.fragment_personal_version_info:
                startActivity(VersionInfoActivity.class);
                break;
            case R.id.fragment_room_info:
                startActivity(RoomListActivity.class);
                break;
        }
    }
    /**
     * Sends the logout request on the io scheduler and delivers the result on the main thread;
     * onNext ignores the response body, so nothing on screen depends on the reply.
     */
    public void loginOut(String clientId) {
        mUserService.loginOut(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {

                    }
                });
    }

    /**
     * Fetches the unread notification count on the io scheduler; compose(bindToLifecycle()) ties
     * the subscription to this fragment's lifecycle, and the result is handled on the main thread
     * so the badge view can be changed.
     */
    public void getUnReadNum() {
        mUserService
                .getNotifyNum()
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<NotifyNumBean>>() {
                    @Override
                    public void onNext(BaseJson<NotifyNumBean> baseJson) {
                        // Only result code 200 is read as a valid count; any other code hides the
                        // badge.
                        if (baseJson.getResult_code() == 200) {
                            // An empty num leaves the badge in its current state, shown or hidden.
                            if (!TextUtils.isEmpty(baseJson.getData().getNum())) {
                                // The count string is parsed as a whole number; for example "3"
                                // gives 3, which shows the dot, and "0" hides it.
                                int num = Integer.parseInt(baseJson.getData().getNum());
                                if (num > 0) {
                                    // The margins are set to zero and the gravity to RightTop each
                                    // time before the dot is shown, so the dot sits in the top
                                    // right corner of the text view.
                                    notifyText.getBadgeViewHelper().setBadgeVerticalMarginDp(0);
                                    notifyText.getBadgeViewHelper().setBadgeHorizontalMarginDp(0);
                                    notifyText.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                                    notifyText.showCirclePointBadge();
                                }else {
                                    notifyText.hiddenBadge();
                                }
                            }
                        } else {
                            notifyText.hiddenBadge();
                        }
                    }
                });

    }
}
