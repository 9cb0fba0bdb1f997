/*
 * Shows one or more infrared remote-control pages for an air conditioner or another appliance
 * inside a ViewPager, driven by the extras this screen is started with. initData reads the extras,
 * starts the Kookong SDK with the device serial, then officialOrTest picks one of two modes. With
 * a saved remote id it builds a single page for the device type. Without one it builds one trial
 * page per candidate remote id for the brand, taken from the passed set-top-box list or fetched
 * from the SDK. The bottom bar lets the user step through the candidates and "use" one, which
 * stores its id and rebuilds the single saved page. In "air" mode, resuming the screen and
 * choosing a remote both fetch home data that refreshes controlId and the energy figures on the
 * air-conditioner page.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionHomeBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.ui.adapter.RemotePageAdapter;
import cn.soltera.marshmallow_family.ui.fragment.AmplifierFragment;
import cn.soltera.marshmallow_family.ui.fragment.FanFragment;
import cn.soltera.marshmallow_family.ui.fragment.GeyserFragment;
import cn.soltera.marshmallow_family.ui.fragment.LightFragment;
import cn.soltera.marshmallow_family.ui.fragment.OtherRemoteFragment;
import cn.soltera.marshmallow_family.ui.fragment.ProjectorFragment;
import cn.soltera.marshmallow_family.ui.fragment.RemoteFragment;
import cn.soltera.marshmallow_family.ui.fragment.STBFragment;
import cn.soltera.marshmallow_family.ui.fragment.TVFragment;
import cn.soltera.marshmallow_family.ui.fragment.TvBoxFragment;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.NoSlideViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.StbList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:空调和其他的集成控制
 */

