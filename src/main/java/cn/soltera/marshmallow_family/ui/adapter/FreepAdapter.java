/*
 * Shows a list of named switches and lets the user rename one by tapping its name. The confirmed
 * name is sent to the server through UserService. On a 200 result the label, the backing list
 * entry and the caller's callback are all updated. Taps on the detail and image views are
 * registered as child clicks, so the library's item-child-click listener handles them.
 */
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

public class FreepAdapter extends BaseQuickAdapter<HelperFreepData, BaseViewHolder> {

    /**
     * The manager comes from a shared getter, and the service is created once per adapter and
     * reused for every rename.
     */
    private ConfigRetrofitManager mManager;
    private UserService mUserService;

    /**
     * Called with the new name, but only after the server returns result code 200.
     */
    private onFreepSwitchName onFreepSwitchName;

    /**
     * The layoutResId argument is ignored, and every row inflates item_freep.
     */
    public FreepAdapter(@LayoutRes int layoutResId, @Nullable List<HelperFreepData> data, onFreepSwitchName onFreepSwitchName) {
        super(R.layout.item_freep, data);
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        this.onFreepSwitchName = onFreepSwitchName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelperFreepData item) {
        // The position is captured at bind time and later used to index getData() when the rename
        // response arrives.
        final int pos = helper.getAdapterPosition();
        helper.setText(R.id.item_freep_name, item.getName());
        final TextView name = helper.getView(R.id.item_freep_name);
        ImageView image = helper.getView(R.id.item_freep_image);
        TextView detail = helper.getView(R.id.item_freep_detail);

        // Items of type "1" get a disabled name view, and a disabled view does not fire its click
        // listener, so they cannot be renamed.
        if (item.getType().equals("1")) {
            name.setEnabled(false);
        }
        // Registers these child views so the library forwards taps on them to its item-child-click
        // listener.
        helper.addOnClickListener(R.id.item_freep_detail);
        helper.addOnClickListener(R.id.item_freep_image);

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditSwitchNameDialog editDialog = new EditSwitchNameDialog(mContext, R.style.dialog, new EditSwitchNameDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String text) {
                        // The dialog is dismissed at once in every case, before any server reply.
                        // Empty input on confirm only shows a toast, and cancel makes no request.
                        if (confirm) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                            } else {
                                setSwitchName(item.getSensoridentify(), item.getSensorsw(), text, name, pos);

                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton(mContext.getString(R.string.makesure)).setNegativeButton(mContext.getString(R.string.Cancel));
                editDialog.show();
            }
        });

    }

    /**
     * The request runs on an io thread and its result is observed on the main thread, so onNext
     * can touch views directly.
     */
    public void setSwitchName(String ident, String sw, final String swname, final TextView textView, final int postion) {
        mUserService.setSwitchName(ident, sw, swname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        // Result code 200 counts as success. The server's description is shown as
                        // a toast whether or not the rename succeeded.
                        if (baseStatus.getResult_code() == 200) {
                            textView.setText(swname);
                            getData().get(postion).setName(swname);
                            onFreepSwitchName.onCall(swname);
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        } else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Implemented by the caller to learn the new switch name after a successful rename.
     */
    public interface onFreepSwitchName {
        void onCall(String name);
    }
}
