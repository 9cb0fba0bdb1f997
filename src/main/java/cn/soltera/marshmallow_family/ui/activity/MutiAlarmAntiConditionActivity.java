/*
 * Lets the user edit up to three trigger conditions for one multi-alarm scene entry and hands them
 * back to the caller over EventBus: a motion condition stored under "irman", a temperature
 * threshold and a light threshold. initData reads the entry's position, name, jump flag and any
 * existing condition set from the intent extras, and shows the stored texts. Tapping a row opens
 * one of three bottom dialogs. A dialog's confirm button stores a new SensorListBean in bodyValue,
 * temValue or lumValue and clears that row's delete flag, while a delete button nulls the field
 * and sets the flag. The sure button merges these pending choices with the original eventList,
 * drops deleted rows, posts a MutiAlarmSceneActionData with the position and the new list, and
 * finishes.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.MutiAlarmSceneActionData;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.listener.HumiturePickerCallback;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SmartSceneConditionAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HumiturePickerView;
import cn.soltera.marshmallow_family.widget.LumiturePickerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each condition travels as a one-entry map whose key is "bodyList", "temList" or "lumList" and
 * whose value is a SensorListBean carrying a customConditionData string map. The eventList that
 * comes in through the extras and the one posted back are both lists of such maps.
 */
public class MutiAlarmAntiConditionActivity extends SmartActivity {


