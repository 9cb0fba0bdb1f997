/*
 * Lets the user set a camera alert interval in seconds with a seek bar, then posts the chosen
 * value on EventBus when Save is tapped. The initial interval comes from the extras. Seek bar
 * progress is offset by 10, so the selectable range is 10 to 1800 seconds, and the label is
 * re-formatted on every change.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 提醒间隔(相机设置)
 */
public class CameraAlarmIntervalActivity extends SmartActivity {


    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.app_activity_camera_alarm_interval_tv_time)
    TextView mTvTime;
    @BindView(R.id.app_activity_camera_alarm_interval_seek_bar)
    SeekBar mSeekBar;
    /**
     * time
     */
    private int mInterval;
    /**
     * bundle对象
     */
    private Bundle mBundle;


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_set_alarm_interval));
        imgEdit.setText(getString(R.string.Save));
        imgEdit.setVisibility(View.VISIBLE);

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mInterval = mBundle.getInt("interval");
        }

        // The seek bar's max and position are set only for a positive interval; with 0 or no
        // extra, the bar keeps its layout settings until moved.
        if (mInterval > 0) {
            //返回间隔秒
            mTvTime.setText(StringUtil.cameraAlarmFormatTimes(mInterval));
            // A max of 1790 plus the 10-second offset gives at most 1800 seconds; for example, an
            // interval of 60 places the thumb at progress 50.
            mSeekBar.setMax(1790);
            mSeekBar.setProgress(mInterval - 10);
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //提醒间隔,最少10s
                mInterval = progress + 10;
                mTvTime.setText(StringUtil.cameraAlarmFormatTimes(mInterval));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public int initView() {
        return R.layout.app_activity_camera_alarm_interval;
    }

    @Override
    public void changeToolbarColor() {

    }


    @OnClick({R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_edit:
                // Posts a boxed Integer on the default bus, so any Integer subscriber receives it;
                // Back closes without posting.
                EventBus.getDefault().post(mInterval);
                finish();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

}
