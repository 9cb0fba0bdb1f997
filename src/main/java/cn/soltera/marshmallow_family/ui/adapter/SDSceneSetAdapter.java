/*
 * Binds door-lock care scenes to rows with a name, a linked user, a time window, an enable switch,
 * and expired and one-time markers. convert first styles the row from the expired flag, then picks
 * the user label and sets the switch without firing events. It then builds the time text: one-time
 * scenes append a date, and weekly scenes append day names from weekContainer or a summary from
 * factoryWeeks. A window whose start is later than its end gets a highlighted next-day marker.
 * Switch toggles go to the OnCheckCall with the scene id and the row position.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartDoorHomeBean;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDSceneSetAdapter extends BaseQuickAdapter<SmartDoorHomeBean.SlockInfoBean.SlockCareListBean, BaseViewHolder> {

    /**
     * Receives switch toggles. When it is null, toggles are not reported.
     */
    private OnCheckCall onCheckCall;
    /**
     * Maps the day codes "0" (Sunday) through "6" (Saturday) to localized names. It is filled once
     * in the constructor.
     */
    public Map<String, String> weekContainer;
    /**
     * Scratch builder for the weekly day text. It is replaced on each weekly bind, so it only
     * holds the text of the last weekly row bound.
     */
    public StringBuffer buffer;

    public SDSceneSetAdapter(@LayoutRes int layoutResId, @Nullable List<SmartDoorHomeBean.SlockInfoBean.SlockCareListBean> data, OnCheckCall onCheckCall) {
        super(R.layout.item_sd_scene_set, data);
        this.onCheckCall = onCheckCall;
        //星期数
        weekContainer = new HashMap<>();
        // Day names are read through Utils.getApp() rather than mContext.
        weekContainer.put("0", Utils.getApp().getString(R.string.Sunday));
        weekContainer.put("1", Utils.getApp().getString(R.string.Monday));
        weekContainer.put("2", Utils.getApp().getString(R.string.Tuesday));
        weekContainer.put("3", Utils.getApp().getString(R.string.Wednesday));
        weekContainer.put("4", Utils.getApp().getString(R.string.Thursday));
        weekContainer.put("5", Utils.getApp().getString(R.string.Friday));
        weekContainer.put("6", Utils.getApp().getString(R.string.Saturday));
    }

    @Override
    protected void convert(BaseViewHolder helper, final SmartDoorHomeBean.SlockInfoBean.SlockCareListBean item) {
        TextView item_sd_scene_set_name = (TextView) helper.getView(R.id.item_sd_scene_set_name);
        final Switch item_sd_scene_set_switch = (Switch) helper.getView(R.id.item_sd_scene_set_switch);
        TextView item_sd_scene_set_time = (TextView) helper.getView(R.id.item_sd_scene_set_time);
        TextView item_sd_scene_set_lose = (TextView) helper.getView(R.id.item_sd_scene_set_lose);
        TextView item_sd_scene_set_only_one = (TextView) helper.getView(R.id.item_sd_scene_set_only_one);
        final TextView item_sd_scene_set_connect_user = (TextView) helper.getView(R.id.item_sd_scene_set_connect_user);

        // Active scenes show the switch and darker text. Expired scenes hide the switch, show the
        // lose marker, and grey out the name, user and time.
        if (!item.getSlockCareInvalid()) {  // 未过期
            item_sd_scene_set_name.setTextColor(mContext.getResources().getColor(R.color.bg_666666));
            item_sd_scene_set_connect_user.setTextColor(mContext.getResources().getColor(R.color.tv_333333));
            item_sd_scene_set_lose.setVisibility(View.GONE);
            item_sd_scene_set_switch.setVisibility(View.VISIBLE);
            item_sd_scene_set_time.setTextColor(mContext.getResources().getColor(R.color.bg_666666));
        } else {    // 已过期
            item_sd_scene_set_name.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            item_sd_scene_set_connect_user.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            item_sd_scene_set_lose.setVisibility(View.VISIBLE);
            item_sd_scene_set_switch.setVisibility(View.GONE);
            item_sd_scene_set_time.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
        }

        // The user label falls back in order: the nickname if non-empty, then the key remark if
        // non-null, and otherwise a red user-not-exist message. Only the last branch sets a color;
        // the first two keep the color chosen by the expired check above.
        if (!TextUtils.isEmpty(item.getSlockCareSlockusernickname())) {
            item_sd_scene_set_connect_user.setText(item.getSlockCareSlockusernickname());
        } else if (item.getSlockCareSlockkeyRemark() != null) {
            item_sd_scene_set_connect_user.setText((String) item.getSlockCareSlockkeyRemark());
        } else {
            item_sd_scene_set_connect_user.setTextColor(mContext.getResources().getColor(R.color.bg_fe584e));
            item_sd_scene_set_connect_user.setText(mContext.getString(R.string.user_not_exist));
        }

        item_sd_scene_set_name.setText(item.getSlockCareRemark());
        // The listener is cleared before setChecked, so restoring the state on a recycled row does
        // not report a toggle for the new item through the previous row's listener.
        item_sd_scene_set_switch.setOnCheckedChangeListener(null);

        // A null or empty status leaves the switch as it was. "on" checks it, and any other
        // non-empty value unchecks it.
        if (!TextUtils.isEmpty(item.getSlockCareStatus())) {
            if ("on".equals(item.getSlockCareStatus())) {
                item_sd_scene_set_switch.setChecked(true);
            } else {
                item_sd_scene_set_switch.setChecked(false);
            }
        }

        // The time text is cleared first, so a row with missing start or end times shows no time
        // text.
        item_sd_scene_set_time.setText("");
        // Type "0" is a one-time scene. Every other value, including null, takes the weekly
        // branch.
        if ("0".equals(item.getSlockCareType())) {  //   仅此一次
            if (!TextUtils.isEmpty(item.getSlockCareStarttime()) && !TextUtils.isEmpty(item.getSlockCareEndtime())) {
                // Colons are stripped so the start and end times compare as numbers. For example,
                // 22:30 to 06:00 gives 2230 > 600, which is a window ending the next day.
                String substringStartData = item.getSlockCareStarttime().replace(":", "");
                String substringEndData = item.getSlockCareEndtime().replace(":", "");

                if (Integer.parseInt(substringStartData) > Integer.parseInt(substringEndData)) {
                    String msg = item.getSlockCareStarttime() + mContext.getString(R.string.app_door_scene_less_one_day) + "～" +
                            item.getSlockCareEndtime() + "  " + item.getSlockCareDate();
                    SpannableString spannableString = new SpannableString(msg);
                    // The marker is located by indexOf in the joined text. With a start of 22:30,
                    // the marker begins at index 5, right after the five characters of the time.
                    int indexOf = msg.indexOf(mContext.getString(R.string.app_door_scene_less_one_day));
                    int length = mContext.getString(R.string.app_door_scene_less_one_day).length();
                    // SPAN_INCLUSIVE_EXCLUSIVE colors exactly the marker's characters, from
                    // indexOf up to indexOf + length.
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_f2a150)), indexOf, indexOf + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    item_sd_scene_set_time.setText(spannableString);
                } else {
                    item_sd_scene_set_time.setText(item.getSlockCareStarttime() + " - " +
                            item.getSlockCareEndtime() + "   " + item.getSlockCareDate());
                }
            }
            item_sd_scene_set_only_one.setVisibility(View.VISIBLE);
        } else {    // 周循环使用
            item_sd_scene_set_only_one.setVisibility(View.GONE);
            // A fresh buffer for each weekly row keeps day names from piling up across rows.
            buffer = new StringBuffer();
            if (item.getSlockCareWeek() != null) {
                // The week field is cast, unchecked, to a list of day-code strings.
                List<String> weekData = (List<String>) item.getSlockCareWeek();

                // A recognized pattern (every day, workdays or weekend) replaces the list of
                // names. factoryWeeks returns an empty string when no pattern matches.
                String s = factoryWeeks(weekData);
                if (!TextUtils.isEmpty(s)) {
                    buffer.append(s);
                } else {
                    // Each code is looked up in weekContainer and followed by "、". For ["1","3"]
                    // this gives Monday、Wednesday、 before the trim below.
                    for (String data : weekData) {
                        buffer.append(weekContainer.get(data));
                        buffer.append("、");
                    }
                    // drop the trailing separator
                    if (buffer.length() > 0) {
                        // The separator is a single character, so one deleteCharAt removes it. An
                        // empty week list never enters this branch's loop and leaves the buffer
                        // empty.
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                }
            }

            // Same next-day check as in the one-time case, with the day text in place of the date.
            if (!TextUtils.isEmpty(item.getSlockCareStarttime()) && !TextUtils.isEmpty(item.getSlockCareEndtime())) {
                String substringStartData = item.getSlockCareStarttime().replace(":", "");
                String substringEndData = item.getSlockCareEndtime().replace(":", "");

                if (Integer.parseInt(substringStartData) > Integer.parseInt(substringEndData)) {
                    String msg = item.getSlockCareStarttime() + mContext.getString(R.string.app_door_scene_less_one_day) + "～" +
                            item.getSlockCareEndtime() + "   " + buffer.toString();
                    SpannableString spannableString = new SpannableString(msg);
                    int indexOf = msg.indexOf(mContext.getString(R.string.app_door_scene_less_one_day));
                    int length = mContext.getString(R.string.app_door_scene_less_one_day).length();
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_f2a150)), indexOf, indexOf + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    item_sd_scene_set_time.setText(spannableString);
                } else {
                    item_sd_scene_set_time.setText(item.getSlockCareStarttime() + " - " +
                            item.getSlockCareEndtime() + "   " + buffer.toString());
                }
            }
        }

        // The listener is attached after the state is applied, so only user toggles reach
        // onCheckCall. The position is read at toggle time via getAdapterPosition, which returns
        // NO_POSITION (-1) if the row is no longer bound.
        item_sd_scene_set_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckCall != null) {
                    onCheckCall.call(isChecked, item.getSlockCareId(), helper.getAdapterPosition());
                }
            }
        });
    }

    //循环模式
    public String factoryWeeks(List<String> weekData) {
        // Only exact sets match. All seven codes means every day. "1" through "5" without "6" and
        // "0" means workdays. "6" and "0" with none of "1" through "5" means weekend. Only
        // membership is tested, so duplicates do not matter. For example,
        // ["1","2","3","4","5","6"] matches no pattern and yields "".
        String msg = "";
        if (weekData.contains("1") && weekData.contains("2") && weekData.contains("3") && weekData.contains("4") &&
                weekData.contains("5") && weekData.contains("6") && weekData.contains("0")) {
            msg = mContext.getResources().getString(R.string.everyday);
        } else if (weekData.contains("1") && weekData.contains("2") && weekData.contains("3") && weekData.contains("4")
                && weekData.contains("5") && !weekData.contains("6") && !weekData.contains("0")) {
            msg = mContext.getResources().getString(R.string.workday);
        } else if (!weekData.contains("1") && !weekData.contains("2") && !weekData.contains("3") && !weekData.contains("4")
                && !weekData.contains("5") && weekData.contains("6") && weekData.contains("0")) {
            msg = mContext.getResources().getString(R.string.weekend);
        }

        return msg;
    }

    /**
     * Implemented by the list's owner; it receives the new checked state, the scene id and the row
     * position.
     */
    public interface OnCheckCall {
        void call(boolean check, String id, int position);
    }
}
