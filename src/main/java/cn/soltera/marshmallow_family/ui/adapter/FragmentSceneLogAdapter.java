/*
 * Renders a scene's execution log as an expandable multi-level list built with the
 * BaseRecyclerViewAdapterHelper library. Each row's view type picks one of five registered
 * layouts. convert() then casts the item to the matching bean class and binds it. Level-0 rows
 * show a time string. Level-1 rows show one execution record, coloured by its status, and expand
 * or collapse their children when tapped. Level-2 and level-3 rows show per-step and per-device
 * details. Type 4 reuses a header layout and binds nothing.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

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
import java.util.Map;

/**
 * 智能布防-执行日志-fragment-adapter
 */
public class FragmentSceneLogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * convert() switches on helper.getItemViewType(), so an item is bound only if its type is one
     * of these values. The constructor maps each value to the layout that gets inflated for it.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;
    public static final int TYPE_LEVEL_4 = 4;

    /**
     * Registers one layout per view type before any row is bound. The list is handed to the
     * library, which keeps and renders it.
     */
    public FragmentSceneLogAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_smart_scene_log_zero);
        addItemType(TYPE_LEVEL_1, R.layout.item_smart_scene_log_one);
        addItemType(TYPE_LEVEL_2, R.layout.item_smart_scene_log_two);
        addItemType(TYPE_LEVEL_3, R.layout.item_smart_scene_log_three);
        addItemType(TYPE_LEVEL_4, R.layout.item_header_my_service_help);
    }

    /**
     * Each case casts the item to its level's bean class, so an item whose type does not match its
     * class fails with a ClassCastException.
     */
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                Level0Item level0Item = (Level0Item) item;
                helper.setText(R.id.item_smart_scene_log_zero_content,
                        level0Item.getSafetyEnableTimeString());
                break;
            case TYPE_LEVEL_1:
                // Declared final because the click listener below captures it and reads
                // isExpanded() when the row is tapped.
                final Level1Item level1Item = (Level1Item) item;
                // The arrow reflects the current state: down when expanded, up1 when collapsed.
                helper.setImageResource(R.id.item_smart_scene_log_one_image,
                        level1Item.isExpanded() ? R.mipmap.down : R.mipmap.up1);
                // Holders are recycled, so the arrow's visibility and the text are reset here. The
                // text therefore stays empty when no execution time is present.
                helper.setVisible(R.id.item_smart_scene_log_one_image, true);
                helper.setText(R.id.item_smart_scene_log_one_content, "");
                //显示各种状态
                if (level1Item.getExecLogStatus() == 1) {
                    helper.setImageResource(R.id.imageView, R.drawable.red_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_one_content,
                            mContext.getResources().getColor(R.color.tv_ff440a));
                    if (!TextUtils.isEmpty(level1Item.getExecLogExectime())) {
                        helper.setText(R.id.item_smart_scene_log_one_content, String.format(
                                mContext.getString(R.string.app_scene_log_format_execute_xx_status),
                                DateUtil.string2String(level1Item.getExecLogExectime()),
                                level1Item.getExecLogTitle(),
                                mContext.getString(R.string.app_scene_log_failed_to_execute)
                        ));
                    }
                } else if (level1Item.getExecLogStatus() == 2) {
                    helper.setImageResource(R.id.imageView, R.drawable.gray_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_one_content,
                            mContext.getResources().getColor(R.color.tv_333333));
                    if (!TextUtils.isEmpty(level1Item.getExecLogExectime())) {
                        helper.setText(R.id.item_smart_scene_log_one_content, String.format(
                                mContext.getString(R.string.app_scene_log_format_execute_xx_status),
                                DateUtil.string2String(level1Item.getExecLogExectime()),
                                level1Item.getExecLogTitle(),
                                mContext.getString(R.string.app_scene_log_execution_succeed)
                        ));
                    }
                } else if (level1Item.getExecLogStatus() == 3) {
                    helper.setImageResource(R.id.imageView, R.drawable.red_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_one_content,
                            mContext.getResources().getColor(R.color.tv_ff440a));
                    if (!TextUtils.isEmpty(level1Item.getExecLogExectime())) {
                        helper.setText(R.id.item_smart_scene_log_one_content, String.format(
                                mContext.getString(R.string.app_scene_log_format_execute_xx_status),
                                DateUtil.string2String(level1Item.getExecLogExectime()),
                                level1Item.getExecLogTitle(),
                                mContext.getString(R.string.app_scene_log_partially_successful)
                        ));
                    }
                } else if (level1Item.getExecLogStatus() == 0) {
                    // Only the arrow is hidden here. The click listener below is still attached,
                    // so tapping still toggles expansion.
                    helper.setVisible(R.id.item_smart_scene_log_one_image, false);
                    helper.setImageResource(R.id.imageView, R.drawable.red_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_one_content,
                            mContext.getResources().getColor(R.color.tv_ff440a));
                    if (!TextUtils.isEmpty(level1Item.getExecLogExectime())) {
                        helper.setText(R.id.item_smart_scene_log_one_content, String.format(
                                mContext.getString(R.string.app_scene_log_format_execute_xx_status),
                                DateUtil.string2String(level1Item.getExecLogExectime()),
                                level1Item.getExecLogTitle(),
                                mContext.getString(R.string.app_scene_log_no_execute)
                        ));
                    }
                }
                // A new listener is attached on each bind, so it always refers to the item
                // currently shown in this holder.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, because
                        // expanding or collapsing rows above shifts it. NO_POSITION means the
                        // holder is not bound to an adapter position, so the tap is ignored.
                        int pos = helper.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Toggles the row: collapse() if it is expanded, otherwise expand(), both
                        // at its current adapter position.
                        if (level1Item.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                Level2Item level2Item = (Level2Item) item;
                helper.setText(R.id.item_smart_scene_log_two_content, level2Item.getExecLogDetailTitle());
                // The detail status is compared as a string: "1" is shown as abnormal in red, and
                // "2" as success in green with a gray circle. Any other value sets neither the
                // status text nor its colour.
                if ("1".equals(level2Item.getExecLogDetailStatus())) {
                    helper.setImageResource(R.id.imageView, R.drawable.red_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_two_status,
                            mContext.getResources().getColor(R.color.tv_fe0101));
                    helper.setText(R.id.item_smart_scene_log_two_status, R.string.app_scene_log_abnormal);
                } else if ("2".equals(level2Item.getExecLogDetailStatus())) {
                    helper.setImageResource(R.id.imageView, R.drawable.gray_circle);
                    helper.setTextColor(R.id.item_smart_scene_log_two_status,
                            mContext.getResources().getColor(R.color.tv_31b573));
                    helper.setText(R.id.item_smart_scene_log_two_status, R.string.app_scene_log_success);
                }

                break;
            case TYPE_LEVEL_3:
                Level3Item level3Item = (Level3Item) item;
                // The map is read by the keys "name" and "status". A null map leaves both views
                // untouched.
                Map<String, String> execLogDetailContent = level3Item.getExecLogDetailContent();
                if (execLogDetailContent != null) {
                    if (execLogDetailContent.containsKey("name")) {
                        helper.setText(R.id.item_smart_scene_log_three_content, execLogDetailContent.get("name"));
                    }
                    if (execLogDetailContent.containsKey("status")) {
                        // The span is built over the same text that is searched below, so indexes
                        // from indexOf line up with span positions.
                        SpannableString spannableString = new SpannableString(execLogDetailContent.get("status"));
                        String status = execLogDetailContent.get("status");
                        // For each of three resource phrases, only its first occurrence is
                        // coloured, and exactly 3 characters from where it starts are highlighted
                        // whatever the phrase's length. For example, a match at index 5 colours
                        // characters 5 to 7.
                        if (status.contains(mContext.getResources().getString(R.string.Not_locked))) {
                            int index = status.indexOf(mContext.getResources().getString(R.string.Not_locked));
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_ff440a)),
                                    index, index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (status.contains(mContext.getResources().getString(R.string.Has_the_lock))) {
                            int index = status.indexOf(mContext.getResources().getString(R.string.Has_the_lock));
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_ff440a)),
                                    index, index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (status.contains(mContext.getResources().getString(R.string.have_to_open_the_door))) {
                            int index = status.indexOf(mContext.getResources().getString(R.string.have_to_open_the_door));
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_ff440a)),
                                    index, index + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // The spanned text is set instead of the plain string so the highlighted
                        // phrases keep their colour.
                        helper.setText(R.id.item_smart_scene_log_three_status, spannableString);
                    } else {
                        // Without a "status" key the status view is cleared, so a recycled row
                        // does not show a previous device's status.
                        helper.setText(R.id.item_smart_scene_log_three_status, "");
                    }
                }
                break;
            // Type 4 rows show the static header layout and need no binding.
            case TYPE_LEVEL_4:
                break;
            default:
                break;
        }
    }
}
