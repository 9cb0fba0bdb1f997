/*
 * Lets the user pick one action for a device in a sectioned list, building each row's buttons in
 * code from the row's func value. An empty func gives one fixed group with open, close and color
 * buttons. "4" gives an open/close pair for each entry of getSensorswContent, and "5" gives one
 * trigger button for each entry. Every button click writes the shared public fields below and
 * rebinds all rows with notifyDataSetChanged. convert reads those fields back, so at most one
 * button in the whole list shows as selected. getActionData then copies the chosen button, switch
 * key and name onto that row's data and returns null while nothing is selected.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperAddActionDataOne;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

public class AddActionAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    /**
     * Adapter position of the row holding the selected button; -1 until the first click, which
     * makes every button render unselected.
     */
    public int pos=-1;
    /**
     * Tag of the tapped button: 1 for open or trigger, 2 for close, 3 for color; getActionData
     * stores it as the action type.
     */
    public int subpos=-1;
    public int lastPos=-1;
    /**
     * Which sub-group inside the row was tapped: the 1-based entry index for func "4" and "5", and
     * always 1 for the empty-func group.
     */
    public int minSubPos=-1;
    /**
     * True when the last click selected a button, false when it tapped the already-selected button
     * to clear it.
     */
    public boolean isChecked=false;
    /**
     * Switch key for the chosen action: "sw" for the empty-func group, otherwise the key of the
     * tapped getSensorswContent entry.
     */
    public String scenesw;
    /**
     * Label of the tapped entry for func "4" and "5"; null for the empty-func group.
     */
    public String switchName;
    public List<SectionEntity> data;
    public AddActionAdapter( int layoutResId,  int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.item_add_action_body, R.layout.item_add_action_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final SectionEntity item) {
        helper.setText(R.id.item_add_action_header_title, item.header);
    }
    @Override
    protected void convert(final BaseViewHolder helper, SectionEntity stringResultTwoEntity) {
        final HelperAddActionDataOne itemData = (HelperAddActionDataOne) stringResultTwoEntity.t;

        helper.setText(R.id.item_add_action_body_title, itemData.getName());
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.item_add_action_body_image);

        String img_url= ConfigRetrofitManager.baseurl+"/"+itemData.getImage();
        simpleDraweeView.setImageURI(img_url);
        final LinearLayout contentLayout = helper.getView(R.id.item_add_action_body_view_group);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8dp right margin between buttons, converted to pixels for the screen density.
        tvParams.rightMargin = dip2px(mContext, 8f);
        // The 6 here is raw pixels, not dp.
        params.setMargins(0, 6, 0, 0);
        // Rows are recycled, so views built for an earlier bind are cleared first; without this
        // each rebind would append another set of buttons.
        contentLayout.removeAllViews();


        if (TextUtils.isEmpty(itemData.getFunc())) {

            final TextView textView = new TextView(mContext);
            textView.setLayoutParams(tvParams);
            textView.setText("夜灯");
            textView.setMaxLines(1);
            textView.setMaxEms(8);
            textView.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            contentLayout.addView(textView);
            final LinearLayout buttonLinearLayout = new LinearLayout(mContext);
            buttonLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Tag 1 is read into minSubPos on click, so this fixed group always counts as
            // sub-group 1.
            buttonLinearLayout.setTag(1);
            buttonLinearLayout.setLayoutParams(params);

            final TextView openTextView = new TextView(mContext);
            openTextView.setText("开启");
            openTextView.setGravity(Gravity.CENTER);
            openTextView.setTag(1);
            openTextView.setMaxLines(1);
            openTextView.setMaxEms(8);
            openTextView.setPadding(16, 4, 16, 4);

            openTextView.setTextColor(mContext.getResources().getColor(R.color.tv_color_gray_white));
            openTextView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_add_action));
            openTextView.setLayoutParams(tvParams);
            buttonLinearLayout.addView(openTextView);

            final TextView closeTextView = new TextView(mContext);
            closeTextView.setText("关闭");
            closeTextView.setTag(2);
            closeTextView.setGravity(Gravity.CENTER);
            closeTextView.setMaxLines(1);
            closeTextView.setMaxEms(4);
            closeTextView.setPadding(16, 4, 16, 4);
            closeTextView.setTextColor(mContext.getResources().getColor(R.color.tv_color_gray_white));
            closeTextView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_add_action));
            closeTextView.setLayoutParams(tvParams);
            buttonLinearLayout.addView(closeTextView);


            final TextView colorTextView = new TextView(mContext);
            colorTextView.setText("切换颜色");
            colorTextView.setTag(3);
            colorTextView.setGravity(Gravity.CENTER);
            colorTextView.setMaxLines(1);
            colorTextView.setMaxEms(8);
            colorTextView.setPadding(16, 4, 16, 4);
            colorTextView.setTextColor(mContext.getResources().getColor(R.color.tv_color_gray_white));
            colorTextView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_add_action));
            colorTextView.setLayoutParams(tvParams);

            // A button is selected only when the row, the sub-group and the button tag all match
            // the last click. It then takes isChecked, so tapping a selected button again renders
            // it unselected. Every other case clears all three buttons.
            if (pos != -1) {
                if (pos==helper.getAdapterPosition()) {
                    if(minSubPos==1){
                        if (subpos==1){
                            openTextView.setSelected(isChecked);
                        }else if (subpos==2){
                            closeTextView.setSelected(isChecked);
                        }else if (subpos==3){
                            colorTextView.setSelected(isChecked);
                        }else {
                            openTextView.setSelected(false);
                            closeTextView.setSelected(false);
                            colorTextView.setSelected(false);
                        }
                    }else {
                        openTextView.setSelected(false);
                        closeTextView.setSelected(false);
                        colorTextView.setSelected(false);
                    }
                }else {
                    openTextView.setSelected(false);
                    closeTextView.setSelected(false);
                    colorTextView.setSelected(false);
                }
            }else {
                openTextView.setSelected(false);
                closeTextView.setSelected(false);
                colorTextView.setSelected(false);
            }
            buttonLinearLayout.addView(colorTextView);
            contentLayout.addView(buttonLinearLayout);

            int childCount = buttonLinearLayout.getChildCount();

            // childIndex is captured per button so the listener reads that button's selected state
            // from this bind, before the rebind changes it.
            for (int i = 0; i < childCount; i++) {
                final int childIndex = i;
                buttonLinearLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subpos= (int) v.getTag();
                        scenesw="sw";
                        pos=helper.getAdapterPosition();
                        minSubPos= (int) buttonLinearLayout.getTag();
                        switchName=null;
                        // The state read here comes from the current bind, so a second tap on the
                        // same button turns isChecked false and clears the selection.
                        if (buttonLinearLayout.getChildAt(childIndex).isSelected()) {
                            isChecked=false;
                        }else {
                            isChecked=true;
                        }
                        // A full rebind is needed because the previously selected button may sit
                        // in any other row and must be cleared.
                        notifyDataSetChanged();
                    }
                });
            }
        } else if (itemData.getFunc().equals("4")) {

            int subIndex=0;
            // subIndex counts entries in the map's iteration order, so a stored minSubPos points
            // to the same entry only while that order stays the same between binds.
            for (final Map.Entry<String, Map<String, String>> entry : itemData.getSensorswContent().entrySet()) {
                subIndex++;
                final TextView textView = new TextView(mContext);
                textView.setMaxLines(1);
                textView.setTag(subIndex);
                textView.setLayoutParams(tvParams);
                textView.setMaxEms(8);
                // Stores the entry's name under key -1 beside the plain subIndex tag, so the click
                // handler can read both from the label view.
                textView.setTag(-1, entry.getValue().get("name"));

                textView.setText(entry.getValue().get("name"));
                textView.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                contentLayout.addView(textView);
                final LinearLayout buttonLinearLayout = new LinearLayout(mContext);
                buttonLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                buttonLinearLayout.setLayoutParams(params);

                final TextView openTextView = new TextView(mContext);
                openTextView.setText("开启");
                openTextView.setGravity(Gravity.CENTER);
                openTextView.setTag(1);
                openTextView.setMaxLines(1);
                openTextView.setMaxEms(4);
                openTextView.setPadding(16, 4, 16, 4);
                openTextView.setTextColor(mContext.getResources().getColor(R.color.tv_color_gray_white));
                openTextView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_add_action));
                openTextView.setLayoutParams(tvParams);

                final TextView closeTextView = new TextView(mContext);
                closeTextView.setText("关闭");
                closeTextView.setTag(2);
                closeTextView.setGravity(Gravity.CENTER);
                closeTextView.setMaxLines(1);
                closeTextView.setMaxEms(4);
                closeTextView.setPadding(16, 4, 16, 4);
                closeTextView.setTextColor(mContext.getResources().getColor(R.color.tv_color_gray_white));
                closeTextView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_add_action));
                closeTextView.setLayoutParams(tvParams);

                // Same selection rule as the fixed group, matched per entry. For example, tapping
                // close in entry 2 of the row at position 3 sets pos 3, minSubPos 2 and subpos 2,
                // so only that close button renders with isChecked.
                if (pos != -1) {
                    if (pos==helper.getAdapterPosition()) {
                        if(minSubPos==subIndex){
                            if (subpos==1){
                                openTextView.setSelected(isChecked);
                            }else if (subpos==2){
                                closeTextView.setSelected(isChecked);
                            }else {
                                openTextView.setSelected(false);
                                closeTextView.setSelected(false);
                            }
                        }else {
                            openTextView.setSelected(false);
                            closeTextView.setSelected(false);
                        }
                    }else {
                        openTextView.setSelected(false);
                        closeTextView.setSelected(false);
                    }
                }else {
                    openTextView.setSelected(false);
                    closeTextView.setSelected(false);
                }

                buttonLinearLayout.addView(openTextView);
                buttonLinearLayout.addView(closeTextView);
                contentLayout.addView(buttonLinearLayout);

                int childCount = buttonLinearLayout.getChildCount();
                for ( int j = 0; j < childCount; j++) {

                    final int childIndex = j;
                    buttonLinearLayout.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button's tag (1 or 2) becomes subpos; the label's tags supply
                            // minSubPos and switchName for this entry.
                            subpos= (int) v.getTag();
                            scenesw=entry.getKey();
                            pos=helper.getAdapterPosition();
                            switchName= (String) textView.getTag(-1);
                            minSubPos= (int) textView.getTag();
                            if (buttonLinearLayout.getChildAt(childIndex).isSelected()) {
                                isChecked=false;

                            }else {
                                isChecked=true;
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        } else if (itemData.getFunc().equals("5")) {

            // Trigger-only devices get one button per entry, tagged 1, so subpos is always 1 when
            // one of these is chosen.
            int subIndex=0;
            for (final Map.Entry<String, Map<String, String>> entry : itemData.getSensorswContent().entrySet()) {
                subIndex++;
                final TextView textView = new TextView(mContext);
                textView.setLayoutParams(tvParams);
                textView.setMaxLines(1);
                textView.setTag(subIndex);
                textView.setTag(-1, entry.getValue().get("name"));
                textView.setMaxEms(8);
                textView.setText(entry.getValue().get("name"));
                textView.setTextColor(mContext.getResources().getColor(R.color.tv_999999));

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                contentLayout.addView(textView);
                final LinearLayout buttonLinearLayout = new LinearLayout(mContext);
                buttonLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                buttonLinearLayout.setLayoutParams(params);
                final TextView openTextView = new TextView(mContext);
                openTextView.setText("触发");
                openTextView.setGravity(Gravity.CENTER);
                openTextView.setTag(1);
                openTextView.setMaxLines(1);
                openTextView.setMaxEms(4);
                openTextView.setPadding(16, 4, 16, 4);
                openTextView.setTextColor(mContext.getResources().getColor(R.color.tv_color_gray_white));
                openTextView.setBackground(mContext.getResources().getDrawable(R.drawable.tv_bg_add_action));
                openTextView.setLayoutParams(tvParams);
                buttonLinearLayout.addView(openTextView);
                contentLayout.addView(buttonLinearLayout);
                if (pos != -1) {
                    if (pos==helper.getAdapterPosition()) {
                        // Only the tapped entry's trigger button can show as selected; every other
                        // trigger button in the list is cleared.
                        if (minSubPos==subIndex){
                            if(subpos==1){
                                openTextView.setSelected(isChecked);
                            }else {
                        openTextView.setSelected(false);
                        }
                    }else {
                            openTextView.setSelected(false);
                        }
                    }else {
                        openTextView.setSelected(false);
                    }
                }else {
                    openTextView.setSelected(false);
                }
                int childCount = buttonLinearLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    final int childIndex = j;
                    buttonLinearLayout.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subpos= (int) v.getTag();
                            scenesw=entry.getKey();
                            pos=helper.getAdapterPosition();
                            minSubPos= (int) textView.getTag();
                            switchName= (String) textView.getTag(-1);
                            // Tapping the selected trigger again clears it, which makes
                            // getActionData return null.
                            if (buttonLinearLayout.getChildAt(childIndex).isSelected()) {
                               isChecked=false;
                            }else {
                                isChecked=true;
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }
    /**
     * Converts dp to whole pixels by scaling with the display density and rounding half up; for
     * example, 8dp at density 2.0 gives 8 × 2 + 0.5 = 16.5, which truncates to 16, and at density
     * 1.5 gives 12.5, which truncates to 12.
     */
    public   int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns null unless a button is currently selected. Otherwise it writes subpos, scenesw and
     * switchName onto the data object of the row at pos and returns that same object, so the
     * list's item itself is changed.
     */
    public HelperAddActionDataOne getActionData(){
        HelperAddActionDataOne data=null;
        if (isChecked){
            // pos is an adapter position taken from getAdapterPosition and is used here directly
            // as an index into getData().
            data= (HelperAddActionDataOne) getData().get(pos).t;
            data.setAtype(subpos);
            data.setSensorsw(scenesw);
            data.setSwitchName(switchName);
        }

        return data;
    }
}
