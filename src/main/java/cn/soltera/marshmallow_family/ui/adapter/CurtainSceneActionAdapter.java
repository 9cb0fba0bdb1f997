package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Curtains for a scene action: a checkbox to include each curtain and a seek bar for how far it
 * opens, as in RecommendCurtainActionAdapter. The position is kept as a string under "place" in
 * the sensor content, and the action name follows it. When the scene already holds the curtain
 * (editScene) there is no checkbox and the bar is always usable.
 */
public class CurtainSceneActionAdapter extends BaseQuickAdapter<CurtainHomeBean.SlaveCtainListBean, BaseViewHolder> {

    public CurtainSceneActionAdapter(@LayoutRes int layoutResId, @Nullable List<CurtainHomeBean.SlaveCtainListBean> data) {
        // layoutResId is ignored; every row inflates the curtain scene action layout.
        super(R.layout.app_dialog_recycle_curtain_scene_action, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CurtainHomeBean.SlaveCtainListBean item) {
        helper.setText(R.id.app_dialog_recycle_curtain_scene_action_name, item.getCtainName());

        CheckBox chkBox = helper.getView(R.id.app_dialog_recycle_curtain_scene_action_check_box);
        final SeekBar seekBar = helper.getView(R.id.app_dialog_recycle_curtain_scene_action_seek_bar);
        final TextView tvPercent = helper.getView(R.id.app_dialog_recycle_curtain_scene_action_tv_percent);

        // "place" must be a decimal integer string.
        int place = 0;
        Map<String, String> content = item.getSensorContent();
        if (content != null && content.get("place") != null) {
            place = Integer.parseInt(content.get("place"));
        }
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(place);
        setTvPercent(tvPercent, place);

        chkBox.setOnCheckedChangeListener(null);
        if (item.isEditScene()) {
            chkBox.setVisibility(View.GONE);
            seekBar.setEnabled(true);
            // The caller saves the "place" it finds, so an entry without one gets the bar's.
            if (content == null || content.get("place") == null) {
                setPlace(item, place);
            }
        } else {
            chkBox.setVisibility(View.VISIBLE);
            chkBox.setChecked(item.isChecked());
            seekBar.setEnabled(item.isChecked());
        }

        chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bar can be moved only while the curtain is chosen. A chosen curtain gets its
                // place and name at once, so saving without moving the bar works.
                item.setChecked(isChecked);
                seekBar.setEnabled(isChecked);
                if (isChecked) {
                    setPlace(item, seekBar.getProgress());
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the drag live. The bean is updated only when the touch ends.
                setTvPercent(tvPercent, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setPlace(item, seekBar.getProgress());
            }
        });
    }

    private void setTvPercent(TextView tv, int progress) {
        tv.setText(String.format(mContext.getString(R.string.app_curtain_open_percent), progress));
    }

    /**
     * Stores the position under "place" (40 becomes "40") and names the action from it: closed at
     * 0, otherwise the open percent after the curtain name.
     */
    private void setPlace(CurtainHomeBean.SlaveCtainListBean item, int progress) {
        if (item.getSensorContent() == null) {
            item.setSensorContent(new HashMap<String, String>());
        }
        item.getSensorContent().put("place", progress + "");
        if (progress == 0) {
            item.setSmartActionName(item.getCtainName() + " " + mContext.getString(R.string.app_curtain_closed));
        } else {
            item.setSmartActionName(item.getCtainName() + " " + String.format(mContext.getString(R.string.app_curtain_open_percent), progress));
        }
    }
}
