/*
 * Drives a security screen. It fetches a safety summary and a list of scene rows from
 * mUserService, paints a header (image, background, status text, cancel button) from the alarm and
 * safety status strings, and fills a RecyclerView adapter. Pulling to refresh, cancelling an
 * alarm, a successful toggle and an EventBus CreateAntiSuccessNotify all end in requestData(),
 * which reloads everything from the server. mSafetyAlarmStatus, set by the last non-empty load, is
 * also read by the scroll listener to color the toolbar. When a toggle request is refused or
 * fails, recoverySwith flips the row's stored switch value back.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CreateAntiSuccessNotify;
import cn.soltera.marshmallow_family.bean.SafetyHomeBean;
import cn.soltera.marshmallow_family.ui.activity.ActivityStAndPtBell;
import cn.soltera.marshmallow_family.ui.activity.ActivityStAndPtVol;
import cn.soltera.marshmallow_family.ui.activity.AntiAndAlarmRecordActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartAddAntiActivity;
import cn.soltera.marshmallow_family.ui.adapter.SecurityAndProtectionAdapter;
import cn.soltera.marshmallow_family.utils.SmartFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Acts as its own pull-to-refresh listener and as the adapter's switch callback (onClick), so both
 * gestures land in methods of this fragment.
 */
public class SecurityAndProtectionFragment extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener, SecurityAndProtectionAdapter.OnCallback {
    @BindView(R.id.fragment_security_and_protection_title)
    TextView mTitle;
    @BindView(R.id.fragment_security_and_protection_record)
    ImageView mRecord;
    @BindView(R.id.fragment_security_and_protection_add)
    ImageView mAdd;
    @BindView(R.id.fragment_security_and_protection_image)
    ImageView mImage;
    @BindView(R.id.fragment_security_and_protection_type)
    TextView mType;
    @BindView(R.id.fragment_security_and_protection_text_button)
    TextView mTextButton;
    @BindView(R.id.fragment_security_and_protection_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_security_and_protection_scroll)
    NestedScrollView mScroll;
    @BindView(R.id.fragment_security_and_protection_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.relativelayout)
    RelativeLayout mBackGround;
    @BindView(R.id.fragment_security_and_protection_vol)
    TextView mVol;
    @BindView(R.id.fragment_security_and_protection_bell)
    TextView mBell;
    @BindView(R.id.fragment_security_and_protection_toolbar)
    RelativeLayout mToolbar;
    /**
     * Scale animation on mImage. It is reloaded and restarted on each load that shows the alarm or
     * the protection-on state, and cleared only when safety status is "0".
     */
    private Animation animation;
    private LinearLayoutManager mLayoutManger;
    private SecurityAndProtectionAdapter mAdapter;
    /**
     * Alarm flag from the last non-empty load. "1" means an alarm is raised; any other value,
     * including null before the first load, is colored like "0" by the toolbar.
     */
    private String mSafetyAlarmStatus;
    /**
     * Protection flag, read only when mSafetyAlarmStatus is "0". The values "0" and "1" pick
     * different header images; any other value leaves the header as it was.
     */
    private String mSafetyStatus;
    /**
     * Rows of the last load that returned a non-empty list.
     */
    private List<SafetyHomeBean.SafetyListBean> mSafetyBean ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Inflated with no parent, so the layout_ attributes on the layout's root element are ignored
     * at inflation.
     */
    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_security_and_protection,null,false);
    }

    /**
     * Wires the bound views: toolbar padding, refresh colors, the recycler, scroll-driven toolbar
     * color, and the row click and long-click handlers. No request is made here; loading happens
     * in loadData.
     */
    @Override
    public void initData() {
        super.initData();
        // From API 19 the content is drawn under a translucent status bar (see
        // setStatusBarTranslucent in loadData). The toolbar is padded down by the status bar
        // height so its contents sit below it.
        if (Build.VERSION.SDK_INT >= 19) {
            mToolbar.setPadding(0,BarUtils.getStatusBarHeight(), 0,0);
        }
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);
        mLayoutManger = new LinearLayoutManager(getActivity());
        // Starts with no data; rows arrive through setNewData after the first successful
        // requestData. The fragment passes itself as the switch callback.
        mAdapter  = new SecurityAndProtectionAdapter(0,null,this);
        mRecycler.setLayoutManager(mLayoutManger);
        // The recycler sits inside mScroll, so its own nested scrolling is turned off and the
        // outer NestedScrollView does all scrolling. That scrolling is what drives the toolbar
        // color below.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Toolbar is transparent near the top and opaque once scrolled, colored by alarm status
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is 10dp converted to pixels; on a screen density of 3 the toolbar
                // turns opaque once scrollY passes 30px. Red is used only for alarm status "1";
                // every other value, including null or empty, gives green.
                if (scrollY <= ConvertUtils.dp2px(10)) {
                    if (!TextUtils.isEmpty(mSafetyAlarmStatus)) {
                        if ("1".equals(mSafetyAlarmStatus)) {
                            mToolbar.setBackgroundColor(Color.parseColor("#00e9462f"));
                        } else if ("0".equals(mSafetyAlarmStatus)) {
                            mToolbar.setBackgroundColor(Color.parseColor("#0031b573"));
                        } else {
                            mToolbar.setBackgroundColor(Color.parseColor("#0031b573"));
                        }
                    } else {
                        mToolbar.setBackgroundColor(Color.parseColor("#0031b573"));
                    }
                } else {
                    if (!TextUtils.isEmpty(mSafetyAlarmStatus)) {
                        if ("1".equals(mSafetyAlarmStatus)) {
                            mToolbar.setBackgroundColor(Color.parseColor("#e9462f"));
                        } else if ("0".equals(mSafetyAlarmStatus)) {
                            mToolbar.setBackgroundColor(Color.parseColor("#31b573"));
                        } else {
                            mToolbar.setBackgroundColor(Color.parseColor("#31b573"));
                        }
                    } else {
                        mToolbar.setBackgroundColor(Color.parseColor("#31b573"));
                    }
                }
            }
        });
        // Tapping a row opens SmartAddAntiActivity with that row's smartId and smartSafetyDefault
        // in the bundle. The add button opens the same activity with no bundle.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("smartId",((SafetyHomeBean.SafetyListBean) adapter.getData().get(position)).getSmartId());
                bundle.putString("smartSafetyDefault",((SafetyHomeBean.SafetyListBean) adapter.getData().get(position)).getSmartSafetyDefault());
                startActivity(bundle,SmartAddAntiActivity.class);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at position 0 never offers deletion. Every other row gets a one-item
                // dialog offering delete, and the long press is consumed either way.
                if (position != 0) {
                    new MaterialDialog.Builder(getActivity())
                            .items(getString(R.string.delete))
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // which is the index of the tapped dialog item, and delete is
                                    // the only item, at index 0. A row with an empty smartId is
                                    // left alone.
                                    if (which == 0) {
                                        String smartId = mAdapter.getData().get(position).getSmartId();
                                        if (!TextUtils.isEmpty(smartId)) {
                                            deleteAnti(smartId,position);
                                        }
                                    }
                                }
                            }).show();

                }
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both flags come from the base class. When either is false, nothing is requested and the
        // status bar is left unchanged.
        if (isViewCreated && isUserVisible) {
            setStatusBarTranslucent(true);
            requestData();
        }
    }

    /**
     * Delivered on the main thread, as the view updates in requestData require. A notification
     * with isNotify false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNotify(CreateAntiSuccessNotify createAntiSuccessNotify) {
        if (createAntiSuccessNotify != null && createAntiSuccessNotify.isNotify()) {
            setStatusBarTranslucent(true);
            requestData();
        }
    }

    /**
     * Target of the click listeners installed by the view binding for these five ids. The alarm
     * text button cancels the alarm in place; the others open screens.
     */
    @OnClick({R.id.fragment_security_and_protection_add, R.id.fragment_security_and_protection_text_button, R.id.fragment_security_and_protection_vol, R.id.fragment_security_and_protection_bell, R.id.fragment_security_and_protection_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_security_and_protection_add:
                startActivity(SmartAddAntiActivity.class);
                break;
            case R.id.fragment_security_and_protection_text_button:
                cancelAntiAlarm();
                break;
            case R.id.fragment_security_and_protection_vol:
                startActivity(ActivityStAndPtVol.class);
                break;
            case R.id.fragment_security_and_protection_bell:
                startActivity(ActivityStAndPtBell.class);
                break;
            case R.id.fragment_security_and_protection_record:
                startActivity(AntiAndAlarmRecordActivity.class);
                break;
        }
    }
    /**
     * Asks the server to stop the current alarm without showing a progress indicator. On result
     * code 200 the screen reloads, and the header and button then follow the new statuses.
     */
    public void cancelAntiAlarm() {
        mUserService
                .cancelAntiAlarm()
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Any code other than 200 shows the server's description and leaves the
                        // screen unchanged.
                        if (baseJson.getResult_code() == 200) {
                            requestData();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
    public void requestData() {
        // doOnSubscribe sits downstream of subscribeOn, so its action runs on the subscribing
        // (main) thread before the request moves to io. This is what lets it start the refresh
        // spinner.
        mUserService
                .getSafetyData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        reFresh(mRefresh);
                    }
                })
                .compose(this.<BaseJson<SafetyHomeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SafetyHomeBean>>() {
                    // The spinner is stopped in both terminal callbacks, so it clears whether the
                    // call succeeds or fails.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelFresh(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelFresh(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<SafetyHomeBean> baseJson) {
                        // A 200 with a null or empty list changes nothing: the header, status
                        // fields and rows all keep their previous values.
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData().getSafetyList() != null && baseJson.getData().getSafetyList().size() >0) {
                                mSafetyBean = baseJson.getData().getSafetyList();
                                baseJson.getData().getAlarmStatus();
                                mSafetyAlarmStatus = baseJson.getData().getAlarmStatus();
                                mSafetyStatus = baseJson.getData().getSafetyStatus();
                                // Alarm "1" shows the alarm image and background, the pulsing
                                // animation, the visible cancel button and a fixed alarm text.
                                // Alarm "0" shows the server's status name instead.
                                if ("1".equals(mSafetyAlarmStatus)) {
                                    mImage.setImageResource(R.drawable.af_alarm);
                                    mBackGround.setBackgroundResource(R.drawable.af_jb_background);
                                    mTextButton.setVisibility(View.VISIBLE);
                                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_amplification);
                                    mImage.setAnimation(animation);
                                    mType.setText(R.string.app_security_alarm);
                                    animation.start();
                                } else if ("0".equals(mSafetyAlarmStatus)){
                                    // Safety "0" stops the animation, while "1" restarts it on the
                                    // protection image. Any other value leaves the image, text and
                                    // animation from the previous load.
                                    if ("0".equals(mSafetyStatus)) {
                                        mImage.setImageResource(R.drawable.af_cf);
                                        mBackGround.setBackgroundResource(R.drawable.af_background);
                                        mTextButton.setVisibility(View.INVISIBLE);
                                        mImage.clearAnimation();
                                        mType.setText(baseJson.getData().getStatusName());
                                    } else if ("1".equals(mSafetyStatus)){
                                        mImage.setImageResource(R.drawable.af_fyz);
                                        mBackGround.setBackgroundResource(R.drawable.af_background);
                                        mTextButton.setVisibility(View.INVISIBLE);
                                        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_amplification);
                                        mImage.setAnimation(animation);
                                        animation.start();
                                        mType.setText(baseJson.getData().getStatusName());
                                    }
                                }
                                // The rows are replaced even when neither status branch matched.
                                if (mAdapter != null) {
                                    mAdapter.setNewData(baseJson.getData().getSafetyList());
                                }
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
    // Reverts the item's switch to the state it had before the toggle
    public void recoverySwith (int smartEnable,int position) {
        // smartEnable is the value the request tried to set: 1 stores "0" and anything else stores
        // "1". notifyItemChanged then redraws only that row. For example, a switch turned on at
        // position 2 whose request fails gets recoverySwith(1, 2), which stores "0" and redraws
        // row 2 as off.
        if (mAdapter == null) {
            return;
        }
        if (1 == smartEnable ) {
            mAdapter.getData().get(position).setSmartEnable("0");
        } else {
            mAdapter.getData().get(position).setSmartEnable("1");
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * Called by the adapter when a row's switch changes; isChecked is the switch's new state.
     */
    @Override
    public void onClick(boolean isChecked,int position) {
        if (mAdapter != null) {
            String smartId = mAdapter.getData().get(position).getSmartId();
            // A row whose event count is "0" cannot be toggled. A tip is shown and the switch is
            // flipped back without calling the server.
            if ("0".equals(mAdapter.getData().get(position).getEventListCount())) {
                ToastUtils.showShort(R.string.app_security_alarm_no_config_tips);
                if (isChecked) {
                    recoverySwith(1,position);
                } else {
                    recoverySwith(0,position);
                }
                return;
            }
            // An empty smartId sends no request.
            if (!TextUtils.isEmpty(smartId)) {
                if (isChecked) {
                    openOrCloseAnti(smartId,1,position);
                } else {
                    openOrCloseAnti(smartId,0,position);
                }
            }
        }
    }
    /**
     * Sends the new enable value (1 on, 0 off) for one scene while a progress dialog is shown. On
     * 200 the whole list reloads. On any other code, or on an error, the switch at position is
     * reverted using the same smartEnable.
     */
    public void openOrCloseAnti(String smartId,int smartEnable,int position) {
        mUserService
                .changeSmartScene(smartId,smartEnable)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    // onError and onCompleted are mutually exclusive in Rx, so the dialog is
                    // dismissed here as well as in onCompleted.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recoverySwith(smartEnable,position);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            requestData();
                        } else {
                            recoverySwith(smartEnable,position);
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
    /**
     * Deletes a scene on the server. On 200 it removes the row locally by position, with an
     * animated removal, instead of reloading. position is the index captured when the long press
     * happened.
     */
    public void deleteAnti(String smartId,int position) {
        mUserService
                .deleteSmartScene(smartId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                // The adapter's list is edited directly, then notifyItemRemoved
                                // tells the recycler which row left so the rows below shift up.
                                mAdapter.getData().remove(position);
                                mAdapter.notifyItemRemoved(position);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
