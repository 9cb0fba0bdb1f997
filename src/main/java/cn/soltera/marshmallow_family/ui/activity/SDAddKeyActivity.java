/*
 * Lets the user link a door-lock key to one of the lock's users, with a remark and an alarm
 * switch, and then saves the link on the server. The lock ids and the key id arrive as intent
 * extras in initData. Tapping the user row fetches the lock's users and opens a bottom picker, and
 * the picker's confirm button stores the chosen user on mTvUser. mTvUser carries two tags that the
 * rest of the class reads: its plain tag is a Boolean telling whether the chosen user has an
 * emergency contact, and its tag_smart_door_key_connect_user_tv tag holds the user id. Save reads
 * those tags, the remark text and the switch, and sends them through connectToUser.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartSlockUserBean;
import cn.soltera.marshmallow_family.ui.adapter.SDConnectUserAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.EditRemarkDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SDAddKeyActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_ad_add_key_tv_user)
    TextView mTvUser;
    @BindView(R.id.app_activity_sd_add_key_rl_connect)
    RelativeLayout mRlConnect;
    @BindView(R.id.app_activity_ad_add_key_tv_remark)
    TextView mTvRemark;
    @BindView(R.id.app_activity_ad_add_key_rl_remark)
    RelativeLayout mRlRemark;
    @BindView(R.id.app_activity_ad_add_key_switch)
    Switch mSwitch;
    /**
     * Extras of the launching intent; when they are null, every lock and key id below stays null
     * and is sent as null.
     */
    private Bundle mBundle;
    /**
     * 门锁id
     **/
    private String sensorid;
    /**
     * 门锁标识
     */
    private String sensoridentify;
    /**
     * 网关编号
     */
    private String gwSn;
    /**
     * 用户列表
     */
    public List<SmartSlockUserBean.SlockUserListBean> mDatas;
    /**
     * Picker built by showUserListDialog; its cancel and confirm buttons dismiss it through this
     * field.
     */
    public BottomDialog mBottomDialog;
    /**
     * 备注对话框
     */
    public EditRemarkDialog mEditDialog;
    /**
     * 钥匙id
     */
    private String keyId;
    /**
     * Lock model, passed on unchanged to UserInformationDetailActivity.
     */
    private String model;
    /**
     * Copy of mTvUser's Boolean tag, taken when the switch changes; false means the chosen user
     * has no emergency contact.
     */
    private boolean hasPhone = false;

    @Override
    public int initView() {
        return R.layout.app_activity_sd_add_key;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        initToolbar();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
            keyId = mBundle.getString("keyId");
        }
        // The switch may stay on only when the selected user has an emergency contact. The plain
        // tag of mTvUser is a Boolean only after a user has been confirmed in the picker, so
        // before that this listener does nothing.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object o = mTvUser.getTag();
                if (o instanceof Boolean) {
                    hasPhone = (boolean) o;
                    // Without a contact, the switch is turned back off and a dialog offers to open
                    // the user's detail screen so a contact can be added.
                    if (!hasPhone) {
                        mSwitch.setChecked(false);
                        new MaterialDialog
                                .Builder(SDAddKeyActivity.this)
                                .negativeColorRes(R.color.dialog_btn_negative_color)
                                .positiveColorRes(R.color.dialog_btn_positive_color)
                                .negativeText(R.string.Cancel)
                                .positiveText(R.string.go_configuration)
                                .title(R.string.Tips)
                                .content(R.string.need_have_emergency_phone)
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Any button other than Cancel opens the detail screen for
                                        // the currently selected user, using request code 10,
                                        // which onActivityResult matches.
                                        if (which != DialogAction.NEGATIVE) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sensorid", sensorid);
                                            bundle.putString("sensoridentify", sensoridentify);
                                            bundle.putString("slockuserid", (String) mTvUser.getTag(R.id.tag_smart_door_key_connect_user_tv));
                                            bundle.putString("gwSn", gwSn);
                                            bundle.putString("model", model);
                                            startActivityForResult(bundle, 10, UserInformationDetailActivity.class);
                                        }
                                    }
                                })
                                .show();
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from the detail screen is taken to mean a contact now exists, so the tag
        // becomes true and the next switch change is allowed; the switch itself is not turned on
        // here.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            mTvUser.setTag(true);
        }
    }

    private void initToolbar() {
        // The right-hand toolbar text serves as the Save button that onViewClicked handles.
        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setText(R.string.Save);
        title.setText(R.string.add_key);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.img_edit, R.id.img_back, R.id.app_activity_sd_add_key_rl_connect, R.id.app_activity_ad_add_key_rl_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_edit:
                // The user id comes from the keyed tag, which stays null until a user is confirmed
                // in the picker, so Save is refused until then. The remark is trimmed, so a remark
                // of only spaces also counts as empty.
                String userid = (String) mTvUser.getTag(R.id.tag_smart_door_key_connect_user_tv);
                String remark = mTvRemark.getText().toString().trim();
                if (TextUtils.isEmpty(userid)) {
                    ToastUtils.showShort(R.string.Please_select_an_associated_user);
                } else if (TextUtils.isEmpty(remark)) {
                    ToastUtils.showShort(R.string.Please_enter_the_note_information);
                } else {
                    //将钥匙关联用户
                    connectToUser(sensorid, sensoridentify, keyId, userid, remark, mSwitch.isChecked());
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.app_activity_sd_add_key_rl_connect:
                //关联用户
                requestUserList(sensorid, sensoridentify);
                break;

            case R.id.app_activity_ad_add_key_rl_remark:
                //备注
                if (mEditDialog == null) {
                    initRemarkDialog();
                }
                mEditDialog.show();
                // The keyboard is requested 300 ms after show(), so that the request comes after
                // the dialog has been shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEditDialog.showKeyboard();
                    }
                }, 300);
                break;
        }
    }

    /**
     * 底部用户选择对话框
     *
     * @param data   用户列表
     * @param titles 对话框标题
     */
    public void showUserListDialog(final List<SmartSlockUserBean.SlockUserListBean> data, final String titles) {
        // The width is the screen width less 16dp converted to pixels; on a 1080 px screen at
        // density 3, 16dp is 48 px, which gives 1032 px.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView dialogTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        dialogTitle.setText(titles);
                        // With no user chosen yet, the first row is checked; this relies on
                        // requestUserList opening the picker only for a non-empty list. Otherwise
                        // the row whose id matches the chosen user is checked.
                        String userId = (String) mTvUser.getTag(R.id.tag_smart_door_key_connect_user_tv);
                        if (TextUtils.isEmpty(userId)) {
                            data.get(0).setChecked(true);
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                if (userId.equals(data.get(i).getSlockUserId())) {
                                    data.get(i).setChecked(true);
                                }
                            }
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(SDAddKeyActivity.this);
                        final SDConnectUserAdapter mAdapter = new SDConnectUserAdapter(0, data);
                        recycler.setLayoutManager(layoutManager);
                        recycler.setAdapter(mAdapter);
                        // The size is captured once and used by both the click loop and the
                        // confirm loop.
                        final int i = data.size();
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                                // Single selection: the tapped row is checked, every other row is
                                // unchecked, and then the whole list is redrawn.
                                for (int k = 0; k < i; k++) {
                                    if (position == k) {
                                        ((SmartSlockUserBean.SlockUserListBean) adapter.getData().get(k)).setChecked(true);
                                    } else {
                                        ((SmartSlockUserBean.SlockUserListBean) adapter.getData().get(k)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm takes the checked row with the highest index. If no row
                                // is checked, nothing is stored and the picker just closes.
                                int temp = -1;
                                for (int k = 0; k < i; k++) {
                                    if (mDatas.get(k).isChecked()) {
                                        temp = k;
                                    }
                                }
                                if (temp != -1) {
                                    // A user with neither alarm contact 1 nor alarm contact 2 gets
                                    // a false tag and the switch is turned off; any other user
                                    // gets a true tag, which the switch listener reads later.
                                    if (TextUtils.isEmpty(mDatas.get(temp).getSlockUserAlarmcontact1()) && TextUtils.isEmpty(mDatas.get(temp).getSlockUserAlarmcontact2())) {
                                        if (mSwitch.isChecked()) {
                                            mSwitch.setChecked(false);
                                        }
                                        //无紧急联系人时为false
                                        mTvUser.setTag(false);
                                    } else {
                                        //有紧急联系人时为true
                                        mTvUser.setTag(true);
                                    }
                                    // The id goes into the keyed tag that Save and the
                                    // detail-screen bundle read, the nickname is shown, and the
                                    // switch is enabled.
                                    mTvUser.setTag(R.id.tag_smart_door_key_connect_user_tv, mDatas.get(temp).getSlockUserId());
                                    mTvUser.setText(mDatas.get(temp).getSlockUserNickname());
                                    mSwitch.setEnabled(true);
                                }
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fetched users when the screen is destroyed; the list is null if no list was
        // ever loaded.
        if (mDatas != null) {
            mDatas.clear();
        }
    }

    public void initRemarkDialog() {
        mEditDialog = new EditRemarkDialog(this, R.style.dialog, new EditRemarkDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String remark) {
                // Only a confirmed, non-empty remark replaces the shown text; Cancel or empty
                // input keeps the old remark, and the dialog closes in either case.
                if (confirm && !TextUtils.isEmpty(remark) && remark.length() > 0) {
                    mTvRemark.setText(remark);
                }
                dialog.dismiss();
            }
        })
                .setPositiveButton(getResources().getString(R.string.makesure))
                .setNegativeButton(getResources().getString(R.string.Cancel));
    }

    /**
     * 将钥匙关联用户
     *
     * @param sensorid        门锁id
     * @param sensoridentify  门锁标识
     * @param keyId           钥匙id
     * @param slockUserId     用户id
     * @param slockUserRemark 用户备注
     * @param isSwitchChecked 开关是否开启
     */
    public void connectToUser(String sensorid, String sensoridentify, String keyId, String slockUserId, String slockUserRemark, boolean isSwitchChecked) {
        // The request runs on the io scheduler and its results arrive on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle. The progress dialog
        // shown on subscribe is closed on either completion or error.
        mUserService.smartKeyConnectToUser(sensorid, sensoridentify, keyId, slockUserId, slockUserRemark, isSwitchChecked)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Code 200 posts "refresh" on the default EventBus and closes the screen,
                        // 904 calls needVerify(), and any other code shows the server's
                        // description.
                        if (baseJson.getResult_code() == 200) {
                            //刷新钥匙列表
                            EventBus.getDefault().post("refresh");
                            finish();
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 请求关联用户列表
     *
     * @param sensorid       门锁id
     * @param sensoridentify 门锁标识
     */
    public void requestUserList(String sensorid, String sensoridentify) {
        mUserService.smartUserList(sensorid, sensoridentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson<SmartSlockUserBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSlockUserBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson<SmartSlockUserBean> body) {
                        if (body.getResult_code() == 200) {
                            // The list is kept in mDatas because the picker's confirm button reads
                            // the selection from this field.
                            mDatas = body.getData().getSlockUserList();
                            // An empty list opens no picker, which also keeps the first-row
                            // preselection in showUserListDialog from indexing an empty list.
                            if (mDatas.size() > 0) {
                                showUserListDialog(mDatas, getString(R.string.Associated_with_the_user));
                            }
                        } else if (body.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(body.getResult_desc());
                        }
                    }
                });
    }
}
