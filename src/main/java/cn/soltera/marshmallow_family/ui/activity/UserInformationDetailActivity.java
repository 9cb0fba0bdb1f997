/*
 * Shows the detail form for one lock user and saves it, serving both adding a new user and editing
 * an existing one, depending on which intent extras arrived. initData reads the extras and, when
 * sensor id, sensor identify and user id are all present, calls requestDetail to fill the type,
 * name and two contact fields from the server. Tapping Save runs factorySaveData, which validates
 * the fields, rebuilds slockkeyMap and hands everything to saveDetail for a request carrying a
 * random value and its private-key encryption. A successful save posts "refresh" on the EventBus,
 * which onEventNewData also listens for to reload the detail, and then closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartAddUserAndChange;
import cn.soltera.marshmallow_family.bean.SmartUserDetail;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInformationDetailActivity extends SmartActivity {


    @BindView(R.id.activity_user_information_phone2)
    EditText mPhone2;
    @BindView(R.id.activity_user_information_type)
    TextView mType;
    @BindView(R.id.activity_user_information_name)
    EditText mName;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.activity_user_information_phone1)
    EditText mPhone1;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    /**
     * Taken from the "model" extra and passed unchanged into the save request.
     */
    private String model;
    public Bundle mBundle;
    public String mSlockUserId;
    public String senorId;
    public String sensorIdentify;
    public String gwSn;
    /**
     * Per-save payload map: rebuilt in factorySaveData, holding only "slockuserid" when an id
     * exists, and cleared and dropped in onDestroy.
     */
    public Map<String, Integer> slockkeyMap;

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void changeToolbarColor() {

    }

    public int initView() {
        return R.layout.activity_user_information_detail;
    }

    public void onClick(View view) {

    }

    public void initData() {
        super.initData();
        // With no extras all id fields stay null, which makes the check below pick add mode.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mSlockUserId = mBundle.getString("slockuserid");
            senorId = mBundle.getString("sensorid");
            sensorIdentify = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }

        // Any missing id means add mode, where the type shows the plain user label and nothing is
        // fetched; edit mode parses the user id, so the "slockuserid" extra must then be a decimal
        // integer string.
        if (((TextUtils.isEmpty(senorId)) || (TextUtils.isEmpty(sensorIdentify)) || (TextUtils.isEmpty(mSlockUserId)))) {
            mType.setText(getResources().getString(R.string.user));
            setToolbarTitle(getString(R.string.app_door_manager_add_user));
        } else {
            // The dialog is dismissed by requestDetail's onError or onCompleted callback.
            showProgressDialog();
            setToolbarTitle(getString(R.string.user_edit));
            requestDetail(senorId, sensorIdentify, Integer.parseInt(mSlockUserId));
        }

        initListener();

    }


    /**
     * Reloads the detail whenever the string "refresh" is posted, using the same all-ids-present
     * rule as initData so add mode never fetches; other strings are ignored.
     */
    @Subscribe
    public void onEventNewData(String event) {
        if ("refresh".equals(event)) {
            if (!((TextUtils.isEmpty(senorId)) || (TextUtils.isEmpty(sensorIdentify)) || (TextUtils.isEmpty(mSlockUserId)))) {
                showProgressDialog();
                requestDetail(senorId, sensorIdentify, Integer.parseInt(mSlockUserId));
            }
        }
    }

    /**
     * Besides the title, this also turns the right-hand button into a visible Save button, so both
     * modes get it through this one call.
     */
    public void setToolbarTitle(String msg) {
        title.setText(msg);
        imgEdit.setText(getString(R.string.Save));
        imgEdit.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (slockkeyMap != null)
            slockkeyMap.clear();
        slockkeyMap = null;
    }

    /**
     * Each text field moves its cursor to the end of its current text when tapped.
     */
    public void initListener() {
        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mName.setSelection(mName.getText().toString().length());
            }
        });
        mPhone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhone1.setSelection(mPhone1.getText().toString().length());
            }
        });
        mPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhone2.setSelection(mPhone2.getText().toString().length());
            }
        });
    }


    /**
     * Fetches the user's detail on an IO thread and handles it on the main thread; result code 200
     * fills the form, 904 calls needVerify(), and any other code shows the server's result_desc as
     * a toast.
     */
    public void requestDetail(String senorId, String sensorIdentify, int slockuserid) {
        mUserService.smartUserAndKeyDetail(senorId, sensorIdentify, slockuserid).
                subscribeOn(Schedulers.io()).compose(this.<BaseJson<SmartUserDetail>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseSubscriber<BaseJson<SmartUserDetail>>() {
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
                    public void onNext(BaseJson<SmartUserDetail> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            smartUserDetail = baseJson.getData();

                            // Type "1" shows the administrator label; every other value, including
                            // null, shows the plain user label.
                            if ("1".equals(smartUserDetail.getSlockUserInfo().getSlockUserType())) {
                                mType.setText(getResources().getString(R.string.The_administrator));
                            } else {
                                mType.setText(getResources().getString(R.string.user));
                            }
                            mName.setText(smartUserDetail.getSlockUserInfo().getSlockUserNickname());
                            mPhone1.setText(smartUserDetail.getSlockUserInfo().getSlockUserAlarmcontact1());
                            mPhone2.setText(smartUserDetail.getSlockUserInfo().getSlockUserAlarmcontact2());

                            // Cursors are placed after the loaded text so editing continues at the
                            // end.
                            mName.setSelection(smartUserDetail.getSlockUserInfo().getSlockUserNickname().length());
                            mPhone1.setSelection(smartUserDetail.getSlockUserInfo().getSlockUserAlarmcontact1().length());
                            mPhone2.setSelection(smartUserDetail.getSlockUserInfo().getSlockUserAlarmcontact2().length());
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });

    }

    /**
     * Last detail loaded by requestDetail; assigned only on a 200 response.
     */
    public SmartUserDetail smartUserDetail;

    /**
     * Validates the form and starts the save; each failed check shows a toast and returns without
     * any request being made.
     */
    public void factorySaveData() {
        String slockUserNickname = mName.getText().toString();
        String slockUserAlarmcontact1 = mPhone1.getText().toString();
        String slockUserAlarmcontact2 = mPhone2.getText().toString();

        // The map is reset before validation, so a rejected attempt still leaves it empty.
        if (slockkeyMap == null) {
            slockkeyMap = new HashMap<>();
        } else {
            slockkeyMap.clear();
        }
        if (TextUtils.isEmpty(slockUserNickname)) {
            ToastUtils.showShort(R.string.app_please_enter_the_user_name);
            return;
        }
        // Contacts are optional: an empty field passes, while a non-empty one must satisfy
        // RegexUtils.isMobileExact, so for example "12345" is rejected with the contact-1 toast.
        if (!TextUtils.isEmpty(slockUserAlarmcontact1)) {
            if (!RegexUtils.isMobileExact(slockUserAlarmcontact1)) {
                ToastUtils.showShort(R.string.app_contact_number_1_is_illegal);
                return;
            }

        }
        if (!TextUtils.isEmpty(slockUserAlarmcontact2)) {
            if (!RegexUtils.isMobileExact(slockUserAlarmcontact2)) {
                ToastUtils.showShort(R.string.app_contact_number_2_is_illegal);
                return;
            }

        }

        // Without a user id, as in add mode, the map is sent with no "slockuserid" entry.
        if (!TextUtils.isEmpty(mSlockUserId)) {
            slockkeyMap.put("slockuserid", Integer.parseInt(mSlockUserId));
        }

        // The save is skipped without a message when either sensor value is missing.
        if (!((TextUtils.isEmpty(senorId)) || (TextUtils.isEmpty(sensorIdentify)))) {

            saveDetail(senorId, sensorIdentify, slockUserNickname,
                    slockUserAlarmcontact1, slockUserAlarmcontact2, slockkeyMap, model);
        }
    }


    /**
     * Sends the form together with a fresh random value and that value encrypted with the private
     * key stored under gwSn in the "gwData" preferences, so a key must already be stored for this
     * gwSn.
     */
    public void saveDetail(String senorId, String sensorIdentify, String slockUserNickname,
                           final String slockUserAlarmcontact1, final String slockUserAlarmcontact2, Map<String, Integer> slockkeyMap, String model) {
        //生成随机数
        String random = RSAUtil.getRandom();
        //获取私钥
        PrivateKey pk = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartSaveAndNewUser(senorId, sensorIdentify, slockUserNickname,
                slockUserAlarmcontact1, slockUserAlarmcontact2, slockkeyMap, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), pk), model).subscribeOn(Schedulers.io()).compose(this.<BaseJson<SmartAddUserAndChange>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseSubscriber<BaseJson<SmartAddUserAndChange>>() {
                    @Override
                    public void onNext(BaseJson<SmartAddUserAndChange> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // Posting "refresh" lets subscribers, this screen's onEventNewData
                            // included, reload user data.
                            EventBus.getDefault().post("refresh");
                            ToastUtils.showShort(R.string.app_camera_save_pic_success);
                            //设置了联系人时才返回结果
                            if (!TextUtils.isEmpty(slockUserAlarmcontact1)
                                    || !TextUtils.isEmpty(slockUserAlarmcontact2)
                                    ) {
                                // RESULT_OK is set only when at least one contact is filled;
                                // otherwise the caller receives the default cancelled result after
                                // finish.
                                setResult(RESULT_OK);
                            }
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
     * Back closes the screen without saving; the Save button runs factorySaveData.
     */
    @OnClick({R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.img_edit:
                factorySaveData();
                break;
        }
    }
}
