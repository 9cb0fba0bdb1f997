/*
 * Shows the songs of one background-music playlist and lets the user delete them or go add more.
 * initData reads id, sn, menuId and menuName from the extras, builds the list with an empty-state
 * view and installs a long-press delete menu. onStart reloads the songs through getSongs each time
 * the screen comes back into view. deleteSong asks the server to remove one song and, on success,
 * edits the adapter in place instead of reloading. Both requests run on the io scheduler, are
 * bound to the activity lifecycle and deliver their results on the main thread.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMSongInfo;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.ui.adapter.BGMusiSongDetailAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The songs of one playlist (extras id, sn, menuId, menuName). A long press removes a song; the
 * edit button opens BGMusicEditSongListActivity to add songs, and the list reloads on return.
 */
public class BGMusicSongDetailActivity extends SmartActivity {

    private TextView imgBack;
    private TextView title;
    private TextView imgEdit;
    private RecyclerView mRecycleView;
    private BGMusiSongDetailAdapter mAdapter;
    private View emptyView;
    /**
     * Sent with every request and passed on to the edit screen; they stay null if the activity is
     * started without extras.
     */
    private String id;
    private String sn;
    private String menuId;
    private String menuName;

    @Override
    public int initView() {
        return R.layout.app_activity_bg_music_song_detail;
    }

    @Override
    public void initData() {
        super.initData();
        imgBack = (TextView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.title);
        imgEdit = (TextView) findViewById(R.id.img_edit);
        mRecycleView = (RecyclerView) findViewById(R.id.app_activity_bg_music_song_detail_recycle);
        imgBack.setOnClickListener(this);
        imgEdit.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            sn = bundle.getString("sn");
            menuId = bundle.getString("menuId");
            menuName = bundle.getString("menuName");
        }
        title.setText(menuName);

        // Inflated without a parent; it is handed to the adapter only when there are no songs to
        // show.
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view, null, false);
        ImageView img = (ImageView) emptyView.findViewById(R.id.item_empty_view_iv);
        TextView tip = (TextView) emptyView.findViewById(R.id.item_empty_view_tv_tip);
        tip.setText(getString(R.string.app_bg_no_music));
        img.setImageResource(R.drawable.bg_music_no_music);

        // The adapter starts with no data; getSongs fills it in once onStart runs.
        mAdapter = new BGMusiSongDetailAdapter(0, null);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bg_eeeeee)
                .size(2)
                .margin(4, 0)
                .build());
        // The long-press dialog holds a single item, so which 0 is always the delete choice.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new MaterialDialog.Builder(BGMusicSongDetailActivity.this)
                        .items(getString(R.string.delete))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (which == 0) {
                                    // position is the one captured when the row was pressed, and
                                    // the song id is read from the adapter's current data at that
                                    // index.
                                    deleteSong(mAdapter.getData().get(position).getSongId(), position);
                                }
                            }
                        })
                        .show();
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also shows the songs added in BGMusicEditSongListActivity.
        getSongs();
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {
        // These ids reach onClick because initData registered the activity itself as the listener.
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.img_edit) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("sn", sn);
            bundle.putString("menuId", menuId);
            bundle.putString("menuName", menuName);
            // The same four extras go along, so the edit screen works on this same playlist.
            startActivity(bundle, BGMusicEditSongListActivity.class);
        }
    }

    private void getSongs() {
        // On code 200 with a non-empty song list the rows are replaced. On 200 with no data or an
        // empty list the rows are cleared and the empty view is shown. Any other code only shows
        // result_desc and leaves the current rows as they are.
        mUserService.getBgMusicSongInfo(id, sn, menuId)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<BGMSongInfo>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<BGMSongInfo>>() {
                    @Override
                    public void onNext(BaseJson<BGMSongInfo> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData() != null && baseJson.getData().getSongList() != null
                                    && baseJson.getData().getSongList().size() > 0) {
                                mAdapter.setNewData(baseJson.getData().getSongList());
                            } else {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(emptyView);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 删除歌曲: on 200 the row goes, and the last one leaves the empty view.
     */
    private void deleteSong(String songId, final int position) {
        // A progress dialog covers the request: it is shown on subscribe and dismissed on either
        // error or completion.
        mUserService.deleteBgMusicSong(id, sn, menuId, songId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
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
                            // When one song is left, deleting it swaps in the empty view instead
                            // of removing the row. For example, with three songs and position 1,
                            // only row 1 is removed and animated out, leaving two.
                            if (mAdapter.getData().size() == 1) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(emptyView);
                            } else {
                                mAdapter.getData().remove(position);
                                mAdapter.notifyItemRemoved(position);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
}
