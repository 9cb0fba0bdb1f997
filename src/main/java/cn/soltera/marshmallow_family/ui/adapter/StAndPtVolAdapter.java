package cn.soltera.marshmallow_family.ui.adapter;

import android.text.TextUtils;
import android.widget.SeekBar;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.AllGatewayBellBean;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperBellData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Alarm volume of each gateway: a header with the gateway name, then a volume bar (0 to 1000, as
 * on the gateway screen). Releasing the bar sets the gateway's alarm volume, which sounds the
 * alarm at that volume; getGwId tells the screen which gateway to silence on leaving.
 */
public class StAndPtVolAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    private UserService mUserService = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
    private String mGwId;

    public StAndPtVolAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // The layout arguments are ignored in favour of the fixed body and header layouts.
        super(R.layout.item_st_and_pt_vol, R.layout.item_common_scene_condition_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_common_scene_condition_header_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Body entries hold the gateway's HelperBellData in t.
        final AllGatewayBellBean.GwListBean gateway = ((HelperBellData) item.t).getGwListBean();
        final AllGatewayBellBean.GwListBean.GwAudioBean.AlarmBeanX alarm =
                gateway.getGwAudio() == null ? null : gateway.getGwAudio().getAlarm();

        SeekBar seekBar = helper.getView(R.id.item_st_and_pt_vol_seek_bar);
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(alarm == null || TextUtils.isEmpty(alarm.getVol()) ? 0 : Integer.parseInt(alarm.getVol()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A release at 0 is sent as 1, so the alarm is never silent, as on the gateway
                // screen. The alarm sound type is kept.
                int vol = seekBar.getProgress() == 0 ? 1 : seekBar.getProgress();
                if (alarm != null) {
                    alarm.setVol(String.valueOf(vol));
                }
                mGwId = gateway.getGwId();
                setGwAlarm(gateway.getGwId(), vol, alarm == null ? null : alarm.getType());
            }
        });
    }

    /**
     * The gateway whose alarm was last sounded here, or null when none was.
     */
    public String getGwId() {
        return mGwId;
    }

    private void setGwAlarm(String gwId, int vol, String type) {
        mUserService.setGwAlarm(gwId, "", vol, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() != 200) {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }
}
