/*
 * Shows one gateway's background-music playlists together with a player bar, and forwards user
 * actions to the device as command strings. The screen's id, sn and title come from the intent
 * extras; id and sn go with every service call, and sn also filters the incoming MQTT status
 * messages. getData reloads the playlist sections on each onStart. Player controls, the edit
 * button and a 60-second status-request timer all send commands through executeData. Status
 * messages arrive through EventBus and update both the player and the row flagged as playing.
 * onDestroy stops the timer and disconnects the shared MqttManager.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMSongListSection;
import cn.soltera.marshmallow_family.bean.BGMusicMqttBean;
import cn.soltera.marshmallow_family.bean.BGMusicSongListBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.mqtt.Installation;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.adapter.BGMusicSongListAdapter;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;
import cn.soltera.marshmallow_family.widget.BgMusicEditDialog;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;
import cn.soltera.marshmallow_family.widget.MusicPlayer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BGMusicHomeActivity extends SmartActivity {
    TextView imgBack;
    TextView imgEdit;
    TextView title;
    RecyclerView mRecycle;
    MusicPlayer mPlayer;

    private Gson mGson;
    private Bundle mBundle;
    /**
     * Read from the "id" extra; passed first to every user-service request and set as the MQTT
     * device id.
     */
    private String id;
    /**
     * Read from the "sn" extra; sent with every request and compared against the sn of each MQTT
     * message, so messages from other devices are ignored.
     */
    private String sn;
    private String gwName;
    private MqttConfigBean mMqttConfigBean;
    private RecyclerView.LayoutManager mLayoutManager;
    private BGMusicSongListAdapter mAdapter;
    public MaterialDialog mDidlog;
    private Subscription subscription;
    /**
     * Built once by getMqttCommand and resent on every tick of the interval timer.
     */
    private String mqttCommand;
    /**
     * Menu id last reported as playing by the device. getData resets it to "" on each reload, so
     * the next matching MQTT message re-marks the playing row in the fresh list.
     */
    private String mCurrentSongListId;

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public int initView() {
        return R.layout.app_activity_bg_music_home;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        imgBack = (TextView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.title);
        imgEdit = (TextView) findViewById(R.id.img_edit);
        mRecycle = (RecyclerView) findViewById(R.id.app_activity_bg_music_home_recycle);
        mPlayer = (MusicPlayer) findViewById(R.id.app_activity_bg_music_home_player);
        imgBack.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        mBundle = getIntent().getExtras();
        mMqttConfigBean = new MqttConfigBean();
        mGson = new Gson();
        // Without extras, id, sn and gwName stay null and are passed on as null to the toolbar and
        // to the requests.
        if (mBundle != null) {
            id = mBundle.getString("id");
            sn = mBundle.getString("sn");
            gwName = mBundle.getString("name");
        }
        // Must come after the extras are read, because the toolbar title is gwName.
        setToolBar();
        // mMqttConfigBean was only just constructed, so the connection is attempted only if the
        // new bean already carries a host and a group id.
        connectMQTT();
        mLayoutManager = new LinearLayoutManager(this);
        mRecycle.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; getData fills it from onStart.
        mAdapter = new BGMusicSongListAdapter(0, 0, null);
        mRecycle.setAdapter(mAdapter);
        HorizontalDividerItemDecoration mDecor = new HorizontalDividerItemDecoration.Builder(BGMusicHomeActivity.this)
                .colorResId(R.color.bg_eeeeee)
                .size(2)
                .margin(4, 0)
                .build();
        mRecycle.addItemDecoration(mDecor);
        // The order matters: the interval in startTimerTask has no initial delay, so mqttCommand
        // must be built before the first tick sends it.
        getMqttCommand();
        startTimerTask();
        mPlayer.setActivity(this);
        mPlayer.setmOnClickListener(new MusicPlayer.OnClick() {
            @Override
            public void onPause() {
                Map<String, String> map = new HashMap<>();
                map.put("action", "pause");
                executeData(StringUtil.bgMusicCommand(map));
            }

            @Override
            public void onNext() {
                Map<String, String> map = new HashMap<>();
                map.put("action", "next");
                executeData(StringUtil.bgMusicCommand(map));
            }

            @Override
            public void onPre() {
                Map<String, String> map = new HashMap<>();
                map.put("action", "previous");
                executeData(StringUtil.bgMusicCommand(map));
            }

            @Override
            public void onProgress(int progress) {
                // The seek position is sent as the "duration" value in decimal text, e.g. progress
                // 90 becomes "90".
                Map<String, String> map = new HashMap<>();
                map.put("action", "schedule");
                map.put("duration", progress + "");
                executeData(StringUtil.bgMusicCommand(map));
            }

            @Override
            public void onMenu(int volume, String mode) {
                // The mode and volume actions are combined into a single command string, so one
                // request carries both settings.
                Map<String, String> map = new HashMap<>();
                map.put("action", "set_mode");
                map.put("mode", mode);
                Map<String, String> map1 = new HashMap<>();
                map1.put("action", "volume");
                map1.put("volume", volume + "");
                executeData(StringUtil.bgMusicCommand(map, map1));
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry no menu and are ignored. A playlist row opens its detail
                // screen with the gateway id, the sn and that menu's id and name.
                if (!mAdapter.getData().get(position).isHeader) {
                    BGMusicSongListBean.MenuListBean data = mAdapter.getData().get(position).t;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("sn", sn);
                    bundle.putString("menuId", data.getMenuId());
                    bundle.putString("menuName", data.getMenuName());
                    startActivity(bundle, BGMusicSongDetailActivity.class);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only header rows react to child clicks; a child click on a header opens the
                // create-playlist dialog.
                if (mAdapter.getData().get(position).isHeader) {
                    showCreateSongListDialog();
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only non-header rows whose menuDefault is "0" get the rename/delete menu;
                // returning true consumes the long press. Header rows and the default "all music"
                // list (menuDefault "1") return false.
                if (!mAdapter.getData().get(position).isHeader) {
                    if (mAdapter.getData().get(position).t.getMenuDefault().equals("0")) {
                        showSongListSetDialog(mAdapter.getData().get(position).t.getMenuId(), position);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here refreshes the list each time the screen becomes visible again, including
        // after returning from the detail or edit screens.
        getData();
    }

    // Requests a status report from the device once a minute
    private void startTimerTask() {
        // interval(0, 60, SECONDS) first ticks immediately and then every 60 s (at 0, 60, 120 s
        // and so on); ticks are moved to the main thread before executeData is called.
        subscription = Observable.interval(0, 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        executeData(mqttCommand);
                    }
                });
    }

    /**
     * Builds the "upStatus" request; its total_time of 60 equals the 60-second period of
     * startTimerTask.
     */
    private void getMqttCommand() {
        Map<String, String> map = new HashMap<>();
        map.put("action", "upStatus");
        map.put("interval", "1");
        map.put("total_time", "60");
        mqttCommand = StringUtil.bgMusicCommand(map);
    }

    private void setToolBar() {
        title.setText(gwName);
        imgEdit.setVisibility(View.VISIBLE);
        // The edit icon is tinted white before being placed on the left side of the edit text
        // view.
        Drawable editDrawable = ColorUtil.tintDrawable(ContextCompat.getDrawable(this, R.drawable.app_remote_change),
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bg_ffffff)));
        imgEdit.setCompoundDrawablesWithIntrinsicBounds(editDrawable, null, null, null);
    }

    /**
     * The request runs on the io scheduler and is mapped there into adapter sections. The default
     * list (menuDefault "1") is renamed to the "all music" string and placed between a music
     * header and a custom-list header; all other lists become plain rows in server order. For
     * example, menus [A(0), D(1), B(0)] give [A, music header, D, custom header, B].
     */
    private void getData() {
        mUserService.getBgMusicMenuList(id, sn).subscribeOn(Schedulers.io())
                .map(new Func1<BaseJson<BGMusicSongListBean>, List<BGMSongListSection>>() {
                    @Override
                    public List<BGMSongListSection> call(BaseJson<BGMusicSongListBean> baseJson) {
                        List<BGMSongListSection> itemList = new ArrayList<>();
                        // A result code other than 200, or a null menu list, yields an empty list,
                        // which clears the adapter.
                        if (baseJson.getResult_code() == 200)
                            if (baseJson.getData().getMenuList() != null) {
                                for (BGMusicSongListBean.MenuListBean data : baseJson.getData().getMenuList()) {
                                    if ("1".equals(data.getMenuDefault())) {
                                        data.setMenuName(getString(R.string.app_bg_all_music));
                                        itemList.add(new BGMSongListSection(true, getString(R.string.app_bg_music), false));
                                        itemList.add(new BGMSongListSection(data));
                                        itemList.add(new BGMSongListSection(true, getString(R.string.app_bg_custom_song_list), true));
                                    } else
                                        itemList.add(new BGMSongListSection(data));
                                }
                            }
                        return itemList;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<BGMSongListSection>>() {
                    @Override
                    public void onNext(List<BGMSongListSection> songListSections) {
                        // Cleared so that the next status message compares against no playlist and
                        // re-marks the playing row in the new data.
                        mCurrentSongListId = "";
                        mAdapter.setNewData(songListSections);
                    }
                });
    }

    /**
     * Runs on the main thread. The message text is parsed as a BGMusicMqttBean, and only messages
     * whose sn equals this screen's sn are used. The player is updated on every such message, but
     * the rows are rescanned only when the reported menu id differs from mCurrentSongListId. For
     * example, if the device reports menu "7", then only the row with menuId "7" gets play=true
     * and all other rows get false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMQTT(MqttMessage mqttMessage) {
        if (!TextUtils.isEmpty(mqttMessage.toString())) {
            BGMusicMqttBean bean = mGson.fromJson(mqttMessage.toString(), BGMusicMqttBean.class);
            if (bean.getSn().equals(sn)) {
                mPlayer.setDataBean(bean.getData());
                if (!bean.getData().getMenu_id().equals(mCurrentSongListId)) {
                    mCurrentSongListId = bean.getData().getMenu_id();
                    if (mAdapter != null) {
                        for (BGMSongListSection section : mAdapter.getData()) {
                            if (section.isHeader)
                                continue;
                            BGMusicSongListBean.MenuListBean data = section.t;
                            if (mCurrentSongListId.equals(data.getMenuId())) {
                                data.setPlay(true);
                            } else
                                data.setPlay(false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the status timer so that no more commands are sent after the screen is destroyed.
        subscription.unsubscribe();
        try {
            // Disconnects the MqttManager singleton, which connectMQTT configured for this device.
            MqttManager.getInstance().disConnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        } else if (v.getId() == R.id.img_edit) {
            // The sync progress dialog is dismissed by executeData when the request completes or
            // fails.
            showProgressDialog(getString(R.string.app_bg_sync));
            Map<String, String> map = new HashMap<>();
            map.put("action", "sync");
            map.put("sync", "list");
            executeData(StringUtil.bgMusicCommand(map));
        }
    }

    /**
     * Connects only when host and group id are both non-empty; the client id is the group id
     * followed by Installation.id for this app installation.
     */
    public void connectMQTT() throws IllegalArgumentException {
        if (mMqttConfigBean != null && !TextUtils.isEmpty(mMqttConfigBean.getHost()) && !TextUtils.isEmpty(mMqttConfigBean.getGroupId())) {
            MqttManager.getInstance().setDeviceId(id);
            MqttManager.getInstance().creatConnect(mMqttConfigBean.getHost(), mMqttConfigBean.getGroupId() + Installation.id(getApplicationContext()), getApplicationContext());
        }
    }

    /**
     * Sends the command for this id and sn and ignores the response body. Completion or error
     * dismisses the progress dialog, so any command that finishes can close a sync dialog that is
     * showing.
     */
    private void executeData(String command) {
        mUserService.executeBgMusicCommand(id, sn, command).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseJson baseJson) {
                    }
                });
    }

    /**
     * Menu index 0 renames and index 1 deletes the playlist at the long-pressed position; any
     * other index does nothing.
     */
    private void showSongListSetDialog(final String menuId, final int positions) {
        new MaterialDialog.Builder(BGMusicHomeActivity.this)
                .items(R.array.remote_operation)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(final MaterialDialog materialDialog, final View view, final int which, final CharSequence text) {
                        if (which == 0) {
                            showRenameDialog(menuId, positions);
                        } else if (which == 1) {
                            deleteSongList(menuId, positions);
                        }
                    }
                })
                .show();
    }

    /**
     * A confirmed empty name shows a toast instead of renaming; the dialog is dismissed in every
     * case. The keyboard is requested 300 ms after show() through a Handler on the main looper.
     */
    private void showRenameDialog(final String menuId, final int positions) {
        final BgMusicEditDialog dialog = new BgMusicEditDialog(this, R.style.dialog, new BgMusicEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String songListName) {
                if (confirm) {
                    if (!TextUtils.isEmpty(songListName)) {
                        renameSongList(menuId, songListName, positions);
                    } else {
                        ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                    }
                }
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.Cancel))
                .setPositiveButton(getString(R.string.makesure))
                .setTitleName(getString(R.string.app_bg_edit_song_list_name));
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.showKeyboard();
            }
        }, 300);
    }

    /**
     * Bound to the activity lifecycle. On result code 200, the name of the row at the given
     * adapter position is changed in place and only that row is redrawn; any other code shows the
     * server's result_desc.
     */
    private void renameSongList(String menuId, final String menuName, final int position) {
        mUserService.eidtBgMusicSongList(id, sn, menuId, menuName)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                mAdapter.getData().get(position).t.setMenuName(menuName);
                                mAdapter.notifyItemChanged(position);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * On result code 200, the row at the given position is removed from the adapter data and one
     * removed item is notified; any other code shows the server's result_desc.
     */
    private void deleteSongList(String menuId, final int position) {
        mUserService.delBgMusicSongList(id, sn, menuId)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                mAdapter.getData().remove(position);
                                mAdapter.notifyItemRangeRemoved(position, 1);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Same dialog flow as renaming: an empty confirmed name shows a toast, the dialog is always
     * dismissed, and the keyboard is requested after 300 ms.
     */
    private void showCreateSongListDialog() {
        final BgMusicEditDialog dialog = new BgMusicEditDialog(BGMusicHomeActivity.this, R.style.dialog, new BgMusicEditDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String songListName) {
                if (confirm) {
                    if (!TextUtils.isEmpty(songListName)) {
                        createSongList(songListName);
                    } else {
                        ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                    }
                }
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.Cancel))
                .setPositiveButton(getString(R.string.makesure))
                .setTitleName(getString(R.string.app_bg_set_song_list_name));
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.showKeyboard();
            }
        }, 300);
    }

    /**
     * On result code 200, the editor opens with the menuId and menuName returned in the response
     * map. The list on this screen is refreshed by onStart on return.
     */
    private void createSongList(String menuName) {
        mUserService.createBgMusicSongList(id, sn, menuName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<Map<String, String>>>() {

                    @Override
                    public void onNext(BaseJson<Map<String, String>> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("sn", sn);
                            bundle.putString("menuId", baseJson.getData().get("menuId"));
                            bundle.putString("menuName", baseJson.getData().get("menuName"));
                            startActivity(bundle, BGMusicEditSongListActivity.class);
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
}
