package cn.soltera.marshmallow_family.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Alarm sound of each gateway: a header with the gateway name, then one radio per alarm sound
 * (the shared key-to-name map), the gateway's current sound checked. Picking a sound sets it on
 * the gateway, which plays it; getGwId tells the screen which gateway to silence on leaving.
 */
public class StAndStBellAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    private UserService mUserService = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
    private String mGwId;

    public StAndStBellAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // The layout arguments are ignored in favour of the fixed body and header layouts.
        super(R.layout.item_st_and_pt_bell, R.layout.item_common_scene_condition_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_common_scene_condition_header_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Body entries hold the gateway's HelperBellData in t.
        HelperBellData data = (HelperBellData) item.t;
        final AllGatewayBellBean.GwListBean gateway = data.getGwListBean();
        final AllGatewayBellBean.GwListBean.GwAudioBean.AlarmBeanX alarm =
                gateway.getGwAudio() == null ? null : gateway.getGwAudio().getAlarm();

        // The radios are rebuilt on every bind, so a recycled row never keeps another gateway's.
        RadioGroup group = helper.getView(R.id.item_st_and_pt_bell_group);
        group.removeAllViews();
        group.clearCheck();
        if (data.getAlarm() == null) {
            return;
        }
        for (final Map.Entry<String, String> sound : data.getAlarm().entrySet()) {
            RadioButton button = new RadioButton(mContext);
            // The group tracks its check by id, so each radio needs one before it is checked.
            button.setId(View.generateViewId());
            button.setText(sound.getValue());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The volume is kept; without one the server keeps its own.
                    Integer vol = alarm == null || TextUtils.isEmpty(alarm.getVol()) ? null : Integer.valueOf(alarm.getVol());
                    if (alarm != null) {
                        alarm.setType(sound.getKey());
                    }
                    mGwId = gateway.getGwId();
                    setGwAlarm(gateway.getGwId(), vol, sound.getKey());
                }
            });
            group.addView(button);
            if (alarm != null && sound.getKey().equals(alarm.getType())) {
                group.check(button.getId());
            }
        }
    }

    /**
     * The gateway whose alarm was last sounded here, or null when none was.
     */
    public String getGwId() {
        return mGwId;
    }

    private void setGwAlarm(String gwId, Integer vol, String type) {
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
