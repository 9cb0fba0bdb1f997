/*
 * Lets the user edit one air-conditioner setting set (temperature, mode, fan speed, swing flap)
 * and hands it back to the rest of the app. initData loads the starting values from the launching
 * intent and shows them in the rows. Tapping a row opens a bottom dialog whose confirm button
 * stores a string code in the matching field and refreshes that row's text. The toolbar confirm
 * view reads the swing switch, checks that the required fields are non-empty, posts all four
 * values as a Map on the default EventBus, and closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps all four settings as string codes in fields shared by the row renderers, the three dialogs
 * and the final post, so every step reads and writes the same state.
 */
public class AirConditionWorkStatusActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_air_condition_work_status_mode)
    RelativeLayout mStatusMode;
    @BindView(R.id.activity_air_condition_work_status_mode_tv)
    TextView mStatusModeTv;
    @BindView(R.id.activity_air_condition_work_status_tem)
    RelativeLayout mStatusTem;
    @BindView(R.id.activity_air_condition_work_status_tem_tv)
    TextView mStatusTemTv;
    @BindView(R.id.activity_air_condition_work_status_blast_capacity)
    RelativeLayout mStatusBlastCapacity;
    @BindView(R.id.activity_air_condition_work_status_blast_capacity_tv)
    TextView mStatusBlastCapacityTv;
    @BindView(R.id.activity_air_condition_work_status_swing_flap_switch)
    Switch mStatusSwingFlapSwitch;
    /**
     * Holds the dialog opened most recently. Each show method replaces it, and every cancel or
     * confirm handler dismisses whatever this field points to when it runs.
     */
    public BottomDialog mBottomDialog;
    private Bundle mBundle;
    /**
     * These defaults apply only when the intent carries no extras: 25°, mode "2" (automatic) and
     * fan speed "0" (automatic), with swing "0" (off).
     */
    private String airTimerTem = "25";
    private String airTimerModel = "2";
    private String airTimerWindSpeed = "0";
    private String airTimerWindSwept = "0";

    /**
     * Fills the fields from the intent extras and then renders each row, so every setter below
     * runs with the fields already in their final starting state.
     */
    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        setTitle(getString(R.string.work_status));
        // With a bundle present, a missing key makes Bundle.getString return null for that field.
        // The renderers then skip that row, and the confirm check later rejects the null value.
        if (mBundle != null) {
            airTimerTem = mBundle.getString("airTimerTem");
            airTimerModel = mBundle.getString("airTimerModel");
            airTimerWindSpeed = mBundle.getString("airTimerWindSpeed");
            airTimerWindSwept = mBundle.getString("airTimerWindSwept");
        }
        setTemString();
        setBlastCapacityString();
        setModeString();
        // Syncs the swing switch from airTimerWindSwept. It must run after the fields are read, or
        // the switch would show the layout's default.
        setBlastCapacityStatus();


    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int initView() {
        return R.layout.activity_air_condition_work_status;
    }

    /**
     * Because the argument is a String, Java picks this overload over
     * Activity.setTitle(CharSequence). Besides the title, it relabels the toolbar edit view as the
     * confirm button and makes it visible.
     */
    public void setTitle(String str) {

        if (title != null) {
            this.title.setText(str);
        }
        if (imgEdit != null) {
            imgEdit.setText(getString(R.string.makesure));
            imgEdit.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Dispatches taps on the toolbar back and confirm views and on the mode, temperature and
     * fan-speed rows. The swing switch has no case here; its state is read only when the user
     * confirms.
     */
    @OnClick({R.id.activity_air_condition_work_status_mode, R.id.img_back, R.id.img_edit, R.id.activity_air_condition_work_status_tem, R.id.activity_air_condition_work_status_blast_capacity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // The swing value is copied from the switch before validation, so it is up to date
                // even if a check fails. It is never validated, because the switch always yields
                // "0" or "1".
                getBlastCapacityStatus();
                // The checks run in the order temperature, mode, fan speed, and the first empty or
                // null field shows its own toast and keeps the screen open.
                if (TextUtils.isEmpty(airTimerTem)) {
                    ToastUtils.showShort(R.string.Please_select_the_temperature);
                    return;
                }
                if (TextUtils.isEmpty(airTimerModel)) {
                    ToastUtils.showShort(R.string.Please_select_the_mode);
                    return;
                }
                if (TextUtils.isEmpty(airTimerWindSpeed)) {
                    ToastUtils.showShort(R.string.Please_select_air_volume);
                    return;
                }
                // The keys match the intent extra names read in initData, so a receiver can reopen
                // this screen with the same values.
                Map<String, String> map = new HashMap<String, String>();
                map.put("airTimerTem", airTimerTem);
                map.put("airTimerModel", airTimerModel);
                map.put("airTimerWindSwept", airTimerWindSwept);
                map.put("airTimerWindSpeed", airTimerWindSpeed);
                // The Map goes to the default EventBus, and only subscribers registered for Map
                // events receive it. The activity then finishes without setting a result.
                EventBus.getDefault().post(map);
                finish();

                break;
            case R.id.activity_air_condition_work_status_mode:
                // Builds a new list on each tap, so checks from a dialog closed with cancel never
                // carry over. List index equals the mode code: 0 cold, 1 heat, 2 automatic, 3
                // dehumidify, 4 air supply.
                List<DialogConditionBean> mLists = new ArrayList<>();
                DialogConditionBean bean1 = new DialogConditionBean();
                bean1.setTitle(getString(R.string.create_cold));
                mLists.add(bean1);
                DialogConditionBean bean2 = new DialogConditionBean();
                bean2.setTitle(getString(R.string.create_hot));
                mLists.add(bean2);
                DialogConditionBean bean3 = new DialogConditionBean();
                bean3.setTitle(getString(R.string.automatic));
                mLists.add(bean3);
                DialogConditionBean bean4 = new DialogConditionBean();
                bean4.setTitle(getString(R.string.dehumidify));
                mLists.add(bean4);
                DialogConditionBean bean5 = new DialogConditionBean();
                bean5.setTitle(getString(R.string.air_supply));
                mLists.add(bean5);
                // Pre-checks the entry matching the current code. For example, "3" checks index 3
                // (dehumidify). An unknown code checks nothing, and confirming then shows the
                // select-mode toast.
                if (!TextUtils.isEmpty(airTimerModel)) {
                    if ("0".equals(airTimerModel)) {
                        mLists.get(0).setChecked(true);
                    } else if ("1".equals(airTimerModel)) {
                        mLists.get(1).setChecked(true);
                    } else if ("2".equals(airTimerModel)) {
                        mLists.get(2).setChecked(true);
                    } else if ("3".equals(airTimerModel)) {
                        mLists.get(3).setChecked(true);
                    } else if ("4".equals(airTimerModel)) {
                        mLists.get(4).setChecked(true);
                    }
                }
                showModeChoice(getString(R.string.mode), mLists);
                break;
            case R.id.activity_air_condition_work_status_tem:
                showTemChoice(getString(R.string.temperature));
                break;
            case R.id.activity_air_condition_work_status_blast_capacity:
                // Fan-speed entries follow the same index-equals-code rule: 0 automatic, 1 low, 2
                // medium, 3 high.
                List<DialogConditionBean> mListbast = new ArrayList<>();
                DialogConditionBean beanbast1 = new DialogConditionBean();
                beanbast1.setTitle(getString(R.string.automatic));
                mListbast.add(beanbast1);
                DialogConditionBean beanbast2 = new DialogConditionBean();
                beanbast2.setTitle(getString(R.string.low_speed));
                mListbast.add(beanbast2);
                DialogConditionBean beanbast3 = new DialogConditionBean();
                beanbast3.setTitle(getString(R.string.medium_speed));
                mListbast.add(beanbast3);
                DialogConditionBean beanbast4 = new DialogConditionBean();
                beanbast4.setTitle(getString(R.string.high_speed));
                mListbast.add(beanbast4);
                // Marks the current speed as checked. A code outside "0" to "3" leaves all entries
                // unchecked until the user taps one.
                if (!TextUtils.isEmpty(airTimerWindSpeed)) {
                    if ("0".equals(airTimerWindSpeed)) {
                        mListbast.get(0).setChecked(true);
                    } else if ("1".equals(airTimerWindSpeed)) {
                        mListbast.get(1).setChecked(true);
                    } else if ("2".equals(airTimerWindSpeed)) {
                        mListbast.get(2).setChecked(true);
                    } else if ("3".equals(airTimerWindSpeed)) {
                        mListbast.get(3).setChecked(true);
                    }
                }
                showBlastChoice(getString(R.string.blast_capacity), mListbast);
                break;
        }
    }

    /**
     * Turns the switch state into the swing code: "1" when checked, "0" otherwise. If the switch
     * view is not bound, the field keeps its previous value.
     */
    public void getBlastCapacityStatus() {
        if (mStatusSwingFlapSwitch != null) {
            if (mStatusSwingFlapSwitch.isChecked()) {
                airTimerWindSwept = "1";
            } else {
                airTimerWindSwept = "0";
            }
        }
    }

    /**
     * Does the reverse of getBlastCapacityStatus. "0" turns the switch off, and any other
     * non-empty value, such as "1" or "2", turns it on. A null or empty value leaves the switch as
     * it is.
     */
    public void setBlastCapacityStatus() {
        if (!TextUtils.isEmpty(airTimerWindSwept)) {
            if ("0".equals(airTimerWindSwept)) {
                mStatusSwingFlapSwitch.setChecked(false);
            } else {
                mStatusSwingFlapSwitch.setChecked(true);
            }
        }
    }

    /**
     * Shows the label for the stored mode code. An unknown code leaves the row text as it was,
     * with no error.
     */
    public void setModeString() {
        if (!TextUtils.isEmpty(airTimerModel)) {
            if ("0".equals(airTimerModel)) {
                mStatusModeTv.setText(getString(R.string.create_cold));
            } else if ("1".equals(airTimerModel)) {
                mStatusModeTv.setText(getString(R.string.create_hot));
            } else if ("2".equals(airTimerModel)) {
                mStatusModeTv.setText(getString(R.string.automatic));
            } else if ("3".equals(airTimerModel)) {
                mStatusModeTv.setText(getString(R.string.dehumidify));
            } else if ("4".equals(airTimerModel)) {
                mStatusModeTv.setText(getString(R.string.air_supply));
            }

        }
    }

    /**
     * Shows the label for the stored fan-speed code, using the same mapping as the dialog list
     * order.
     */
    public void setBlastCapacityString() {
        if (!TextUtils.isEmpty(airTimerWindSpeed)) {
            if ("0".equals(airTimerWindSpeed)) {
                mStatusBlastCapacityTv.setText(getString(R.string.automatic));
            } else if ("1".equals(airTimerWindSpeed)) {
                mStatusBlastCapacityTv.setText(getString(R.string.low_speed));
            } else if ("2".equals(airTimerWindSpeed)) {
                mStatusBlastCapacityTv.setText(getString(R.string.medium_speed));
            } else if ("3".equals(airTimerWindSpeed)) {
                mStatusBlastCapacityTv.setText(getString(R.string.high_speed));
            }

        }
    }

    /**
     * Shows the raw temperature code with a degree sign appended. For example, "25" displays as
     * "25°".
     */
    public void setTemString() {
        if (!TextUtils.isEmpty(airTimerTem)) {
            mStatusTemTv.setText(airTimerTem + "°");
        }
    }

    /**
     * Opens a single-choice dialog over the given mode list. The list is shared with the adapter,
     * so item clicks change the same beans that the confirm handler reads later.
     */
    public void showModeChoice(String titles, List<DialogConditionBean> list) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {

                        final TextView tv_title = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView rv_content = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button tv_sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView img_cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        tv_title.setText(titles);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AirConditionWorkStatusActivity.this);
                        DialogConditionAdapter mDialogConditionAdapter = new DialogConditionAdapter(0, list);
                        rv_content.setLayoutManager(linearLayoutManager);
                        rv_content.setAdapter(mDialogConditionAdapter);

                        // Captured once for the listeners below. This is safe because the list is
                        // not resized while the dialog is open.
                        final int size = list.size();
                        img_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        // Gives radio-button behaviour: the tapped row is checked, all others are
                        // cleared, and the whole list is redrawn so the old check disappears.
                        mDialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finds the checked index, keeping the last match if several are
                                // checked. -1 means nothing is selected.
                                int needNumberPosition = -1;
                                for (int k = 0; k < size; k++) {
                                    if (list.get(k).isChecked()) {
                                        needNumberPosition = k;
                                    }
                                }
                                // Each index maps directly to the mode code of the same value.
                                // With -1, the toast is shown and the dialog stays open, because
                                // the handler returns before dismissing.
                                if (needNumberPosition == 0) {
                                    airTimerModel = "0";
                                } else if (needNumberPosition == 1) {
                                    airTimerModel = "1";
                                } else if (needNumberPosition == 2) {
                                    airTimerModel = "2";
                                } else if (needNumberPosition == 3) {
                                    airTimerModel = "3";
                                } else if (needNumberPosition == 4) {
                                    airTimerModel = "4";
                                } else {
                                    ToastUtils.showShort(getString(R.string.Please_select_the_mode));
                                    return;
                                }
                                // Refreshes the mode row before closing. The new code is only sent
                                // back when the toolbar confirm is pressed.
                                setModeString();
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Works the same way as showModeChoice, but over the four fan-speed entries, writing
     * airTimerWindSpeed instead of the mode.
     */
    public void showBlastChoice(String titles, List<DialogConditionBean> list) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {

                        final TextView tv_title = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView rv_content = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button tv_sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView img_cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        tv_title.setText(titles);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AirConditionWorkStatusActivity.this);
                        DialogConditionAdapter mDialogConditionAdapter = new DialogConditionAdapter(0, list);
                        rv_content.setLayoutManager(linearLayoutManager);
                        rv_content.setAdapter(mDialogConditionAdapter);

                        // The item-click loop and the confirm loop both use this size, so the
                        // listeners assume the list is not resized while the dialog is open.
                        final int size = list.size();
                        img_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        mDialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same scan for the checked index as in the mode dialog. -1 means
                                // the user cleared nothing and picked nothing.
                                int needNumberPosition = -1;
                                for (int k = 0; k < size; k++) {
                                    if (list.get(k).isChecked()) {
                                        needNumberPosition = k;
                                    }
                                }
                                // Only indexes 0 to 3 are valid here. Anything else shows the
                                // air-volume toast and leaves the dialog open.
                                if (needNumberPosition == 0) {
                                    airTimerWindSpeed = "0";
                                } else if (needNumberPosition == 1) {
                                    airTimerWindSpeed = "1";
                                } else if (needNumberPosition == 2) {
                                    airTimerWindSpeed = "2";
                                } else if (needNumberPosition == 3) {
                                    airTimerWindSpeed = "3";
                                } else {
                                    ToastUtils.showShort(getString(R.string.Please_select_air_volume));
                                    return;
                                }
                                // Updates the fan-speed row text from the new code before
                                // dismissing.
                                setBlastCapacityString();
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Opens a wheel picker for the temperature. Confirming stores the picked value as a bare
     * number string, without the degree sign.
     */
    public void showTemChoice(String title) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_air_condition_tem)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        TextView titleView = view.findViewById(R.id.dialog_bottom_air_condition_tem_title);
                        Button btnOK = view.findViewById(R.id.dialog_bottom_air_condition_tem_sure);
                        ImageView btnCancel = view.findViewById(R.id.dialog_bottom_air_condition_tem_cancel);
                        final LoopView temLooper = view.findViewById(R.id.loop_view_tem);
                        temLooper.setCenterTextColor(getResources().getColor(R.color.tv_31b573));

                        titleView.setText(title);
                        // Temperatures 16° to 30°; preselect the current value if it is in range
                        final List<String> temDatas = new ArrayList<>();
                        // Index 8 is 24°, since entries start at 16 (16 + 8). It stays the default
                        // when airTimerTem is empty, null or outside 16 to 30, such as "35".
                        int pos = 8;
                        for (int i = 16; i < 31; i++) {
                            temDatas.add(i + "°");
                            // Compares the stored code with the bare number, not the labelled
                            // item. For example, "25" matches at i = 25, so pos = 9.
                            if (!TextUtils.isEmpty(airTimerTem) && (airTimerTem.equals("" + i))) {
                                pos = i - 16;
                            }
                        }
                        // Items must be set before the position, so that setCurrentPosition refers
                        // to an existing entry.
                        temLooper.setItems(temDatas);
                        temLooper.setCurrentPosition(pos);
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // getSelectedItem is used as an index into temDatas. Stripping "°"
                                // turns a label like "27°" back into the code "27" that
                                // setTemString and the posted Map expect.
                                airTimerTem = temDatas.get(temLooper.getSelectedItem()).replace("°", "");
                                setTemString();
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        // Cancel closes the picker without touching airTimerTem, so the row keeps
                        // its previous temperature.
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();

    }

    @Override
    public void changeToolbarColor() {
    }


}