    /**
     * The three value labels show the stored content on entry and the chosen text after a dialog
     * is confirmed. Each row's delete button clears its label.
     */
    @BindView(R.id.body_value)
    TextView mBodyValue;
    @BindView(R.id.tem_value)
    TextView mTemValue;
    @BindView(R.id.lum_value)
    TextView mLumValue;
    /**
     * Tab labels for the temperature dialog's SegmentTabLayout, loaded in initData. The dialog
     * treats tab 0 as the "gt" case and tab 1 as the "lt" case.
     */
    private String[] titles;
    /**
     * Tab labels for the light dialog, used the same way: tab 0 is "gt" and tab 1 is "lt".
     */
    private String[] titlesLum;
    @BindView(R.id.activity_scene_muti_sure)
    TextView mSure;
    public SmartSceneConditionAdapter mAdapter;
    private List<SectionEntity> mConditionData;
    private List<SmartSceneConditionBean.EventListBean.SensorListBean> mSensorlist;
    /**
     * Holds whichever bottom dialog was created last. Each of the three dialog builders overwrites
     * it, and every cancel and confirm handler dismisses through this field, so only the most
     * recently built dialog is reachable here.
     */
    public BottomDialog mBottomDialog;
    private List<Map<String, Object>> bodyList;
    /**
     * Pending motion condition. It is null until the body dialog is confirmed or the sure merge
     * rebuilds it, and otherwise holds the single key "bodyList". The delete button sets it back
     * to null.
     */
    private Map<String, Object> bodyValue;
    /**
     * Pending temperature condition under the key "temList". Every confirm of the temperature
     * dialog replaces it with a fresh map, and the delete button nulls it.
     */
    private Map<String, Object> temValue;
    /**
     * Pending light condition under the key "lumList". It follows the same lifecycle as temValue.
     */
    private Map<String, Object> lumValue;
    private Bundle mBundle;
    /**
     * These three come from the extras. Of them, only sensorName is shown, as the text of
     * mutiTitle.
     */
    private String sensorId;
    private String sensorName;
    private String sensorSn;
    /**
     * Condition set handed in by the caller, shaped as a map whose "eventList" entry is a list of
     * condition maps. When absent it is replaced by an empty map, so later code tests size() > 0
     * to tell "no prior conditions" apart from a real set.
     */
    private Map<String, Object> actionValue ;
    /**
     * Extra "action" map, replaced by an empty map when absent so it is non-null after initData.
     */
    private Map<String, String> customAction;
    /**
     * When this is "1", the row handlers pre-select the dialogs from actionValue. Confirming the
     * body dialog sets it to "", and after that no row pre-selects from actionValue. It must be
     * non-null by the time any row is tapped, because the row handlers call jump.equals on it.
     */
    private String jump;
    /**
     * Latest sticky SensorListBean delivered to getFreepData. bodyBottomDialog dereferences it, so
     * it must have arrived before the motion row is tapped. The merge code in onClickView declares
     * locals with the same name that hide this field.
     */
    private SmartSceneConditionBean.EventListBean.SensorListBean data;
    /**
     * Delete flags for the three rows. A row's delete button sets its flag to 1, and confirming
     * that row's dialog resets it to 0. On sure, a flag of 1 discards the row even after the merge
     * step has rebuilt it from actionValue.
     */
    private int bodyDelStatus =0;
    private int temDelStatus =0;
    private int lumDelStatus =0;
    @BindView(R.id.muti_condition_title)
    TextView mutiTitle;
    /**
     * Index from the "position" extra, 0 when the extra is missing. It is echoed back in the
     * posted result and stamped on each bean a dialog builds, so the caller can match the result
     * to its entry.
     */
    private int mPosition;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.muti_alarm_condition;
    }

    @Override
    public void initData() {
        super.initData();
        // Both string arrays supply the tab labels for the temperature and light dialogs built
        // later.
        titles = getResources().getStringArray(R.array.temStyle);
        titlesLum = getResources().getStringArray(R.array.LumStyle);

        setTitle(getString(R.string.Choice_execute_condition));


        //获取动作参数
        mBundle = getIntent().getExtras();
        // Without extras, every field read below keeps its default (null, or 0 for mPosition). The
        // null checks that follow then give customAction and actionValue empty maps.
        if (mBundle != null) {
            mPosition = mBundle.getInt("position");
            sensorId = mBundle.getString("id");
            sensorName = mBundle.getString("name");
            sensorSn = mBundle.getString("sn");
            // Unchecked casts: the serialized "actionValue" must really be a Map<String, Object>,
            // and its "eventList" a list of maps holding SensorListBean values, or a
            // ClassCastException follows.
            actionValue = (Map<String, Object>) mBundle.getSerializable("actionValue");
            customAction = (Map<String, String>) mBundle.getSerializable("action");
            jump = mBundle.getString("jump");
        }
        if (customAction==null){
            customAction =  new HashMap<>();
        }

        // From here on actionValue is non-null. A caller-supplied map is assumed to contain
        // "eventList", because the loop below calls size() on it without a null check.
        if (actionValue==null){
            actionValue =  new HashMap<>();
        }else{
            List<Map<String, Object>> eventList =(List<Map<String, Object>>) actionValue.get("eventList");
            for (int i = 0; i <eventList.size(); i++) {
                Map<String, Object> map = eventList.get(i);
                Set<Map.Entry<String, Object>> entries = map.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    // Each eventList element is scanned for the three known keys. The matching
                    // bean's customConditionData supplies the label text under "bodyContent",
                    // "temContent" or "lumContent"; a missing key yields a null label.
                    if (entry.getKey().equals("bodyList")){
                        // The value is cast straight to SensorListBean; any other type stored
                        // under this key throws a ClassCastException here.
                        SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                        System.out.println(value.getCustomConditionData().get("bodyContent"));
                        mBodyValue.setText((CharSequence) value.getCustomConditionData().get("bodyContent"));
                    }
                    // The same lookup as for the body row, reading the "temContent" text for the
                    // temperature label.
                    if (entry.getKey().equals("temList")){
                        SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                        System.out.println(value.getCustomConditionData().get("temContent"));
                        mTemValue.setText((CharSequence) value.getCustomConditionData().get("temContent"));
                    }
                    // The same lookup for the light label, reading "lumContent".
                    if (entry.getKey().equals("lumList")){
                        SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                        System.out.println(value.getCustomConditionData().get("lumContent"));
                        mLumValue.setText((CharSequence) value.getCustomConditionData().get("lumContent"));
                    }
                }
            }
        }
        // The screen heading comes from the "name" extra; a missing extra leaves the heading with
        // null text.
        mutiTitle.setText(sensorName);
        // The working lists start empty on every initData call.
        mConditionData = new ArrayList<>();
        mSensorlist = new ArrayList<>();
        bodyList = new ArrayList<>();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFreepData(SmartSceneConditionBean.EventListBean.SensorListBean data){
        this.data = data;
    }

    @OnClick({R.id.activity_muti_alarm_back, R.id.activity_scene_muti_sure, R.id.item_smart_body_delete, R.id.item_smart_tem_delete,
            R.id.item_smart_hum_delete ,R.id.body_relativilayout, R.id.tem_relativilayout, R.id.lum_relativilayout})
    public void onClickView(View v) {
        List<DialogConditionBean> dialogConditionBeans = new ArrayList<>();
        DialogConditionBean dialogConditionBean = new DialogConditionBean();
        switch (v.getId()){
            case R.id.activity_muti_alarm_back:
                // Back finishes without posting anything, so all pending selections and delete
                // flags are dropped.
                finish();
                break;
            case R.id.activity_scene_muti_sure:
                // newList collects the final conditions in the order body, temperature, light.
                // listData wraps it under "eventList" in the same shape actionValue arrives in.
                List<Map<String, Object>> newList = new ArrayList<>();
                Map<String, Object> listData = new HashMap<>();
                // The merge step runs only when conditions came in. For each original condition it
                // rebuilds the matching pending field: a value the user confirmed in a dialog
                // wins, otherwise the original is copied. For example, with an original temList of
                // gt/25 and a confirmed lt/10, temValue ends up as tem/lt/10; if the temperature
                // row was never touched, it becomes tem/gt/25.
                if (actionValue!=null&&actionValue.size()>0){
                    List<Map<String, Object>> eventList =(List<Map<String, Object>>) actionValue.get("eventList");
                    if (eventList!=null){
                        for (int i = 0; i <eventList.size(); i++) {
                            Map<String, Object> map = eventList.get(i);
                            Set<Map.Entry<String, Object>> entries = map.entrySet();
                            for (Map.Entry<String, Object> entry : entries) {
                                if (entry.getKey().equals("bodyList")){
                                    SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean=new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    SmartSceneConditionBean.EventListBean.SensorListBean data =new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    if (bodyValue!=null){
                                         // This local named data hides the sticky field. It now
                                         // points at the bean confirmed in the body dialog instead
                                         // of the placeholder created just above.
                                         data =(SmartSceneConditionBean.EventListBean.SensorListBean)  bodyValue.get("bodyList");
                                    }

                                    // Only the "irman" key is copied into the rebuilt bean. The
                                    // checked state and position that the dialog set stay on the
                                    // bean being replaced.
                                    customMap.put("irman",(bodyValue!=null?data.getCustomConditionData():value.getCustomConditionData()).get("irman"));

                                    sensorListBean.setCustomConditionData(customMap);
                                    // bodyValue is rebuilt even after the row was deleted, because
                                    // delete nulls the field and the fallback then copies the
                                    // original. The delete flag check further down removes it
                                    // again.
                                    bodyValue =new HashMap<String, Object>();
                                    bodyValue.put("bodyList",sensorListBean);
                                }
                                if (entry.getKey().equals("temList")){
                                    SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean=new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    SmartSceneConditionBean.EventListBean.SensorListBean data =new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    if (temValue!=null){
                                        // As in the body branch, this local data hides the field
                                        // and here takes the temperature bean confirmed in the
                                        // dialog.
                                        data =(SmartSceneConditionBean.EventListBean.SensorListBean)  temValue.get("temList");
                                    }

                                    // The rebuilt temperature map always has the three keys
                                    // eventKey, eventCondition and eventValue. Prefixing with ""
                                    // turns a missing value into the text "null" rather than a
                                    // null entry.
                                    customMap.put("eventKey","tem");
                                    customMap.put("eventCondition",temValue!=null?""+data.getCustomConditionData().get("eventCondition"):value.getCustomConditionData().get("eventCondition"));
                                    customMap.put("eventValue",temValue!=null?""+data.getCustomConditionData().get("eventValue"):""+value.getCustomConditionData().get("eventValue"));
                                    sensorListBean.setCustomConditionData(customMap);
                                    temValue =new HashMap<String, Object>();
                                    temValue.put("temList",sensorListBean);
                                }
                                if (entry.getKey().equals("lumList")){
                                    SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean=new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    SmartSceneConditionBean.EventListBean.SensorListBean data =new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    if (lumValue!=null){
                                        // Picks up the light bean confirmed in the dialog,
                                        // replacing the placeholder local.
                                        data =(SmartSceneConditionBean.EventListBean.SensorListBean)  lumValue.get("lumList");
                                    }
                                    // The light map is rebuilt the same way as the temperature
                                    // map, with eventKey fixed to "lum".
                                    customMap.put("eventKey","lum");
                                    customMap.put("eventCondition",lumValue!=null? ""+data.getCustomConditionData().get("eventCondition"):value.getCustomConditionData().get("eventCondition"));
                                    customMap.put("eventValue",lumValue!=null?""+data.getCustomConditionData().get("eventValue"):""+value.getCustomConditionData().get("eventValue"));
                                    sensorListBean.setCustomConditionData(customMap);
                                    lumValue =new HashMap<String, Object>();
                                    lumValue.put("lumList",sensorListBean);
                                }
                            }
                        }
                    }
                }


                // Delete flags are applied after the merge, so a deleted row is dropped even when
                // the original eventList supplied it. Example: delete the temperature row, then
                // press sure. The merge copies the original temList back into temValue, and this
                // check nulls it, so no temperature condition is posted.
                if (bodyDelStatus ==1) bodyValue=null;
                if (temDelStatus ==1) temValue=null;
                if (lumDelStatus ==1) lumValue=null;
                // A row left unset, or deleted, contributes nothing, so newList can be empty. An
                // empty list is still posted.
                if (bodyValue!=null) newList.add(bodyValue);
                if (temValue!=null) newList.add(temValue);
                if (lumValue!=null) newList.add(lumValue);
                listData.put("eventList", newList);

                MutiAlarmSceneActionData mutiAlarmSceneActionData = new MutiAlarmSceneActionData();
                // The result carries the caller's position so the receiver can update the matching
                // entry.
                mutiAlarmSceneActionData.setPosition(mPosition);
                mutiAlarmSceneActionData.setActionValue(listData);
                // This is a plain post, not a sticky one, so only subscribers registered at this
                // moment receive the result; finish() follows immediately.
                EventBus.getDefault().post(mutiAlarmSceneActionData);
                finish();
                break;
            case R.id.body_relativilayout:
                // The first entry, "someone moves", is index 0. The loop adds seven more rows,
                // giving indices 0 to 7, which bodyBottomDialog maps to the irman strings "1",
                // "10", "20", "30", "60", "180", "600" and "1800".
                dialogConditionBean.setTitle(getString(R.string.app_someone_moves));
                dialogConditionBeans.add(dialogConditionBean);
                for (int resId : new int[]{R.string.app_body_10_sec_no_someone_moves, R.string.app_body_20_sec_no_someone_moves,
                        R.string.app_body_30_sec_no_someone_moves, R.string.app_1_minute_unmanned, R.string.app_3_minute_unmanned,
                        R.string.app_10_minute_unmanned, R.string.app_30_minute_unmanned}) {
                    DialogConditionBean bodyRow = new DialogConditionBean();
                    bodyRow.setTitle(getString(resId));
                    dialogConditionBeans.add(bodyRow);
                }
                // Pre-selection happens only on a first visit marked by jump "1" with existing
                // conditions. The stored irman text picks the row to check, and any unrecognised
                // value checks row 0. If eventList has no bodyList entry, no row starts checked.
                if (jump.equals("1")&&actionValue!=null&&actionValue.size()>0){
                    List<Map<String, Object>> eventList =(List<Map<String, Object>>) actionValue.get("eventList");
                    for (int i = 0; i <eventList.size(); i++) {
                        Map<String, Object> map = eventList.get(i);
                        Set<Map.Entry<String, Object>> entries = map.entrySet();
                        for (Map.Entry<String, Object> entry : entries) {
                            if (entry.getKey().equals("bodyList")){
                                SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                if ("1".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(0).setChecked(true);
                                }else if ("10".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(1).setChecked(true);
                                }else if ("20".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(2).setChecked(true);
                                }else if ("30".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(3).setChecked(true);
                                }else if ("60".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(4).setChecked(true);
                                }else if ("180".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(5).setChecked(true);
                                }else if ("600".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(6).setChecked(true);
                                }else if ("1800".equals(value.getCustomConditionData().get("irman"))){
                                    dialogConditionBeans.get(7).setChecked(true);
                                }else {
                                    dialogConditionBeans.get(0).setChecked(true);
                                }
                            }
                        }
                    }
                }
                // The dialog receives the prepared list itself, so the checked flags set here are
                // what the user sees first.
                bodyBottomDialog(getResources().getString(R.string.app_muti_body_scene_title),dialogConditionBeans,0);
                break;
            case R.id.item_smart_body_delete:
                // Deleting clears the pending value and the label. The flag makes sure drop the
                // original motion condition as well.
                System.out.println(1);
                bodyValue=null;
                bodyDelStatus=1;
                mBodyValue.setText("");
                break;
            case R.id.tem_relativilayout:
                // Default state for the temperature dialog is tem / gt / 25, held in the single
                // bean that temBottomDialog reads as list.get(0).
                dialogConditionBean.setTemAndHumEventKey("tem");
                dialogConditionBean.setTemAndHumEventCondition("gt");
                dialogConditionBean.setTemAndHumEventValue("25");
                if (jump.equals("1")&&actionValue!=null&&actionValue.size()>0){
                    List<Map<String, Object>> eventList =(List<Map<String, Object>>) actionValue.get("eventList");
                    if (eventList!=null){
                        for (int i = 0; i <eventList.size(); i++) {
                            Map<String, Object> map = eventList.get(i);
                            Set<Map.Entry<String, Object>> entries = map.entrySet();
                            for (Map.Entry<String, Object> entry : entries) {
                                if (entry.getKey().equals("temList")){
                                    SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    dialogConditionBean.setTemAndHumEventKey("tem");
                                    dialogConditionBean.setTemAndHumEventCondition(value.getCustomConditionData().get("eventCondition"));
                                    // A stored condition overrides the default. The stored
                                    // eventValue must be integer text such as "18", because
                                    // temBottomDialog passes it to Integer.parseInt.
                                    dialogConditionBean.setTemAndHumEventValue(value.getCustomConditionData().get("eventValue"));
                                }
                            }
                        }
                    }
                }
                dialogConditionBeans.add(dialogConditionBean);
                temBottomDialog(getResources().getString(R.string.app_muti_tem_scene_title),1,dialogConditionBeans);
                break;
            case R.id.item_smart_tem_delete:
                // Same as the motion delete: the pending value and label are cleared, and the flag
                // drops the original on sure.
                System.out.println(2);
                temValue=null;
                temDelStatus=1;
                mTemValue.setText("");
                break;
            case R.id.lum_relativilayout:
                // Default state for the light dialog is lum / gt / 400. A stored lumList condition
                // overrides it below, and its eventValue must also be integer text.
                dialogConditionBean.setLumEventKey("lum");
                dialogConditionBean.setLumEventCondition("gt");
                dialogConditionBean.setLumEventValue("400");
                if (jump.equals("1")&&actionValue!=null&&actionValue.size()>0){
                    List<Map<String, Object>> eventList =(List<Map<String, Object>>) actionValue.get("eventList");
                    if (eventList!=null){
                        for (int i = 0; i <eventList.size(); i++) {
                            Map<String, Object> map = eventList.get(i);
                            Set<Map.Entry<String, Object>> entries = map.entrySet();
                            for (Map.Entry<String, Object> entry : entries) {
                                if (entry.getKey().equals("lumList")){
                                    SmartSceneConditionBean.EventListBean.SensorListBean value = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    dialogConditionBean.setLumEventKey("lum");
                                    dialogConditionBean.setLumEventCondition(value.getCustomConditionData().get("eventCondition"));
                                    dialogConditionBean.setLumEventValue(value.getCustomConditionData().get("eventValue"));
                                }
                            }
                        }
                    }
                }
                dialogConditionBeans.add(dialogConditionBean);
                lumBottomDialog(getResources().getString(R.string.app_muti_lum_scene_title),2,dialogConditionBeans);
                break;
            case R.id.item_smart_hum_delete:
                // Despite the hum in its id, this button clears the light condition and its label,
                // and sets the light delete flag.
                System.out.println(3);
                lumValue=null;
                lumDelStatus=1;
                mLumValue.setText("");
                break;
        }


    }

    /**
     * Builds and shows the single-choice motion dialog for list, with titles as its heading.
     * Confirming stores the chosen irman value in bodyValue, and cancelling leaves all state
     * unchanged.
     */
    public void bodyBottomDialog(String titles,List<DialogConditionBean> list,int type) {
        // The sticky data field is dereferenced here, so getFreepData must have received a bean
        // before this is called. A null field throws before any dialog is built.
        String smartEventCondition = data.getSmartEventCondition();
        String smartEventKey = data.getSmartEventKey();
        String smartEventType = data.getSmartEventType();
        String smartEventValue = data.getSmartEventValue();
        // Dialog width is the screen width minus 16dp converted to pixels. For example, 1080 px at
        // density 3.0 gives 1080 − 48 = 1032 px. setCancelOutside(true) lets a tap outside close
        // it, just like cancel.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recyclerView = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MutiAlarmAntiConditionActivity.this);
                        DialogConditionAdapter adapter = new DialogConditionAdapter(0, list);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        // The row count is captured once; the list does not change while the
                        // dialog is open.
                        int size = list.size();
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //取消隐藏外部选择弹窗
                                if (mBottomDialog!=null)
                                mBottomDialog.dismiss();
                            }
                        });
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Radio-style selection: the tapped row is checked and every other
                                // row unchecked. Tapping row 3 therefore leaves only row 3
                                // checked, even if another row was pre-selected.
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
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clearing jump stops every row handler from pre-selecting from
                                // actionValue on later opens, so the dialogs no longer reflect the
                                // original conditions once a motion choice has been confirmed.
                                jump="";

                                // An existing bodyValue is reused, and its "bodyList" entry is
                                // overwritten further down.
                                if (bodyValue==null)
                                bodyValue = new HashMap<>();
                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean=new SmartSceneConditionBean.EventListBean.SensorListBean();
                                // a ends as the index of the last checked row, or -1 when none is
                                // checked. Because item clicks keep at most one row checked, this
                                // is the user's choice.
                                int a = -1;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        a = i;
                                    }
                                }
                                // The row index picks the stored irman string. For example, row 5
                                // stores "180", and the label takes that row's title. The resolved
                                // strings held in bodyContent are not written into
                                // customConditionData; only "irman" is.
                                if (a == 0) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","1");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else if (a == 1) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","10");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_body_10_sec_no_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else if (a == 2) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","20");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_body_20_sec_no_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else if (a == 3) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","30");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_body_30_sec_no_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else if (a == 4) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","60");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_1_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else if (a == 5) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","180");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_3_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else if (a == 6) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","600");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_10_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else if (a == 7) {
                                    Map<String, String> customMap =new HashMap<String, String>();
                                    customMap.put("irman","1800");
                                    sensorListBean.setCustomConditionData(customMap);
                                    String bodyContent = getString(R.string.app_30_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(list.get(a).getTitle());
                                } else {
                                    // With no row checked, a toast asks for a choice and the
                                    // dialog stays open. bodyValue keeps the map created above,
                                    // which is empty if it was null before.
                                    ToastUtils.showShort(getString(R.string.Please_select_conditions));
                                    return;
                                }
                                Map<String, Object> listData = new HashMap<>();
                                // The position is stamped on the bean. The sure merge later copies
                                // only "irman" into a new bean, so this stamp does not reach the
                                // posted result when an original bodyList exists.
                                sensorListBean.setPosition(mPosition);
                                listData.put("bodyList", sensorListBean);
                                bodyValue.put("bodyList", sensorListBean);
                                // Resetting the flag means a row that was deleted and then
                                // reselected is kept on sure.
                                bodyDelStatus =0;
                                //取消隐藏外部选择弹窗
                                if (mBottomDialog!=null)
                                mBottomDialog.dismiss();
                            }
                        });
                    }
                });
        // show() runs after bindView has been registered, so every listener above is attached when
        // the views appear.
        mBottomDialog.show();
    }

    /**
     * Builds and shows the temperature threshold dialog. Its tab chooses "gt" or "lt" and its
     * picker chooses the value, and list.get(0) supplies the starting state. Confirming replaces
     * temValue, while cancelling leaves it unchanged.
     */
    public void temBottomDialog(String titleString, int key,List<DialogConditionBean> list) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_tem_hum)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        SegmentTabLayout tab = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView cancel = v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button sure = v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView title = v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        TextView tip = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        TextView unit = v.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);
                        TextView num = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
                        TextView num1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);
                        TextView num2 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);
                        TextView num3 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);
                        HumiturePickerView picker = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
                        HumiturePickerView picker1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);
                        HumiturePickerView picker2 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker2);
                        HumiturePickerView picker3 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker3);
                        // Tab labels come from the array loaded in initData, so initData must have
                        // run first.
                        tab.setTabData(titles);
                        title.setText(titleString);
                        // Each picker mirrors its scale into its own number label, truncated
                        // toward zero, so 25.8 shows as "25".
                        picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scaleValue) {
                                num.setText("" + (int) scaleValue);
                            }
                        });
                        picker1.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scaleValue) {
                                num1.setText("" + (int) scaleValue);
                            }
                        });
                        picker2.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scaleValue) {
                                num2.setText("" + (int) scaleValue);
                            }
                        });
                        picker3.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scaleValue) {
                                num3.setText("" + (int) scaleValue);
                            }
                        });
                        // Switching tabs shows only picker/num for tab 0 or picker1/num1 for tab
                        // 1. Pickers 2 and 3 and their labels stay invisible in every case, and
                        // the unit is always a degree sign.
                        tab.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    tip.setText(getString(R.string.when_the_temperature_is_higher));
                                    picker.setVisibility(View.VISIBLE);
                                    picker1.setVisibility(View.INVISIBLE);
                                    picker2.setVisibility(View.INVISIBLE);
                                    picker3.setVisibility(View.INVISIBLE);
                                    num.setVisibility(View.VISIBLE);
                                    num1.setVisibility(View.INVISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("°");
                                } else if (position == 1) {
                                    tip.setText(getString(R.string.when_the_temperature_is_lower));
                                    picker.setVisibility(View.INVISIBLE);
                                    picker1.setVisibility(View.VISIBLE);
                                    picker2.setVisibility(View.INVISIBLE);
                                    picker3.setVisibility(View.INVISIBLE);
                                    num.setVisibility(View.INVISIBLE);
                                    num1.setVisibility(View.VISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("°");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });

                        // Both pickers first get defaults of 25 and 10, and then the stored
                        // condition selects the tab and sets its picker. For example, lt with "18"
                        // selects tab 1 with picker1 at 18. A condition other than lt or gt keeps
                        // the defaults and the layout's initial tab.
                        if (list != null && list.size() > 0) {
                            picker.setmCurrentScale(25);
                            picker1.setmCurrentScale(10);
                            if ("tem".equals(list.get(0).getTemAndHumEventKey())) {    //下次进来查询刷新界面
                                if ("lt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    tab.setCurrentTab(1);
                                    tip.setText(getString(R.string.when_the_temperature_is_lower));
                                    picker.setVisibility(View.INVISIBLE);
                                    picker1.setVisibility(View.VISIBLE);
                                    picker2.setVisibility(View.INVISIBLE);
                                    picker3.setVisibility(View.INVISIBLE);
                                    num.setVisibility(View.INVISIBLE);
                                    num1.setVisibility(View.VISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("°");
                                    // Integer.parseInt throws NumberFormatException on text such
                                    // as "18.5" or on null, so the stored value must be a whole
                                    // number.
                                    picker1.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                } else if ("gt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    tab.setCurrentTab(0);
                                    tip.setText(getString(R.string.when_the_temperature_is_higher));
                                    picker.setVisibility(View.VISIBLE);
                                    picker1.setVisibility(View.INVISIBLE);
                                    picker2.setVisibility(View.INVISIBLE);
                                    picker3.setVisibility(View.INVISIBLE);
                                    num.setVisibility(View.VISIBLE);
                                    num1.setVisibility(View.INVISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("°");
                                    picker.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                }
                            }
                        }

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //取消隐藏外部选择弹窗
                                if (mBottomDialog!=null)
                                mBottomDialog.dismiss();

                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Every confirm starts a new map, so the previous temperature
                                // choice is replaced rather than merged.
                                temValue = new HashMap<>();
                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                // The current tab decides the condition: tab 0 stores gt with
                                // picker's value, and tab 1 stores lt with picker1's value. Any
                                // other tab index leaves the bean without custom data but still
                                // stores it.
                                switch (tab.getCurrentTab()) {
                                    case 0:
                                        sensorListBean.setChecked(true);
                                        Map<String, String> customMap =new HashMap<String, String>();
                                        customMap.put("eventKey","tem");
                                        customMap.put("eventCondition","gt");
                                        customMap.put("eventValue",""+picker.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(customMap);
                                        // The label is built by formatting the stored value into a
                                        // string resource, so the resource must contain a
                                        // placeholder that accepts a string.
                                        String format = String.format(getString(R.string.app_tem_hum_format_tem_higher_xx), customMap.get("eventValue"));
                                        mTemValue.setText(format);
                                        break;
                                    case 1:
                                        sensorListBean.setChecked(true);
                                        Map<String, String> customMap1 =new HashMap<String, String>();
                                        customMap1.put("eventKey","tem");
                                        customMap1.put("eventCondition","lt");
                                        customMap1.put("eventValue",""+picker1.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(customMap1);
                                        String format1 = String.format(getString(R.string.app_tem_hum_format_tem_lower_xx), customMap1.get("eventValue"));
                                        mTemValue.setText(format1);
                                        break;

                                }

                                Map<String, Object> listData = new HashMap<>();
                                // The caller's position is stamped on the bean before it is stored
                                // in temValue.
                                sensorListBean.setPosition(mPosition);
                                listData.put("temList", sensorListBean);
                                temValue.put("temList", sensorListBean);
                                // Clearing the flag keeps this new choice when sure is pressed,
                                // even if the row had been deleted earlier.
                                temDelStatus =0;
                                //取消隐藏外部选择弹窗
                                if (mBottomDialog!=null)
                                mBottomDialog.dismiss();
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Builds and shows the light threshold dialog. It works like temBottomDialog, but with two
     * LumiturePickerView pickers, titlesLum tabs, defaults of 400 and 40, and lux as the unit.
     * Unlike the body dialog, confirming here does not clear jump.
     */
    public void lumBottomDialog(String titleString, int key,List<DialogConditionBean> list) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_lum_hum)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        SegmentTabLayout tab = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView cancel = v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button sure = v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView title = v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        TextView tip = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        TextView unit = v.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);
                        TextView num = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
                        TextView num1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);
                        TextView num2 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);
                        TextView num3 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);
                        LumiturePickerView picker = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
                        LumiturePickerView picker1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);
                        tab.setTabData(titlesLum);
                        title.setText(titleString);

                        // Each picker updates its own number label with the integer part of its
                        // scale.
                        picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scaleValue) {
                                num.setText("" + (int) scaleValue);
                            }
                        });
                        picker1.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scaleValue) {
                                num1.setText("" + (int) scaleValue);
                            }
                        });
                        // Only picker and picker1 exist here. Tab 0 shows picker with num, tab 1
                        // shows picker1 with num1, and num2 and num3 stay hidden.
                        tab.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    tip.setText(getString(R.string.when_the_lumperature_is_higher));
                                    picker.setVisibility(View.VISIBLE);
                                    picker1.setVisibility(View.INVISIBLE);
                                    num.setVisibility(View.VISIBLE);
                                    num1.setVisibility(View.INVISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("lux");
                                } else if (position == 1) {
                                    tip.setText(getString(R.string.when_the_lumperature_is_lower));
                                    picker.setVisibility(View.INVISIBLE);
                                    picker1.setVisibility(View.VISIBLE);
                                    num.setVisibility(View.INVISIBLE);
                                    num1.setVisibility(View.VISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("lux");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });
                        // The pickers start at 400 and 40. A stored lum condition of lt or gt then
                        // selects its tab and sets that picker from the stored value, which must
                        // parse as an integer.
                        if (list != null && list.size() > 0) {
                            picker.setmCurrentScale(400);
                            picker1.setmCurrentScale(40);
                            if("lum".equals(list.get(0).getLumEventKey())){    //下次进来查询刷新界面
                                if ("lt".equals(list.get(0).getLumEventCondition())) {
                                    tab.setCurrentTab(1);
                                    tip.setText(getString(R.string.when_the_lumperature_is_lower));
                                    picker.setVisibility(View.INVISIBLE);
                                    picker1.setVisibility(View.VISIBLE);
                                    num.setVisibility(View.INVISIBLE);
                                    num1.setVisibility(View.VISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("lux");
                                    picker1.setmCurrentScale(Integer.parseInt(list.get(0).getLumEventValue()));
                                } else if ("gt".equals(list.get(0).getLumEventCondition())) {
                                    tab.setCurrentTab(0);
                                    tip.setText(getString(R.string.when_the_lumperature_is_higher));
                                    picker.setVisibility(View.VISIBLE);
                                    picker1.setVisibility(View.INVISIBLE);
                                    num.setVisibility(View.VISIBLE);
                                    num1.setVisibility(View.INVISIBLE);
                                    num2.setVisibility(View.INVISIBLE);
                                    num3.setVisibility(View.INVISIBLE);
                                    unit.setText("lux");
                                    picker.setmCurrentScale(Integer.parseInt(list.get(0).getLumEventValue()));
                                }
                            }
                        }

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //取消隐藏外部选择弹窗
                                if (mBottomDialog!=null)
                                mBottomDialog.dismiss();

                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A fresh map replaces any earlier light choice. The current tab
                                // again maps 0 to gt and 1 to lt.
                                lumValue = new HashMap<>();
                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                switch (tab.getCurrentTab()) {
                                    case 0:
                                        sensorListBean.setChecked(true);
                                        Map<String, String> customMap =new HashMap<String, String>();
                                        customMap.put("eventKey","lum");
                                        customMap.put("eventCondition","gt");
                                        customMap.put("eventValue",""+picker.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(customMap);
                                        // The label comes from formatting the picked value into
                                        // the light string resources.
                                        String format = String.format(getString(R.string.format_when_the_lumperature_is_higher_xx), customMap.get("eventValue"));
                                        mLumValue.setText(format);
                                        break;
                                    case 1:
                                        sensorListBean.setChecked(true);
                                        Map<String, String> customMap1 =new HashMap<String, String>();
                                        customMap1.put("eventKey","lum");
                                        customMap1.put("eventCondition","lt");
                                        customMap1.put("eventValue",""+picker1.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(customMap1);
                                        String format1 = String.format(getString(R.string.format_when_the_lumperature_is_lower_xx), customMap1.get("eventValue"));
                                        mLumValue.setText(format1);
                                        break;
                                }

                                Map<String, Object> listData = new HashMap<>();
                                // The bean is stamped with the caller's position, as in the other
                                // dialogs.
                                sensorListBean.setPosition(mPosition);
                                listData.put("lumList", sensorListBean);
                                lumValue.put("lumList", sensorListBean);
                                // The light delete flag is reset, so sure keeps this choice.
                                lumDelStatus =0;
                                //取消隐藏外部选择弹窗
                                if (mBottomDialog!=null)
                                mBottomDialog.dismiss();
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    @Override
    public void onClick(View v) {

    }
}
