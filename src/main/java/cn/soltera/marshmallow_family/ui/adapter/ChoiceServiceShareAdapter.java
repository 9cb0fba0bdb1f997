/*
 * Shows services that can be shared, each with a name, share status, image and check mark, and
 * lets the user pick some of them. Tapping a row flips its checked flag and redraws the list. Rows
 * whose sensor function marks a door must first pass identity checking. That check uses a
 * fingerprint prompt if the device setting enables it, or else a login password dialog. Both paths
 * end in authLoginPassword, which flips the row only when the server answers 200. getShareData
 * then collects the checked items.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CancellationSignal;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperShareServiceData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.widget.LoginPasswordDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceServiceShareAdapter extends BaseQuickAdapter<HelperShareServiceData, BaseViewHolder> {

    /**
     * Reused by getShareData. It is cleared and refilled on each call, so any list returned
     * earlier changes too.
     */
    private List<HelperShareServiceData> share = new ArrayList<>();
    public ConfigRetrofitManager mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
    public UserService mUserService = mManager.create(UserService.class);


    /**
     * layoutResId is not used; the fixed item layout is always passed.
     */
    public ChoiceServiceShareAdapter(@LayoutRes int layoutResId, @Nullable List<HelperShareServiceData> data) {
        super(R.layout.item_choice_service_share, data);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelperShareServiceData item) {
        helper.setText(R.id.item_choice_service_name, item.getName());
        // Captured at bind time and used by the click handler and the asynchronous auth callbacks
        // below to find the row to flip.
        final int position = helper.getAdapterPosition();

        if (item.getIsShared() == 0) {  //没共享
            helper.setText(R.id.item_choice_service_share_isshare, R.string.app_not_shared);
        } else {    //已共享
            // Splits on an ASCII colon if there is one, otherwise on a full-width colon, and shows
            // "label:" and the value on two lines. With neither colon, temp has one element and
            // the description is shown as it is.
            String[] temp;
            if (item.getShare_desc().contains(":")) {
                temp = item.getShare_desc().split(":");
            } else {
                temp = item.getShare_desc().split("：");
            }
            if (temp.length > 1) {
                helper.setText(R.id.item_choice_service_share_isshare, temp[0] + ":" + "\n" + temp[1]);
            } else {
                helper.setText(R.id.item_choice_service_share_isshare, item.getShare_desc());
            }
        }


        SimpleDraweeView draweeView = helper.getView(R.id.item_choice_service_share_image);

        // Image path is resolved against the server base URL, for example base + "/" +
        // "img/a.png".
        draweeView.setImageURI(ConfigRetrofitManager.baseurl + "/" + item.getImage());

        // The check mark always mirrors the item's checked flag, so flipping the flag and
        // redrawing is how a selection changes.
        helper.setChecked(R.id.item_choice_service_share_check, item.isChecked());

        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rows with no sensor function skip the door check and flip at once, like non-door
                // rows.
                if (item.getSensorFunc() != null && !TextUtils.isEmpty(item.getSensorFunc())) {
                    // Door rows need the user to prove their identity before the selection
                    // changes.
                    if (SensorUtil.isDoor(item.getSensorFunc())) {
                        if (DeviceUtils.isOpenBiometricProm(mContext)) {//开启了指纹识别
                            openBiometricProm(position);
                        } else {//未开启指纹识别
                            // Confirming with an empty password only shows a hint. Cancel does
                            // nothing. Either way the dialog closes, and a new tap is needed to
                            // try again.
                            new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm, String loginPassword) {
                                    if (confirm) {
                                        if (!TextUtils.isEmpty(loginPassword)) {
                                            authLoginPassword(loginPassword, "1", position);
                                        } else {
                                            ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                        }
                                    }
                                    dialog.cancel();
                                }
                            }).setNegativeButton(mContext.getString(R.string.Cancel))
                                    .setPositiveButton(mContext.getString(R.string.makesure))
                                    .show();
                        }

                    } else {//不是门锁
                        // Flips the flag and redraws every row, so the check mark follows the new
                        // state.
                        if (getData().get(position).isChecked()) {
                            getData().get(position).setChecked(false);
                        } else {
                            getData().get(position).setChecked(true);
                        }

                        notifyDataSetChanged();
                    }
                } else {

                    // Same flip as for non-door rows.
                    if (getData().get(position).isChecked()) {
                        getData().get(position).setChecked(false);
                    } else {
                        getData().get(position).setChecked(true);
                    }

                    notifyDataSetChanged();
                }


            }
        });

    }


    /**
     * authType "1" sends the login password, and authType "2" (fingerprint success) sends only the
     * type. The request runs on the io scheduler, and its result is handled on the main thread,
     * where changing the list is allowed.
     */
    public void authLoginPassword(String loginPassword, final String authType, final int potion) {

        Map<String, String> param = new HashMap<>();
        param.put("authtype", authType);
        if ("1".equals(authType)) {
            param.put("loginpass", loginPassword);
        }
        mUserService.smartDoorOpenAndCloseAuth(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Code 200 flips the row at the position captured when it was tapped. Code
                        // 201 shows the server's message. Any other code leaves the row unchanged.
                        if (baseJson.getResult_code() == 200) {
                            if (getData().get(potion).isChecked()) {
                                getData().get(potion).setChecked(false);
                            } else {
                                getData().get(potion).setChecked(true);
                            }

                            notifyDataSetChanged();
                        }else if(baseJson.getResult_code() == 201){
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });

    }

    /**
     * Builds the result fresh from the current checked flags, so it reflects every flip made so
     * far. An empty selection gives an empty list.
     */
    public List<HelperShareServiceData> getShareData() {
        share.clear();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                share.add(getData().get(i));
            }
        }
        return share;

    }

    /**
     * Fingerprint success sends an auth request of type "2" for this row. The negative button
     * falls back to the same password dialog used when fingerprint is off. Error, help and failure
     * callbacks do nothing, so the row stays as it was.
     */
    private void openBiometricProm(final int position) {
        new BiometricPromptCompat.Builder(mContext)
                .setTitle(mContext.getString(R.string.Tips))
                .setNegativeButton(mContext.getString(R.string.use_password), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //选择使用密码时，弹出自定义密码对话框。
                        new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String loginPassword) {
                                if (confirm) {
                                    if (!TextUtils.isEmpty(loginPassword)) {
                                        authLoginPassword(loginPassword, "1", position);
                                    } else {
                                        ToastUtils.showShort( R.string.app_login_password_tv_hint);
                                    }
                                }
                                dialog.cancel();
                            }
                        }).setNegativeButton(mContext.getString(R.string.Cancel))
                                .setPositiveButton(mContext.getString(R.string.makesure))
                                .show();
                    }
                }).build()
                .authenticate(new CancellationSignal(), new BiometricPromptCompat.IAuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @Nullable CharSequence errString) {

                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, @Nullable CharSequence helpString) {

                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPromptCompat.IAuthenticationResult result) {
                        //指纹识别成功则会回调此方法
                        authLoginPassword("", "2", position);
                    }

                    @Override
                    public void onAuthenticationFailed() {

                    }
                });

    }

}
