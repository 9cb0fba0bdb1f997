/*
 * Shows the air-conditioner brands for one device type, fetched over the network through
 * KookongSDK, as an indexed list with hot brands first and a search header. initData reads the
 * extras, initialises the SDK with the serial number and wires up the RecyclerView, its
 * decorations and the index bar. It then starts the asynchronous fetch. On success,
 * factoryBrandList builds the rows and hands one list to the index bar, adapter and suspension
 * decoration. A row tap or a tap on the search header forwards the same extras to the next screen,
 * and a true Boolean EventBus event closes this one.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionBrandBean;
import cn.soltera.marshmallow_family.ui.adapter.BrandACAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;
import cn.soltera.marshmallow_family.widget.SuspensionDecoration;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.BrandList;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 空调品牌列表 通过KOOKONG
 */

public class BrandACActivity extends SmartActivity {

    /**
     * sn, sensorid, wifi, deviceType and airOrControl are read once from the extras and passed on
     * unchanged to whichever screen is opened next.
     */
    private String sensorid;
    private String mSn;
    private Bundle mBundle;
    private String wifi;
    /**
     * Passed to KookongSDK.init together with the device serial number as cid.
     */
    private static final String APP_KEY = "YOUR_KOOKONG_APP_KEY";
    private int deviceType;

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_brand_ac_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_brand_index_bar)
    IndexBar mIndexBar;

    /**
     * Draws the floating group headers, and is given the built row list in factoryBrandList.
     */
    private SuspensionDecoration mDecoration;
    public LinearLayoutManager mLayoutManager;
    /**
     * 右侧边栏导航区域
     */
    @BindView(R.id.activity_brand_ac_tvSideBarHint)
    TextView mSideBarHint;
    public BrandACAdapter mAdapter;
    /**
     * Raw SDK brand array from the last successful fetch, cleared and released in onDestroy.
     */
    public List<BrandList.Brand> brandList;
    public View mSearchView;
    /**
     * 数据源
     */
    public List<AirConditionBrandBean> datas;
    private String airOrControl;
    /**
     * The whole fetched BrandList, serialized into the extras for the search screen; it stays null
     * until a fetch succeeds.
     */
    private BrandList brandLists; //品牌集合


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_remote_choice_brand));
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mSn = mBundle.getString("sn");
            sensorid = mBundle.getString("sensorid");
            wifi = mBundle.getString("wifi");
            // Bundle.getInt yields 0 when the key is absent, so a missing deviceType requests
            // brands for type 0.
            deviceType = mBundle.getInt("deviceType");
            airOrControl = mBundle.getString("airOrControl");
        }
        //KOOKONG 初始化
        initKooKongSDK(mSn);

        // The adapter starts empty, and rows and the header view arrive only after the fetch
        // succeeds.
        mAdapter = new BrandACAdapter(0, null);
        mLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);
        mDecoration = new SuspensionDecoration(this, datas);
        //列表带有一个搜索头部
        mDecoration.setHeaderViewCount(1);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRecycler.addItemDecoration(mDecoration);
        //如果设置了固定大小 那么 Item的高度是固定的,我们就不用去处理每个Item的高度，永远都是固定的高度
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider()
                .colorResId(R.color.bg_f7f7f7).size(2).build());
        // Inflated against the RecyclerView's parent for layout params but not attached; it
        // becomes the adapter header in factoryBrandList.
        mSearchView = getLayoutInflater().inflate(R.layout.header_ac_brand_searchview,
                (ViewGroup) mRecycler.getParent(), false);
        //联网获取品牌列表
        getACBrandlist();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                Bundle bundle = new Bundle();
                // Only brand rows add airBrandId and name; the context extras are forwarded either
                // way.
                if (adapter.getData().get(position) instanceof AirConditionBrandBean) {
                    AirConditionBrandBean bean = (AirConditionBrandBean) adapter.getData().get(position);
                    // Concatenating with an empty string turns the numeric brand id into the
                    // string the next screen reads.
                    bundle.putString("airBrandId", bean.getBrandId() + "");
                    bundle.putString("name", bean.getCname());
                }
                bundle.putString("sn", mSn);
                bundle.putString("sensorid", sensorid);
                bundle.putString("wifi", wifi);
                bundle.putInt("deviceType", deviceType);
                bundle.putString("airOrControl", airOrControl);
                startActivity(bundle, AirConditionActivity.class);
            }
        });
        //indexbar初始化
        mIndexBar.setmPressedShowTextView(mSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mLayoutManager);//设置RecyclerView的LayoutManager

        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The serialized list lets the search screen work on the brands already fetched
                // here; it is null if the user taps before the fetch has returned.
                bundle.putSerializable("brandList", brandLists);
                bundle.putString("sn", mSn);
                bundle.putString("sensorid", sensorid);
                bundle.putString("wifi", wifi);
                bundle.putInt("deviceType", deviceType);
                bundle.putString("airOrControl", airOrControl);
                startActivity(bundle, AcBrandSearchActivity.class);
            }
        });
    }

    @Override
    public int initView() {
        return R.layout.activity_brand_ac;
    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearchView = null;
        // Both lists are emptied before their references are dropped, so the adapter, index bar
        // and decoration that share datas are left with nothing.
        if (brandList != null) {
            brandList.clear();
        }
        if (datas != null) {
            datas.clear();
        }
        brandList = null;
        datas = null;
    }

    /**
     * 获取品牌列表
     */
    public void getACBrandlist() {

        // The request is keyed by deviceType; onSuccess keeps the whole BrandList for the search
        // screen and its brand array, then builds the rows.
        KookongSDK.getBrandListFromNet(deviceType, new IRequestResult<BrandList>() {
            @Override
            public void onSuccess(String msg, BrandList brandList) {
                // mSearchView is nulled in onDestroy, so a late result is ignored.
                if (mSearchView == null) {
                    return;
                }
                brandLists = brandList;
                BrandACActivity.this.brandList = brandList.brandList;
                factoryBrandList(brandList.brandList, brandList.hotCount);

            }

            @Override
            public void onFail(Integer errorCode, String msg) {
                LogUtils.d(BrandACActivity.this.getClass().toString(), "get brandList fail");
                // Shows the SDK's own failure message; the list stays empty with no header.
                Toast.makeText(BrandACActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on the main thread because useEventBus returns true; a false value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinish(Boolean isFinish) {
        if (isFinish) {
            finish();
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * KOOKONGSDK初始化
     *
     * @param cid cid(设备序列号)
     * @return 是否初始化成功
     */
    public boolean initKooKongSDK(String cid) {

        if (!KookongSDK.init(this, APP_KEY, cid)) {
            return false;
        }
        return true;
    }


    /**
     * 封装了数据的加工方法
     *
     * @param brandList 品牌列表
     * @param hotCount  热门品牌数量
     */
    public void factoryBrandList(List<BrandList.Brand> brandList, int hotCount) {
        // The first hotCount brands are copied as top rows tagged as common brands with index tag
        // "↑". Then every brand, the hot ones included, is added again with its initial. For
        // example, 3 brands with hotCount 2 give 5 rows: 2 hot rows, then all 3. brandList.get
        // throws IndexOutOfBoundsException if hotCount exceeds the list size.
        datas = new ArrayList<>();
        //添加热门品牌
        if (hotCount > 0) {
            for (int i = 0; i < hotCount; i++) {
                BrandList.Brand brand = brandList.get(i);
                AirConditionBrandBean bean = new AirConditionBrandBean();
                bean.setBrandId(brand.brandId);
                bean.setCname(brand.cname);
                bean.setEname(brand.ename);
                bean.setTop(true);
                bean.setSuspensionTag(getString(R.string.Common_brands));
                bean.setBaseIndexTag("↑");
                datas.add(bean);
            }
        }
        for (int i = 0; i < brandList.size(); i++) {
            BrandList.Brand brand = brandList.get(i);
            AirConditionBrandBean bean = new AirConditionBrandBean();
            bean.setBrandId(brand.brandId);
            bean.setCname(brand.cname);
            bean.setEname(brand.ename);
            bean.setInitial(brand.initial);
            datas.add(bean);
        }
        // The index bar, adapter and decoration share this one list instance, so their positions
        // line up.
        mIndexBar.setmSourceDatas(datas)//设置数据
                .invalidate();
        mAdapter.setHeaderView(mSearchView);
        mAdapter.setNewData(datas);
        mDecoration.setmDatas(datas);
    }

}
