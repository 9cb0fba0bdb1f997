/*
 * Binds a sectioned firmware list. Header entities show their header text in a date field. Child
 * entities are cast to HelperUpdateFirmwareTwo and show a name, a version line and, when an update
 * exists and SensorUtil.checkSensorStatus passes for the child's type, an expandable description.
 * Each child object stores whether its row is expanded through setExpand, so a recycled holder
 * shows the state of the row it is now bound to. Both arrow icons are built on the first child
 * bind and then shared by every row.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperUpdateFirmwareTwo;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class UpdateFirmwareAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    /**
     * Grey-tinted down and up arrow icons. They are built together, so the null check treats a
     * missing one as a reason to rebuild both.
     */
    private Drawable mDrawableDown;
    private Drawable mDrawableUp;

    public UpdateFirmwareAdapter(@LayoutRes int layoutResId, @Nullable List<SectionEntity> data) {
        // Child rows inflate item_update_firmware_child_view and header rows inflate
        // item_notify_message_header.
        super(R.layout.item_update_firmware_child_view, R.layout.item_notify_message_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_notify_message_header_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // item.t carries the row payload, so every non-header entity in the list must hold a
        // HelperUpdateFirmwareTwo or this cast throws ClassCastException.
        HelperUpdateFirmwareTwo child = (HelperUpdateFirmwareTwo) item.t;

        // Built on first bind rather than in the constructor because loading and tinting need
        // mContext. mutate() keeps the tint from reaching other drawables loaded from the same
        // resource.
        if (mDrawableDown == null || mDrawableUp == null) {
            mDrawableDown = ContextCompat.getDrawable(mContext, R.mipmap.down).mutate();
            mDrawableDown = ColorUtil.tintDrawable(mDrawableDown, ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.bg_666666)));
            mDrawableUp = ContextCompat.getDrawable(mContext, R.mipmap.up1).mutate();
            mDrawableUp = ColorUtil.tintDrawable(mDrawableUp, ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.bg_666666)));
        }
        ExpandableLayout expandableLayout = helper.getView(R.id.expandableLayout);
        RelativeLayout layoutItem = helper.getView(R.id.item_update_firmware_child_item);
        TextView tvArrow = helper.getView(R.id.item_update_firmware_child_text);

        helper.setText(R.id.item_update_firmware_child_name, child.getName());

        //如果设备有新版本,并且设备在线,则箭头以及升级描述显示   其余则隐藏
        if (child.isFirmwareUpdate() && SensorUtil.checkSensorStatus(child.getType())) {

            expandableLayout.setVisibility(View.VISIBLE);
            // The arrow is set from the child's own flag on every bind, because a recycled holder
            // may still show the arrow of a different row.
            tvArrow.setCompoundDrawablesWithIntrinsicBounds(child.isExpand() ? mDrawableUp : mDrawableDown, null, null, null);
            //初始化的时候需要设置   否则会出现状态不同步的问题
            expandableLayout.setExpanded(child.isExpand());
            // Both listeners are replaced on each bind, so their closures capture this row's views
            // and child rather than those of an earlier row.
            layoutItem.setOnClickListener(v -> {
                expandableLayout.toggle();
            });
            // Only EXPANDING and COLLAPSING are handled, so the model flag and the arrow change as
            // soon as the animation starts, not when it settles.
            expandableLayout.setOnExpansionUpdateListener((expansionFraction, state) -> {
                if (state == ExpandableLayout.State.EXPANDING) {
                    child.setExpand(true);
                    tvArrow.setCompoundDrawablesWithIntrinsicBounds(mDrawableUp, null, null, null);
                } else if (state == ExpandableLayout.State.COLLAPSING) {
                    child.setExpand(false);
                    tvArrow.setCompoundDrawablesWithIntrinsicBounds(mDrawableDown, null, null, null);
                }
            });
            helper.setText(R.id.item_update_firmware_child_tv_desc, child.getFirmwareDesc());
        } else {
            expandableLayout.setVisibility(View.GONE);
        }

        // Picks the version text. Example with firmware "1.0" and cloud "1.2": online with an
        // updating tip gives "1.0 ---> 1.2(tip)"; online otherwise gives "1.0 ---> 1.2"; offline
        // gives "1.0 ---> 1.2" plus the offline string. Without an update, online gives "1.0" and
        // offline gives "1.0" plus the offline string.
        if (child.isFirmwareUpdate()) {
            if (SensorUtil.checkSensorStatus(child.getType())) {
                if (!TextUtils.isEmpty(child.getTips())) {
                    // A tip is shown only when it contains the app_personal_updating text. Any
                    // other non-empty tip falls through to the plain arrow text, the same as an
                    // empty tip.
                    if (child.getTips().contains(mContext.getString(R.string.app_personal_updating))) {
                        helper.setText(R.id.item_update_firmware_child_tv_fireware,
                                SpannableStringUtils.getBuilder(child.getFirmwareVersion() + " ---> " + child.getCloudVersion())
                                        .append("(" + child.getTips() + ")")
                                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.tv_f3a557))
                                        .create());
                    } else {
                        helper.setText(R.id.item_update_firmware_child_tv_fireware, child.getFirmwareVersion() + " ---> " + child.getCloudVersion());
                    }

                } else {
                    helper.setText(R.id.item_update_firmware_child_tv_fireware, child.getFirmwareVersion() + " ---> " + child.getCloudVersion());
                }
            } else {
                helper.setText(R.id.item_update_firmware_child_tv_fireware,
                        SpannableStringUtils.getBuilder(child.getFirmwareVersion() + " ---> " + child.getCloudVersion())
                                .append(mContext.getString(R.string.Equipment_is_offline))
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.tv_f3a557))
                                .create());
            }
        } else {
            if (SensorUtil.checkSensorStatus(child.getType())) {
                helper.setText(R.id.item_update_firmware_child_tv_fireware,child.getFirmwareVersion());
            } else {
                helper.setText(R.id.item_update_firmware_child_tv_fireware,
                        SpannableStringUtils.getBuilder(child.getFirmwareVersion())
                                .append(mContext.getString(R.string.Equipment_is_offline))
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.tv_f3a557))
                                .create());
            }

        }
    }
}
