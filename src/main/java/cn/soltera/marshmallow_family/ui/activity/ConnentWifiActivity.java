/*
 * Lets the user choose a Wi‑Fi network reported by a gateway and send its name and password to
 * that gateway, then moves on to a countdown screen. initData reads the gateway URL and login keys
 * from preferences and loads the SSID list. That list fills a dropdown popup, and picking an entry
 * sets the password field through a text watcher. The connect button starts a chain on shared
 * fields (randomNum, retryCount, md5String, gwString): fetch a checksum, fetch a key, verify one
 * against the other, then upload the SSID. Repeated failures end in a dialog that resets the
 * gateway.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ConnentWifi;
import cn.soltera.marshmallow_family.bean.ConnentWifiData;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.ClearEditText;
import cn.soltera.marshmallow_family.widget.LoadingDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConnentWifiActivity extends SmartActivity {

    @BindView(R.id.activity_connent_wifi_back)
    TextView mConnentWifiBack;
    @BindView(R.id.activity_connent_wifi_connent)
    Button mWifiConnent;
    @BindView(R.id.activity_connent_wifi_password)
    ClearEditText mConnentWifiPassword;
    @BindView(R.id.activity_connent_wifi_list)
    TextView mList;
    @BindView(R.id.activity_connent_wifi_fresh)
    TextView mWifiFresh;

    /**
     * SSID entries from the last successful list response, each map keyed by SSID with its
     * security type as the value; null until the first list arrives.
     */
    private List<Map<String, String>> map;
    /**
     * Flat list of every SSID key taken from map in order, backing the popup adapter; cleared and
     * rebuilt on each successful load.
     */
    private List<String> ssids = new ArrayList<>();
    private PopupWindow typeSelectPopup;
    private ListView mTypeLv;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Cache-busting number appended to both key requests; set once per connect click, so retries
     * reuse the same value.
     */
    private long randomNum;
    /**
     * md5String holds the fetched checksum text and gwString the fetched key text; verifyMD5 and
     * putSSid read both after getGateWayKey fills them.
     */
    private String url, gwString, md5String;
    /**
     * Counts failed key-fetch attempts since the last connect click; it also decides whether the
     * progress dialog is shown.
     */
    private int retryCount = 0;
    private String auth;
    private String projectkey;
    private String userkey;
    private LoadingDialog mDialog;

    @Override
    public int initView() {
        return R.layout.activity_connent_wifi;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        // Created before any request so the loading callbacks, which check mDialog for null, find
        // it ready.
        mDialog = new LoadingDialog(this);
        url = SPUtils.getInstance("config").getString("getway_url", "http://192.168.177.170");
        projectkey = SPUtils.getInstance("login").getString("projectKey");
        userkey = SPUtils.getInstance("login").getString("userKey");
        // Computed once per screen: the user key is joined with the current time in tens of
        // milliseconds, using integer division. For example, 12345 ms gives 1234, so the hashed
        // text is the user key followed by "1234".
        auth = MD5Util.encrypt(userkey + System.currentTimeMillis() / 10);
        // The first load only starts when both values were found; otherwise the list stays empty
        // and connect shows a toast.
        if (url != null && projectkey != null) {
            getSsidData(url + "/ssid.htm", projectkey);
        }
        mList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty SSID label disables connect, so a request can't start without a chosen
                // network.
                if (TextUtils.isEmpty(s)) {
                    mWifiConnent.setEnabled(false);
                } else {
                    mWifiConnent.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Scans every entry for a key equal to the new label. If the same SSID occurs in
                // several entries, the last match decides what the field shows.
                if (map != null && map.size() > 0) {
                    for (int i = 0; i < map.size(); i++) {
                        Set<String> strings = map.get(i).keySet();
                        for (String key : strings) {
                            if (key.equals(s.toString())) {
                                String type = map.get(i).get(key);
                                // Type "none" hides the password field. Any other type shows it
                                // and fills in a password saved earlier under that SSID in the
                                // "sid" preferences, if there is one.
                                if (type.equals("none")) {
                                    mConnentWifiPassword.setVisibility(View.INVISIBLE);
                                } else {
                                    mConnentWifiPassword.setVisibility(View.VISIBLE);
                                    String savedPassword = SPUtils.getInstance("sid").getString(s.toString());
                                    if (!TextUtils.isEmpty(savedPassword)) {
                                        mConnentWifiPassword.setText(savedPassword);
                                    }

                                }

                            }
                        }
                    }
                }


            }
        });

    }


    /**
     * 注销
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the dialog reference makes later stream callbacks, which test mDialog for null,
        // skip their show and hide calls.
        mDialog = null;
        if (map != null) {
            map.clear();
        }
        typeSelectPopup = null;
    }

    /**
     * 获取ssid
     *
     * @param url
     * @param projectKey
     */
    public void getSsidData(String url, String projectKey) {
        // The request runs on the io scheduler, and results are handled on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        mUserService.getSsidList(url, projectKey).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading dialog is shown only if it isn't already up, so a refresh
                        // during a load doesn't open it twice.
                        if (mDialog != null && !mDialog.isShowing()) {
                            showLoading();
                        }
                    }
                })
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ConnentWifiData>() {
                    @Override
                    public void onError(Throwable e) {
                        // If the loading dialog is visible it is just hidden; a failure toast
                        // appears only when the dialog isn't showing.
                        if (mDialog != null && mDialog.isShowing()) {
                            hideLoading();
                        } else {
                            ToastUtils.showShort(getString(R.string.Failed_to_get_data));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mDialog != null && mDialog.isShowing()) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ConnentWifiData connentWifiData) {
                        // Only a code of 200 replaces the list; any other code keeps the previous
                        // map, ssids and popup.
                        if (connentWifiData.getCode() == 200) {
                            map = connentWifiData.getData().getSsid();
                            ssids.clear();
                            for (int i = 0; i < map.size(); i++) {
                                Set<String> s = map.get(i).keySet();
                                for (String key : s) {
                                    ssids.add(key);
                                }
                            }
                            // The popup is rebuilt after ssids is refilled, so the adapter shows
                            // the new list.
                            initSelectPopup();
                            if (ssids.size() > 0) {

                                // Setting the first SSID fires the text watcher, which enables
                                // connect and sets the password field for that network.
                                mList.setText(ssids.get(0));
                            }
                        }

                    }
                });
    }

    /**
     * 获取网关证书
     *
     * @param url
     */
    public void getCertificate(String url) {
        // Downloads the certificate body on io and reads it into gwString on a new thread. The
        // next step, on the main thread, replaces gwString with the private file "gw", which is
        // null when that file can't be read. The subscriber takes no action on the result.
        mUserService.getGateWayCertificate(url).subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(Schedulers.newThread())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        try {
                            gwString = readStreamToString(body.byteStream());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        gwString = readFileData("gw");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {


                    }
                });


    }

    /**
     * 获取网关key
     *
     * @param keyUrl
     */
    public void getGateWayKey(String keyUrl) {
        // Retry chain. Fetch the checksum into md5String, then, only if it is non-empty, fetch the
        // key into gwString, and emit true when both hold text. The second URL is built from the
        // url field, not from keyUrl.
        mUserService.getGateWayCertificate(keyUrl + "?" + randomNum)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Only the first attempt opens the progress dialog; retries run with no
                        // dialog, because onError has already dismissed it.
                        if (retryCount == 0) {
                            showProgressDialog(getString(R.string.requesting));
                        }
                    }
                })
                .compose(this.bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        if (body == null) {
                            return false;
                        }

                        try {
                            md5String = readStreamToString(body.byteStream());
                            if (!TextUtils.isEmpty(md5String)) {
                                return true;
                            } else {
                                return false;
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Boolean, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(Boolean b) {
                        if (b) {
                            return mUserService.getGateWayMD5(url + "/iot_gw_siyao?" + randomNum);
                        }
                        // A false result upstream skips the second request and passes null on,
                        // which the next step maps to false.
                        return Observable.just(null);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        if (body == null) {
                            return false;
                        }

                        try {
                            gwString = readStreamToString(body.byteStream());
                            if (!TextUtils.isEmpty(gwString)) {
                                return true;
                            } else {
                                return false;
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        // Retries run while the incremented count is at most 3, so one click makes
                        // at most four attempts. On the fourth failure the count becomes 4 and the
                        // error dialog shows.
                        retryCount += 1;
                        if (retryCount <= 3) {
                            getGateWayKey(url + "/iot_gw_siyao_md5");
                        } else {
                            showDownloadErrorDialog();
                        }
                    }


                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Both texts were fetched. The upload starts only if the checksum
                            // matches the key; a mismatch ends at once with the error dialog and
                            // no retry.
                            if (verifyMD5()) {
                                putSSid(url + "/ssid.htm", projectkey, mList.getText().toString(), mConnentWifiPassword.getText().toString(), auth);
                            } else {
                                progressDialogDismiss();
                                showDownloadErrorDialog();

                            }
                        } else {

                            // An empty or missing body counts like an error and uses the same
                            // retry limit; here the dialog is dismissed only once the retries run
                            // out.
                            retryCount += 1;
                            if (retryCount <= 3) {
                                getGateWayKey(url + "/iot_gw_siyao_md5");
                            } else {
                                progressDialogDismiss();
                                showDownloadErrorDialog();
                            }

                        }
                    }
                });

    }

    /**
     * 上传ssid
     *
     * @param s
     * @param s1
     * @param ssid
     * @param pwd
     * @param auth
     */
    public void putSSid(String s, String s1, final String ssid, final String pwd, final String auth) {
        // Sends the chosen SSID and password to the gateway's ssid.htm with the project key and
        // auth hash. The progress dialog is dismissed on error and on completion.
        mUserService.putSsid(s, s1, ssid, pwd, auth).subscribeOn(Schedulers.io()).compose(this.<ConnentWifi>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<ConnentWifi>() {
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
            public void onNext(ConnentWifi connentWifi) {
                // On code 200 the gateway's serial number, the auth hash and the credentials go to
                // the countdown screen, and this screen finishes.
                if (connentWifi.getCode() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sn", connentWifi.getData().getSn());
                    bundle.putString("auth", auth);
                    bundle.putString("ssid", ssid);
                    bundle.putString("pwd", pwd);
                    // When both fetched texts are present, the decoded key is stored in the
                    // "gwData" preferences under the gateway serial number.
                    if (!TextUtils.isEmpty(gwString) && !TextUtils.isEmpty(md5String)) {
                        String gwData = RSAUtil.base64ToString(gwString.getBytes());
                        SPUtils.getInstance("gwData").put(connentWifi.getData().getSn(), gwData);
                    }
                    ConnentWifiActivity.this.startActivity(bundle, CountDowCircleActivity.class);
                    ConnentWifiActivity.this.finish();
                }

            }
        });

    }

    /**
     * 保存文件
     *
     * @param inputStream
     * @param name
     * @return
     * @throws Exception
     */
    public File saveFile(InputStream inputStream, String name) throws Exception {
        // Copies the stream into an app-private file named by name, 1 KB at a time. Both streams
        // are closed in the finally block even if a read or write throws.
        FileOutputStream fileOutputStream = openFileOutput(name, MODE_PRIVATE);
        byte[] bytes = new byte[1024];
        int len = -1;
        try {
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
        } finally {

            inputStream.close();
            fileOutputStream.close();
        }
        return null;
    }

    /**
     * 读取文件
     *
     * @param name
     * @return
     */
    public String readFileData(String name) {
        String result = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = openFileInput(name);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            // The char buffer is sized from available() on the file stream, and the text is
            // decoded as UTF-8.
            char[] input = new char[fileInputStream.available()];
            inputStreamReader.read(input);
            inputStreamReader.close();
            fileInputStream.close();
            result = new String(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null if opening, decoding or reading fails, since each exception is only
        // printed.
        return result;
    }

    /**
     * 校验MD5
     *
     * @return
     */
    public boolean verifyMD5() {

        // Valid only when the MD5 of the base64-decoded key text equals the fetched checksum
        // exactly; equals is case-sensitive, and either text being empty fails the check.
        if (!TextUtils.isEmpty(gwString) && !TextUtils.isEmpty(md5String)) {
            String s = MD5Util.encrypt(RSAUtil.base64ToString(gwString.getBytes()));
            if (!TextUtils.isEmpty(s) && s.equals(md5String)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 删除文件
     */
    public void deleteFile() {
        // getDir resolves both names to app-private directories, and each is removed only if it
        // exists.
        File file = getDir("gw", MODE_PRIVATE);
        File file1 = getDir("md5", MODE_PRIVATE);
        if (file1.exists()) {
            file1.delete();
        }
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * 读取文件字符串
     *
     * @param inputStream
     * @return
     */
    public String readStreamToString(InputStream inputStream) throws IOException {
        // Reads the whole stream into memory in 1 KB chunks and closes the input stream
        // afterwards. toString decodes the bytes with the platform default charset.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        String result = outputStream.toString();
        inputStream.close();
        outputStream.close();
        return result;
    }

    /**
     * 显示下载异常Dialog
     */
    public void showDownloadErrorDialog() {
        // The dialog can't be cancelled by back or an outside touch, so its single button, which
        // resets the gateway, is the only way out.
        new MaterialDialog.Builder(this)
                .positiveText(getString(R.string.know))
                .title(R.string.Tips)
                .content(R.string.gate_way_add_error)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        resetGateWay(url + "/reset.htm");
                    }
                })
                .show();
    }

    /**
     * 重置网关
     *
     * @param url
     */
    public void resetGateWay(String url) {
        mUserService.resetGateWay(url).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The progress dialog opens on subscribe and is dismissed in both terminal
                        // callbacks.
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<ResponseBody>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        // Success and failure lead to the same screen, so the reset's outcome
                        // doesn't change where the user goes.
                        jumpChoiceServiceAdd();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                        jumpChoiceServiceAdd();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }
                });
    }

    /**
     * 跳转
     */
    public void jumpChoiceServiceAdd() {
        startActivity(AddServiceTransferActivity.class);
        finish();
    }

    @OnClick({R.id.activity_connent_wifi_back, R.id.activity_connent_wifi_connent, R.id.activity_connent_wifi_fresh, R.id.activity_connent_wifi_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_connent_wifi_back:
                // Clearing the task makes MainActivity the only screen left, so back from there
                // doesn't return to this flow.
                ConnentWifiActivity.this.startActivity(new Intent(ConnentWifiActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                ConnentWifiActivity.this.finish();
                break;
            case R.id.activity_connent_wifi_connent:
                // A fresh connect resets the retry budget and, through the check in
                // getGateWayKey's doOnSubscribe, reopens the progress dialog.
                retryCount = 0;
                if (url != null && projectkey != null && !TextUtils.isEmpty(mList.getText().toString())) {
                    // A new random query value per click keeps responses from earlier attempts
                    // from being reused.
                    randomNum = System.currentTimeMillis();
                    getGateWayKey(url + "/iot_gw_siyao_md5");
                } else {
                    ToastUtils.showShort(getString(R.string.Please_select_a_network));
                }
                break;
            case R.id.activity_connent_wifi_fresh:
                // An open popup is closed before a refresh so it isn't left showing the old list.
                if (typeSelectPopup != null && typeSelectPopup.isShowing()) {
                    typeSelectPopup.dismiss();
                }
                if (url != null && projectkey != null) {
                    getSsidData(url + "/ssid.htm", projectkey);
                }
                break;
            case R.id.activity_connent_wifi_list:
                // The popup exists only after a non-empty list has loaded; it opens 5 px below the
                // SSID label.
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(mList, 0, 5);
                }
                break;

        }
    }

    /**
     * 初始化ssid选择弹窗
     */
    private void initSelectPopup() {
        // An empty list leaves any earlier popup in place instead of replacing it.
        if (ssids.size() < 1) {
            return;
        }
        mTypeLv = new ListView(this);
        mTypeLv.setScrollbarFadingEnabled(true);
        arrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, ssids);
        mTypeLv.setAdapter(arrayAdapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String type = ssids.get(position);
                mList.setText(type);
                typeSelectPopup.dismiss();
            }
        });
        // The width is taken from the label at build time; the height is 500 pixels.
        typeSelectPopup = new PopupWindow(mTypeLv, mList.getWidth(), 500, true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.pup_bg_white_corner);
        typeSelectPopup.setBackgroundDrawable(drawable);
        // Focusable plus outside-touchable makes a tap outside the popup close it.
        typeSelectPopup.setFocusable(true);
        // 设置点击弹窗外隐藏自身
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }


    /**
     * 显示Loading
     */
    public void showLoading() {
        // Callers check mDialog for null first, since onDestroy clears it.
        mDialog.show(getString(R.string.load));
    }

    /**
     * 隐藏Loading
     */
    public void hideLoading() {
        mDialog.dismiss();
    }

    @Override
    public void changeToolbarColor() {

    }
}
