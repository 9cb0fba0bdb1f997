/*
 * Receives the rows chosen on the previous screen, asks for the phone number of the account to
 * share with, and sends one share request for all of the rows. onShareList stores the sticky list
 * and onViewClicked checks the input before calling sureShare. sureShare maps each row to a device
 * entry, serialises the entries to JSON and posts them with the number through mUserService. On
 * success the result is RESULT_OK and the screen closes; on any other answer it stays open and
 * shows the server's message.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperChoiceShareUserData;
import cn.soltera.marshmallow_family.bean.HelperShareServiceData;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.ClearEditText;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 选择分享用户: the devices to share arrive as a sticky List of HelperShareServiceData (posted by
 * MyServiceAdapter, MyServiceRoomAdapter and ChoiceServiceShareActivity); the user enters the
 * phone number of the account to share them with. Sets RESULT_OK when the share is made.
 */
public class ChoiceShareUserActivity extends SmartActivity {

    @BindView(R.id.activity_choice_share_user_back)
    TextView mChoiceShareUserBack;
    @BindView(R.id.activity_choice_share_user_cellphone)
    ClearEditText mChoiceShareUserCellphone;
    @BindView(R.id.activity_choice_share_user_sure)
    Button mChoiceShareUserSure;

    /**
     * Null until the sticky event arrives; onViewClicked refuses to share while it is null or
     * empty.
     */
    private List<HelperShareServiceData> mShareList;

    @Override
    public int initView() {
        return R.layout.activity_choice_share_user;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The sticky list is delivered on register, before initData runs.
     */
    @Subscribe(sticky = true)
    public void onShareList(List<HelperShareServiceData> shareList) {
        mShareList = shareList;
        // Removed once taken, so a later opening of this screen does not receive a stale
        // selection.
        EventBus.getDefault().removeStickyEvent(shareList);
    }

    @OnClick({R.id.activity_choice_share_user_back, R.id.activity_choice_share_user_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_choice_share_user_back:
                finish();
                break;
            case R.id.activity_choice_share_user_sure:
                // Only emptiness is checked after trimming; any other text is sent as the number
                // and judged by the server.
                String phone = mChoiceShareUserCellphone.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showShort(R.string.activity_choice_share_user_hint);
                } else if (mShareList == null || mShareList.isEmpty()) {
                    ToastUtils.showShort(R.string.activity_choice_service_share_none);
                } else {
                    sureShare(phone);
                }
                break;
        }
    }

    /**
     * Taps are handled by onViewClicked, so this does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * devicelist is a JSON array of {gwsn, dtype, dsn}, one per device.
     */
    private void sureShare(String phone) {
        List<HelperChoiceShareUserData> devices = new ArrayList<>();
        for (HelperShareServiceData data : mShareList) {
            HelperChoiceShareUserData device = new HelperChoiceShareUserData();
            device.setGwsn(data.getGwSn());
            device.setDtype(data.getDtype());
            device.setDsn(data.getDsn());
            devices.add(device);
        }
        // The progress dialog opens on subscribe and closes on completion or error, so a failed
        // request also closes it.
        mUserService.sureShare(phone, new Gson().toJson(devices))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseStatus>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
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
                    public void onNext(BaseStatus baseStatus) {
                        // The server's message is shown for success and failure alike.
                        ToastUtils.showShort(baseStatus.getResult_desc());
                        if (baseStatus.getResult_code() == 200) {
                            // ChoiceServiceShareActivity reloads its list when it gets this
                            // result.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
