/*
 * Drives an expandable list in which header rows open or close their group and body rows show one
 * sensor's switch names as tappable chips in a FlexboxLayout. Chip selection lives in a nested
 * map, keyed first by the body item's key and then by the sensor identifier, and holding the list
 * of selected chip tags. Each body bind replaces the adapter-wide mapMap field with that sensor's
 * getSensorSWList result. Chip clicks edit whichever map the field holds at that moment, and
 * getMap returns that same map.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ConfigFreepBean;
import cn.soltera.marshmallow_family.bean.HelperConfigData1;
import cn.soltera.marshmallow_family.bean.HelperConfigFreeData;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigFreepAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ConfigFreepAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE0, R.layout.item_config_freep_header);
        addItemType(TYPE1, R.layout.item_config_freep_body);
    }

    /**
     * TYPE0 items must be HelperConfigFreeData headers and TYPE1 items must be HelperConfigData1
     * bodies, matching the casts in convert.
     */
    public static final int TYPE0 = 0;
    public static final int TYPE1 = 1;
    /**
     * Nested selection map (item key, then sensor identifier, then selected chip tags), reassigned
     * on every body bind.
     */
    public Map<String, Map<String, List<String>>> mapMap;
    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE0:
                final HelperConfigFreeData helperConfigFreeData = ((HelperConfigFreeData) item);
                helper.setText(R.id.item_config_freep_header_title, helperConfigFreeData.title);

                // The arrow shows up1 while the group is expanded and down while it is collapsed.
                helper.setImageResource(R.id.item_config_freep_header_updown, helperConfigFreeData.isExpanded() ? R.mipmap.up1 : R.mipmap.down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when tapped rather than at bind time, because
                        // expanding or collapsing other groups shifts rows. The header's own
                        // expanded flag picks collapse or expand.
                        int pos = helper.getAdapterPosition();
                        if (helperConfigFreeData.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE1:
                HelperConfigData1 helperConfigData1 = ((HelperConfigData1) item);
                final ConfigFreepBean.SensorSWInfo sensorSwInfo = helperConfigData1.mSensorSwInfo;
                helper.setText(R.id.item_config_freep_body_name, sensorSwInfo.getSensorName());
                int top1 = 24;
                int right1 = 14;
                final FlexboxLayout viewGroup = (FlexboxLayout) helper.getView(R.id.item_config_freep_body_viewGroup);
                // Holders are recycled, so chips from a previous bind are cleared first. Otherwise
                // chips would pile up, and the child indexes used below would reach stale views.
                viewGroup.removeAllViews();
                // One LayoutParams instance is shared by every chip, with a 24 px top margin and a
                // 14 px right margin in raw pixels.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, top1, right1, 0);

                final List<TextView> textViewList = new ArrayList<>();

                Map<String, String> sensorSwName = sensorSwInfo.getSensorSwName();
                // Creates one chip per entry of the sensor's switch-name map. The value becomes
                // the visible label and the key becomes the tag stored in the selection map, so
                // tags, not labels, identify a chip.
                for (String s : sensorSwName.keySet()) {

                    TextView view = new TextView(mContext);
                    view.setText(sensorSwName.get(s));
                    view.setTag(s);
                    view.setMaxLines(1);
                    view.setGravity(Gravity.CENTER);
                    view.setEllipsize(TextUtils.TruncateAt.END);
                    view.setTextColor(mContext.getResources().getColor(R.color.tv_color_gray_white));
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_add_action));
                    view.setPadding(20, 4, 20, 4);
                    view.setLayoutParams(layoutParams);
                    textViewList.add(view);
                    viewGroup.addView(view);
                }
                int childCount = viewGroup.getChildCount();


                // New chips start unselected. This pass marks a chip selected when its tag appears
                // in mapMap[item key][sensor identifier]. For example, a stored list [a, c]
                // checked against chips tagged a, b and c selects a and c.
                mapMap = sensorSwInfo.getSensorSWList();

                for (String key : mapMap.keySet()) {
                    if (key.equals(helperConfigData1.key)) {
                        Map<String, List<String>> stringListMap = mapMap.get(key);
                        for (String s : stringListMap.keySet()) {
                            if (s.equals(sensorSwInfo.getSensorIdentify())) {
                                List<String> strings = stringListMap.get(s);
                                for (int i = 0; i < strings.size(); i++) {
                                    for (int j = 0; j < childCount; j++) {
                                        if (viewGroup.getChildAt(j).getTag().toString().equals(strings.get(i))) {
                                            viewGroup.getChildAt(j).setSelected(true);
                                        }
                                    }
                                }

                            }
                        }

                    }
                }



                // Each chip toggles its own selected state and records the change in mapMap
                // without a rebind, so the view and the map are updated together.
                for (int i = 0; i < childCount; i++) {
                    final int finalI = i;
                    viewGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewGroup.getChildAt(finalI).isSelected()) {
                                viewGroup.getChildAt(finalI).setSelected(false);
                                mapMap.get(((HelperConfigData1) item).key).get(sensorSwInfo.getSensorIdentify()).remove(viewGroup.getChildAt(finalI).getTag().toString());
                            } else {
                                // When a chip is selected, missing map levels are built on demand.
                                // If there is no entry for the item key, it creates {identifier:
                                // [tag]}. If the key exists without this identifier, it adds a new
                                // one-element list. Otherwise it appends the tag.
                                viewGroup.getChildAt(finalI).setSelected(true);
                                if (mapMap.get(((HelperConfigData1) item).key) == null) {
                                    Map<String, List<String>> map = new HashMap<>();
                                    List<String> strings = new ArrayList<>();
                                    strings.add(viewGroup.getChildAt(finalI).getTag().toString());
                                    map.put(sensorSwInfo.getSensorIdentify(), strings);
                                    mapMap.put(((HelperConfigData1) item).key, map);
                                } else if (mapMap.get(((HelperConfigData1) item).key).keySet().contains(sensorSwInfo.getSensorIdentify())) {
                                    mapMap.get(((HelperConfigData1) item).key).get(sensorSwInfo.getSensorIdentify()).add(viewGroup.getChildAt(finalI).getTag().toString());

                                } else {

                                    List<String> strings = new ArrayList<>();
                                    strings.add(viewGroup.getChildAt(finalI).getTag().toString());
                                    mapMap.get(((HelperConfigData1) item).key).put(sensorSwInfo.getSensorIdentify(), strings);
                                }
                            }
                        }
                    });
                }
                break;
        }

    }

    /**
     * Returns the map currently held by mapMap, which comes from the most recently bound body row
     * and includes any chip edits made since.
     */
    public Map<String, Map<String, List<String>>> getMap() {
        return mapMap;
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncation,
     * which rounds to nearest for positive values. For example, 11 dp at density 1.5 gives 16.5 +
     * 0.5 = 17.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
