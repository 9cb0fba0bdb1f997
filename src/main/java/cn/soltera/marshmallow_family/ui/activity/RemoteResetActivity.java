/*
 * Shows a remote control's buttons as one list and lets the user learn, rename or delete custom
 * button codes. getData calls getCustomCode, which fetches the control's built-in IR code table
 * and its saved custom buttons. It merges them into typed HelperRemoteCodeBean rows for
 * RemoteResetAdapter. Row taps call addCustomCode or editCustomCode, and long presses open
 * showEditOrDelDialog. A result code of 200 reloads the list through getData, and 408 offers a
 * retry with the same parameters. The guide dialog lives in the shared dialog field, which the add
 * and edit subscribers dismiss when their request ends.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.Constants;
import cn.soltera.marshmallow_family.bean.HelperRemoteCodeBean;
import cn.soltera.marshmallow_family.bean.RemoteCustomButtonBean;
import cn.soltera.marshmallow_family.ui.adapter.RemoteResetAdapter;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;
import com.kookong.app.data.IrData;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RemoteResetActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;

    @BindView(R.id.app_activity_remote_reset_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.app_activity_remote_reset_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Set in initData. The RecyclerView always uses a vertical LinearLayoutManager.
     */
    public LinearLayoutManager mLayoutManager;
    private RemoteResetAdapter mAdapter;
    /**
     * Filled in getCustomCode's doOnSubscribe from Constants.getChannelButtonKey(). The merge step
     * then uses it to mark custom-only buttons as type "1" if their key is in the list, or "0" if
     * it is not.
     */
    private List<String> constants;
    private Bundle mBundle;
    /**
     * Both come from the intent extras. controlId must be non-empty or getData loads nothing, and
     * controlId and sensoridentify together with a timestamp make up each new customMark.
     */
    private String controlId;
    private String sensoridentify;
    /**
     * Switches between the content page and the empty page. Its retry and empty-view clicks call
     * getData again.
     */
    private PageManager mPageManager;
    /**
     * 取值 air 或 control
     */
    private String airOrControl;

    @Override
    public void initData() {
        super.initData();
        // If the extras bundle is missing, controlId, sensoridentify and airOrControl stay null.
        // getData then does nothing, and requests would send a null customType.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            controlId = mBundle.getString("controlId");
            sensoridentify = mBundle.getString("sn");
            airOrControl = mBundle.getString("airOrControl");

        }
        title.setText(getString(R.string.app_remote_button_reset));
        mRefresh.setOnRefreshListener(this);
        // Sets the colour of the pull-to-refresh spinner. Pulling calls onRefresh, which calls
        // getData.
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        getData();
        mLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);
        // The adapter starts with no data. Each successful load replaces its whole list through
        // setNewData.
        mAdapter = new RemoteResetAdapter(0, null);
        mRecycler.setAdapter(mAdapter);
        // Draws a divider of size 24 in bg_f7f7f7 between rows, and also after the last row.
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .colorResId(R.color.bg_f7f7f7)
                .size(24)
                .build());
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                getData();
            }

            @Override
            public void onEmtptyViewClicked(View v) {
                super.onEmtptyViewClicked(v);
                getData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A type "3" row is a built-in IR key that has no custom code yet. Tapping it
                // starts a new learn request with a fresh customMark, using the IR key's fkey and
                // fname. Any other row with a custom entry re-learns that entry. Rows with neither
                // do nothing.
                if ("3".equals(mAdapter.getData().get(position).getType()) && mAdapter.getData().get(position).getIrKey() != null) {//点击添加
                    Map<String, String> params = new HashMap<>();
                    // Each new custom button gets a new mark, built from the sensor serial,
                    // controlId and the current time.
                    params.put("customMark", createCustomMark());
                    params.put("customType", airOrControl);
                    params.put("controlId", controlId + "");
                    params.put("customKey", mAdapter.getData().get(position).getIrKey().fkey);
                    params.put("customName", mAdapter.getData().get(position).getIrKey().fname);
                    addCustomCode(params);
                } else {//更新
                    if (mAdapter.getData().get(position).getCustomKey() != null) {
                        Map<String, String> params = new HashMap<>();
                        // Re-learning reuses the row's existing customMark, so the server updates
                        // that entry rather than adding a new one.
                        params.put("customMark", mAdapter.getData().get(position).getCustomKey().getCustomMark());
                        params.put("customType", airOrControl);
                        // "1" marks a re-learn. editCustomCode shows the learn guide dialog only
                        // for this value, and showOverTimeDialog uses the presence of this key to
                        // retry through editCustomCode.
                        params.put("customCodeEdit", "1");
                        if (mAdapter.getData().get(position).getCustomKey().getCustomKey() != null) {
                            params.put("customKey", mAdapter.getData().get(position).getCustomKey().getCustomKey());
                        }
                        params.put("customName", mAdapter.getData().get(position).getCustomKey().getCustomName());
                        editCustomCode(params);
                    }
                }
            }

        });
        // A long press on type "0" (a custom-only key not in constants) offers the first two
        // entries of remote_operation, rename and delete. Types "1" and "2" offer delete only, and
        // type "3" rows have nothing to delete. The listener returns true only for type "3". Every
        // other path returns false.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if ("0".equals(mAdapter.getData().get(position).getType())) {
                if (mAdapter.getData().get(position).getCustomKey() != null) {
                    String[] strings = getResources().getStringArray(R.array.remote_operation);
                    // The custom name is passed as the "key" argument, so it pre-fills the rename
                    // input.
                    RemoteResetActivity.this.showEditOrDelDialog(mAdapter.getData().get(position).getCustomKey().getCustomMark(),
                            mAdapter.getData().get(position).getCustomKey().getCustomName(), position,
                            strings[0],
                            strings[1]);
                }
            } else if ("1".equals(mAdapter.getData().get(position).getType()) || "2".equals(mAdapter.getData().get(position).getType())) {
                if (mAdapter.getData().get(position).getCustomKey() != null) {
                    // An empty name is passed here because the single-item dialog only ever
                    // deletes.
                    showEditOrDelDialog(mAdapter.getData().get(position).getCustomKey().getCustomMark(),
                            "", position, getString(R.string.delete));
                }
            } else if ("3".equals(mAdapter.getData().get(position).getType())) {
                return true;
            }
            return false;
        });

    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView() {
        return R.layout.app_activity_remote_reset;
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * A null or empty controlId skips the request entirely. The refresh spinner is then never
     * started, and the page stays as it was.
     */
    protected void getData() {
        if (!TextUtils.isEmpty(controlId)) {
            getCustomCode(controlId);
        }
    }

    /**
     * The mark is the string sensoridentify_controlId_millis passed through MD5Util.encrypt32. For
     * example, serial "A1", control "7" and time 1000 give "A1_7_1000". Two taps in different
     * milliseconds therefore give different marks.
     */
    private String createCustomMark() {
        //sn_controlId_时间戳 的 MD5
        return MD5Util.encrypt32(sensoridentify + "_" + controlId + "_" + TimeUtils.getNowMills());
    }

    /**
     * Holds the most recent learn guide dialog. The add and edit subscribers dismiss it in
     * onCompleted or onError, which is why it is a field rather than a local.
     */
    protected MaterialDialog dialog;

    protected void showAddGuideDialog() {
        // canceledOnTouchOutside(false) keeps the guide up while the device waits for a learned
        // code. It closes only through Cancel or when the request ends.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.Tips)
                .customView(R.layout.app_custom_dialog_remote_learn, true)
                .canceledOnTouchOutside(false)
                .negativeText(R.string.Cancel)
                .negativeColorRes(R.color.tv_31b573)
                .build();
        View view = dialog.getCustomView();
        ImageView iv = (ImageView) view.findViewById(R.id.app_custom_dialog_remote_learn_iv);
        TextView tvTip = (TextView) view.findViewById(R.id.app_custom_dialog_remote_learn_tv_tip);
        // Only the values "air" and "control" change the image and tip. Any other airOrControl
        // leaves the layout's own contents.
        if ("air".equals(airOrControl)) {
            iv.setImageResource(R.drawable.app_ac_learn_guide);
            tvTip.setText(R.string.app_air_condition_learn_tip);
        } else if ("control".equals(airOrControl)) {
            iv.setImageResource(R.drawable.app_remote_learn_guide);
            tvTip.setText(R.string.app_remote_learn_tip);
        }
        dialog.show();
    }

    /**
     * 超时，询问是否需要重试
     *
     * @param params
     */
    protected void showOverTimeDialog(Map<String, String> params) {
        // Retry resends the same params through editCustomCode or addCustomCode, so the same
        // customMark goes out again.
        new MaterialDialog.Builder(this)
                .title(R.string.Tips)
                .content(R.string.app_remote_learn_code_over_item)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.tv_31b573)
                .positiveText(R.string.app_common_repeat)
                .negativeText(R.string.Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Add requests never contain customCodeEdit, and both edit paths always
                        // put it in. So its presence alone picks the method.
                        if (params.containsKey("customCodeEdit")) {
                            editCustomCode(params);
                        } else {
                            addCustomCode(params);
                        }
                    }
                })
                .show();
    }

    /**
     * items has either one entry (delete) or two (edit, then delete). position is the adapter row
     * and is passed on to the rename dialog. position1 is the index of the chosen dialog item.
     */
    protected void showEditOrDelDialog(String mark, String key, int position, CharSequence... items) {
        new MaterialDialog.Builder(this)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position1, CharSequence text) {
                        // With a single item, any selection deletes, whatever its index.
                        if (items.length == 1) {
                            deleteCustomCode(mark);
                        } else if (position1 == 0) {//编辑
                            showEditInputDialog(key, position);
                        } else if (position1 == 1) {
                            deleteCustomCode(mark);
                        }
                    }
                }).show();
    }

    protected void showEditInputDialog(CharSequence key, int position) {
        // The input must be 1 to 10 characters and may not be empty, and it is pre-filled with the
        // current name. Confirming sends a rename-only edit for the row at position.
        new MaterialDialog.Builder(this)
                .title(R.string.app_remote_set_button_name)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.tv_333333)
                .negativeColorRes(R.color.tv_31b573)
                .positiveColorRes(R.color.tv_31b573)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.makesure)
                .inputRange(1, 10)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", key, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        //按键编辑是customCodeEdit为0
                        Map<String, String> params = new HashMap<>();
                        // The row is read again from the adapter when the user confirms. If the
                        // list was reloaded while the dialog was open, position refers to the new
                        // data.
                        params.put("customMark", mAdapter.getData().get(position).getCustomKey().getCustomMark());
                        params.put("customType", airOrControl);
                        params.put("customCodeEdit", "0");
                        if (mAdapter.getData().get(position).getCustomKey().getCustomKey() != null) {
                            params.put("customKey", mAdapter.getData().get(position).getCustomKey().getCustomKey());
                        }
                        params.put("customName", input.toString());
                        editCustomCode(params);
                    }
                }).build().show();
    }

    protected void deleteCustomCode(String customMark) {
        // On success the list is reloaded. On failure the server's result_desc is shown as a
        // toast. No guide dialog is shown for deletes.
        mUserService.deleteRemoteCustomCode(customMark)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            getData();

                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    protected void editCustomCode(Map<String, String> params) {
        // Uses the same reload, retry and toast handling as addCustomCode. The difference is that
        // the guide dialog depends on customCodeEdit.
        mUserService.editRemoteCustomCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Only a re-learn ("1") waits for the user to point the remote at the
                        // device. A rename ("0") shows no guide.
                        if ("1".equals(params.get("customCodeEdit"))) {
                            showAddGuideDialog();
                        }
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Dismissing on both completion and error keeps the guide dialog from
                        // staying open after the request ends. For a rename, this dismisses
                        // whatever dialog was last stored.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // 200 reloads the list so the row shows its new state. 408 asks whether to
                        // resend the same params. Any other code shows the server's message.
                        if (baseJson.getResult_code() == 200) {
                            getData();

                        } else if (baseJson.getResult_code() == 408) {
                            showOverTimeDialog(params);
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    protected void addCustomCode(Map<String, String> params) {
        // Every add shows the guide dialog when it subscribes, because adding always means
        // learning a new code from the physical remote.
        mUserService.addRemoteCustomCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showAddGuideDialog();
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            getData();
                        } else if (baseJson.getResult_code() == 408) {
                            showOverTimeDialog(params);
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    protected void getCustomCode(String controlId) {
        // The second argument is always "1" here. The map step runs on the io thread before
        // results reach the main thread.
        mUserService.getRemoteCustomButtonData(controlId, "1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the request is subscribed, which is before any response can
                        // reach the map step. So constants is already filled when the merge reads
                        // it.
                        constants = Constants.getChannelButtonKey();
                        freshing(mRefresh);
                    }
                })
                .compose(bindToLifecycle())
                .map(new Func1<BaseJson<RemoteCustomButtonBean>, List<HelperRemoteCodeBean>>() {
                    @Override
                    public List<HelperRemoteCodeBean> call(BaseJson<RemoteCustomButtonBean> json) {
                        // Both maps are LinkedHashMaps, so the rows keep the server's order. A
                        // later duplicate key replaces the value but keeps its first position. If
                        // json.getData() is null, the call throws here and the subscriber's
                        // onError runs.
                        List<HelperRemoteCodeBean> result = new ArrayList<>();
                        Map<String, IrData.IrKey> irKeyMap = new LinkedHashMap<>();
                        Map<String, RemoteCustomButtonBean.CustomKeyListBean> customKeyMap = new LinkedHashMap<>();
                        //先把本身自带的码表放入irKeyMap中
                        if (json.getData().getControlCode() != null &&
                                json.getData().getControlCode().keys != null) {

                            for (IrData.IrKey irKey : json.getData().getControlCode().keys) {
                                // Built-in keys are indexed by fkey, so that custom entries with
                                // the same customKey can be matched to them.
                                irKeyMap.put(irKey.fkey, irKey);
                            }

                        }
                        //再把曾经添加的自定义按键放入customKeyMap中
                        if (json.getData().getCustomKeyList() != null) {

                            for (RemoteCustomButtonBean.CustomKeyListBean customKeyListBean :
                                    json.getData().getCustomKeyList()) {

                                //customKey为空则以customMark为键
                                if (customKeyListBean.getCustomKey() == null ||
                                        TextUtils.isEmpty(customKeyListBean.getCustomKey())) {
                                    // Entries without a customKey fall back to their customMark as
                                    // the map key. Such entries normally match no fkey and so end
                                    // up as types "1" or "0".
                                    customKeyMap.put(customKeyListBean.getCustomMark(), customKeyListBean);
                                } else {
                                    customKeyMap.put(customKeyListBean.getCustomKey(), customKeyListBean);
                                }
                            }

                        }
                        //遍历自带码表：已自定义的类型为2，未自定义的类型为3
                        if (!irKeyMap.isEmpty()) {

                            // Built-in keys come first in the result. For example, IR keys power
                            // and vol with a custom entry for power give power as type "2" (IR key
                            // plus custom entry) and vol as type "3" (IR key only).
                            for (Map.Entry<String, IrData.IrKey> entry : irKeyMap.entrySet()) {

                                // The isEmpty checks only skip lookups. With an empty
                                // customKeyMap, every built-in key becomes type "3", the same
                                // result containsKey would give.
                                if (!customKeyMap.isEmpty()) {

                                    if (customKeyMap.containsKey(entry.getKey())) {

                                        HelperRemoteCodeBean irKeyOld = new HelperRemoteCodeBean();
                                        irKeyOld.setType("2");
                                        irKeyOld.setIrKey(entry.getValue());
                                        irKeyOld.setCustomKey(customKeyMap.get(entry.getKey()));
                                        result.add(irKeyOld);
                                    } else {
                                        HelperRemoteCodeBean irKeyOld = new HelperRemoteCodeBean();
                                        irKeyOld.setType("3");
                                        irKeyOld.setIrKey(entry.getValue());
                                        result.add(irKeyOld);
                                    }
                                } else {
                                    HelperRemoteCodeBean irKeyOld = new HelperRemoteCodeBean();
                                    irKeyOld.setType("3");
                                    irKeyOld.setIrKey(entry.getValue());
                                    result.add(irKeyOld);
                                }
                            }
                        }
                        //再把默认没有使用到的自定义按键，添加全部，保证在列表中不会丢失本身就有的按钮
                        if (!customKeyMap.isEmpty()) {

                            // Second pass: custom entries whose key is not a built-in fkey are
                            // added after all built-in rows. Those that did match were already
                            // emitted as type "2" above.
                            for (Map.Entry<String, RemoteCustomButtonBean.CustomKeyListBean> entry : customKeyMap.entrySet()) {

                                if (!irKeyMap.isEmpty()) {
                                    // Matched keys are skipped here so each custom entry appears
                                    // in exactly one row.
                                    if (irKeyMap.containsKey(entry.getKey())) {

                                    } else {
                                        HelperRemoteCodeBean irKeyOld = new HelperRemoteCodeBean();

                                        // Continuing the example, a custom entry keyed "m1"
                                        // becomes type "1" if constants contains "m1". Otherwise
                                        // it becomes "0", the only type that can be renamed.
                                        if (constants.contains(entry.getKey())) {
                                            irKeyOld.setType("1");
                                        } else {
                                            irKeyOld.setType("0");
                                        }
                                        irKeyOld.setCustomKey(entry.getValue());
                                        result.add(irKeyOld);
                                    }
                                } else {
                                    HelperRemoteCodeBean irKeyOld = new HelperRemoteCodeBean();

                                    if (constants.contains(entry.getKey())) {
                                        irKeyOld.setType("1");
                                    } else {
                                        irKeyOld.setType("0");
                                    }
                                    irKeyOld.setCustomKey(entry.getValue());
                                    result.add(irKeyOld);
                                }
                            }
                        }

                        // An empty result is handled in onNext by showing the empty page.
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<HelperRemoteCodeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner stops on any error, but only UnknownHostException switches
                        // to the empty page, which offers a retry. Other errors are left to
                        // BaseSubscriber's own onError.
                        freshFalse(mRefresh);
                        if (e instanceof UnknownHostException) {
                            showEmptyPage(mPageManager);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(List<HelperRemoteCodeBean> irKeys) {
                        // An empty list shows the empty page without clearing the adapter. The
                        // previous rows stay in the adapter behind the empty page.
                        if (irKeys.size() > 0) {
                            showContentPage(mPageManager);
                            mAdapter.setNewData(irKeys);
                        } else {
                            showEmptyPage(mPageManager);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same load path as the first load and retries.
        getData();
    }
}
