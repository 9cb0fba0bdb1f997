/*
 * Binds a record list of safety-enable events with four bound levels and a fifth registered type.
 * A level-0 row shows a time string, and level-1 rows show an arrow, a formatted time and content,
 * and toggle expansion on tap. Level-2 rows show a gateway name with the layout's icon hidden, and
 * level-3 rows show a name and a status. Levels 1 to 3 reuse the execution-log adapter's row
 * layouts, so only the bound fields differ.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.Level0Item;
import cn.soltera.marshmallow_family.bean.Level1Item;
import cn.soltera.marshmallow_family.bean.Level2Item;
import cn.soltera.marshmallow_family.bean.Level3Item;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AntiRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These values are offset by one from AntiAndAlarmInnerAdapter, where level 1 is 0, not 1.
     * Items shown here must return the type numbers this adapter registers.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_LEVEL_4 = 4;

    public AntiRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_smart_scene_log_zero);
        addItemType(TYPE_LEVEL_1, R.layout.item_smart_scene_log_one);
        addItemType(TYPE_LEVEL_2, R.layout.item_smart_scene_log_two);
        addItemType(TYPE_LEVEL_3, R.layout.item_smart_scene_log_three);
        addItemType(TYPE_LEVEL_4, R.layout.item_header_my_service_help);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                Level0Item level0 = (Level0Item) item;
                helper.setText(R.id.item_smart_scene_log_zero_content, level0.getSafetyEnableTimeString());
                break;
            case TYPE_LEVEL_1:
                final Level1Item level1Item = (Level1Item) item;
                // The arrow follows the expanded flag on every bind, down when open and up1 when
                // closed.
                helper.setImageResource(R.id.item_smart_scene_log_one_image, level1Item.isExpanded() ? R.mipmap.down : R.mipmap.up1);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when tapped, since expanding rows above moves this
                        // row's index.
                        int pos = helper.getAdapterPosition();
                        if (level1Item.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                // The text is the formatted enable time, three spaces, then the enable content.
                helper.setText(R.id.item_smart_scene_log_one_content, DateUtil.string2String(level1Item.getSafetyEnableTime()) + "   " + level1Item.getSafetyEnableContent());

                break;
            case TYPE_LEVEL_2:
                Level2Item level2Item = (Level2Item) item;
                // R.id.imageView is hidden on every bind. Level-2 rows here get no click listener,
                // so they do not expand or collapse.
                ImageView imageView = helper.getView(R.id.imageView);
                imageView.setVisibility(View.GONE);
                helper.setText(R.id.item_smart_scene_log_two_content, level2Item.getSafetyEnableGatwayName());
                break;
            case TYPE_LEVEL_3:
                Level3Item level3Item = (Level3Item) item;
                // Level-3 rows show a name and a status string side by side.
                helper.setText(R.id.item_smart_scene_log_three_content, level3Item.getName());
                helper.setText(R.id.item_smart_scene_log_three_status, level3Item.getStatus());
                break;
        }
    }
}
