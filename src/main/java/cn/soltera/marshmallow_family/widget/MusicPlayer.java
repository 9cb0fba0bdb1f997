/*
 * Shows a music player bar that renders status pushed in as a BGMusicMqttBean.DataBean and
 * forwards user actions to an OnClick listener. setDataBean updates the song name, artist,
 * play/pause icon and progress, and keeps the bean so the menu dialog can preset its volume and
 * mode from it. Button taps and the end of a seek-bar drag go to the listener set through
 * setmOnClickListener, and with no listener set they are dropped, the menu tap included. The menu
 * dialog also needs setActivity to have been called first, since it is shown through that
 * activity's support fragment manager.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMusicMqttBean;
import cn.soltera.marshmallow_family.utils.BottomDialog;

public class MusicPlayer extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView mTvSongName;//歌曲名称
    private TextView mTvSinger;//歌手
    private ImageView mIvMenu;
    private ImageView mIvPre;
    private ImageView mIvNext;
    private ImageView mIvPause;
    private SeekBar mSeekBar;
    /**
     * Receives every user action. When it is null, onClick returns at once and onStopTrackingTouch
     * reports nothing.
     */
    private OnClick mOnClickListener;
    /**
     * Kept as a field so the cancel and confirm handlers built in showDialog can dismiss the
     * dialog that contains them.
     */
    private BottomDialog mBottomDialog;
    private RelativeLayout mRlContainer;
    /**
     * One-shot guard for the global layout listener, so the container margin is set only on the
     * first layout pass.
     */
    private boolean flag = true;
    /**
     * Last status given to setDataBean, read later by showDialog to preset volume and mode. It
     * stays null until the first update.
     */
    private BGMusicMqttBean.DataBean dataBean;
    private AppCompatActivity activity;

    public MusicPlayer(Context context) {
        this(context, null);
    }

    public MusicPlayer(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MusicPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.app_widget_music_player, this, true);
        mTvSongName = findViewById(R.id.app_widget_music_player_tv_song_name);
        mTvSinger = findViewById(R.id.app_widget_music_player_tv_singer);
        mIvMenu = findViewById(R.id.app_widget_music_player_iv_menu);
        mIvPre = findViewById(R.id.app_widget_music_player_iv_pre);
        mIvNext = findViewById(R.id.app_widget_music_player_iv_next);
        mIvPause = findViewById(R.id.app_widget_music_player_iv_pause);
        mSeekBar = findViewById(R.id.app_widget_music_player_seek_bar);
        mRlContainer = findViewById(R.id.app_widget_music_player_rl_container);

        mIvPause.setOnClickListener(this);
        mIvPre.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mIvMenu.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        //为了还原seekBar的UI效果，重叠在了一起

        mSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed. This flag makes every later layout pass a no-op,
                // which also stops setLayoutParams from changing the margin again on the pass it
                // triggers.
                if (flag) {
                    flag = false;
                    // Casts to RelativeLayout.LayoutParams, so the container's parent in the
                    // inflated layout must be a RelativeLayout. The seek bar's height is only
                    // known after layout, hence the deferral. For example, a 40px seek bar gives a
                    // 20px top margin.
                    LayoutParams layoutParams = (LayoutParams) mRlContainer.getLayoutParams();
                    layoutParams.topMargin = mSeekBar.getHeight() / 2;
                    mRlContainer.setLayoutParams(layoutParams);
                }
            }

        });
    }

    /**
     * Every getter used here must return non-null. total_time and used_time must be decimal
     * integer strings, or parseInt throws NumberFormatException. For example, "240" and "30" give
     * max 240 and progress 30.
     */
    public void setDataBean(BGMusicMqttBean.DataBean dataBean) {
        this.dataBean = dataBean;
        setmTvSongName(dataBean.getSong_name());
        setmTvSinger(dataBean.getArtist());
        setmIvPause(dataBean.getStatus());
        setSeekBar(Integer.parseInt(dataBean.getTotal_time()),Integer.parseInt(dataBean.getUsed_time()));
    }
    private void setmTvSongName(String name) {
        // Calls setText only when the text differs, so repeated identical pushes cause no
        // relayout. A null name throws here.
        if (!name.equals(mTvSongName.getText().toString())) {
            mTvSongName.setText(name);
        }
    }

    private void setmTvSinger(String singer) {
        if (!singer.equals(mTvSinger.getText().toString())) {
            mTvSinger.setText(singer);
        }
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The max is reset only when the total changes, but the progress is set on every call.
     * Programmatic changes reach onProgressChanged, which does nothing, so they are never reported
     * as a seek.
     */
    private void setSeekBar(int max,int progress) {
        if (mSeekBar.getMax() != max){
            mSeekBar.setMax(max);
        }
        mSeekBar.setProgress(progress);
    }

    /**
     * The view's tag caches the last status string so the drawable is swapped only on a change.
     * "1" shows bg_music_stop and any other value shows bg_music_play. Both branches apply the
     * same mapping, the second one on the first call when there is no tag yet.
     */
    private void setmIvPause(String flag) {
        if (mIvPause.getTag() != null) {
            if (!((String)mIvPause.getTag()).equals(flag)) {
                mIvPause.setTag(flag);
                if ("1".equals(flag)) {
                    mIvPause.setImageResource(R.drawable.bg_music_stop);
                } else {
                    mIvPause.setImageResource(R.drawable.bg_music_play);
                }
            }
        }else{
            mIvPause.setTag(flag);
            if ("1".equals(flag)) {
                mIvPause.setImageResource(R.drawable.bg_music_stop);
            } else {
                mIvPause.setImageResource(R.drawable.bg_music_play);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // With no listener the menu icon does nothing either, because showDialog is reached only
        // past this check.
        if (mOnClickListener == null) {
            return;
        }
        if (v.getId() == R.id.app_widget_music_player_iv_menu) {
            showDialog();
        } else if (v.getId() == R.id.app_widget_music_player_iv_pre) {
            mOnClickListener.onPre();
        } else if (v.getId() == R.id.app_widget_music_player_iv_pause) {
            mOnClickListener.onPause();
        } else if (v.getId() == R.id.app_widget_music_player_iv_next) {
            mOnClickListener.onNext();
        }
    }

    public void setmOnClickListener(OnClick onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reports the position once, when the user lets go of the thumb, rather than on every change
     * during the drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mOnClickListener != null){
            mOnClickListener.onProgress(seekBar.getProgress());
        }
    }

    private void showDialog() {
        // Returns silently if setActivity was never called.
        if (activity == null) return;
        mBottomDialog = BottomDialog.create(activity.getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_music_control_vol_mode)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView mCancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        RadioGroup radioGroup = v.findViewById(R.id.app_dialog_music_control_vol_mode_rg);
                        SeekBar seekBar = v.findViewById(R.id.app_dialog_music_control_vol_mode_seekbar);
                        Button button = v.findViewById(R.id.app_dialog_music_control_vol_mode_bt_sure);
                        // Without a prior setDataBean the dialog opens with the layout's default
                        // volume and selection. A mode other than the three known strings leaves
                        // the radio group unchecked. The volume string must parse as an integer.
                        if (dataBean != null){
                            seekBar.setProgress(Integer.parseInt(dataBean.getVolume()));
                            if ("allCycle".equals(dataBean.getMode())) {
                                radioGroup.check(R.id.radio_button1);
                            } else if ("shuffle".equals(dataBean.getMode())) {
                                radioGroup.check(R.id.radio_button2);
                            } else if ("singleCycle".equals(dataBean.getMode())) {
                                radioGroup.check(R.id.radio_button3);
                            }
                        }
                        mCancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomDialog.dismiss();
                            }
                        });
                        button.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnClickListener != null) {
                                    // If no radio button is checked, onMenu is not called, but the
                                    // dialog is still dismissed below. The mode strings sent back
                                    // match the ones read from dataBean.getMode().
                                    int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                                    if (checkedRadioButtonId == R.id.radio_button1) {
                                        mOnClickListener.onMenu(seekBar.getProgress(), "allCycle");
                                    } else if (checkedRadioButtonId == R.id.radio_button2) {
                                        mOnClickListener.onMenu(seekBar.getProgress(), "shuffle");
                                    } else if (checkedRadioButtonId == R.id.radio_button3) {
                                        mOnClickListener.onMenu(seekBar.getProgress(), "singleCycle");
                                    }

                                }
                                mBottomDialog.dismiss();
                            }
                        });

                    }
                });
        mBottomDialog.show();
    }


    public interface OnClick {
        void onPre();
        /**
         * progress is the volume chosen on the dialog's seek bar, and meta is one of "allCycle",
         * "shuffle" or "singleCycle".
         */
        void onMenu(int progress, String meta);
        void onNext();
        void onPause();
        /**
         * Called with the main seek bar's position, in the same units as the total_time and
         * used_time set through setDataBean.
         */
        void onProgress(int progress);
    }


}
