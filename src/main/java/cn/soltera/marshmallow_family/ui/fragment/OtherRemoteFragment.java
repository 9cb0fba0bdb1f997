/*
 * Shows a remote control made of buttons the user added, laid out three per row. The button data
 * comes from the base class through setOtherRemoteData. With no buttons, the list shows an "add
 * button" empty view and hides the bottom bar. Tapping a button sends its stored infrared code
 * through sendIr, and both the empty view and the bottom bar open the base class's add dialog.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.adapter.RemoteBtDialogAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 万能(自行添加的)遥控器
 */

public class OtherRemoteFragment extends RemoteBaseFragment {

    @BindView(R.id.app_fragment_other_remote_learn_ll)
    LinearLayout mLlBottomAction;
    @BindView(R.id.app_fragment_other_remote_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.app_recycle_item_footer_add_tv_action)
    TextView mTvAction;
    /**
     * Never assigned in the shown code; the fields are bound through
     * OtherRemoteFragment_ViewBinding.
     */
    Unbinder unbinder;
    /**
     * Built once in initData and reused each time the button data turns out empty.
     */
    private View emptyView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RemoteBtDialogAdapter mAdapter;

    @Override
    public View initView() {
        // The inflated layout is passed through the base class's wrapView before being returned.
        return wrapView(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_other_remote, null, false));
    }

    @Override
    public void initData() {
        super.initData();
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view, null, false);
        ImageView imageView = emptyView.findViewById(R.id.item_empty_view_iv);
        TextView textView = emptyView.findViewById(R.id.item_empty_view_tv_tip);
        textView.setText(getString(R.string.app_remote_add_button));
        imageView.setImageResource(R.drawable.big_add);

        mTvAction.setText(getString(R.string.app_remote_add_button));

        // A three-column grid, so for example seven buttons fill two full rows and one more with a
        // single button.
        mLayoutManager = new GridLayoutManager(getActivity(), 3);//一行按键显示为3个
        // Starts with no data; setOtherRemoteData fills it later.
        mAdapter = new RemoteBtDialogAdapter(0, null);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Buttons without a custom key are ignored, so a tap on one sends nothing.
                if (mAdapter.getData().get(position).getCustomKey() != null) {
                    sendIr(mAdapter.getData().get(position).getCustomKey().getCustomMark());
                }
            }
        });

        /**
         * 空视图的点击事件：添加按键
         */
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditInputDialog();
            }
        });

    }

    /**
     * The base class runs first, and then the list is refreshed from mBottomDialogData.
     */
    @Override
    protected void setOtherRemoteData() {
        super.setOtherRemoteData();
        // Both null and an empty list count as no buttons.
        if (mBottomDialogData == null || mBottomDialogData.size() < 1) {
            //Empty view
            mAdapter.setNewData(null);
            // The bottom bar is hidden while empty, so the empty view is the only way to add a
            // button.
            mLlBottomAction.setVisibility(View.GONE);
            mAdapter.setEmptyView(emptyView);
        } else {
            //显示底部
            mLlBottomAction.setVisibility(View.VISIBLE);
            mAdapter.setNewData(mBottomDialogData);
        }
    }

    /**
     * Left empty, so this screen does nothing when the base class asks it to enable buttons.
     */
    @Override
    protected void enableButton() {

    }

    /**
     * Opens the same add dialog as the empty view.
     */
    @OnClick(R.id.app_fragment_other_remote_learn_ll)
    public void onViewClicked() {
        showEditInputDialog();
    }
}
