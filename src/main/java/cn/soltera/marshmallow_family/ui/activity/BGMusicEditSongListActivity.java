/*
 * Lets the user pick which songs from the full background-music catalogue belong to one song list,
 * identified by the id, sn and menuId extras. On start it requests the full catalogue (menu "0")
 * and the list's current songs in parallel. It zips the two results and marks catalogue entries
 * already in the list as chosen before showing them. Item taps and the header all/none toggle flip
 * each bean's choice flag, and the bottom button stays enabled only while at least one item is
 * chosen. Submitting sends the chosen song IDs as a JSON array and closes the screen when the
 * server answers code 200.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMSongInfo;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.ui.adapter.BGMusicEditAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class BGMusicEditSongListActivity extends SmartActivity {

    private TextView imgBack;
    private TextView title;
    private TextView imgEdit;
    private RecyclerView mRecycleView;
    private RecyclerView.LayoutManager mLayoutManager;
    private BGMusicEditAdapter mAdapter;
    private Bundle mBundle;
    private String id;
    private String sn;
    private String menuId;
    private String menuName;
    private Button mButton;
    private View emptyView;
    /**
     * Holds only the initial catalogue load so onDestroy can cancel it; the add request is not
     * stored and is not cancelled.
     */
    private Subscription mSongListSubscription;

    @Override
    public int initView() {
        return R.layout.app_activity_bg_music_edit_song_list;
    }

    @Override
    public void initData() {
        super.initData();
        imgBack = (TextView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.title);
        imgEdit = (TextView) findViewById(R.id.img_edit);
        mRecycleView = (RecyclerView) findViewById(R.id.app_activity_bg_music_edit_song_list_recycle);
        mButton = (Button) findViewById(R.id.app_activity_bg_music_edit_song_list_bt);

        // Inflated once with no parent and attached to the adapter only when the zipped result
        // comes back empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view, null, false);
        ImageView img = (ImageView) emptyView.findViewById(R.id.item_empty_view_iv);
        TextView tip = (TextView) emptyView.findViewById(R.id.item_empty_view_tv_tip);
        tip.setText(getString(R.string.app_bg_no_music));
        img.setImageResource(R.drawable.bg_music_no_music);


        imgBack.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        mButton.setOnClickListener(this);

        // If the intent has no extras, all four fields stay null and are passed as-is to both
        // requests.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            id = mBundle.getString("id");
            sn = mBundle.getString("sn");
            menuId = mBundle.getString("menuId");
            menuName = mBundle.getString("menuName");
        }

        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new BGMusicEditAdapter(0, null);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bg_eeeeee)
                .size(2)
                .margin(4,0)
                .build());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Changes the bean in place, so the choice flag lives in the adapter data that
                // isAtLeastChoice, selectAll and getAddMusicStirng all read.
                BGMSongInfo.SongListBean item = mAdapter.getData().get(position);
                item.setChoice(!item.isChoice());
                // Recomputed on every tap; for example, unticking the only chosen song disables
                // the button.
                mButton.setEnabled(isAtLeastChoice());
                mAdapter.notifyItemChanged(position);
            }
        });

        setToolBar();

        getAllMusic();
    }

    /**
     * Linear scan that stops at the first chosen item; it returns false for an empty list.
     */
    private boolean isAtLeastChoice() {
        List<BGMSongInfo.SongListBean> data = mAdapter.getData();
        for (BGMSongInfo.SongListBean item : data) {
            if (item.isChoice())
                return true;
        }
        return false;
    }

    private void setToolBar() {
        title.setText(getString(R.string.app_bg_edit_song_list));
        imgEdit.setText(getString(R.string.app_bg_all_choice));

        imgEdit.setVisibility(View.VISIBLE);
        //先置为否,要网络连接成功了，获取音乐歌曲列表完成后再设置为可以，不允许用户提前点击，后再报0
        imgEdit.setEnabled(false);
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.img_edit) {
            // The toggle reads its mode from its own label: while it shows the all-choice text the
            // next tap selects everything, and selectAll then swaps the label to all-not-choice.
            if (imgEdit.getText().toString().equals(getString(R.string.app_bg_all_choice))) {
                //全选操作
                selectAll();
            } else {
                //状态全不选
                cancelAll();
            }
            //要在全选和全不选改变后判断后更新
            mButton.setEnabled(isAtLeastChoice());
        } else if (v.getId() == R.id.app_activity_bg_music_edit_song_list_bt) {
            //将选中的添加到选中的音乐列表中
            addMusiToSongLit(BGMusicEditSongListActivity.this.getAddMusicStirng());
        }
    }

    /**
     * The label changes even when the list is empty; the loop and refresh run only when there is
     * data.
     */
    private void selectAll() {
        //全选是你文本变成现实 全不选
        imgEdit.setText(getString(R.string.app_bg_all_not_choice));
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            List<BGMSongInfo.SongListBean> data = mAdapter.getData();
            for (BGMSongInfo.SongListBean songListBean : data) {
                songListBean.setChoice(true);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private void cancelAll() {
        //全不选时，文本变成现实全选时候
        imgEdit.setText(getString(R.string.app_bg_all_choice));
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            List<BGMSongInfo.SongListBean> data = mAdapter.getData();
            for (BGMSongInfo.SongListBean songListBean : data) {
                songListBean.setChoice(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a JSON array of the chosen song IDs; for example, chosen IDs a and c give ["a","c"].
     * With no data it returns an empty string, and with data but nothing chosen it returns [].
     */
    private String getAddMusicStirng() {
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            List<String> list = new ArrayList<>();
            List<BGMSongInfo.SongListBean> data = mAdapter.getData();
            for (BGMSongInfo.SongListBean songListBean : data) {
                if (songListBean.isChoice())
                    list.add(songListBean.getSongId());
            }
            return new Gson().toJson(list);
        }
        return "";
    }


    /**
     * The progress dialog is dismissed on error or completion; only a 200 result closes the
     * screen, and any other code toasts the server's description.
     */
    private void addMusiToSongLit(String str) {
        mUserService.addBgMusicSong(id, sn, menuId, str)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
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
                        if (baseJson.getResult_code() == 200) {
                            BGMusicEditSongListActivity.this.finish();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending catalogue load so its onNext cannot touch views after the activity is
        // destroyed.
        if (mSongListSubscription != null && !mSongListSubscription.isUnsubscribed()) {
            mSongListSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getAllMusic() {
        // Both calls hit the same endpoint: menu "0" returns the whole catalogue and menuId
        // returns the songs already in this list; each runs on an io thread.
        Observable<BaseJson<BGMSongInfo>> allMusicSong = mUserService.getBgMusicSongInfo(id, sn, "0").subscribeOn(Schedulers.io());
        Observable<BaseJson<BGMSongInfo>> myInfo = mUserService.getBgMusicSongInfo(id, sn, menuId).subscribeOn(Schedulers.io());
        // zip waits for one response from each source before combining, so nothing shows until
        // both arrive, and an error in either goes straight to onError.
        mSongListSubscription = Observable.zip(allMusicSong, myInfo, new Func2<BaseJson<BGMSongInfo>, BaseJson<BGMSongInfo>, List<BGMSongInfo.SongListBean>>() {
            @Override
            public List<BGMSongInfo.SongListBean> call(BaseJson<BGMSongInfo> s, BaseJson<BGMSongInfo> s2) {
                List<BGMSongInfo.SongListBean> songListBeans = new ArrayList<>();
                // A non-200 catalogue response leaves the result empty, which later shows the
                // empty view even if the second call succeeded.
                if (s.getResult_code() == 200) {
                    songListBeans.addAll(s.getData().getSongList());
                }
                if (s2.getResult_code() == 200) {
                    //已经选择过的数据
                    List<BGMSongInfo.SongListBean> selectedSong = s2.getData().getSongList();
                    List<String> selectedSingIds = new ArrayList<>();
                    for (BGMSongInfo.SongListBean songListBean : selectedSong) {
                        selectedSingIds.add(songListBean.getSongId());
                    }
                    //全部音乐数据
                    for (BGMSongInfo.SongListBean songListBean : songListBeans) {
                        // Matches by song ID; for example, catalogue IDs 1, 2 and 3 with a list
                        // holding 2 leaves only song 2 preselected. A non-200 second response
                        // leaves everything unchosen.
                        if (selectedSingIds.contains(songListBean.getSongId())) {
                            songListBean.setChoice(true);
                        }
                    }
                }
                return songListBeans;
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<BGMSongInfo.SongListBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<BGMSongInfo.SongListBean> songListBeans) {
                        // Only a non-empty result enables the all/none toggle; on an empty result
                        // or an error it stays disabled from setToolBar.
                        if (songListBeans != null && songListBeans.size() > 0) {
                            //获取列表成功更新为可以编辑
                            imgEdit.setEnabled(true);
                            if (mAdapter != null) {
                                mAdapter.setNewData(songListBeans);
                                // Needed because preselected songs can already meet the
                                // at-least-one rule before any tap.
                                mButton.setEnabled(isAtLeastChoice());
                            }
                        } else {
                            mAdapter.setEmptyView(emptyView);
                        }
                    }
                });
    }
}
