/*
 * Lists terminals as expandable groups. A level-0 HelperPatriarchControl row shows an icon, a name
 * and upload and download rates; expanding it reveals level-1 PatriarchControlBean rows with speed
 * share, IP, MAC and running time. Tapping a group row expands it and collapses the group opened
 * before it, which is tracked in lastPos. Tapping the name opens an edit dialog, and the result is
 * serialised to JSON and handed to onOpenExpand.onChangeName. setNewData records a load time,
 * which the running-time display adds to each terminal's reported runtime.
 */
package cn.soltera.marshmallow_family.f1ui.adapter;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperPatriarch;
import cn.soltera.marshmallow_family.bean.HelperPatriarchControl;
import cn.soltera.marshmallow_family.bean.PatriarchControlBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.NumberUtil;
import cn.soltera.marshmallow_family.widget.EditDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 终端信息适配器
 */
public class TerminalInformationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types for groups and their detail rows, registered with their layouts in the
     * constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;//一级列表
    public static final int TYPE_LEVEL_1 = 1;//二级列表
    /**
     * Receives name changes; if it is null, a confirmed edit is discarded.
     */
    public onOpenExpand onOpenExpand;
    /**
     * A value of 1000 marks that no group has been expanded by a tap yet. Otherwise it holds the
     * adapter position of the last expanded group.
     */
    public int lastPos = 1000;
    /**
     * Passed as the first argument of onChangeName. The row click handler declares its own local
     * pos, which does not change this field.
     */
    public int pos = -1;
    /**
     * Time of the latest data load in milliseconds; level-1 running times count from this point.
     */
    public long firstTime = System.currentTimeMillis();


    public TerminalInformationAdapter(List<MultiItemEntity> data, onOpenExpand expand) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_terminal_information);
        addItemType(TYPE_LEVEL_1, R.layout.item_terminal_information_child);
        onOpenExpand = expand;
    }

    @Override
    public void setNewData(@Nullable List<MultiItemEntity> data) {
        super.setNewData(data);
        // Reset after the new list is set, so the running times shown for the new data start from
        // their reported values.
        firstTime = System.currentTimeMillis();
    }

    /**
     * 终端信息
     */
    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Level-0 items must be HelperPatriarchControl and level-1 items
                // PatriarchControlBean, or these casts throw.
                final HelperPatriarchControl control = (HelperPatriarchControl) item;
                final ConstraintLayout layout = helper.getView(R.id.layout);
                // The icon URL is the service base URL, then "/", then the item's brand_logo path.
                final SimpleDraweeView image = helper.getView(R.id.item_terminal_information_image);
                final TextView nameTv = helper.getView(R.id.item_terminal_information_name);
                //图标
                image.setImageURI(ConfigRetrofitManager.baseurl + "/" + control.brand_logo);
                //速率,上行和下载
                if (!TextUtils.isEmpty(control.upSpeed) && !TextUtils.isEmpty(control.downSpeed)) {
                    //下载
                    double download = Double.parseDouble(control.downSpeed) * 8;
                    // Rates are multiplied by 8. Values above 1000 are divided by 1000 and passed
                    // through NumberUtil.getTwoDecimal: downSpeed "150" gives 1200, then 1.2
                    // before rounding. "100" gives 800.0, which is shown as "800.0".
                    if (download > 1000) {
                        double f = NumberUtil.getTwoDecimal(download / 1000);
                        helper.setText(R.id.item_terminal_information_download_speed, String.format(mContext.getString(R.string.app_router_format_download_speed_xx), f + ""));
                    } else {
                        helper.setText(R.id.item_terminal_information_download_speed, String.format(mContext.getString(R.string.app_router_format_download_speed_xx), download + ""));
                    }
                    //上传
                    double upload = Double.parseDouble(control.upSpeed) * 8;
                    if (upload > 1000) {
                        double f = NumberUtil.getTwoDecimal(upload / 1000);
                        helper.setText(R.id.item_terminal_information_upload_speed, String.format(mContext.getString(R.string.app_router_format_upload_speed_xx), f + ""));
                    } else {
                        helper.setText(R.id.item_terminal_information_upload_speed, String.format(mContext.getString(R.string.app_router_format_upload_speed_xx), upload + ""));
                    }
                } else {
                    // If either rate is missing, both rates show 0.
                    helper.setText(R.id.item_terminal_information_download_speed, String.format(mContext.getString(R.string.app_router_format_download_speed_xx), 0 + ""));
                    helper.setText(R.id.item_terminal_information_upload_speed, String.format(mContext.getString(R.string.app_router_format_upload_speed_xx), 0 + ""));
                }
                //名称
                if (!TextUtils.isEmpty(control.name)) {
                    // The name falls back from name to brand to MAC.
                    helper.setText(R.id.item_terminal_information_name, control.name);
                } else if (!TextUtils.isEmpty(control.brand)) {
                    helper.setText(R.id.item_terminal_information_name, control.brand);
                } else {
                    helper.setText(R.id.item_terminal_information_name, control.mac);
                }

                // The arrow icon follows the group's expanded state and is set again on every
                // bind.
                helper.setImageResource(R.id.item_terminal_information_up_down, control.isExpanded() ? R.mipmap.up1 : R.mipmap.down);
                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's confirm button reports the typed text, and both Cancel and
                        // confirm dismiss it.
                        new EditDialog(mContext, R.style.dialog, new EditDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String message) {
                                if (confirm) {
                                    // Blank text only shows a toast; the dialog still closes and
                                    // nothing is sent.
                                    if (TextUtils.isEmpty(message)) {
                                        ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                                    } else {
                                        if (null != onOpenExpand) {
                                            List<HelperPatriarch> patriarchs = new ArrayList<>();
                                            HelperPatriarch patriarch = new HelperPatriarch();
                                            patriarch.setMac(control.mac);
                                            patriarch.setName(message);
                                            patriarch.setId(control.id);
                                            // use_control_sw is copied either way. Only a non-zero
                                            // value also attaches the startTime and endTime map,
                                            // so a switched-off limit carries no times.
                                            if (control.use_control_sw == 0) {
                                                patriarch.setUseControlSw(control.use_control_sw);
                                            } else {
                                                patriarch.setUseControlSw(control.use_control_sw);
                                                String startTime = control.startTime;
                                                String endTime = control.endTime;
                                                Map<String, String> map = new HashMap<>();
                                                map.put("startTime", startTime);
                                                map.put("endTime", endTime);
                                                patriarch.setUseControl(map);
                                            }

                                            patriarchs.add(patriarch);
                                            // The JSON is an array holding this one
                                            // HelperPatriarch entry.
                                            String json = new Gson().toJson(patriarchs);
                                            onOpenExpand.onChangeName(pos, json);
                                        }
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setNegativeButton(TerminalInformationAdapter.this.mContext.getString(R.string.Cancel)).setPositiveButton(TerminalInformationAdapter.this.mContext.getString(R.string.makesure)).show();
                    }
                });

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is enough to collapse the tapped group, because that
                        // group is already expanded.
                        int pos = helper.getLayoutPosition();
                        if (control.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Before expanding, the group opened last is collapsed, whichever side
                            // of the tapped row it is on.
                            if (lastPos != 1000) {
                                if (pos > lastPos) {
                                    collapse(lastPos);
                                } else {
                                    collapse(lastPos);
                                }
                            }
                            // Read after the collapse, so it accounts for child rows removed above
                            // the tapped group.
                            int adapterPosition = helper.getAdapterPosition();
                            expand(adapterPosition);
                            // Stores the new group's position so the next expand can close it.
                            lastPos = adapterPosition;
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // The running time is runtime in seconds times 1000, plus the milliseconds elapsed
                // since firstTime. For example, a runtime of 60 with 5 s since load gives 65000 ms
                // for DateUtil.formatTime. The value advances only as rows rebind.
                PatriarchControlBean bean = (PatriarchControlBean) item;
                //百分比
                if (bean.getSpeedPercent() == null) {
                    // A null percentage shows "0%"; otherwise the string is shown as given.
                    helper.setText(R.id.item_terminal_information_percent, "0%");
                } else
                    helper.setText(R.id.item_terminal_information_percent, bean.getSpeedPercent());
                //ip地址
                if (TextUtils.isEmpty(bean.getIp())) {
                    // An empty IP is shown as blank.
                    helper.setText(R.id.item_terminal_information_ip, "");
                } else {
                    helper.setText(R.id.item_terminal_information_ip, bean.getIp());
                }

                //mac地址
                helper.setText(R.id.item_terminal_information_mac, bean.getMac());
                //runtime 时间戳
                helper.setText(R.id.item_terminal_information_time, DateUtil.formatTime((System.currentTimeMillis() - firstTime) + bean.getRuntime() * 1000));

                break;
        }
    }

    /**
     * One callback for renamed terminals: pos is the adapter's pos field and json is the
     * serialised list.
     */
    public interface onOpenExpand {
        void onChangeName(int pos, String json);
    }
}
