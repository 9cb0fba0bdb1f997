/*
 * Shows a list of brands fetched with KookongSDK.getIPTV. When the user taps a brand, it opens
 * AirConditionActivity with that brand's id, name and remotes, plus the device details this screen
 * received in its intent extras. initData reads the extras, sets up the RecyclerView with an empty
 * adapter, starts the request and installs the item click listener. The list fills only when the
 * request's success callback replaces the adapter data. The back view closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.adapter.RemoteBrandAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.StbList;

import java.io.Serializable;

public class RemoteBrandActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_remote_brand_recycler)
    RecyclerView mRecycle;
    private LinearLayoutManager mLayoutManager;
    private RemoteBrandAdapter mAdapter;
    private Bundle mBundle;
    /**
     * deviceType, sensorId, mSn, wifi and airOrControl come from the intent extras and are
     * forwarded unchanged. spId is used only as the id passed to getIPTV.
     */
    private int deviceType;
    private String sensorId, mSn, wifi;
    private int spId;
    private String airOrControl;

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_remote_choice_brand));
        mBundle = getIntent().getExtras();
        // Without extras every field keeps its default value (null strings, zero ints), so getIPTV
        // is then called with 0 and the forwarded bundle carries nulls.
        if (mBundle != null) {
            mSn = mBundle.getString("sn");
            deviceType = mBundle.getInt("deviceType");
            sensorId = mBundle.getString("sensorid");
            wifi = mBundle.getString("wifi");
            spId = mBundle.getInt("spId");
            airOrControl = mBundle.getString("airOrControl");
        }
        mLayoutManager = new LinearLayoutManager(this);
        //使用线性布局管理器
        mRecycle.setLayoutManager(mLayoutManager);
        // The adapter starts with no data. Rows appear only when getIPTV's success callback calls
        // setNewData.
        mAdapter = new RemoteBrandAdapter(0, null);
        mRecycle.setHasFixedSize(true);
        mRecycle.setAdapter(mAdapter);
        mRecycle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().colorResId(R.color.bg_eeeeee).margin(8, 0).build());
        getIPTV(spId);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // bid is turned into a String by concatenating it with an empty string before it
                // is stored under airBrandId.
                bundle.putString("airBrandId", mAdapter.getData().get(position).bid + "");
                bundle.putString("name", mAdapter.getData().get(position).bname);
                bundle.putString("sn", mSn);
                bundle.putString("sensorid", sensorId);
                bundle.putString("wifi", wifi);
                bundle.putInt("deviceType", deviceType);
                // stbType is always 1 from this screen, whichever item was tapped.
                bundle.putInt("stbType", 1);
                bundle.putString("airOrControl", airOrControl);
                // The remotes list is cast to Serializable so it fits in the bundle. If its
                // runtime type is not Serializable, the cast throws ClassCastException when the
                // item is tapped.
                bundle.putSerializable("stbRemote", (Serializable) mAdapter.getData().get(position).remotes);
                RemoteBrandActivity.this.startActivity(bundle, AirConditionActivity.class);
            }
        });

    }

    @Override
    public int initView() {
        return R.layout.app_activity_remote_brand;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void changeToolbarColor() {
    }

    private void getIPTV(int id) {
        KookongSDK.getIPTV(id, new IRequestResult<StbList>() {
            @Override
            public void onSuccess(String s, StbList response) {
                // Replaces whatever the adapter held with the fetched list, so a repeated request
                // replaces the rows rather than appending to them.
                mAdapter.setNewData(response.stbList);
            }

            // On failure the list stays as it was, and the error message is shown to the user.
            @Override
            public void onFail(Integer errType, String errMsg) {
                Toast.makeText(RemoteBrandActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the back view is wired to a handler; the general onClick override above does nothing.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
