/*
 * Lists curtains for a recommended scene, each row with a check box that includes the curtain and
 * a seek bar for how far it opens. Moving the bar writes the new place back into the bean's
 * content map and refreshes its action name. The check box sets the bean's choice flag and enables
 * or disables the bar. Headers show the section title.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;
import java.util.Map;

public class RecommendCurtainActionAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public RecommendCurtainActionAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.app_dialog_recycle_curtain_scene_action, R.layout.item_common_action_switch_type0, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_common_action_switch_type0_name, item.header);

    }

    @Override
    protected void convert(final BaseViewHolder helper, SectionEntity item) {
        final SmartSceneExecuteBean.ActionListBean.SensorListBean bean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) item.t;

        helper.setText(R.id.app_dialog_recycle_curtain_scene_action_name, bean.getCtainName());

        CheckBox chkBox = helper.getView(R.id.app_dialog_recycle_curtain_scene_action_check_box);

        final SeekBar seekBar = helper.getView(R.id.app_dialog_recycle_curtain_scene_action_seek_bar);
        final TextView tvPercent = helper.getView(R.id.app_dialog_recycle_curtain_scene_action_tv_percent);

        Map<String, String> content = bean.getSensorContent();
        // place holds the open percentage as text: "40" sets the label and bar to 40 and the
        // action name to the curtain name plus the 40 percent text. A non-numeric value throws
        // NumberFormatException.
        if (content != null && content.containsKey("place")) {
            setTvPercent(tvPercent, Integer.parseInt(content.get("place")));
            seekBar.setProgress(Integer.parseInt(content.get("place")));
            setSmartActionName(bean, Integer.parseInt(content.get("place")));
        } else {
            // A curtain without a place starts closed, as in CurtainSceneActionAdapter, and
            // does not keep the bar of the row it is bound to again.
            setTvPercent(tvPercent, 0);
            seekBar.setProgress(0);
        }

        // The listener is cleared before setChecked so that the listener bound for this view's
        // previous bean does not fire and change that bean's choice.
        chkBox.setOnCheckedChangeListener(null);
        if (bean.isChoice()) {
            chkBox.setChecked(true);
            seekBar.setEnabled(true);
        } else {
            chkBox.setChecked(false);
            seekBar.setEnabled(false);
        }

        chkBox.setOnCheckedChangeListener(null);
        chkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bean.setChoice(true);
                    seekBar.setEnabled(true);
                } else {
                    bean.setChoice(false);
                    seekBar.setEnabled(false);
                }
            }
        });

        // The label follows every progress change, but the bean is written only when the user
        // releases the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTvPercent(tvPercent, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Without a content map the place is not stored, but the action name still takes
                // the new value.
                if (bean.getSensorContent() != null) {
                    bean.getSensorContent().put("place", seekBar.getProgress() + "");
                }
                setSmartActionName(bean, seekBar.getProgress());
            }
        });
    }

    public void setTvPercent(TextView tv, int progress) {
        tv.setText(String.format(mContext.getString(R.string.app_curtain_open_percent), progress));
    }

    public void setSmartActionName(SmartSceneExecuteBean.ActionListBean.SensorListBean bean, int progress) {
        // Zero gives the name plus the closed text. Any other value gives the name plus the
        // formatted percent; for example, 60 gives the name followed by the 60 percent text.
        if (progress == 0) {
            bean.setSmartActionName(bean.getCtainName() + " " + mContext.getString(R.string.app_curtain_closed));
        } else {
            bean.setSmartActionName(bean.getCtainName() + " " + String.format(mContext.getString(R.string.app_curtain_open_percent), progress));
        }
    }
}
