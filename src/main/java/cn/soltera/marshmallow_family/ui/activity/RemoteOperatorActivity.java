/*
 * Lists the operator names from a string array and, on a tap, starts RemoteBrandActivity with this
 * screen's extras plus the row's spId. initData builds the list and its click handler. onClick
 * only handles the back view, whose listener is this activity.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

/**
 * 机顶盒运营商选择: the TV operators of the IR code database (spId 1 to 4, in the order of
 * app_remote_operators); picking one opens RemoteBrandActivity, which lists that operator's
 * set-top boxes (KookongSDK.getIPTV).
 */
public class RemoteOperatorActivity extends SmartActivity {

    private RecyclerView mRecycle;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Extras this screen was started with. It may be null, and it is only copied here, never
     * written to.
     */
    private Bundle mBundle;

    @Override
    public int initView() {
        return R.layout.app_activity_remote_operator;
    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.img_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.app_remote_choice_operator));
        mRecycle = findViewById(R.id.app_activity_remote_operator_recycler);
        // RemoteTypeActivity's extras (sn, deviceType, sensorid, wifi, airOrControl) go on as they
        // came, with the chosen spId added.
        mBundle = getIntent().getExtras();
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_brand_ac,
                Arrays.asList(getResources().getStringArray(R.array.app_remote_operators))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_brand_ac_name, item);
                // Clears the second text view of the shared brand row layout, so only the operator
                // name shows.
                helper.setText(R.id.item_brand_ac_cname, "");
            }
        };
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not change its own size.
        mRecycle.setHasFixedSize(true);
        mRecycle.setAdapter(mAdapter);
        mRecycle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().colorResId(R.color.bg_eeeeee).margin(8, 0).build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the extras instead of writing into mBundle, so each tap starts from the
                // original set and an earlier spId never lingers; with no extras a fresh bundle is
                // used.
                Bundle bundle = mBundle == null ? new Bundle() : new Bundle(mBundle);
                // Rows are 0-based and spIds are 1-based, so the third row (position 2) sends spId
                // 3.
                bundle.putInt("spId", position + 1);
                startActivity(bundle, RemoteBrandActivity.class);
            }
        });
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
