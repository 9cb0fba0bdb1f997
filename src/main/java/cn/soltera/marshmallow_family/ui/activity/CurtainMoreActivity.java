/*
 * Shows the curtain devices attached to one parent sensor, which the sensorId and sensorIdentify
 * intent extras identify. The list is loaded through requestData into a RecyclerView that supports
 * pull-to-refresh and has content, empty and error page states. Tapping parts of a row opens a
 * remark dialog, an unbind confirmation, or a popup whose buttons lead to bottom dialogs for
 * curtain style, motor direction and travel setup, and each of these sends a request through
 * mUserService. After a successful change the code calls requestData again with the activity's own
 * ids, so the list is reloaded from the server rather than edited in place. The edit button uses
 * imgEdit's tag (0 or 1) to switch into and out of a drag-to-sort mode, and leaving that mode
 * posts the new order.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.ui.adapter.CurtainMoreAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.FitPopupUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CurtainMoreActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_curtain_more_swipe_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.app_activity_curtain_more_rl)
    RecyclerView mMoreRl;
    @BindView(R.id.app_activity_curtain_more_tv_tips)
    TextView mTips;
    @BindView(R.id.app_activity_curtain_more_tv_tips1)
    TextView mTips1;
    /**
     * Holds whichever bottom dialog was shown last; each of the three dialog builders overwrites
     * it, and the cancel, complete and route-check handlers dismiss the dialog stored here at the
     * time they run.
     */
    private BottomDialog mBottomDialog;
    private CurtainMoreAdapter mAdapter;
    private Bundle mBundle;
    /**
     * Parent sensor id taken from the intent extras; it stays null when the activity starts
     * without extras, and checkNullSensorIdAndSensorIdentify then blocks every list request.
     */
    private String sensorId;
    private LinearLayoutManager mLayoutManager;
    private PageManager mPagerManager;
    private String sensorIdentify;
    /**
     * Kept in a field so that entering sort mode again can detach the previous ItemTouchHelper
     * before a new one is attached.
     */
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * True only while a pull-to-refresh request is in flight; onRefresh sets it, and onError or
     * onCompleted of requestData clears it, so a failed refresh stops the spinner without
     * switching to the error page.
     */
    private boolean isFresh = false;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        // Layout resource for this screen; initData reads views from it through the bound fields.
        return R.layout.app_activity_curtain_more;
    }

    @Override
    public void initData() {
        // Steps run in a fixed order: toolbar text and tag first, then the ids from the extras,
        // then the list setup, and only then the first request, which needs both the adapter and
        // the ids.
        super.initData();
        setToolbar();
        // Extras may be absent, in which case both ids remain null and no request below is sent.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorId = mBundle.getString("sensorId");
            sensorIdentify = mBundle.getString("sensorIdentify");
        }
        //setColorSchemeColors设置SwipeRefreshLayout中圆形进度条的颜色，设置成你与的颜色就ok了
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mMoreRl.setHasFixedSize(true);
        // The adapter starts with no data; requestData fills it later through setNewData.
        mAdapter = new CurtainMoreAdapter(0, null);
        mMoreRl.setLayoutManager(mLayoutManager);
        mMoreRl.setAdapter(mAdapter);
        // showLastDivider draws a divider below the final row as well as between rows.
        mMoreRl.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().colorResId(R.color.bg_eeeeee).margin(8, 0).build());
        if (checkNullSensorIdAndSensorIdentify()) {
            // The response is delivered through AndroidSchedulers.mainThread(), so its callbacks,
            // which use mPagerManager, run after the assignment below has finished.
            requestData(sensorId, sensorIdentify);
        }

        // The retry button on the error page and a tap on the empty page both send the same
        // request again with the activity's ids.
        mPagerManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                if (checkNullSensorIdAndSensorIdentify()) {
                    requestData(sensorId, sensorIdentify);
                }
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                if (checkNullSensorIdAndSensorIdentify()) {
                    requestData(sensorId, sensorIdentify);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is read here once and captured by the popup listeners below, so
                // later popup clicks act on this row's child ids and not on the parent ids.
                CurtainHomeBean.SlaveCtainListBean bean = (CurtainHomeBean.SlaveCtainListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    //修改备注
                    case R.id.app_recycle_curtain_iv_chang_remark:
                        showChangeNameDialog(bean.getSensorId(), bean.getSensorIdentify());
                        break;
                    // 解绑
                    case R.id.app_recycle_curtain_tv_un_bind:
                        if (checkNullSensorIdAndSensorIdentify()) {
                            // Unbinding needs the parent's ids from the activity together with the
                            // child's identify from the tapped row.
                            tipUnBind(sensorId, sensorIdentify, bean.getSensorIdentify());
                        }
                        break;
                    case R.id.app_recycle_curtain_iv_edit:
                        FitPopupUtil util = new FitPopupUtil(CurtainMoreActivity.this);
                        // Popup buttons are enabled only when SensorUtil.checkSensorStatus accepts
                        // this row's status value.
                        if (SensorUtil.checkSensorStatus(bean.getSensorStatus())) {
                            util.setEnable(true);
                        } else {
                            util.setEnable(false);
                        }
                        // Sets the popup switch from the row's sensorContent map: "enable" equal
                        // to "0" shows it checked, and any other value shows it unchecked. A null
                        // map or a missing key leaves the switch in its default state.
                        Map<String, String> stringStringMap = bean.getSensorContent();
                        if (stringStringMap != null) {
                            if (stringStringMap.containsKey("enable")) {
                                if ("0".equals(stringStringMap.get("enable"))) {
                                    util.setIsChecked(true);
                                } else {
                                    util.setIsChecked(false);
                                }
                            }
                        }
                        util.setOnClickListener(new FitPopupUtil.OnClickListener() {
                            @Override
                            public void onClick(@IdRes int buttundId) {
                                switch (buttundId) {
                                    //修改样式
                                    case R.id.app_popup_curtain_more_edit_tv_style:
                                        if (!TextUtils.isEmpty(bean.getSensorIdentify()) && !TextUtils.isEmpty(bean.getSensorId())) {
                                            showDialogCurtainStyle(bean.getCtainType(), bean.getSensorId(), bean.getSensorIdentify(), bean.getCtainStyle());
                                        }
                                        break;
                                    //修改方向
                                    case R.id.app_popup_curtain_more_edit_tv_direction:
                                        if (!TextUtils.isEmpty(bean.getSensorIdentify()) && !TextUtils.isEmpty(bean.getSensorId())) {
                                            showDialogChangeDirection(bean.getSensorId(), bean.getSensorIdentify());
                                        }
                                        break;
                                    //设置历程
                                    case R.id.app_popup_curtain_more_edit_tv_journey_set:
                                        if (!TextUtils.isEmpty(bean.getSensorId()) && !TextUtils.isEmpty(bean.getSensorIdentify())) {
                                            showDialogSetJourney(bean.getSensorId(), bean.getSensorIdentify());
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onChecked(CompoundButton compoundButton, boolean checked) {
                                // The switch is the inverse of "enable": checked sends the value
                                // "0" and unchecked sends "1", matching how the state is read
                                // above. The final true argument makes the list reload after a
                                // successful command.
                                if (checked) {// 关闭智能
                                    checkExecuteCurtainParams(SensorUtil.getCurtainCommand(null, null, "2", new String[]{"0"}, null), bean.getSensorId(), bean.getSensorIdentify(), true);

                                } else {//打开智能
                                    checkExecuteCurtainParams(SensorUtil.getCurtainCommand(null, null, "2", new String[]{"1"}, null), bean.getSensorId(), bean.getSensorIdentify(), true);
                                }
                            }
                        });
                        util.showPopup(view);
                        break;
                }
            }
        });
    }

    /**
     * The parameters are the child's ids, and they shadow the activity fields of the same name.
     * The input must be 1 to 6 characters long and may not be empty, and changeRemark runs only
     * from the positive button's input callback.
     */
    public void showChangeNameDialog(String sensorId, String sensorIdentify) {
        MaterialDialog dialog1 = new MaterialDialog.Builder(CurtainMoreActivity.this)
                .content(R.string.app_curtain_more_dialog_change_remark_content)
                .contentColorRes(R.color.tv_333333)
                .inputType(InputType.TYPE_CLASS_TEXT)
                //设置可输入范围,不设置的话无字符个数判断
                .inputRange(1, 6)
                .positiveText(R.string.makesure)
                .negativeText(R.string.Cancel)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                            changeRemark(sensorId, sensorIdentify, input.toString());
                        }
                    }
                }).show();
        EditText inputEditText = dialog1.getInputEditText();
    }

    /**
     * Guard used before every request that needs the parent ids; it is true only when both are
     * non-null and non-empty.
     */
    public boolean checkNullSensorIdAndSensorIdentify() {
        return !TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify);
    }

    @Override
    public void onClick(View view) {

    }


    public void setToolbar() {
        title.setText(getString(R.string.More));
        imgEdit.setText(getString(R.string.app_curtain_edit_sort));
        imgEdit.setVisibility(View.VISIBLE);
        // Tag 0 means the list is not in sort mode; onViewClicked reads this Integer tag to decide
        // which way to toggle.
        imgEdit.setTag(0);
    }

    /**
     * Leaves sort mode by turning pull-to-refresh back on and turning off item dragging in the
     * adapter.
     */
    private void cancelDragSmartActionList() {
        mRefresh.setEnabled(true);
        mAdapter.disableDragItem();
    }

    private void dragSmartAcitonList() {
        // Refresh is turned off while sorting, because a reload would call setNewData and replace
        // the order the user has dragged but not yet saved.
        mRefresh.setEnabled(false);
        //拖拽排序的帮助类
        if (mItemTouchHelper != null) {
            // Detaches the helper from an earlier sort session first; otherwise two helpers would
            // both receive drag gestures on the same RecyclerView.
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mMoreRl);

        //构造拖拽监听，主要用于设置拖拽过程中的状态值和效果
        OnItemDragListener dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }
        };
        // The adapter is given the helper so that it can start drags on its rows; the helper's
        // callback moves items within the adapter's data list.
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(dragListener);

    }

    /**
     * Bottom dialog that edits how a child curtain opens and what it is made of. Both radio groups
     * are preselected from the row's current values. The complete button sends the selected pair
     * to initCurtainType as (type, style); for example, middle plus cloth sends "2","1". The width
     * is the screen width minus 16dp, so a 1080px screen at density 3 gives 1080 - 48 = 1032px.
     */
    public void showDialogCurtainStyle(String ctainType, String sensorId, String sensorIdentify, String ctainStyle) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_curtain_more_curtain_style)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.app_dialog_curtain_more_curtain_style_tv_title);
                        final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.app_dialog_curtain_more_curtain_style_rg);
                        RadioGroup mRgStyle = (RadioGroup) v.findViewById(R.id.app_dialog_curtain_more_curtain_style_rg_style);
                        title.setText(getString(R.string.app_curtain_more_popup_style));
                        TextView complete = (TextView) v.findViewById(R.id.app_dialog_curtain_more_curtain_style_tv_complete);
                        ImageView cancel = (ImageView) v.findViewById(R.id.app_dialog_curtain_more_curtain_style_iv_cancel);
                        // Values other than "0" and "1", or an empty value, leave the style group
                        // with nothing checked.
                        if (!TextUtils.isEmpty(ctainStyle)) {
                            switch (ctainStyle) {
                                // 纱
                                case "0":
                                    mRgStyle.check(R.id.app_dialog_curtain_more_curtain_style_rb_sheer);
                                    break;
                                // 布
                                case "1":
                                    mRgStyle.check(R.id.app_dialog_curtain_more_curtain_style_rb_cloth);
                                    break;
                            }
                        }

                        // Type values other than "0", "1" and "2" leave the opening group with
                        // nothing checked.
                        if (!TextUtils.isEmpty(ctainType))
                            switch (ctainType) {
                                //左开
                                case "0":
                                    radioGroup.check(R.id.app_dialog_curtain_more_curtain_style_rb_one);
                                    break;
                                //右开
                                case "1":
                                    radioGroup.check(R.id.app_dialog_curtain_more_curtain_style_rb_two);
                                    break;
                                //中开
                                case "2":
                                    radioGroup.check(R.id.app_dialog_curtain_more_curtain_style_rb_three);
                                    break;
                            }


                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBottomDialog.dismiss();
                            }
                        });

                        complete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If no opening type is checked, the default branch sends nothing,
                                // but the dialog is still dismissed below.
                                switch (radioGroup.getCheckedRadioButtonId()) {
                                    case R.id.app_dialog_curtain_more_curtain_style_rb_one:
                                        // 左开
                                        if (mRgStyle.getCheckedRadioButtonId() == R.id.app_dialog_curtain_more_curtain_style_rb_sheer) {
                                            //  纱
                                            initCurtainType(sensorId, sensorIdentify, "0", "0");
                                        } else {
                                            //  布
                                            initCurtainType(sensorId, sensorIdentify, "0", "1");
                                        }
                                        break;
                                    case R.id.app_dialog_curtain_more_curtain_style_rb_two:
                                        // 右开
                                        if (mRgStyle.getCheckedRadioButtonId() == R.id.app_dialog_curtain_more_curtain_style_rb_sheer) {
                                            //  纱
                                            initCurtainType(sensorId, sensorIdentify, "1", "0");
                                        } else {
                                            //  布
                                            initCurtainType(sensorId, sensorIdentify, "1", "1");
                                        }
                                        break;
                                    case R.id.app_dialog_curtain_more_curtain_style_rb_three:
                                        // 中开
                                        if (mRgStyle.getCheckedRadioButtonId() == R.id.app_dialog_curtain_more_curtain_style_rb_sheer) {
                                            //  纱
                                            initCurtainType(sensorId, sensorIdentify, "2", "0");
                                        } else {
                                            //  布
                                            initCurtainType(sensorId, sensorIdentify, "2", "1");
                                        }
                                        break;
                                    default:
                                        break;

                                }
                                mBottomDialog.dismiss();

                            }
                        });

                    }
                });
        mBottomDialog.show();
    }


    /**
     * Bottom dialog for travel setup. It cannot be closed by tapping outside, so it closes only
     * through its cancel icon or through a successful route check.
     */
    public void showDialogSetJourney(String sensorId, String sensorIdentify) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(false)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_curtain_more_set_journey)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.app_dialog_curtain_more_set_journey_tv_title);
                        ImageView cancel = (ImageView) v.findViewById(R.id.app_dialog_curtain_more_set_journey_iv_cancel);
                        final TextView sure = (TextView) v.findViewById(R.id.app_dialog_curtain_more_set_journey_tv_complete);
                        final RadioButton mRb = (RadioButton) v.findViewById(R.id.app_dialog_curtain_more_set_journey_rb);
                        title.setText(getString(R.string.app_curtain_more_popup_journey_set));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBottomDialog.dismiss();
                            }
                        });
                        // Each tap sends the travel-setup command (the fifth argument "4") and
                        // enables the complete button. The radio button is unchecked straight away
                        // so that it can be tapped again to send the command again. The false
                        // argument skips the list reload.
                        mRb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRb.setChecked(false);
                                sure.setEnabled(true);
                                checkExecuteCurtainParams(SensorUtil.getCurtainCommand(null, null, null, null, "4"), sensorId, sensorIdentify, false);
                            }
                        });

                        // Completing does not close the dialog directly; checkeCurtainRoutHasSet
                        // closes it only when the server answers with code 200.
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkeCurtainRoutHasSet(sensorId, sensorIdentify);
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Bottom dialog for motor direction. The radio choices and the direction text each send a
     * command straight away without reloading the list, and the next button opens the travel
     * dialog once the checkbox is ticked.
     */
    public void showDialogChangeDirection(String sensorId, String sensorIdentify) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_curtain_more_curtain_change_direction)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.app_dialog_curtain_more_curtain_change_direction_tv_title);
                        ImageView cancel = (ImageView) v.findViewById(R.id.app_dialog_curtain_more_curtain_change_direction_iv_cancel);
                        RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.app_dialog_curtain_more_curtain_change_direction_rg);
                        final TextView direction = (TextView) v.findViewById(R.id.app_dialog_curtain_more_curtain_change_direction_tv_direction);
                        final TextView next = (TextView) v.findViewById(R.id.app_dialog_curtain_more_curtain_change_direction_tv_next);
                        CheckBox sure = (CheckBox) v.findViewById(R.id.app_dialog_curtain_more_curtain_change_direction_cb_sure);
                        title.setText(getString(R.string.app_curtain_more_popup_change_direction));
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBottomDialog.dismiss();
                            }
                        });

                        // Keeps the next button enabled only while the confirmation checkbox is
                        // checked.
                        sure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    next.setEnabled(true);
                                } else {
                                    next.setEnabled(false);
                                }
                            }
                        });
                        direction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends a command built with "1" and the array {"2"} in the third
                                // and fourth positions, with no list reload afterwards.
                                checkExecuteCurtainParams(SensorUtil.getCurtainCommand(null, null, "1", new String[]{"2"}, null), sensorId, sensorIdentify, false);
                            }
                        });
                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The direction dialog is dismissed before the travel dialog is
                                // built, because showDialogSetJourney overwrites mBottomDialog and
                                // the old dialog could no longer be reached through that field.
                                mBottomDialog.dismiss();
                                showDialogSetJourney(sensorId, sensorIdentify);
                            }
                        });
                        /***
                         * RadioGroup 的监听
                         */
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                                switch (checkedId) {
                                    // 正向
                                    case R.id.app_dialog_curtain_more_curtain_change_direction_rb_one:
                                        // clearCheck runs before the command is sent, so the same
                                        // choice can be tapped again. It calls this listener again
                                        // with -1, which matches neither case and sends nothing.
                                        group.clearCheck();
                                        // "0" in the first position is sent for the forward
                                        // choice, and "1" below for the reverse choice.
                                        checkExecuteCurtainParams(SensorUtil.getCurtainCommand("0", null, null, null, null), sensorId, sensorIdentify, false);
                                        break;
                                    // 反向
                                    case R.id.app_dialog_curtain_more_curtain_change_direction_rb_two:
                                        group.clearCheck();
                                        checkExecuteCurtainParams(SensorUtil.getCurtainCommand("1", null, null, null, null), sensorId, sensorIdentify, false);
                                        break;
                                }

                            }
                        });
                    }
                });

        mBottomDialog.show();
    }

    /**
     * Asks the server whether the travel route is set for this child. Code 200 closes the dialog
     * that is current at that moment, normally the travel dialog; any other code keeps it open and
     * shows the server's description.
     */
    private void checkeCurtainRoutHasSet(String sensorId, String sensorIdentify) {
        // 查询行程是否设置


        mUserService.checkCurtainRout(sensorId, sensorIdentify).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseJson baseJson) {
                if (baseJson.getResult_code() == 200) {
                    if (mBottomDialog != null) {
                        mBottomDialog.dismiss();
                    }
                } else {
                    ToastUtils.showShort(baseJson.getResult_desc());
                }

            }
        });


    }

    /**
     * On success the list is reloaded with the activity's parent ids, which are qualified with the
     * class name because the parameters shadow them; on failure only a toast with the server's
     * description is shown.
     */
    public void changeRemark(String sensorId, String sensorIdentify, String remark) {
        mUserService.changeCutainRemark(sensorId, sensorIdentify, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>(){
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code()==200){
                            if (checkNullSensorIdAndSensorIdentify()){
                                requestData(CurtainMoreActivity.this.sensorId, CurtainMoreActivity.this.sensorIdentify);
                            }
                        }else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }


    /***
     * 在执行窗帘动作的时候检查窗帘参数是否设置完整
     */
    private void checkExecuteCurtainParams(String curtainCommand, String childId, String childIdentify, boolean isDelay) {
        if (!TextUtils.isEmpty(childId) && !TextUtils.isEmpty(childIdentify) && !TextUtils.isEmpty(curtainCommand)) {
            executeCurtainCommand(curtainCommand, childId, childIdentify, isDelay);
        }
    }

    /**
     * Sends the new opening type and style with null in the fourth argument. The server's
     * description is toasted whatever the result code, and the list is reloaded only on code 200.
     */
    public void initCurtainType(String sensorId, String sensorIdentify, String ctainType, String ctainStyle) {
        mUserService.setCurtainType(sensorId, sensorIdentify, ctainType, null, ctainStyle).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseJson baseJson) {
                if (baseJson.getResult_code() == 200) {
                    if (checkNullSensorIdAndSensorIdentify()) {
                        requestData(CurtainMoreActivity.this.sensorId, CurtainMoreActivity.this.sensorIdentify);
                    }
                }
                ToastUtils.showShort(baseJson.getResult_desc());
            }
        });
    }

    /**
     * Removes the child identified by childIdentify from the parent sensor, then reloads the list
     * on success so that the row disappears.
     */
    public void relieveBind(String sensorId, String sensorIdentify, String childIdentify) {
        mUserService.relieveCurtainBind(sensorId, sensorIdentify, childIdentify)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() == 200) {
                            if (checkNullSensorIdAndSensorIdentify()) {
                                requestData(CurtainMoreActivity.this.sensorId, CurtainMoreActivity.this.sensorIdentify);
                            }
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Loads the parent's child list. doOnSubscribe shows the refresh spinner before the call
     * starts, and onError or onCompleted hides it.
     */
    public void requestData(String sensorid, String sensorIdentity) {

        mUserService.getCurtainEditList(sensorid, sensorIdentity)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CurtainHomeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a pull-to-refresh failure only the flag is reset and the current page
                        // stays visible. Otherwise only UnknownHostException switches to the error
                        // page, and other errors leave the page as it was.
                        super.onError(e);
                        freshFalse(mRefresh);
                        if (isFresh) {
                            isFresh = false;
                        } else {
                            if (e instanceof UnknownHostException) {
                                showErrorPage(mPagerManager);
                            }
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                        if (isFresh) {
                            isFresh = false;
                        }
                    }

                    @Override
                    public void onNext(BaseJson<CurtainHomeBean> baseJson) {
                        // With code 200 a non-empty list replaces the adapter data and shows the
                        // content page. A null or empty list shows the empty page and leaves the
                        // adapter's old rows untouched. Any other code only shows a toast.
                        if (baseJson.getResult_code() == 200) {
                            List<CurtainHomeBean.SlaveCtainListBean> slaveCtainList = baseJson.getData().getSlaveCtainList();
                            if (slaveCtainList != null && slaveCtainList.size() > 0) {
                                showContentPage(mPagerManager);
                                if (mAdapter != null) {
                                    mAdapter.setNewData(slaveCtainList);

                                }

                            } else {
                                showEmptyPage(mPagerManager);
                            }


                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Sends one curtain command while a progress dialog is shown, and dismisses that dialog on
     * completion or error. Only the smart-mode switch passes isDelay as true, so only that path
     * reloads the list after success.
     */
    public void executeCurtainCommand(String curtainCommand, String childId, String childIdentify, final boolean isDelay) {
        mUserService.executeCurtainCommand(curtainCommand, childId, childIdentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (checkNullSensorIdAndSensorIdentify() && isDelay) {
                                requestData(sensorId, sensorIdentify);
                            }

                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });

    }

    /**
     * Posts the new order for the parent sensor, then reloads the list on success; on failure it
     * shows the server's description.
     */
    public void sortCurtain(String sensorId,String sensorIdentify, String sortJson) {
        mUserService.curtainEditSort(sensorId, sensorIdentify, sortJson)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>(){
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code()==200){
                            if (checkNullSensorIdAndSensorIdentify()){
                                requestData(sensorId,sensorIdentify);
                            }
                        }else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Asks for confirmation first; only the positive button calls relieveBind, and cancelling
     * sends nothing.
     */
    public void tipUnBind(final String sensorId, final String sensorIdentify, final String childIdentify) {
        new MaterialDialog.Builder(CurtainMoreActivity.this)
                .contentColorRes(R.color.tv_333333)
                .content(R.string.app_curtain_more_unbind_tips).positiveColorRes(R.color.tv_31b573).negativeColorRes(R.color.bg_666666).positiveText(R.string.app_curtain_more_unbind).negativeText(R.string.Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        relieveBind(sensorId, sensorIdentify, childIdentify);
                    }
                })
                .show();
    }



    /**
     * The back icon closes the screen. The edit text toggles sort mode according to its Integer
     * tag: 0 enters sort mode and sets the tag to 1, and 1 saves the order and sets the tag back
     * to 0.
     */
    @OnClick({R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                if (mAdapter == null) {
                    return;
                }
                // The tag is always an Integer here, because setToolbar sets it to 0 and this
                // method only sets it to 0 or 1, so the cast and unboxing do not fail.
                int tag = (int) imgEdit.getTag();
                if (tag == 0) {
                    imgEdit.setText(getString(R.string.makesure));
                    imgEdit.setTag(1);
                    mTips.setVisibility(View.INVISIBLE);
                    mTips1.setVisibility(View.VISIBLE);
                    // Every row is marked as sortable and the whole list is redrawn so the adapter
                    // can show its sorting layout before dragging is turned on.
                    for (CurtainHomeBean.SlaveCtainListBean slaveCtainListBean : mAdapter.getData()) {
                        slaveCtainListBean.setSort(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    dragSmartAcitonList();
                } else if (tag == 1) {

                    imgEdit.setText(getString(R.string.app_curtain_edit_sort));
                    imgEdit.setTag(0);
                    mTips.setVisibility(View.VISIBLE);
                    mTips1.setVisibility(View.INVISIBLE);
                    // The order is read from the adapter's data after dragging. For example, rows
                    // with identifies "b" and "a" produce the JSON array ["b","a"].
                    List<String> sortList = new ArrayList<>();
                    for (CurtainHomeBean.SlaveCtainListBean slaveCtainListBean : mAdapter.getData()) {
                        sortList.add(slaveCtainListBean.getSensorIdentify());
                    }
                    // These sortable flags are not cleared here; after a successful save, the list
                    // that requestData loads replaces these items.
                    sortCurtain(sensorId,sensorIdentify,new Gson().toJson(sortList));
                    cancelDragSmartActionList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Marks this load as a pull-to-refresh before it starts, so that requestData's error
        // handler keeps the current page instead of switching to the error page.
        isFresh = true;
        if (checkNullSensorIdAndSensorIdentify()) {
            requestData(sensorId, sensorIdentify);
        }
    }
}
