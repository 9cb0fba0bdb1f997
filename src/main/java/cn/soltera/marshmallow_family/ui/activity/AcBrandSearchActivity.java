/*
 * Shows a filterable list of air-conditioner brands passed in through the launching Intent and
 * hands the chosen brand on to AirConditionActivity. initData reads the extras and copies each
 * BrandList.Brand into an AirConditionBrandBean. It binds that list to an AcSearchAdapter and
 * wires up item clicks and text filtering. The device fields read from the extras (sn, sensorid,
 * wifi, deviceType, airOrControl) are passed on unchanged with every click. A true Boolean event
 * on EventBus closes the activity.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionBrandBean;
import cn.soltera.marshmallow_family.ui.adapter.AcSearchAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kookong.app.data.BrandList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcBrandSearchActivity extends SmartActivity {

    @BindView(R.id.activity_ac_brand_search_edit_text)
    EditText mSearchEditText;
    @BindView(R.id.activity_ac_brand_search_recycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.activity_ac_brand_search_cancel)
    TextView mSearchCancel;
    private BrandList brandLists;
    private String mSn;
    private String sensorid;
    private String wifi;
    private int deviceType;
    private String airOrControl;
    private LinearLayoutManager mLayoutManager;
    private AcSearchAdapter mAdapter;
    private Bundle mBundle;
    /**
     * Backing list of the adapter; it is filled once in initData and never rebuilt.
     */
    public List<AirConditionBrandBean> datas = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        // Without extras, every field stays null or 0 and the list ends up empty, yet a click
        // would still forward those defaults.
        if (mBundle != null)
        {
            brandLists = (BrandList) mBundle.getSerializable("brandList");
            mSn = mBundle.getString("sn");
            sensorid = mBundle.getString("sensorid");
            wifi = mBundle.getString("wifi");
            // getInt yields 0 when the key is absent, so a missing deviceType is forwarded as 0.
            deviceType = mBundle.getInt("deviceType");
            airOrControl = mBundle.getString("airOrControl");
        }
        mLayoutManager = new LinearLayoutManager(this);
        mSearchRecycler.setHasFixedSize(true);
        mSearchRecycler.setLayoutManager(mLayoutManager);
        // A missing or empty brand list leaves datas empty, so the screen shows no rows instead of
        // failing.
        if (brandLists != null && brandLists.brandList != null && brandLists.brandList.size() > 0)
        {
            for (BrandList.Brand brand : brandLists.brandList)
            {
                AirConditionBrandBean airConditionBrandBean = new AirConditionBrandBean();
                airConditionBrandBean.setBrandId(brand.brandId);
                airConditionBrandBean.setCname(brand.cname);
                airConditionBrandBean.setEname(brand.ename);
                airConditionBrandBean.setInitial(brand.initial);
                datas.add(airConditionBrandBean);
            }
        }
        mAdapter = new AcSearchAdapter(0, datas);
        mSearchRecycler.setAdapter(mAdapter);
        // Draws a 2-pixel divider in bg_f7f7f7 between rows, and also below the last row.
        mSearchRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                showLastDivider().
                colorResId(R.color.bg_f7f7f7).
                size(2).build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // If the clicked item is not a brand bean, airBrandId and name are left out but
                // the device fields are still sent.
                if (adapter.getData().get(position) instanceof AirConditionBrandBean)
                {
                    AirConditionBrandBean brand = (AirConditionBrandBean) adapter.getData().get(position);
                    // Appending "" turns the brand id into a String, for example 12 becomes "12",
                    // because the bundle carries it as a string.
                    bundle.putString("airBrandId", brand.getBrandId()+"");
                    bundle.putString("name", brand.getCname());
                }
                bundle.putString("sn", mSn);
                bundle.putString("sensorid", sensorid);
                bundle.putString("wifi", wifi);
                bundle.putInt("deviceType", deviceType);
                bundle.putString("airOrControl", airOrControl);
                // The next screen gets the brand plus the unchanged device context, so it can act
                // for the same device.
                startActivity(bundle, AirConditionActivity.class);
            }
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-filters with the whole current text. For example, typing "g"
                // and then "r" filters by "g" and then by "gr".
                if (mAdapter != null)
                    mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.ac_brand_search_activity;
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.activity_ac_brand_search_cancel)
    public void onViewClicked() {
       // Cancel closes the screen without passing on any brand.
       finish();
    }

    @Override
    public boolean useEventBus() {
        // Answers true; onEventFinish only receives events while this activity is registered on
        // EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinish(Boolean finish){
        if (finish) {
            finish();
        }
    }
}
