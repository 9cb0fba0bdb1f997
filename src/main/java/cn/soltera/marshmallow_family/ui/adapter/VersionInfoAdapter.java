/*
 * Binds a sectioned list of device versions. Headers show a title, and each child is a
 * VersionInfoData.DeviceInfo showing its name, getDeviceExt value and firmware. When
 * SensorUtil.checkSensorStatus rejects the device status, the offline string is appended to the
 * firmware. Every child row can expand, and its open state is stored on the DeviceInfo through
 * setExpand so rebinding restores it. The two arrow icons are created once on the first child bind
 * and reused for all rows.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.VersionInfoData;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VersionInfoAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    /**
     * Shared arrow icons, both tinted with bg_666666. They stay null until the first child bind.
     */
    private Drawable mDrawableUp;
    private Drawable mDrawableDown;

    public VersionInfoAdapter(int layoutResId, List<SectionEntity> data) {
        // Child rows inflate activity_version_info_item and section headers inflate
        // item_version_info_header.
        super(R.layout.activity_version_info_item, R.layout.item_version_info_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_version_info_header_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Every non-header entity must carry a DeviceInfo in item.t, otherwise this cast throws.
        VersionInfoData.DeviceInfo mVersionInfoItem = (VersionInfoData.DeviceInfo) item.t;

        // Created lazily because loading needs mContext. mutate() keeps the tint local to these
        // instances.
        if (mDrawableDown == null || mDrawableUp == null) {
            mDrawableDown = ContextCompat.getDrawable(mContext, R.mipmap.down).mutate();
            mDrawableDown = ColorUtil.tintDrawable(mDrawableDown, ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.bg_666666)));
            mDrawableUp = ContextCompat.getDrawable(mContext, R.mipmap.up1).mutate();
            mDrawableUp = ColorUtil.tintDrawable(mDrawableUp, ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.bg_666666)));
        }

        ExpandableLayout expandableLayout = helper.getView(R.id.expandableVersionInfoLayout);
        RelativeLayout layoutItem = helper.getView(R.id.item_version_info_item);
        TextView tvArrow = helper.getView(R.id.item_verision_info_item_text);

        // Set the arrow from the row's own state on every bind, since a recycled holder may still
        // show the arrow from another row.
        tvArrow.setCompoundDrawablesWithIntrinsicBounds(mVersionInfoItem.isExpand() ? mDrawableUp : mDrawableDown, null, null, null);
        //初始化的时候需要设置   否则会出现状态不同步的问题
        expandableLayout.setExpanded(mVersionInfoItem.isExpand());
        // A new listener is attached on each bind so that a recycled holder toggles the layout of
        // the row it now shows.
        layoutItem.setOnClickListener(v -> {
            expandableLayout.toggle();
        });
        // The expand flag and the arrow change when the animation begins. Other states are
        // ignored, which leaves the flag set during the settled expanded or collapsed states.
        expandableLayout.setOnExpansionUpdateListener((expansionFraction, state) -> {
            if (state == ExpandableLayout.State.EXPANDING) {
                mVersionInfoItem.setExpand(true);
                tvArrow.setCompoundDrawablesWithIntrinsicBounds(mDrawableUp, null, null, null);
            } else if (state == ExpandableLayout.State.COLLAPSING) {
                mVersionInfoItem.setExpand(false);
                tvArrow.setCompoundDrawablesWithIntrinsicBounds(mDrawableDown, null, null, null);
            }
        });

        // The deviceSN field is filled from getDeviceExt.
        helper.setText(R.id.deviceName, mVersionInfoItem.getDeviceName())
                .setText(R.id.deviceSN, mVersionInfoItem.getDeviceExt());

        // An offline device keeps its firmware text and gets the offline string appended, for
        // example "2.3" followed by the offline string. An online device shows just "2.3".
        if (!SensorUtil.checkSensorStatus(mVersionInfoItem.getDeviceStatus())) {

            helper.setText(R.id.deviceVersion,
                    SpannableStringUtils.getBuilder(mVersionInfoItem.getDeviceFirmware())
                            .append(mContext.getString(R.string.Equipment_is_offline))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.tv_f3a557))
                            .create());
        } else {
            helper.setText(R.id.deviceVersion, mVersionInfoItem.getDeviceFirmware());
        }
    }
}
