/*
 * Binds a three-type list in which type 0 and type 1 rows show only a title. Type 2 rows render a
 * SensorListBean as a fixed-size checkbox chip whose checked state mirrors the bean's choice flag.
 * Tapping a type 2 row flips that flag and rebinds the row, so the bean, not the view, holds the
 * selection.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CommonLevelItem0;
import cn.soltera.marshmallow_family.bean.CommonLevelItem1;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 切换模式
 */
public class CommonActionSwichAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    //一级列表
    public static final int TYPE_LEVEL_0 = 0;
    //二级列表
    public static final int TYPE_LEVEL_1 = 1;
    //三级列表
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * Registers one layout per type constant. convert casts each item according to its view type,
     * so an item that reports type 1 must be a CommonLevelItem1, or the cast throws
     * ClassCastException.
     */
    public CommonActionSwichAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_common_action_switch_type0);
        addItemType(TYPE_LEVEL_1, R.layout.item_common_action_switch_type1);
        addItemType(TYPE_LEVEL_2, R.layout.item_common_scene_condition_body);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final CommonLevelItem0 level0Item = (CommonLevelItem0) item;
                helper.setText(R.id.item_common_action_switch_type0_name, level0Item.title);
                break;
            case TYPE_LEVEL_1:
                CommonLevelItem1 level1Item = (CommonLevelItem1) item;
                helper.setText(R.id.item_common_action_switch_type1_name,level1Item.title);

                break;
            case TYPE_LEVEL_2:
                // Type 2 reuses the scene-condition body layout. It hides that layout's title
                // TextView and puts the title on the checkbox instead.
                final SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) item;

                helper.setText(R.id.item_common_scene_condition_body_title,sensorListBean.getTitle());
                final CheckBox checkBox = helper.getView(R.id.item_common_scene_condition_body_checkbox);
                checkBox.setBackgroundResource(R.drawable.tv_bg_add_action);
                // Width and height are given in dp and converted to pixels for the current screen.
                // For example, at density 2.0, 70 dp gives 140 px and 30 dp gives 60 px.
                checkBox.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, mContext.getResources().getDisplayMetrics()));
                checkBox.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, mContext.getResources().getDisplayMetrics()));

                TextView tx = helper.getView(R.id.item_common_scene_condition_body_title);
                tx.setVisibility(View.GONE);
                checkBox.setText(sensorListBean.getTitle());
                if (sensorListBean.isChoice()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // The tap inverts the state the checkbox currently shows, which bind time set from
                // isChoice. notifyItemChanged then reruns convert so the checkbox is redrawn from
                // the updated bean. The position is read at click time, so the row's current
                // position is used.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkBox.isChecked()) {
                            sensorListBean.setChoice(false);
                        } else {
                            sensorListBean.setChoice(true);
                        }
                        notifyItemChanged(helper.getAdapterPosition());
                    }
                });
                break;
        }
    }
}
