package cn.soltera.marshmallow_family.ui.adapter;

import android.app.Dialog;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperFreepData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.widget.EditSwitchNameDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One button per switch channel, drawn on or off from the channel's state. Tapping the button
 * asks the listener to switch the channel to the other state; tapping the name renames the
 * channel, as in FreepAdapter.
 */
public class SwitchAdapter extends BaseQuickAdapter<HelperFreepData, BaseViewHolder> {

    private UserService mUserService;
    private OnClickListener mListener;

    public SwitchAdapter(@LayoutRes int layoutResId, @Nullable List<HelperFreepData> data, OnClickListener listener) {
        // This always inflates item_switch, whatever layoutResId is passed.
        super(R.layout.item_switch, data);
        mUserService = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelperFreepData item) {
        final int pos = helper.getAdapterPosition();
        helper.setText(R.id.item_switch_name, item.getName());
        final TextView name = helper.getView(R.id.item_switch_name);
        final ImageView image = helper.getView(R.id.item_switch_image);
        image.setBackgroundResource(item.isOpen() ? R.drawable.switch_check_press : R.drawable.switch_uncheck_press);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state stays as it is until the device reports the change back.
                if (mListener != null) {
                    mListener.onClick(item.getSensorid(), item.getSensoridentify(), item.getSensorsw(),
                            item.isOpen() ? "off" : "on", image);
                }
            }
        });

        // Type "1" is a shared device: its channels cannot be renamed.
        name.setEnabled(!"1".equals(item.getType()));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditSwitchNameDialog editDialog = new EditSwitchNameDialog(mContext, R.style.dialog, new EditSwitchNameDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String text) {
                        if (confirm) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                            } else {
                                setSwitchName(item.getSensoridentify(), item.getSensorsw(), text, name, pos);
                            }
                        }
                        dialog.dismiss();
                    }
                }).setPositiveButton(mContext.getString(R.string.makesure)).setNegativeButton(mContext.getString(R.string.Cancel));
                editDialog.show();
            }
        });
    }

    /**
     * With result_code 200 the view and the list model get the new name; otherwise only the
     * server's message is shown.
     */
    private void setSwitchName(String ident, String sw, final String swname, final TextView textView, final int position) {
        mUserService.setSwitchName(ident, sw, swname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() == 200) {
                            textView.setText(swname);
                            getData().get(position).setName(swname);
                        }
                        ToastUtils.showShort(baseStatus.getResult_desc());
                    }
                });
    }

    /**
     * Asked to switch a channel: the sensor id, identify and channel key in the order setSwitch
     * sends them, the requested state ("on" or "off") and the button to show it pressed.
     */
    public interface OnClickListener {
        void onClick(String sensorId, String sensorIdentify, String sw, String state, ImageView v);
    }
}
