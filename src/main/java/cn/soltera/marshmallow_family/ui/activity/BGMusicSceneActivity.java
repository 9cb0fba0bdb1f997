/*
 * Edits the background-music action of one scene step and hands it back to the caller over
 * EventBus. initData reads the incoming action maps from the intent extras and splits any stored
 * "actionlist" into four maps: play status, song list, volume and mode. It then sets up the
 * play/stop tab and the settings summary, and starts a server request for the available song
 * lists. The two bottom dialogs write into volMap/modeMap and playMap, and the tab listener writes
 * playStausMap and customAction. The completion button rebuilds "actionlist" from those shared
 * maps, posts a BGMusicSceneActionData carrying the caller's position, and closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMusicSceneActionData;
import cn.soltera.marshmallow_family.bean.BGMusicSongListBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.ui.adapter.BGMusicSceneAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BGMusicSceneActivity extends SmartActivity {

    @BindView( R.id.img_back )
    TextView                               imgBack;
    @BindView( R.id.title )
    TextView                               title;
    @BindView( R.id.img_edit )
    TextView                               imgEdit;
    @BindView( R.id.app_activity_bg_music_scene_tab )
    SegmentTabLayout                       mSceneTab;
    @BindView( R.id.app_activity_bg_music_scene_tv_song_list )
    TextView                               mTvSongList;
    @BindView( R.id.app_activity_bg_music_scene_rl_song_list )
    RelativeLayout                         mRlSongList;
    @BindView( R.id.app_activity_bg_music_scene_tv_play_set )
    TextView                               mTvPlaySet;
    @BindView( R.id.app_activity_bg_music_scene_rl_play_set )
    RelativeLayout                         mRlPlaySet;
    @BindView( R.id.app_activity_remote_time_detail_ll_open_close )
    LinearLayout                           mOpenClose;
    /**
     * Whole stored action payload; its "actionlist" entry is read in initData and replaced on
     * completion, while any other keys pass through untouched.
     */
    private Map< String, Object >          actionValue;
    private Bundle                         mBundle;
    /**
     * Key "play" holds "1" for play or "2" for stop; onClick uses it to decide whether to send
     * four maps or only the status map.
     */
    private Map< String, String >          customAction;
    /**
     * Sent back unchanged in the posted event; getInt yields 0 when the extra is absent.
     */
    private int                            position;
    private String                         deviceName, id, sn;
    private BottomDialog                   mBottomDialog;
    /**
     * Stays null until getSongList receives result code 200, so the song-list row does nothing
     * before then.
     */
    private List< BGMusicSongListBean.MenuListBean > songList;
    /**
     * These maps start empty, but initData may swap them for the map objects found in the incoming
     * list, so later puts change those same objects.
     */
    private Map< String, String >          volMap      = new HashMap<>();//存储的音量值
    private Map< String, String >          modeMap     = new HashMap<>();//存储的模式值
    private Map< String, String >          playMap     = new HashMap<>();//存储的歌单值
    /**
     * Must hold "playStatus" by the time initData reaches the tab setup, because equals is called
     * on that value; both default branches put it there.
     */
    private Map< String, String >          playStausMap     = new HashMap<>();//存储的暂停播放值

    @Override
    public void initData() {
        super.initData();
        // Views are looked up directly here, so these fields are set whether or not an annotation
        // binder has already run.
        imgBack = findViewById(R.id.img_back);
        title = findViewById(R.id.title);
        imgEdit = findViewById(R.id.img_edit);
        mSceneTab = findViewById(R.id.app_activity_bg_music_scene_tab);
        mTvSongList = findViewById(R.id.app_activity_bg_music_scene_tv_song_list);
        mRlSongList = findViewById(R.id.app_activity_bg_music_scene_rl_song_list);
        mTvPlaySet = findViewById(R.id.app_activity_bg_music_scene_tv_play_set);
        mRlPlaySet = findViewById(R.id.app_activity_bg_music_scene_rl_play_set);
        mOpenClose = findViewById(R.id.app_activity_remote_time_detail_ll_open_close);
        // The activity itself is the listener; onClick dispatches by view id.
        imgBack.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        mRlPlaySet.setOnClickListener(this);
        mRlSongList.setOnClickListener(this);

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            customAction = ( Map< String, String > ) mBundle.getSerializable("action");
            actionValue = ( Map< String, Object > ) mBundle.getSerializable("actionValue");
            deviceName = mBundle.getString("name");
            id = mBundle.getString("id");
            sn = mBundle.getString("sn");
            position = mBundle.getInt("position");
        }
        // customAction is null when there are no extras or no "action" key; an empty map keeps the
        // later put calls working.
        if (customAction == null) {
            customAction = new HashMap<>();
        }
        // With no stored payload the screen starts in play state: playStatus "1", action "pause",
        // play "1".
        if (actionValue == null) {
            actionValue = new HashMap<>();
            playStausMap.put("action", "pause");
            playStausMap.put("playStatus", "1");
            customAction.put("play", "1");
        } else {
            // Each entry is classified by the first key it has, checked in the order playStatus,
            // menu_id, volume, mode, so an entry with several of these keys fills only the first
            // matching map. Example: {"action":"volume","volume":"8"} becomes volMap, and an entry
            // with none of the keys is dropped.
            if (actionValue.containsKey("actionlist")) {
                List< Map< String, String > > actionlist = ( List< Map< String, String > > ) actionValue.get("actionlist");
                for (Map< String, String > actionMap : actionlist) {
                    if (actionMap.containsKey("playStatus")) {
                        // The list element itself is kept, so edits made here later also appear in
                        // the incoming actionValue list until it is replaced on completion.
                        playStausMap = actionMap;
                        customAction.put("play", actionMap.get("playStatus"));
                    } else if (actionMap.containsKey("menu_id")) {
                        playMap = actionMap;
                    } else if (actionMap.containsKey("volume")) {
                        volMap = actionMap;
                    } else if (actionMap.containsKey("mode")) {
                        modeMap = actionMap;
                    }
                }
            } else {
                // A payload without "actionlist" gets the same play defaults as a missing payload.
                playStausMap.put("action", "pause");
                playStausMap.put("playStatus", "1");
                customAction.put("play", "1");
            }
        }

        setToolbar();
        // Tab 0 is play and tab 1 is stop, matching the status values "1" and "2".
        mSceneTab.setTabData(new String[] { getString(R.string.app_common_play), getString(R.string.app_bg_stop)
        });

        // Any status other than "1", for example "2", selects the stop tab.
        if (!playStausMap.get("playStatus").equals("1")) {
            mSceneTab.setCurrentTab(1);

        } else {
            mSceneTab.setCurrentTab(0);
        }
        mSceneTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both tabs store action "pause"; only playStatus and customAction's "play"
                // differ. The mOpenClose panel is shown for play and hidden for stop.
                if (position == 0) {
                    customAction.put("play", "1");
                    playStausMap.put("action", "pause");//playStausMap  播放状态
                    playStausMap.put("playStatus", "1");
                    mOpenClose.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    customAction.put("play", "2");
                    playStausMap.put("action", "pause");//playStausMap  暂停播放状态
                    playStausMap.put("playStatus", "2");
                    mOpenClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The summary is drawn from any stored mode and volume first; the song-list label is
        // filled in later, when the asynchronous request returns.
        setSettingString();
        getSongList();
    }

    private void setToolbar() {
        title.setText(deviceName);
        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setText(getString(R.string.complete));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.img_edit) {
            // Completion path: builds the result from the current maps and returns it to whoever
            // listens for BGMusicSceneActionData.
            BGMusicSceneActionData sceneActionData = new BGMusicSceneActionData();
            String play = customAction.get("play");
            List< Map< String, String > > actionList = new ArrayList<>();
            // In play mode the list always has four entries in a fixed order: status, song list,
            // volume, mode. A map the user never set is added empty. In stop mode only the status
            // entry is sent.
            if (play.equals("1")) {
                actionList.add(playStausMap);//播放状态
                actionList.add(playMap);//歌曲
                actionList.add(volMap);//音量
                actionList.add(modeMap);//模式
            } else {
                actionList.add(playStausMap);//暂停播放状态
            }
            // Overwrites any earlier list, so entries from the incoming payload that were not kept
            // in the four maps are lost.
            actionValue.put("actionlist", actionList);
            sceneActionData.setAction(customAction);
            sceneActionData.setActionValue(actionValue);
            sceneActionData.setPosition(position);
            // The event is posted before finish, so the receiver gets the result as this screen
            // closes.
            EventBus.getDefault()
                    .post(sceneActionData);
            finish();
        } else if (v.getId() == R.id.app_activity_bg_music_scene_rl_play_set) {
            showDialog();
        } else if (v.getId() == R.id.app_activity_bg_music_scene_rl_song_list) {
            // Before the list has loaded, or when the server returned none, the row ignores
            // clicks.
            if (songList != null && songList.size() > 0) {
                showChoiceSongList(getString(R.string.app_bg_song_list), songList);
            }
        }
    }

    private void showDialog() {
        // The dialog is as wide as the screen minus 16dp converted to pixels; for example 1080px
        // at density 3 gives 1080 - 48 = 1032px.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth(( int ) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics()
                )))
                .setLayoutRes(R.layout.app_dialog_music_control_vol_mode)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView imgCancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        final RadioGroup rgMode = v.findViewById(R.id.app_dialog_music_control_vol_mode_rg);
                        final SeekBar seekBar = v.findViewById(R.id.app_dialog_music_control_vol_mode_seekbar);
                        Button btSure = v.findViewById(R.id.app_dialog_music_control_vol_mode_bt_sure);
                        // The stored volume string is parsed as an int; with no stored volume the
                        // bar starts at 8.
                        if (volMap.containsKey("volume")) {
                            seekBar.setProgress(Integer.parseInt(volMap.get("volume")));
                        } else {
                            seekBar.setProgress(8);
                        }//音量值
                        // Each known mode string selects one radio button; an unknown string
                        // leaves none checked, and a missing mode defaults to the first button.
                        if (modeMap.containsKey("mode")) {
                            String mode = modeMap.get("mode");
                            if (mode.equals("allCycle")) {
                                rgMode.check(R.id.radio_button1);
                            } else if (mode.equals("shuffle")) {
                                rgMode.check(R.id.radio_button2);
                            } else if (mode.equals("singleCycle")) {
                                rgMode.check(R.id.radio_button3);
                            }
                        } else {
                            rgMode.check(R.id.radio_button1);//播放模式
                        }

                        imgCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomDialog.dismiss();
                            }
                        });

                        btSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If no button is checked, none of the branches match and modeMap
                                // keeps its previous contents.
                                int checkedRadioButtonId = rgMode.getCheckedRadioButtonId();
                                int progress = seekBar.getProgress();
                                if (checkedRadioButtonId == R.id.radio_button1) {
                                    modeMap.put("action", "set_mode");
                                    modeMap.put("mode", "allCycle");
                                } else if (checkedRadioButtonId == R.id.radio_button2) {
                                    modeMap.put("action", "set_mode");
                                    modeMap.put("mode", "shuffle");
                                } else if (checkedRadioButtonId == R.id.radio_button3) {
                                    modeMap.put("action", "set_mode");
                                    modeMap.put("mode", "singleCycle");
                                }
                                // Volume is written on every confirm, even when the bar was not
                                // moved, so volMap is non-empty after the first confirm.
                                volMap.put("action", "volume");
                                volMap.put("volume", progress + "");
                                // The summary is refreshed from the updated maps before the dialog
                                // closes.
                                setSettingString();
                                mBottomDialog.dismiss();
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Builds the "mode, volume%" summary, with volume shown as a percentage of 15 using integer
     * division. Example: mode "shuffle" and volume "9" give shuffle text + "," + volume label +
     * "60%"; volume "8" gives 800/15 = 53%.
     */
    private void setSettingString() throws NumberFormatException {
        String mode = "";
        String vol = "";
        String modeText = "";
        if (modeMap.containsKey("mode")) {
            mode = modeMap.get("mode");
        }
        if (volMap.containsKey("volume")) {
            vol = volMap.get("volume");
        }

        if (mode.equals("allCycle")) {
            modeText = getString(R.string.app_bg_play_mode_normal);
        } else if (mode.equals("shuffle")) {
            modeText = getString(R.string.app_bg_play_mode_shuffle);
        } else if (mode.equals("singleCycle")) {
            modeText = getString(R.string.app_bg_play_mode_single);
        }
        // With no volume the summary is just the mode text, which is itself empty for a missing or
        // unknown mode.
        if (!TextUtils.isEmpty(vol)) {
            // A non-numeric volume string makes parseInt throw NumberFormatException, which this
            // method declares.
            int vol_progress = Integer.parseInt(vol);
            if (!TextUtils.isEmpty(modeText)) {
                modeText = modeText + "," + getString(R.string.volume) + ((vol_progress * 100) / 15) + "%";
            } else {
                modeText = getString(R.string.volume) + ((vol_progress * 100) / 15) + "%";
            }

        }
        mTvPlaySet.setText(modeText);
    }

    @Override
    public int initView() {
        return R.layout.app_activity_bg_music_scene;
    }

    @Override
    public void changeToolbarColor() {}

    /**
     * Requests the song lists for this id and sn on an io thread and handles the result on the
     * main thread.
     */
    private void getSongList( ) {
        mUserService.getBgMusicMenuList(
                id, sn).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber< BaseJson< BGMusicSongListBean > >() {
                    @Override
                    public void onNext(BaseJson< BGMusicSongListBean > baseJson) {
                        // Only result code 200 stores songList; any other code leaves it as it
                        // was, so the song-list row may stay inactive.
                        if (baseJson.getResult_code() == 200) {
                            songList = baseJson.getData()
                                    .getMenuList();
                            // Labels the row with the stored menu: the first bean with a matching
                            // id wins, and a default menu ("1") shows the all-music text instead
                            // of its name.
                            if (playMap.containsKey("menu_id")) {
                                String menu_id = playMap.get("menu_id");
                                for (BGMusicSongListBean.MenuListBean bean : songList) {
                                    String menuId = bean.getMenuId();
                                    if (menuId.equals(menu_id)) {
                                        if (bean.getMenuDefault()
                                                .equals("1")) {
                                            mTvSongList.setText(getString(R.string.app_bg_all_music));
                                        } else {
                                            mTvSongList.setText(bean.getMenuName());
                                        }
                                        break;
                                    }
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 选择歌单
     */
    public void showChoiceSongList( String titles, List< BGMusicSongListBean.MenuListBean > list ) {
        // Same width rule as the settings dialog; when opened from onClick, list is the songList
        // field itself, so the beans are shared with the rest of the activity.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth(( int ) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16,
                        getResources().getDisplayMetrics()
                )))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)//自定义布局文件
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recyclerView = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(BGMusicSceneActivity.this);
                        // Pre-checks the stored menu. The check flags live on the beans
                        // themselves, so flags set in one opening of the dialog are still there
                        // the next time it opens.
                        if (playMap.containsKey("menu_id")) {
                            String menu_id = playMap.get("menu_id");
                            for (BGMusicSongListBean.MenuListBean bean : list) {
                                String menuId = bean.getMenuId();
                                if (menuId.equals(menu_id)) {
                                    bean.setCheck(true);
                                    break;
                                }
                            }
                        }

                        final BGMusicSceneAdapter dailyRoutineAdapter = new BGMusicSceneAdapter(0, list);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(dailyRoutineAdapter);
                        // The size is captured once, when the dialog is built; both click loops
                        // rely on it.
                        final int size = list.size();
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) mBottomDialog.dismiss();
                            }
                        });
                        dailyRoutineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                                // Single choice: the tapped row is set to true and every other row
                                // to false.
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        (( BGMusicSongListBean.MenuListBean ) adapter.getData()
                                                .get(i)).setCheck(true);
                                    } else {
                                        (( BGMusicSongListBean.MenuListBean ) adapter.getData()
                                                .get(i)).setCheck(false);
                                    }
                                }
                                // Redraws all rows so only the tapped one shows as checked.
                                adapter.notifyDataSetChanged();
                            }

                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                boolean check = false;
                                // The loop does not break, so if several beans are checked the
                                // last one decides playMap and the label.
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i)
                                            .isCheck()) {
                                        check = true;
                                        // playMap gets action "play" and the chosen menu id, which
                                        // onClick later sends as the song-list entry.
                                        playMap.put("action", "play");
                                        playMap.put("menu_id", list.get(i)
                                                .getMenuId());
                                        if (list.get(i)
                                                .getMenuDefault()
                                                .equals("1")) {
                                            mTvSongList.setText(getString(R.string.app_bg_all_music));
                                        } else {
                                            mTvSongList.setText(list.get(i)
                                                    .getMenuName());
                                        }

                                    }
                                }
                                // With nothing checked the dialog stays open and a toast asks the
                                // user to pick a list.
                                if (check) {
                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.app_bg_please_choice_song_list);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

}
