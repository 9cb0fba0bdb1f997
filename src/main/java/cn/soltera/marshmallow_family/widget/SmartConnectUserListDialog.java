/*
 * A dialog with a single-choice list and confirm and cancel buttons. The adapter is made in the
 * constructor, so setItems works before the views exist. onCreate sets the layout, and initView
 * attaches the adapter and wires the buttons. Tapping a row rewrites the checked flags so only
 * that entry is checked. Confirm passes the first checked entry to the listener; cancel reports
 * false with a null item and dismisses the dialog.
 */
package cn.soltera.marshmallow_family.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartConnectUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description
 * 选择关联用户的Dialog：单选列表，确定时把选中的用户交给监听
 */

public class SmartConnectUserListDialog extends Dialog implements View.OnClickListener {
    /**
     * The button names are read once, in onCreate; the items can be set before or after show().
     * The checked flag of each entry is the selection, so the caller can preselect an entry.
     */
    private TextView submitTxt;
    private TextView cancelTxt;
    /**
     * May be null; every use below checks for that first.
     */
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    /**
     * Binds each entry's name and its checked flag into one row. The flags are the only record of
     * the selection.
     */
    private BaseQuickAdapter<SmartConnectUserBean.SlockUserAndKeyListBean, BaseViewHolder> mAdapter;

    public SmartConnectUserListDialog(@NonNull Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        mAdapter = new BaseQuickAdapter<SmartConnectUserBean.SlockUserAndKeyListBean, BaseViewHolder>(R.layout.item_dialog_condition, null) {
            @Override
            protected void convert(BaseViewHolder helper, SmartConnectUserBean.SlockUserAndKeyListBean item) {
                helper.setText(R.id.item_dialog_condition_title, item.getName());
                helper.setChecked(R.id.item_dialog_condition_image, item.isChecked());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped entry becomes the only checked one.
                List<SmartConnectUserBean.SlockUserAndKeyListBean> items = mAdapter.getData();
                // Every entry is rewritten. Example: tapping position 2 of 4 leaves only index 2
                // checked, even if others were preselected.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(i == position);
                }
                // A full refresh, since any number of rows may have changed their checked state.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public SmartConnectUserListDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public SmartConnectUserListDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public void setItems(List<SmartConnectUserBean.SlockUserAndKeyListBean> items) {
        mAdapter.setNewData(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smart_connect_user_list);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        RecyclerView recycler = findViewById(R.id.dialog_smart_connect_user_list_recycler);
        // A vertical list, the LinearLayoutManager default.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        // Null or empty names keep the texts from the layout.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Nothing happens until an entry is checked; the listener dismisses the dialog.
                for (SmartConnectUserBean.SlockUserAndKeyListBean item : mAdapter.getData()) {
                    if (item.isChecked()) {
                        if (listener != null) {
                            // Only the first checked entry in list order is passed. The dialog
                            // stays open unless the listener closes it.
                            listener.onClick(this, true, item);
                        }
                        break;
                    }
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    // The listener is called before dismiss, so it still sees the dialog showing.
                    listener.onClick(this, false, null);
                }
                // On cancel, dismissal happens here whether or not a listener was given.
                dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        /**
         * confirm is true together with the chosen entry, and false together with null.
         */
        void onClick(Dialog dialog, boolean confirm, SmartConnectUserBean.SlockUserAndKeyListBean item);
    }
}
