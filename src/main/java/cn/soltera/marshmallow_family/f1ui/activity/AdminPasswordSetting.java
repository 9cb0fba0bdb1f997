/*
 * Lets the user submit a password together with a JSON payload built from the stored login
 * identity, then opens a loading screen on success. initData reads the user id, user key and
 * project key from the "login" preferences. It turns them, plus a task id taken from the current
 * time, into the JSON held in extra. The complete button escapes that JSON and hands it to
 * requestSave. A reply either opens ActivityLoading with the same task id or shows the server's
 * message in the tip row, and typing in the password field hides that row again.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperAddFone;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.WeActivity;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Discription: 管理员密码设置界面
 */

public class AdminPasswordSetting extends WeActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_admin_password_set_tip)
    TextView mTip;
    @BindView(R.id.activity_admin_password_set_pass)
    PasswordEditText mPasswordSetPass;
    @BindView(R.id.activity_admin_password_set_complete)
    Button mComplete;
    @BindView(R.id.relativelayout3)
    RelativeLayout relativelayout3;

    private UserService mUserService;
    private Gson mGson;
    private ConfigRetrofitManager mManager;
    /**
     * HelperAddFone JSON built in initData; it stays null unless both userId and userKey were
     * found, and a null or empty value blocks the submit.
     */
    public String extra;
    public String pass;
    /**
     * Current time as a string, used both as the payload's regid and as the id handed to
     * ActivityLoading, so the two carry the same value.
     */
    private String taskId ;
    public String userId ;
    public String userKey ;
    private String projectKey;

    @Override
    public void initData() {
        // setTitle runs before super.initData() and ignores a null title view.
        setTitle(getString(R.string.app_router_manager_password_set));
        super.initData();
        mManager =ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        mGson = new Gson();
        userKey=SPUtils.getInstance("login").getString("userKey");
        userId=SPUtils.getInstance("login").getString("userid");
        projectKey=SPUtils.getInstance("login").getString("projectKey");

        // Only userId and userKey are checked, so an empty projectKey still goes into the payload
        // as pkey.
        if(!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(userKey)){
            HelperAddFone fone=new HelperAddFone();
            fone.setUid(userId);
            fone.setUkey(userKey);
            fone.setPkey(projectKey);
            taskId = TimeUtils.getNowString();
            fone.setRegid(taskId);
            extra=new Gson().toJson(fone);
        }

        mPasswordSetPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error row that a 201 reply made visible.
                relativelayout3.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



    @Override
    public int initView() {
        return R.layout.activity_admin_password_setting;
    }
    public void setTitle(String s) {
        if (title != null) {
            title.setText(s);
        }
    }

    @OnClick({R.id.activity_admin_password_set_complete, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_admin_password_set_complete:
                String password = mPasswordSetPass.getText().toString();
                // If any of the four values is empty, the click does nothing and shows no message.
                // Example of the escaping: {"uid":"7"} becomes {\"uid\":\"7\"}; in a regex
                // replacement the backslash must itself be escaped, hence the four backslashes in
                // the literal.
                if(!TextUtils.isEmpty(userKey)&&!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(password)
                        &&!TextUtils.isEmpty(extra)){
                    // the JSON payload is sent with its quotes escaped
                    requestSave("http://router.example/setProjectKey.htm",userKey,password,extra.replaceAll("\"", "\\\\\""));
                }
                break;
        }
    }

    /**
     * Sends the request on an IO thread and handles the reply on the main thread, with the
     * subscription tied to the activity lifecycle. Only codes 200 and 201 are acted on, and any
     * other code leaves the screen unchanged.
     */
    public void requestSave(String url,String ukey,String pass,String payload) {
        mUserService.addFoneService(url,ukey,pass,payload)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson json) {
                        // The same taskId that went out as regid is passed to the loading screen
                        // under the key "taskId".
                        if(json.getResult_code() == 200){
                            Bundle bundle=new Bundle();
                            bundle.putString("taskId",taskId);
                            startActivity(bundle,ActivityLoading.class);
                        }else if(json.getResult_code()==201){
                            // For 201 the server's description is shown in the tip row until the
                            // user edits the password.
                            relativelayout3.setVisibility(View.VISIBLE);
                            mTip.setText(json.getResult_desc());
                        }

                    }
                });
    }


    @Override
    public void onClick(View v) {

    }
}
