/*
 * Shows a random door-lock password together with the remark and validity period from the intent
 * extras, and submits it as a new key. A fresh password is fetched from the server on open, on an
 * EventBus "refresh" string and on the create button. The change button lets the user type a
 * 6-character password instead. Submitting sends the remark, password and model, plus start and
 * end times only when both are given, signed with the private key stored for the gateway serial.
 * On success it posts "refresh" and closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartDoorRandomPass;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.EditRandomPassDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.security.PrivateKey;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SDOpenDoorPassActivity extends SmartActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.activity_open_door_pass_end_time)
    TextView mEndTime;
    @BindView(R.id.activity_open_door_pass_num)
    TextView mPassNum;
    @BindView(R.id.activity_open_door_pass_start_time)
    TextView mStartTime;
    @BindView(R.id.activity_open_door_pass_create)
    TextView mPassCreate;
    @BindView(R.id.activity_open_door_pass_change)
    TextView mPassChange;
    @BindView(R.id.activity_open_door_pass_scene_name)
    TextView mSceneName;
    @BindView(R.id.imageView2)
    ImageView imageView;

    public Bundle mBundle;
    /**
     * Remark and time strings come from the extras; when either time is empty the password is sent
     * with no times and shown as permanent.
     */
    public String mRemarksString;
    public String mStartTimeString;
    public String mEndTimeString;
    private String gwSn;
    /**
     * Rebuilt by initDialog on every tap of the change button.
     */
    public EditRandomPassDialog mDialog;
    public String sensorId;
    public String sensorIdentify;
    private String model;

    @Override
    public int initView() {
        return R.layout.activity_open_door_pass;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();

        setTitle(getResources().getString(R.string.Random_password));

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mRemarksString = mBundle.getString("remarks");
            mStartTimeString = mBundle.getString("startTime");
            mEndTimeString = mBundle.getString("endTime");
            sensorId = mBundle.getString("sensorid");
            sensorIdentify = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }
        if (!TextUtils.isEmpty(mRemarksString)) {
            mSceneName.setText(mRemarksString);
        }
        // Both times are needed to show a range; if either is missing, the arrow and end time are
        // hidden and the start field reads as permanent.
        if (!TextUtils.isEmpty(mStartTimeString) && !TextUtils.isEmpty(mEndTimeString)) {
            mStartTime.setText(mStartTimeString);
            mEndTime.setText(mEndTimeString);
        } else {
            imageView.setVisibility(View.GONE);
            mEndTime.setVisibility(View.GONE);
            mStartTime.setText(getResources().getString(R.string.permanent));
        }

        // Fetches the first password as soon as the screen opens.
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
            requestCreatePassword(sensorId, sensorIdentify);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null) {
            mDialog = null;
        }
    }

    /**
     * 设置标题栏
     *
     * @param text title text.
     */
    public void setTitle(String text) {
        // The edit button gets its text but stays invisible on this screen.
        title.setText(text);
        imgEdit.setVisibility(View.INVISIBLE);
        imgEdit.setText(getString(R.string.Cancel));
    }

    /**
     * Any String posted on the default EventBus arrives here; only "refresh" fetches a new
     * password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode 可以控制订阅者响应方法在哪个线程回调 Main，Background,Async(子线程)
    public void refresh(String event) {
        if ("refresh".equals(event)) {
            if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                requestCreatePassword(sensorId, sensorIdentify);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.activity_open_door_pass_create, R.id.activity_open_door_pass_change, R.id.activity_open_door_pass_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_open_door_pass_change:
                initDialog();
                if (mDialog != null) {
                    mDialog.show();
                    // Waits 300 ms after show() before asking the dialog to open the keyboard.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.showKeyboard();
                        }
                    }, 300);
                }
                break;
            case R.id.activity_open_door_pass_create://更新密码
                if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                    requestCreatePassword(sensorId, sensorIdentify);
                }
                break;
            case R.id.activity_open_door_pass_complete://提交数据
                // The password is read back from the text view, so a server password or a typed
                // one is sent as shown. A text of six dashes counts as no password, and nothing is
                // sent.
                String passNum = mPassNum.getText().toString();
                try {
                    // Without both times the request goes out with null start and end. Otherwise
                    // each parsed value is divided by 1000 with integer division and sent as a
                    // decimal string, e.g. 1700000000999 becomes "1700000000".
                    if (TextUtils.isEmpty(mStartTimeString) || TextUtils.isEmpty(mEndTimeString)) {
                        if (!TextUtils.isEmpty(mRemarksString) && !TextUtils.isEmpty(passNum)) {
                            if (!"------".equals(passNum) && !TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.showNoText();
                                }
                                requestComplete(sensorId, mRemarksString, sensorIdentify, passNum, null, null, model);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(mRemarksString) && !TextUtils.isEmpty(passNum)) {
                            long mStart = DateUtil.stringTwolong(mStartTimeString);
                            long mEnd = DateUtil.stringTwolong(mEndTimeString);
                            String startTime = "" + mStart / 1000;
                            String endTime = "" + mEnd / 1000;
                            if (!"------".equals(passNum) && !TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.showNoText();
                                }

                                requestComplete(sensorId, mRemarksString, sensorIdentify, passNum, startTime, endTime, model);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * The listener accepts a confirmed entry only when it is exactly 6 characters long, and shows
     * a toast otherwise. The dialog is dismissed in every case, so a rejected entry leaves the old
     * password in place.
     */
    public void initDialog() {
        mDialog = new EditRandomPassDialog(SDOpenDoorPassActivity.this, R.style.dialog, new EditRandomPassDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String passWord) {
                if (confirm) {
                    if (!TextUtils.isEmpty(passWord) && passWord.length() == 6) {
                        mPassNum.setText(passWord);
                    } else {
                        ToastUtils.showShort(getString(R.string.The_password_consists_of_6_digits));
                    }
                }
                dialog.dismiss();
            }
        })
                .setNegativeButton(getString(R.string.Cancel))
                .setPositiveButton(getString(R.string.makesure));
    }


    /**
     * The private key is looked up by the field gwSn.
     */
    public void requestComplete(String sensorId, String remarks, String sensorIdentify, String slockKeypwd, String startTime, String endTime, String type) {
        // Uses the same random-string signing as the delete request in SDOpenDoorAuthActivity; the
        // model is sent as the last argument. On 200 it posts "refresh" on the default EventBus
        // and finishes, and the progress dialog is closed on both completion and error.
        String ranPri = RSAUtil.getRandom();
        PrivateKey mPprivatekay = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartDoorAddKey(false, sensorId,
                remarks, sensorIdentify, slockKeypwd,
                startTime, endTime, ranPri,
                RSAUtil.encryptDataByPrivateKey(ranPri.getBytes(), mPprivatekay), type)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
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
                    public void onNext(BaseJson Json) {
                        if (Json.getResult_code() == 200) {
                            EventBus.getDefault().post("refresh");
                            finish();
                        } else if (Json.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(Json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 创建密码
     *
     * @param sensorId
     * @param sensorIdentify
     */
    private void requestCreatePassword(String sensorId, String sensorIdentify) {
        // Shows the password only when the response is 200 and the password is non-empty;
        // otherwise the old text stays. Codes other than 200 and 904 are ignored without a
        // message.
        mUserService.smartRandomPass(sensorId, sensorIdentify)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartDoorRandomPass>>() {
                    @Override
                    public void onNext(BaseJson<SmartDoorRandomPass> Json) {
                        if (Json.getResult_code() == 200) {
                            if (!TextUtils.isEmpty(Json.getData().getSlockKeyPwd())) {
                                mPassNum.setText(Json.getData().getSlockKeyPwd());
                            }
                        } else if (Json.getResult_code() == 904) {
                            needVerify();
                        }
                    }
                });
    }

}