public class AirConditionActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.img_edit_two)
    TextView imgEditTwo;
    @BindView(R.id.ly_main_actionbar)
    RelativeLayout mActionbar;
    @BindView(R.id.air_condition_activity_viewpager)
    NoSlideViewPager mViewPager;
    @BindView(R.id.air_condition_activity_chang_remote)
    LinearLayout changeRemote;
    @BindView(R.id.dialog_bottom_change_ac_remote_name)
    TextView remoteName;
    @BindView(R.id.dialog_bottom_change_ac_remote_cancel)
    TextView cancel;
    @BindView(R.id.dialog_bottom_change_ac_remote_use)
    TextView use;
    @BindView(R.id.dialog_bottom_change_ac_remote_last)
    ImageView last;
    @BindView(R.id.dialog_bottom_change_ac_remote_next)
    ImageView next;
    /**
     * Device serial; initData needs it before anything else is built, and it is passed to SDK init
     * and to every page as "sensoridentify".
     */
    private String mSn;
    private String mBrandId;
    private List<Fragment> mFragments;
    private String wifi;
    /**
     * Saved remote id as a numeric string; empty means nothing is configured yet, which selects
     * candidate mode, hides the edit icon and blocks the timing screen.
     */
    private String mRemoteId;
    private String controlId;
    /**
     * Device type code that picks the page class: 5 air conditioner, 2 TV, 10 light, 8 fan, 12
     * geyser, 6 projector, 3 TV box, 1 set-top box, 7 amplifier, 0 other remote.
     */
    private int deviceType = -1;
    private String sensorid;
    private int areaId = -1;
    /**
     * Set-top-box selector: 1 takes candidates from mSTBRemotes without a network query; any value
     * other than -1 also makes spId and areaId part of the SDK query.
     */
    private int stbType = -1;
    private int spId = -1;
    /**
     * Candidate set-top-box remotes; the list index equals the pager page index, which the use
     * button and getPosition rely on.
     */
    private List<StbList.Remote> mSTBRemotes;
    /**
     * "air" shows the timing button and turns on energy data loading; "control" hides the timing
     * button.
     */
    private String airOrControl;
    private Bundle mBundle;
    /**
     * Candidate remote ids returned by the SDK, kept in page order so a pager index maps straight
     * back to a remote id.
     */
    private List<Integer> allRemotes;
    private Map<String, Object> airConfig;
    private String mTitle;

    @Override
    public int initView() {
        return R.layout.air_condition_activity;
    }

    /**
     * Left empty on purpose: setToolbar sets the bar colors instead.
     */
    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        // Extras are read only when present; without a bundle every field keeps its default and
        // mSn stays null.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mSn = mBundle.getString("sn");
            mBrandId = mBundle.getString("airBrandId");
            mRemoteId = mBundle.getString("airRemoteId");
            mTitle = mBundle.getString("name");
            sensorid = mBundle.getString("sensorid");
            wifi = mBundle.getString("wifi");
            airConfig = (Map<String, Object>) mBundle.getSerializable("airConfig");
            // The default makes controlId an empty string rather than null when the key is
            // missing.
            controlId = mBundle.getString("controlId", "");
            // Bundle.getInt returns 0 for a missing key, so this overrides the -1 default, and a
            // missing deviceType reads as 0, the "other remote" page.
            deviceType = mBundle.getInt("deviceType");
            areaId = mBundle.getInt("areaId");
            stbType = mBundle.getInt("stbType");
            spId = mBundle.getInt("spId");
            mSTBRemotes = (List<StbList.Remote>) mBundle.getSerializable("stbRemote");
            airOrControl = mBundle.getString("airOrControl");
        }
        // Without a serial no page is built and the pager stays empty; only a debug log records
        // it.
        if (!TextUtils.isEmpty(mSn)) {
            initKooKongSDK(mSn);
            officialOrTest(false);
        } else {
            LogUtils.d(AirConditionActivity.this.getClass().toString(), "mSn is null");
        }
    }

    /**
     * isSaveBrandId reaches each page as "isSaveRemoteId"; it is true only when the use button
     * confirms a candidate, and false on first load and on new intents.
     */
    private void officialOrTest(boolean isSaveBrandId) {
        if (!TextUtils.isEmpty(mRemoteId)) {
            setToolbar(mTitle);
            //官方品牌
            mFragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            // mRemoteId must be numeric here; a non-numeric string throws NumberFormatException
            // and stops the page from being built.
            bundle.putInt("remoteId", Integer.parseInt(mRemoteId));
            bundle.putString("sensorid", sensorid);
            bundle.putString("sensoridentify", mSn);
            bundle.putString("brandId", mBrandId);
            bundle.putBoolean("isTest", false);
            bundle.putString("wifi", wifi);
            bundle.putBoolean("isSaveRemoteId", isSaveBrandId);
            bundle.putSerializable("airConfig", (Serializable) airConfig);
            bundle.putString("controlId", controlId);
            bundle.putString("remoteName", mTitle);
            bundle.putInt("deviceType", deviceType);
            bundle.putString("airOrControl", airOrControl);
            // Exactly one page is added for a known type code; an unknown code leaves the list
            // empty, so the pager is given an adapter with no pages.
            if (deviceType == 5) {
                RemoteFragment mRemoteFragment = new RemoteFragment();
                mRemoteFragment.setArguments(bundle);
                mFragments.add(mRemoteFragment);
            } else if (deviceType == 2) {
                TVFragment tvFragment = new TVFragment();
                tvFragment.setArguments(bundle);
                mFragments.add(tvFragment);
            } else if (deviceType == 10) {
                LightFragment tvFragment = new LightFragment();
                tvFragment.setArguments(bundle);
                mFragments.add(tvFragment);
            } else if (deviceType == 8) {
                FanFragment tvFragment = new FanFragment();
                tvFragment.setArguments(bundle);
                mFragments.add(tvFragment);
            }else if (deviceType == 12) {
                GeyserFragment tvFragment = new GeyserFragment();
                tvFragment.setArguments(bundle);
                mFragments.add(tvFragment);
            } else if (deviceType == 6) {
                ProjectorFragment tvFragment = new ProjectorFragment();
                tvFragment.setArguments(bundle);
                mFragments.add(tvFragment);
            } else if (deviceType == 3) {
                TvBoxFragment tvFragment = new TvBoxFragment();
                tvFragment.setArguments(bundle);
                mFragments.add(tvFragment);
            } else if (deviceType == 1) {
                STBFragment stbFragment = new STBFragment();
                stbFragment.setArguments(bundle);
                mFragments.add(stbFragment);
            } else if (deviceType == 7) {
                AmplifierFragment stbFragment = new AmplifierFragment();
                stbFragment.setArguments(bundle);
                mFragments.add(stbFragment);
            } else if (deviceType == 0) {
                OtherRemoteFragment otherRemoteFragment = new OtherRemoteFragment();
                otherRemoteFragment.setArguments(bundle);
                mFragments.add(otherRemoteFragment);
            }
            setViewPagerData(mFragments);
        } else {
            // Candidate mode: the title gets a device label prefix. The air conditioner label is
            // joined with no separator and the others with "-", for example type 2 and name
            // "Bedroom" gives the TV label + "-Bedroom". Types 7 and 0 keep the name unchanged.
            if (deviceType == 5) {
                mTitle = getString(R.string.air_condition) + mTitle;
            } else if (deviceType == 3) {
                mTitle = getString(R.string.app_remote_box) + "-" + mTitle;
            } else if (deviceType == 8) {
                mTitle = getString(R.string.app_remote_fan) + "-" + mTitle;
            } else if (deviceType == 2) {
                mTitle = getString(R.string.app_remote_tv) + "-" + mTitle;
            } else if (deviceType == 10) {
                mTitle = getString(R.string.app_remote_light) + "-" + mTitle;
            } else if (deviceType == 6) {
                mTitle = getString(R.string.app_remote_projector) + "-" + mTitle;
            }else if (deviceType == 12) {
                mTitle = getString(R.string.app_remote_geyser) + "-" + mTitle;
            }else if (deviceType == 1) {
                // For set-top boxes a null or empty name yields the bare label, not a trailing "-"
                // or "null".
                if(mTitle!=null && !TextUtils.isEmpty(mTitle)){
                    mTitle = getString(R.string.app_remote_tv_box) + "-" + mTitle;
                }else{
                    mTitle = getString(R.string.app_remote_tv_box);
                }
            }
            setToolbar(mTitle);
            //查询遥控器
            if (!TextUtils.isEmpty(mBrandId)) {
                getAllRemotId(mBrandId);
            }
        }
    }

    /**
     * Called whenever a mode is set up, so edit-icon visibility follows the current mRemoteId each
     * time it changes.
     */
    private void setToolbar(String name) {
        //设置标题
        title.setTextColor(getResources().getColor(R.color.bg_ffffff));
        title.setText(name);
        if (!TextUtils.isEmpty(mRemoteId)) {
            imgEdit.setVisibility(View.VISIBLE);
        } else {
            imgEdit.setVisibility(View.GONE);
        }
        //设置返回键
        imgBack.setText(R.string.back);
        Drawable drawableBack = getResources().getDrawable(R.mipmap.back_white);
        imgBack.setCompoundDrawablesWithIntrinsicBounds(drawableBack, null, null, null );
        //设置颜色
        mActionbar.setBackgroundColor(getResources().getColor(R.color.tv_31b573));
        // Any airOrControl value other than "control" or "air" leaves the timing button as the
        // layout defines it.
        if ("control".equals(airOrControl)) {
            imgEditTwo.setVisibility(View.GONE);
        } else if ("air".equals(airOrControl)) {
            imgEditTwo.setVisibility(View.VISIBLE);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.edit_bt);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon has zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        imgEdit.setCompoundDrawables(null, null, drawable, null);

        // mutate gives this view its own drawable state, so tinting it white does not change other
        // views that share the same resource.
        Drawable drawable1 = getResources().getDrawable(R.drawable.app_curtain_time_bg).mutate();
        drawable1 = ColorUtil.tintDrawable(drawable1, ColorStateList.valueOf(getResources().getColor(R.color.bg_ffffff)));
        imgEditTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);

    }

    public void initKooKongSDK(String sn) {
        // Initialises the SDK with this context, an app key and the device serial; it must run
        // before getAllRemoteIds.
        boolean init = KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY", sn);
        // Failure is only logged; later SDK calls still go ahead.
        if (!init) {
            LogUtils.d(AirConditionActivity.this.getClass().toString(), "kookong init fail");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Energy data is fetched again on every resume, so the figures update after returning from
        // the edit or timing screens; both the sensor id and the serial are required.
        if ("air".equals(airOrControl)) {
            if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(mSn)) {
                Map<String, String> dataMap = SensorUtil.factoryUpDataMap(sensorid, mSn, wifi);
                getData(dataMap);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * data is the brand id string and must be numeric for the SDK branch. Each call replaces
     * mFragments and the pager adapter with a new set of trial pages.
     */
    private void getAllRemotId(String data) {
        if (data != null && !TextUtils.isEmpty(data)) {
            // Operator and area ids are sent only when stbType was set; otherwise the query uses 0
            // for both.
            int areaId_s = 0;
            int spId_s = 0;
            if (stbType != -1) {
                spId_s = spId;
                areaId_s = areaId;
            }
            // Set-top boxes use the list passed in the extras: one page per remote, with no SDK
            // request.
            if (stbType == 1) {
                //机顶盒
                if (mSTBRemotes != null && mSTBRemotes.size() > 0) {
                    mFragments = new ArrayList<>();
                    for (int i = 0; i < mSTBRemotes.size(); i++) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("remoteId", mSTBRemotes.get(i).rid);
                        // isTest true marks these pages as trials of a candidate, unlike the
                        // single saved page built in officialOrTest.
                        bundle.putBoolean("isTest", true);
                        bundle.putString("sensorid", sensorid);
                        bundle.putString("sensoridentify", mSn);
                        bundle.putString("brandId", mBrandId);
                        bundle.putString("wifi", wifi);
                        bundle.putString("controlId", controlId);
                        bundle.putString("remoteName", mTitle);
                        bundle.putInt("deviceType", deviceType);
                        bundle.putString("airOrControl", airOrControl);
                        // Only type 1 gets a page here; any other type with stbType 1 leaves the
                        // list empty.
                        if (deviceType == 1) {
                            STBFragment stbFragment = new STBFragment();
                            stbFragment.setArguments(bundle);
                            mFragments.add(stbFragment);
                        }
                    }
                    setViewPagerData(mFragments);
                    // When a remote is already saved, the pager opens on that remote's page, or on
                    // page 0 if it is not in the list.
                    if (!TextUtils.isEmpty(mRemoteId)) {
                        int position = getPosition(Integer.parseInt(mRemoteId));
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(position);
                        }
                    }
                }
            } else {
                // The result arrives in a callback; the pager is only rebuilt when it delivers a
                // non-empty list of ids.
                KookongSDK.getAllRemoteIds(deviceType, Integer.parseInt(data), spId_s, areaId_s, new IRequestResult<RemoteList>() {
                    @Override
                    public void onSuccess(String tag, RemoteList data) {
                        // Stored as a field so the use button and getPosition can map a page index
                        // to an id later.
                        allRemotes = data.rids;
                        if (allRemotes != null && allRemotes.size() > 0) {
                            mFragments = new ArrayList<>();
                            for (int i = 0; i < allRemotes.size(); i++) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("remoteId", allRemotes.get(i));
                                bundle.putBoolean("isTest", true);
                                bundle.putString("sensorid", sensorid);
                                bundle.putString("sensoridentify", mSn);
                                bundle.putString("brandId", mBrandId);
                                bundle.putString("wifi", wifi);
                                bundle.putString("controlId", controlId);
                                bundle.putString("remoteName", mTitle);
                                bundle.putInt("deviceType", deviceType);
                                bundle.putString("airOrControl", airOrControl);
                                // The two type chains match different codes, so at most one page
                                // is added for each remote id.
                                if (deviceType == 5) {
                                    RemoteFragment mRemoteFragment = new RemoteFragment();
                                    mRemoteFragment.setArguments(bundle);
                                    mFragments.add(mRemoteFragment);
                                } else if (deviceType == 2) {
                                    TVFragment tvFragment = new TVFragment();
                                    tvFragment.setArguments(bundle);
                                    mFragments.add(tvFragment);
                                } else if (deviceType == 10) {
                                    LightFragment lightFragment = new LightFragment();
                                    lightFragment.setArguments(bundle);
                                    mFragments.add(lightFragment);
                                } else if(deviceType == 8){
                                    FanFragment fanFragment = new FanFragment();
                                    fanFragment.setArguments(bundle);
                                    mFragments.add(fanFragment);
                                }else if(deviceType == 12){
                                    GeyserFragment fanFragment = new GeyserFragment();
                                    fanFragment.setArguments(bundle);
                                    mFragments.add(fanFragment);
                                }else if(deviceType == 6){
                                    ProjectorFragment fanFragment = new ProjectorFragment();
                                    fanFragment.setArguments(bundle);
                                    mFragments.add(fanFragment);
                                }else if(deviceType == 3){
                                    TvBoxFragment fanFragment = new TvBoxFragment();
                                    fanFragment.setArguments(bundle);
                                    mFragments.add(fanFragment);
                                }
                                if(deviceType == 1){
                                    STBFragment fanFragment = new STBFragment();
                                    fanFragment.setArguments(bundle);
                                    mFragments.add(fanFragment);
                                }else if(deviceType == 7){
                                    AmplifierFragment fanFragment = new AmplifierFragment();
                                    fanFragment.setArguments(bundle);
                                    mFragments.add(fanFragment);
                                }else if(deviceType == 0){
                                    OtherRemoteFragment fanFragment = new OtherRemoteFragment();
                                    fanFragment.setArguments(bundle);
                                    mFragments.add(fanFragment);
                                }
                            }
                            setViewPagerData(mFragments);
                            if (!TextUtils.isEmpty(mRemoteId)) {
                                int position = getPosition(Integer.parseInt(mRemoteId));
                                if (mViewPager != null) {
                                    mViewPager.setCurrentItem(position);
                                }
                            }
                        }
                    }

                    // On failure nothing changes: the pager keeps whatever pages it had before.
                    @Override
                    public void onFail(Integer errcode, String msg) {

                    }
                });
            }
        }
    }

    /**
     * Only affects bundles built after this call; pages already created keep the controlId in
     * their arguments.
     */
    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    /**
     * 选择遥控器弹出框
     */
    public void showChoiceRemoteDialog(boolean isShow, String types) {
        // types is a remote id string and must be numeric. Page 0 is handled by hand because
        // ViewPager does not report selecting the page it already shows, so onPageSelected would
        // not hide the back arrow or set the label.
        if (!TextUtils.isEmpty(types)) {
            int currentPosition = getPosition(Integer.parseInt(types));
            mViewPager.setCurrentItem(currentPosition);
            if (currentPosition == 0) {
                last.setVisibility(View.INVISIBLE);
                if (remoteName != null) {
                    remoteName.setText(R.string.remote_one);
                }
            }
        }
        // The bar is only switched from INVISIBLE to VISIBLE; a bar that is GONE stays hidden.
        if (changeRemote.getVisibility() == View.INVISIBLE) {
            changeRemote.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // candidates does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The back arrow is hidden on the first page and the forward arrow on the last, so
                // the arrows show which way there are more candidates.
                if (position == 0) {
                    // An early return when the views are not bound also skips the arrow and label
                    // updates below.
                    if (last == null) {
                        return;
                    }
                    last.setVisibility(View.INVISIBLE);
                } else {
                    last.setVisibility(View.VISIBLE);
                }
                if (mFragments != null && mFragments.size() > 0) {
                    if (next == null) {
                        return;
                    }
                    if (position == mFragments.size() - 1) {
                        next.setVisibility(View.INVISIBLE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                    }
                }
                if (remoteName != null) {
                    // The label counts from 1: page index 2 shows the "remote" string followed by
                    // 3.
                    remoteName.setText(getString(R.string.remote) + (position + 1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setViewPagerData(List<Fragment> fragmentList) {
        // A listener is registered before the adapter is set, so arrow and label updates follow
        // every page selection on the new pages.
        initViewPager();
        // A new adapter over the supplied list replaces every page that was in the pager before.
        RemotePageAdapter mAdapter = new RemotePageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // "0" means only reload the candidates for the current brand; anything else,
                // including a missing key, takes the new device fields from the intent and
                // rebuilds.
                String changeRemoteData = extras.getString("changeRemote", "");
                if ("0".equals(changeRemoteData)) {
                    getAllRemotId(mBrandId);
                } else {
                    mSn = extras.getString("sn");
                    mBrandId = extras.getString("airBrandId");
                    mRemoteId = extras.getString("airRemoteId");
                    mTitle = extras.getString("name");
                    wifi = extras.getString("wifi");
                    sensorid = extras.getString("sensorid");
                    // Only these fields are refreshed; deviceType, airConfig, controlId and
                    // airOrControl keep their values from the first launch.
                    areaId = extras.getInt("areaId");
                    stbType = extras.getInt("stbType");
                    spId = extras.getInt("spId");
                    mSTBRemotes = (List<StbList.Remote>) extras.getSerializable("stbRemote");
                    officialOrTest(false);
                }
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Handles the remote chooser bar, the back button, and the edit and timing icons in the title
     * bar.
     */
    @OnClick({R.id.dialog_bottom_change_ac_remote_cancel, R.id.dialog_bottom_change_ac_remote_use, R.id.dialog_bottom_change_ac_remote_last, R.id.dialog_bottom_change_ac_remote_next, R.id.img_back, R.id.img_edit, R.id.img_edit_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_bottom_change_ac_remote_cancel:
                changeRemote.setVisibility(View.INVISIBLE);
                break;
            case R.id.dialog_bottom_change_ac_remote_use:
                if (stbType == 1) {
                    //机顶盒
                    if (mViewPager != null && mSTBRemotes != null && mSTBRemotes.size() > 0) {
                        // The current page index picks the remote from the same list the pages
                        // were built from, then the saved single page is rebuilt with
                        // isSaveRemoteId true.
                        mRemoteId = mSTBRemotes.get(mViewPager.getCurrentItem()).rid + "";
                        officialOrTest(true);
                    }
                } else {
                    if (mViewPager != null && allRemotes != null && allRemotes.size() > 0) {
                        // mRemoteId is set before officialOrTest so that it takes the saved-remote
                        // branch instead of querying candidates again.
                        mRemoteId = String.valueOf(allRemotes.get(mViewPager.getCurrentItem())) + "";
                        officialOrTest(true);
                        // In air mode the energy data is reloaded at once, so the new single page
                        // gets controlId and the energy figures.
                        if ("air".equals(airOrControl)) {
                            if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(mSn)) {
                                Map<String, String> dataMap = SensorUtil.factoryUpDataMap(sensorid, mSn, wifi);
                                getData(dataMap);
                            }
                        }
                    }
                }
                // A Boolean true event is posted to the default bus each time use is pressed, even
                // if no remote was picked, and the bar is then hidden.
                EventBus.getDefault().post(true);
                changeRemote.setVisibility(View.INVISIBLE);
                break;
            case R.id.dialog_bottom_change_ac_remote_last:
                if (mViewPager != null) {
                    // Stops at the first page instead of asking for index -1.
                    if (mViewPager.getCurrentItem() < 1) {
                        return;
                    }
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.dialog_bottom_change_ac_remote_next:
                if (mViewPager != null) {
                    // There is no upper check here; ViewPager itself limits the index to the pages
                    // the adapter has.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                Bundle bundle = new Bundle();
                bundle.putString("sensorid", sensorid);
                bundle.putString("sensoridentify", mSn);
                bundle.putString("remoteId", mRemoteId);
                bundle.putString("wifi", wifi);
                bundle.putString("controlId", controlId);
                bundle.putInt("deviceType", deviceType);
                bundle.putString("airOrControl", airOrControl);
                // The name sent is the title as shown, which in candidate mode includes the device
                // label prefix.
                bundle.putString("name", title.getText().toString());
                startActivity(bundle, AirConditionMoreActivity.class);
                break;
            case R.id.img_edit_two:
                // The timing screen needs a saved remote; otherwise the user is prompted to set
                // one up first.
                if (!TextUtils.isEmpty(mRemoteId)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("sensorid", sensorid);
                    bundle2.putString("sensoridentify", mSn);
                    bundle2.putString("remoteId", mRemoteId);
                    bundle2.putString("wifi", wifi);
                    bundle2.putString("controlId", controlId);
                    startActivity(bundle2, AirConditionTimingActivity.class);
                } else {
                    ToastUtils.showShort(R.string.Please_configure_the_remote_control_first);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void getData(Map<String, String> map) {
        // The request runs on the IO scheduler and results come back on the main thread;
        // bindToLifecycle ties the subscription to this screen's lifecycle.
        mUserService.getAirConditionHomeData(map).subscribeOn(Schedulers.io()).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson<AirConditionHomeBean>>() {
            @Override
            public void onNext(BaseJson<AirConditionHomeBean> airConditionHomeBeanBaseJson) {
                // Only result code 200 counts as success; any other code shows the server's
                // description as a toast.
                if (airConditionHomeBeanBaseJson.getResult_code() == 200) {
                    controlId = airConditionHomeBeanBaseJson.getData().getAirInfo().getControlId();
                    // Energy figures are pushed only when there is exactly one page, which is then
                    // treated as the air-conditioner page and given day, month and current power
                    // values.
                    if (mFragments != null && mFragments.size() == 1) {
                        ((RemoteFragment) (mFragments.get(0))).setEleData(airConditionHomeBeanBaseJson.getData().getDayEleSumStat(), airConditionHomeBeanBaseJson.getData().getMonthEleSumStat(), airConditionHomeBeanBaseJson.getData().getCurrPower());
                    }
                } else {
                    ToastUtils.showShort(airConditionHomeBeanBaseJson.getResult_desc());
                }
            }
        });
    }

    /**
     * Linear search for a remote id among the pages: mSTBRemotes for a set-top box (stbType 1),
     * allRemotes otherwise. The first match wins. It returns 0 when there is no match or the list
     * is empty, which looks the same as a match at index 0.
     */
    private int getPosition(int type) {
        // The set-top-box list is searched only for stbType 1; that branch returns even when it
        // finds no match and never falls back to allRemotes.
        if (stbType == 1 && mSTBRemotes != null) {
            for (int i = 0; i < mSTBRemotes.size(); i++) {
                if (type == mSTBRemotes.get(i).rid) {
                    return i;
                }
            }
            return 0;
        }
        if (allRemotes != null && allRemotes.size() > 0) {
            for (int i = 0; i < allRemotes.size(); i++) {
                // allRemotes holds Integer objects; comparing one with the int parameter unboxes
                // it, so ids are matched by value.
                if (type == allRemotes.get(i)) {
                    return i;
                }
            }
        }
        return 0;
    }
}
