/*
 * Lets the user pick which gateway sound to use, from either the notice list or the alarm list
 * depending on the type extra. initData reads type, gwid, gwvol and the current volType, and
 * getSounds fetches both lists and turns the selected one into rows. The row whose key equals
 * volType is marked. Picking a row is handled inside BellAdapter, and onBackPressed sends the
 * adapter's chosen key back to the caller.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BellBean;
import cn.soltera.marshmallow_family.bean.HelperBellData;
import cn.soltera.marshmallow_family.ui.adapter.BellAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网关铃声选择: lists the gateway's sounds (type 0 notice / doorbell, 1 alarm) and marks the one in
 * use; a tap sends the new sound right away (BellAdapter). Leaving returns the chosen key as
 * "volType".
 */
public class BellActivity extends SmartActivity {

    @BindView(R.id.activity_bell_back)
    TextView mBellBack;
    @BindView(R.id.activity_bell_recycler)
    RecyclerView mBellRecycler;

    private BellAdapter mAdapter;
    private int type;
    private String gwid;
    private int gwvol;
    private String volType;

    @Override
    public int initView() {
        return R.layout.activity_bell;
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0, which selects the notice list, when the caller sends no type.
        type = getIntent().getIntExtra("type", 0);
        gwid = getIntent().getStringExtra("gwid");
        // gwvol arrives as a string, so it must hold a decimal integer; a missing or non-numeric
        // extra makes parseInt throw here.
        gwvol = Integer.parseInt(getIntent().getStringExtra("gwvol"));
        volType = getIntent().getStringExtra("volType");
        mAdapter = new BellAdapter(0, null);
        mBellRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBellRecycler.setAdapter(mAdapter);
        getSounds();
    }

    /**
     * 获取网关铃声列表
     */
    public void getSounds() {
        mUserService.getGwVol()
                .subscribeOn(Schedulers.io())
                .compose(this.<BellBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BellBean>() {
                    @Override
                    public void onNext(BellBean bellBean) {
                        if (bellBean.getResult_code() == 200) {
                            // type 0 selects the notice map; any other value selects the alarm
                            // map.
                            Map<String, String> sounds = type == 0 ? bellBean.getData().getNotice() : bellBean.getData().getAlarm();
                            List<HelperBellData> list = new ArrayList<>();
                            // Each row carries gwid and gwvol so the adapter can address the
                            // gateway on its own; rows come in the map's iteration order.
                            for (Map.Entry<String, String> entry : sounds.entrySet()) {
                                HelperBellData data = new HelperBellData();
                                data.setType(type);
                                data.setGwid(gwid);
                                data.setGwvol(gwvol);
                                data.setKey(entry.getKey());
                                data.setValue(entry.getValue());
                                // At most one row is marked; if volType is null or not a key in
                                // the map, no row starts out chosen.
                                data.setChoice(entry.getKey().equals(volType));
                                list.add(data);
                            }
                            mAdapter.setNewData(list);
                        } else {
                            // On a failed lookup the list stays empty, and going back then returns
                            // the incoming volType.
                            ToastUtils.showShort(bellBean.getResult_desc());
                        }
                    }
                });
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.activity_bell_back)
    public void onViewClicked() {
        // Routing the back button through onBackPressed gives it the same result as the system
        // back key.
        onBackPressed();
    }

    /**
     * ControlGateWayActivity reads "volType" from the result; before the list has loaded the sound
     * it came with goes back.
     */
    @Override
    public void onBackPressed() {
        String key = mAdapter.getType();
        Intent intent = new Intent();
        intent.putExtra("volType", TextUtils.isEmpty(key) ? volType : key);
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
