/*
 * Binds a three-level expandable list of execution logs: level-1 rows show a formatted time, a
 * title and an arrow icon, level-2 rows show a detail title, and level-3 rows show a detail name.
 * Tapping a level-1 or level-2 row expands or collapses it through the base adapter, which inserts
 * or removes that item's sub-items below it. Each tap therefore changes the list's contents and
 * the positions of the rows after it.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.Level1Item;
import cn.soltera.marshmallow_family.bean.Level2Item;
import cn.soltera.marshmallow_family.bean.Level3Item;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AntiAndAlarmInnerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are the view-type keys registered in the constructor. Each item's getItemType must
     * return one of them so the base adapter picks the matching layout and the matching case in
     * convert.
     */
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;

    public AntiAndAlarmInnerAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.item_smart_scene_log_one);
        addItemType(TYPE_LEVEL_2, R.layout.item_smart_scene_log_two);
        addItemType(TYPE_LEVEL_3, R.layout.item_smart_scene_log_three);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                final Level1Item level1Item = (Level1Item) item;

                // The arrow is set on every bind, so after expand or collapse rebinds the row it
                // shows down when expanded and up1 when collapsed.
                helper.setImageResource(R.id.item_smart_scene_log_one_image, level1Item.isExpanded() ? R.mipmap.down : R.mipmap.up1);
                // When the exec time is empty, the content text is cleared.
                if (!TextUtils.isEmpty(level1Item.getExecLogExectime()))
                    helper.setText(R.id.item_smart_scene_log_one_content, DateUtil.string2String(level1Item.getExecLogExectime()) + "   " + level1Item.getExecLogTitle());
                else
                    helper.setText(R.id.item_smart_scene_log_one_content, "");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing rows above shifts this row's index. For example, a row
                        // bound at 2 sits at 5 once the row above it shows three children.
                        int pos = helper.getAdapterPosition();
                        if (level1Item.isExpanded()) {
                            // The second argument false turns off the expand and collapse
                            // animation.
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                // Level-2 rows toggle their own children the same way level-1 rows do, again
                // reading the position only when clicked.
                final Level2Item level2Item = (Level2Item) item;
                helper.setText(R.id.item_smart_scene_log_two_content, level2Item.getExecLogDetailTitle());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        if (level2Item.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_3:
                // Level-3 rows are leaves with no click listener. Holders are kept per view type,
                // so no level-1 or level-2 listener carries over to them.
                Level3Item level3Item = (Level3Item) item;
                helper.setText(R.id.item_smart_scene_log_three_content, level3Item.getExecLogDetailName());
                break;
        }
    }
}
