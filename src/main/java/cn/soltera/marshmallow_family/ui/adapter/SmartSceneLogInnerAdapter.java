/*
 * Shows scene execution logs as a three-level expandable list. Level 1 rows give the time, title
 * and overall outcome of one run, level 2 rows give one step with its own status, and level 3 rows
 * show a name and a status read from a detail map. Tapping a level 1 or level 2 row calls the
 * adapter's expand or collapse for that row, depending on its expanded flag.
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
import java.util.Map;

public class SmartSceneLogInnerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type codes returned by each entity's getItemType(); the constructor registers each code
     * with its own layout.
     */
    public static final int TYPE_LEVEL_1 = 0;
    public static final int TYPE_LEVEL_2 = 1;
    public static final int TYPE_LEVEL_3 = 2;

    public SmartSceneLogInnerAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.item_smart_scene_log_one);
        addItemType(TYPE_LEVEL_2, R.layout.item_smart_scene_log_two);
        addItemType(TYPE_LEVEL_3, R.layout.item_smart_scene_log_three);

    }


    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The switch branches on the holder's view type, so the cast in each case relies on items
        // of that type being the matching level class.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                final Level1Item level1Item = (Level1Item) item;
                // The arrow uses the down icon while expanded and the up icon while collapsed. The
                // content is cleared first so that a row with no execution time shows nothing
                // instead of a recycled row's text.
                helper.setImageResource(R.id.item_smart_scene_log_one_image, level1Item.isExpanded() ? R.mipmap.down : R.mipmap.up1);
                helper.setText(R.id.item_smart_scene_log_one_content, "");

                // Statuses 1 (failed) and 3 (partly succeeded) share the red styling, and status 2
                // uses gray with the success text. The text is the converted time, three spaces,
                // then the title in 【】 brackets and the outcome; any other status leaves the icon
                // and color as they were.
                if (level1Item.getExecLogStatus() == 1) {
                    helper.setImageResource(R.id.imageView, R.drawable.red_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_one_content, mContext.getResources().getColor(R.color.tv_ff440a));
                    if (!TextUtils.isEmpty(level1Item.getExecLogExectime())) {
                        helper.setText(R.id.item_smart_scene_log_one_content, DateUtil.string2String(level1Item.getExecLogExectime()) + "   【" + level1Item.getExecLogTitle() + "】 执行失败");
                    }
                } else if (level1Item.getExecLogStatus() == 2) {
                    helper.setImageResource(R.id.imageView, R.drawable.gray_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_one_content, mContext.getResources().getColor(R.color.tv_333333));
                    if (!TextUtils.isEmpty(level1Item.getExecLogExectime())) {
                        helper.setText(R.id.item_smart_scene_log_one_content, DateUtil.string2String(level1Item.getExecLogExectime()) + "   【" + level1Item.getExecLogTitle() + "】 执行成功");
                    }
                } else if (level1Item.getExecLogStatus() == 3) {
                    helper.setImageResource(R.id.imageView, R.drawable.red_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_one_content, mContext.getResources().getColor(R.color.tv_ff440a));
                    if (!TextUtils.isEmpty(level1Item.getExecLogExectime())) {
                        helper.setText(R.id.item_smart_scene_log_one_content, DateUtil.string2String(level1Item.getExecLogExectime()) + "   【" + level1Item.getExecLogTitle() + "】 部分执行成功");
                    }
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read on tap so that it stays current after earlier
                        // expands or collapses shift the rows; the false argument turns off the
                        // animation.
                        int pos = helper.getAdapterPosition();
                        if (level1Item.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                break;

            case TYPE_LEVEL_2:
                final Level2Item level2Item = (Level2Item) item;
                helper.setText(R.id.item_smart_scene_log_two_content, level2Item.getExecLogDetailTitle());
                // A detail status of "1" shows the 异常 (abnormal) label and "2" shows the 成功
                // (success) label, each with its own icon and color; other values leave the status
                // view as it was last set.
                if ("1".equals(level2Item.getExecLogDetailStatus())) {
                    helper.setImageResource(R.id.imageView, R.drawable.red_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_two_status, mContext.getResources().getColor(R.color.tv_fe0101));
                    helper.setText(R.id.item_smart_scene_log_two_status, "异常");
                } else if ("2".equals(level2Item.getExecLogDetailStatus())) {
                    helper.setImageResource(R.id.imageView, R.drawable.gray_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_two_status, mContext.getResources().getColor(R.color.tv_31b573));
                    helper.setText(R.id.item_smart_scene_log_two_status, "成功");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Level 2 rows toggle their level 3 children the same way, using the
                        // position read at tap time.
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
                Level3Item level3Item = (Level3Item) item;
                Map<String, String> execLogDetailContent = level3Item.getExecLogDetailContent();
                if (execLogDetailContent != null) {
                    if (execLogDetailContent.containsKey("name")) {
                        helper.setText(R.id.item_smart_scene_log_three_content, execLogDetailContent.get("name"));
                    }
                    // A missing status key clears the status text, while a missing name key leaves
                    // the content text unchanged; a null map sets nothing at all.
                    if (execLogDetailContent.containsKey("status")) {
                        helper.setText(R.id.item_smart_scene_log_three_status, execLogDetailContent.get("status"));
                    } else {
                        helper.setText(R.id.item_smart_scene_log_three_status, "");
                    }

                }
                break;
        }
    }
}
