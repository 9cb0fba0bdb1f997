/*
 * Collects up to three trigger conditions for one scene entry and returns them over EventBus: a
 * body option picked from an eight-item list, and temperature and light thresholds picked on scale
 * pickers. Extras may carry an existing condition set in actionValue. initData shows that set's
 * texts, and its values preselect the dialogs while jump is "1". Each row tap builds dialog items
 * and, when the chosen count plus the passed-in count is one, first asks through
 * showDialogForTwoCondition whether one or all conditions must hold. Confirming a dialog fills
 * bodyValue, temValue or lumValue, and the delete buttons null them and raise a flag. The sure
 * button merges these with the passed-in set, drops flagged slots, posts a
 * MutiAlarmSceneActionData and finishes.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the three condition slots, their delete flags and the counts as fields, so the row
 * handlers, the dialog callbacks and the sure button all read and write the same state.
 */
public class MutiAlarmConditionActivity extends SmartActivity {

    @BindView(R.id.activity_scene_muti_sure)
    TextView mSure;
    @BindView(R.id.muti_condition_title)
    TextView mutiTitle;
    /**
     * The three value labels show the text of each chosen condition. initData fills them from
     * passed content, each dialog's confirm handler rewrites its own label, and the delete buttons
     * blank them.
     */
    @BindView(R.id.body_value)
    TextView mBodyValue;
    @BindView(R.id.tem_value)
    TextView mTemValue;
    @BindView(R.id.lum_value)
    TextView mLumValue;
    public SmartSceneConditionAdapter mAdapter;
    private List<SectionEntity> mConditionData;
    private List<SmartSceneConditionBean.EventListBean.SensorListBean> mSensorlist;
    private Bundle mBundle;
    private int mPosition;
    /**
     * Sensor bean stored by the sticky getFreepData subscription. bodyBottomDialog calls its
     * getters, so it must have been delivered before the body dialog opens.
     */
    private SmartSceneConditionBean.EventListBean.SensorListBean data;
    /**
     * Tab labels for the temperature and light dialogs, loaded from string arrays in initData. In
     * both confirm handlers tab index 0 becomes condition gt and index 1 becomes lt.
     */
    private String[] titles;
    private String[] titlesLum;
    /**
     * Static, so the last answer to the one-or-all question is shared by all instances of this
     * class and survives finish(). The negative button of showDialogForTwoCondition sets "1" and
     * its other actions set "0".
     */
    public static String executeType;
    private String sensorId;
    private String sensorSn;
    private String sensorName;
    /**
     * Extra that turns on preselection from the passed set when it equals "1". The row handlers
     * call equals on it, so it must be non-null when a row is tapped. The body dialog's confirm
     * sets it to "".
     */
    private String jump;
    /**
     * The condition set passed in: a map whose eventList key holds a list of maps, each keyed
     * bodyList, temList or lumList with a SensorListBean value. No method here writes to it; the
     * sure button builds its output in new maps.
     */
    private Map<String, Object> actionValue;
    private Map<String, String> customAction;
    /**
     * Session slots. Each is null when empty, or a map with one key (bodyList, temList or lumList)
     * holding the chosen bean. A non-null slot counts as chosen in checkedSmartConditionNum and is
     * sent by the sure button.
     */
    private Map<String,Object> bodyValue;
    private Map<String,Object> temValue;
    private Map<String,Object> lumValue;
    /**
     * Set to 1 by a row's delete button and back to 0 by that row's confirm. When the sure button
     * runs, a slot whose flag is 1 is nulled after the merge.
     */
    private int bodyDelStatus = 0;
    private int temDelStatus = 0;
    private int lumDelStatus = 0;


    private boolean isChoiceDoorCondition;
    private boolean isChoiceDoorThirdCondition = false;
    private int choiceNum = 0;
    private int choiceBodyNum = 0;
    private int choiceTemNum = 0;
    private int choiceLumNum = 0;
    private List<Map<String,Object>> bodyList;
    private int choiceJumpNumG;
    private int choiceJumpNum;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.muti_alarm_condition;
    }


    /**
     * Sticky subscription on the main thread, so the most recent posted SensorListBean is
     * delivered when this screen registers, even if it was posted earlier. The method only stores
     * the bean in data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFreepData(SmartSceneConditionBean.EventListBean.SensorListBean data) {
        this.data = data;
    }


    /**
     * Reads the extras, falls back to empty maps, and fills the labels from any passed condition
     * set. The labels are bound views, so binding must be done before this runs.
     */
    @Override
    public void initData() {
        super.initData();
        titles = this.getResources().getStringArray(R.array.temStyle);
        titlesLum = this.getResources().getStringArray(R.array.LumStyle);
        setTitle(getString(R.string.Choice_execute_condition));
        // Without extras every field read below keeps its default: position 0, null id, name, sn
        // and jump, an unset door flag, and both counts 0.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mPosition = mBundle.getInt("position");
            sensorId = mBundle.getString("id");
            sensorName = mBundle.getString("name");
            sensorSn = mBundle.getString("sn");
            // The maps arrive as Serializable extras and are cast without a runtime check of their
            // generic types. A wrong element type only fails later, when an entry is read and
            // cast.
            actionValue = (Map<String, Object>) mBundle.getSerializable("actionValue");
            customAction = (Map<String, String>) mBundle.getSerializable("action");
            jump = mBundle.getString("jump");
            isChoiceDoorThirdCondition = mBundle.getBoolean("isChoiceCondition");
            // Both counts read the same extra key with default 0. choiceJumpNum is changed by
            // confirms and deletes, while choiceJumpNumG keeps the passed value for the decision
            // about the one-or-all dialog.
            choiceJumpNum = mBundle.getInt("chioceNum",0);
            choiceJumpNumG = mBundle.getInt("chioceNum",0);
        }

        if (customAction == null) {
            customAction = new HashMap<>();
        }
        // An empty map makes the sure button skip the merge and the row handlers skip
        // preselection, because both test actionValue.size() > 0.
        if (actionValue == null) {

            actionValue = new HashMap<>();
        } else {

            // Show the texts of the conditions that were already chosen
            List<Map<String, Object>> hashMaps = (List<Map<String, Object>>) actionValue.get("eventList");

            // When actionValue is non-null it must contain an eventList, since size() is called on
            // it here without a null check. Every entry of every element is examined, and each
            // known key updates its label.
            for (int i = 0; i < hashMaps.size(); i++) {


                for (Map.Entry<String, Object> entry : hashMaps.get(i).entrySet()) {
                    if (entry.getKey().equals("bodyList")) {
                        SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean1 = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                        // If several elements carry a bodyList entry, each overwrites the label,
                        // so the last one's bodyContent is shown. The same holds for temContent
                        // and lumContent below.
                        mBodyValue.setText((CharSequence)sensorListBean1.getCustomConditionData().get("bodyContent"));

                    }
                    if (entry.getKey().equals("temList")){
                        SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean1 = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                        mTemValue.setText((CharSequence)sensorListBean1.getCustomConditionData().get("temContent"));

                    }
                    if (entry.getKey().equals("lumList")){
                        SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean1 = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                        mLumValue.setText((CharSequence)sensorListBean1.getCustomConditionData().get("lumContent"));

                    }

                }

            }

        }
        // The title text is the sensor name taken from the name extra.
        mutiTitle.setText(sensorName);

        mConditionData = new ArrayList<>();
        mSensorlist = new ArrayList<>();
        bodyList = new ArrayList<>();
    }


    @Override
    public void onClick(View v) {

    }


    public void middlewareClick(int sendAction) {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Handles every bound click: back, sure, the three condition rows and their three delete
     * buttons. mlists and mlist1 are created fresh on each tap, so checked items from an earlier
     * opening are not kept; only the preselection code restores them.
     */
    @OnClick({R.id.activity_muti_alarm_back, R.id.activity_scene_muti_sure,
            R.id.body_relativilayout, R.id.tem_relativilayout, R.id.lum_relativilayout
    ,R.id.item_smart_body_delete,R.id.item_smart_tem_delete,R.id.item_smart_hum_delete})
    public void onClickView(View view) {
        List<DialogConditionBean> mlists = new ArrayList<>();
        DialogConditionBean mlist1 = new DialogConditionBean();
        switch (view.getId()) {

            // Back finishes without posting anything, so conditions chosen or deleted in this
            // session reach no subscriber.
            case R.id.activity_muti_alarm_back:
                finish();
                break;
            // Builds one output map from the session slots and the passed set, then sends it.
            case R.id.activity_scene_muti_sure:
                List<Map<String,Object>> lists = new ArrayList<>();
                Map<String,Object> value = new HashMap<>();

                // Rebuild each condition from the newly chosen value, or from the one passed in
                if (this.actionValue!=null && actionValue.size()>0){
                    // Only entries under bodyList, temList and lumList are used; any other key in
                    // an element is ignored.
                    List<Map<String,Object>> hashMaps = (List<Map<String, Object>>) actionValue.get("eventList");
                    if (hashMaps!=null ){
                        for (int i = 0; i < hashMaps.size(); i++) {
                            for (Map.Entry<String, Object> entry : hashMaps.get(i).entrySet()) {
                                // For a passed body condition, a new bean is built that holds only
                                // the irman code. The code is taken from the session choice when
                                // bodyValue is set, otherwise from the passed bean.
                                if (entry.getKey().equals("bodyList")) {
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean1 = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();

                                    SmartSceneConditionBean.EventListBean.SensorListBean bodyValue2 = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    Map<String, String> customConditionData = new HashMap<>();
                                    if (this.bodyValue != null ){
                                        bodyValue2 = (SmartSceneConditionBean.EventListBean.SensorListBean)bodyValue.get("bodyList");

                                    }
                                    // Example: if the user picked index 3 in this session,
                                    // bodyValue's bean holds irman "30", and that value is kept
                                    // even when the passed bean says "10". With no new pick, the
                                    // passed "10" is copied.
                                    customConditionData.put("irman",(this.bodyValue!=null ?  bodyValue2.getCustomConditionData() : sensorListBean1.getCustomConditionData()).get("irman"));
                                    sensorListBean.setCustomConditionData(customConditionData);
                                    // A fresh map replaces bodyValue, so after this step the body
                                    // slot is non-null whenever the passed set had a bodyList
                                    // entry, even one deleted in this session. The delete flag
                                    // check below removes it again.
                                    this.bodyValue = new HashMap<>();
                                    bodyValue.put("bodyList",sensorListBean);

                                }
                                if (entry.getKey().equals("temList")){
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean1 = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    SmartSceneConditionBean.EventListBean.SensorListBean temValue2 = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    Map<String, String> customConditionData = new HashMap<>();
                                    if (this.temValue != null ){
                                        temValue2 = (SmartSceneConditionBean.EventListBean.SensorListBean)temValue.get("temList");
                                    }
                                    customConditionData.put("eventKey","tem");
                                    // Condition and value come from the session pick when there is
                                    // one, otherwise from the passed bean. eventKey is written as
                                    // tem in either case.
                                    customConditionData.put("eventCondition",this.temValue!=null ? ""+temValue2.getCustomConditionData().get("eventCondition") : sensorListBean1.getCustomConditionData().get("eventCondition") );
                                    customConditionData.put("eventValue",this.temValue!=null ?  ""+temValue2.getCustomConditionData().get("eventValue")  : ""+sensorListBean1.getCustomConditionData().get("eventValue")  );
                                    sensorListBean.setCustomConditionData(customConditionData);
                                    this.temValue = new HashMap<>();
                                    this.temValue.put("temList",sensorListBean);

                                }
                                if (entry.getKey().equals("lumList")){
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean1 = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    SmartSceneConditionBean.EventListBean.SensorListBean lumValue2 = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                    Map<String, String> customConditionData = new HashMap<>();
                                    if (this.lumValue != null ){
                                        lumValue2 = (SmartSceneConditionBean.EventListBean.SensorListBean)lumValue.get("lumList");

                                    }
                                    customConditionData.put("eventKey","lum");
                                    // Same merge as for temperature, with eventKey fixed to lum
                                    // and values taken from lumValue when it is set.
                                    customConditionData.put("eventCondition",this.lumValue!=null ? ""+lumValue2.getCustomConditionData().get("eventCondition") :sensorListBean1.getCustomConditionData().get("eventCondition")  );
                                    customConditionData.put("eventValue",this.lumValue!=null ? ""+lumValue2.getCustomConditionData().get("eventValue") : ""+sensorListBean1.getCustomConditionData().get("eventValue"));
                                    sensorListBean.setCustomConditionData(customConditionData);
                                    this.lumValue = new HashMap<>();
                                    this.lumValue.put("lumList",sensorListBean);
                                }
                            }

                        }
                    }

                }
                // A flag of 1 means the row was deleted after its last confirm. The merge above
                // would otherwise bring a deleted passed-in condition back from actionValue, so
                // the slot is nulled here, after the merge.
                if (bodyDelStatus == 1){
                    bodyValue = null;

                }
                if (temDelStatus == 1){
                    temValue = null;

                }
                if (lumDelStatus == 1){
                    lumValue = null ;

                }
                // The list order is fixed as body, temperature, light, and empty slots are
                // skipped. For example, with body deleted and both thresholds chosen, the list is
                // [temValue, lumValue].
                if (bodyValue!=null){
                    lists.add(bodyValue);
                }if (temValue!=null){
                    lists.add(temValue);
                }if (lumValue!=null){
                    lists.add(lumValue);
                }
                // The output repeats the input shape that initData reads from actionValue: one map
                // with a single eventList key.
                value.put("eventList",lists);
                MutiAlarmSceneActionData data = new MutiAlarmSceneActionData();
                data.setPosition(mPosition);
                data.setActionValue(value);
                // The count is taken after the delete flags are applied, so it equals the number
                // of elements in lists, 0 to 3.
                data.setChoiseNum(checkedSmartConditionNum());
                // Posted as a plain event, not a sticky one, right before finish(), so only
                // subscribers registered at that moment receive it.
                EventBus.getDefault().post(data);
                finish();

                break;
            // The eight items are added in a fixed order. Their indexes must match both the
            // preselection below and the confirm handler in bodyBottomDialog, which maps index 0
            // to irman "1" through index 7 to "1800". Reordering the titles here means changing
            // both places.
            case R.id.body_relativilayout:

                mlist1.setTitle(getString(R.string.app_someone_moves));
                mlists.add(mlist1);
                mlist1 = new DialogConditionBean();
                mlist1.setTitle(getString(R.string.app_body_10_sec_no_someone_moves));
                mlists.add(mlist1);
                mlist1 = new DialogConditionBean();
                mlist1.setTitle(getString(R.string.app_body_20_sec_no_someone_moves));
                mlists.add(mlist1);
                mlist1 = new DialogConditionBean();
                mlist1.setTitle(getString(R.string.app_body_30_sec_no_someone_moves));
                mlists.add(mlist1);
                mlist1 = new DialogConditionBean();
                mlist1.setTitle(getString(R.string.app_1_minute_unmanned));
                mlists.add(mlist1);
                mlist1 = new DialogConditionBean();
                mlist1.setTitle(getString(R.string.app_3_minute_unmanned));
                mlists.add(mlist1);
                mlist1 = new DialogConditionBean();
                mlist1.setTitle(getString(R.string.app_10_minute_unmanned));
                mlists.add(mlist1);
                mlist1 = new DialogConditionBean();
                mlist1.setTitle(getString(R.string.app_30_minute_unmanned));
                mlists.add(mlist1);

                // Preselection happens only while jump is "1" and a non-empty condition set was
                // passed in. After the body dialog is confirmed, jump is "", so later openings
                // start with nothing checked.
                if (this.jump.equals("1") && actionValue != null && actionValue.size() > 0) {

                    List<Map<String, Object>> hashMaps = (List<Map<String, Object>>) actionValue.get("eventList");

                    for (int i = 0; i < hashMaps.size(); i++) {


                        for (Map.Entry<String, Object> entry : hashMaps.get(i).entrySet()) {
                            if (entry.getKey().equals("bodyList")) {
                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                // Maps the passed irman code to a list index: "1"→0, "10"→1,
                                // "20"→2, "30"→3, "60"→4, "180"→5, "600"→6, "1800"→7. With several
                                // bodyList entries, each checks its own item.
                                if ("1".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(0).setChecked(true);

                                } else if ("10".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(1).setChecked(true);
                                } else if ("20".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(2).setChecked(true);
                                } else if ("30".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(3).setChecked(true);
                                } else if ("60".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(4).setChecked(true);
                                } else if ("180".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(5).setChecked(true);
                                } else if ("600".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(6).setChecked(true);
                                } else if ("1800".equals(sensorListBean.getCustomConditionData().get("irman"))) {
                                    mlists.get(7).setChecked(true);
                                } else {
                                    mlists.get(0).setChecked(true);

                                }

                            }

                        }

                    }

                }
                // Decides whether to ask the one-or-all question first, using slots filled in this
                // session plus the count passed in extras. Nothing chosen yet with chioceNum 1
                // gives 0+1 = 1, so the question appears. chioceNum 0 with nothing chosen gives 0,
                // and any sum above 1 opens the list dialog directly.
                if (checkedSmartConditionNum() + choiceJumpNumG  == 1) {
                    showDialogForTwoCondition(mPosition, mlists, "body");
                } else {
                    bodyBottomDialog(getResources().getString(R.string.app_muti_body_scene_title), mlists,0);
                }
                break;
            case R.id.tem_relativilayout:

                // A single bean carries the preselection for the temperature dialog, which reads
                // only element 0 of the list. It defaults to condition gt with value 25.
                DialogConditionBean temBean = new DialogConditionBean();
                temBean.setTemAndHumEventKey("tem");
                temBean.setTemAndHumEventCondition("gt");
                temBean.setTemAndHumEventValue("25");
                // A passed temList entry replaces the default condition and value. If several
                // exist, the last one read wins.
                if (this.jump.equals("1") && actionValue != null && actionValue.size() > 0) {

                    List<Map<String, Object>> hashMaps = (List<Map<String, Object>>) actionValue.get("eventList");
                    if (hashMaps!=null ){
                        for (int i = 0; i < hashMaps.size(); i++) {
                            for (Map.Entry<String, Object> entry : hashMaps.get(i).entrySet()) {

                                if (entry.getKey().equals("temList")) {
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    temBean.setTemAndHumEventKey("tem");
                                    temBean.setTemAndHumEventCondition(sensorListBean.getCustomConditionData().get("eventCondition"));
                                    temBean.setTemAndHumEventValue(sensorListBean.getCustomConditionData().get("eventValue"));

                                }

                            }

                        }

                    }

                }
                mlists.add(temBean);
                // Same one-or-all test as for the body row, using the count before this
                // temperature choice is made.
                if (checkedSmartConditionNum() + choiceJumpNumG == 1) {
                    showDialogForTwoCondition(mPosition, mlists, "tem");
                } else {
                    temBottomDialog(getResources().getString(R.string.app_muti_tem_scene_title),1, mlists);
                }
                break;
            case R.id.lum_relativilayout:

                // Default preselection for the light dialog is condition gt with value 400. A
                // passed lumList entry overrides it below, and lumBottomDialog reads only element
                // 0.
                DialogConditionBean lumHumBean = new DialogConditionBean();
                lumHumBean.setLumEventKey("lum");
                lumHumBean.setLumEventCondition("gt");
                lumHumBean.setLumEventValue("400");

                if (this.jump.equals("1") && actionValue != null && actionValue.size() > 0) {

                    List<Map<String, Object>> hashMaps = (List<Map<String, Object>>) actionValue.get("eventList");
                    if (hashMaps!=null ){
                        for (int i = 0; i < hashMaps.size(); i++) {
                            for (Map.Entry<String, Object> entry : hashMaps.get(i).entrySet()) {

                                if (entry.getKey().equals("lumList")) {
                                    SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) entry.getValue();
                                    lumHumBean.setLumEventKey("lum");
                                    lumHumBean.setLumEventCondition(sensorListBean.getCustomConditionData().get("eventCondition"));
                                    lumHumBean.setLumEventValue(sensorListBean.getCustomConditionData().get("eventValue"));

                                }

                            }

                        }
                    }
                }
                mlists.add(lumHumBean);


                if (checkedSmartConditionNum() + choiceJumpNumG == 1) {
                    showDialogForTwoCondition(mPosition, mlists, "lum");
                } else {
                    lumBottomDialog(getResources().getString(R.string.app_muti_lum_scene_title),2, mlists);
                }
                break;
            // Clears the slot and its label and sets the flag that stops the sure button from
            // restoring a passed body condition. choiceJumpNumG, which drives the dialog decision,
            // is not changed.
            case R.id.item_smart_body_delete:

                bodyValue = null;
                bodyDelStatus = 1;
                mBodyValue.setText("");
                // choiceJumpNum is lowered by one but never below zero, e.g. from 0 it stays 0 if
                // no condition was confirmed.
                if (choiceJumpNum > 0){
                    choiceJumpNum--;
                }

                break;
            case R.id.item_smart_tem_delete:
                temValue = null;
                temDelStatus = 1;
                mTemValue.setText("");
                if (choiceJumpNum > 0){
                    choiceJumpNum--;
                }

                break;
            // This delete button clears the light slot lumValue, its label and its flag, in the
            // same way as the two buttons above.
            case R.id.item_smart_hum_delete:
                lumValue = null;
                lumDelStatus = 1;
                mLumValue.setText("");
                if (choiceJumpNum > 0){
                    choiceJumpNum--;
                }
                break;

        }
    }

    /**
     * One reference shared by the body, temperature and light dialogs. Each opening overwrites it,
     * and every cancel and confirm handler dismisses whichever dialog it currently holds.
     */
    public BottomDialog mBottomDialog;

    /**
     * Shows the body options as a single-choice list in a bottom dialog. On confirm it stores the
     * chosen irman code in bodyValue, updates the body label and refreshes the counters.
     */
    public void bodyBottomDialog(String title, List<DialogConditionBean> lists, int tabSelect) {
        // These getter calls read the sticky sensor bean and discard the results. They need data
        // to have been delivered by getFreepData; with data null they throw a
        // NullPointerException.
        data.getSmartEventCondition();
        data.getSmartEventKey();
        data.getSmartEventType();
        data.getSmartEventValue();

        // Width is the screen width minus 16dp converted to pixels, truncated to int. For example,
        // 1080 px at density 3 gives 1080 - 48 = 1032.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        TextView dialog_bottom_condition_title = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialog_bottom_condition_recycler = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialog_bottom_condition_sure = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView dialog_bottom_condition_cancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        dialog_bottom_condition_title.setText(title);
                        final LinearLayoutManager manager4 = new LinearLayoutManager(MutiAlarmConditionActivity.this);
                        // Item clicks update entries through adapter.getData(), while the confirm
                        // handler reads lists, so the two must refer to the same item objects for
                        // a tap to count.
                        DialogConditionAdapter adapter4 = new DialogConditionAdapter(0, lists);
                        dialog_bottom_condition_recycler.setLayoutManager(manager4);
                        dialog_bottom_condition_recycler.setAdapter(adapter4);
                        // size is read once. No code here changes the list while the dialog is
                        // open, so size bounds both the click loop and the confirm loop.
                        int size = lists.size();
                        dialog_bottom_condition_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        // Single choice: only the tapped item stays checked
                        adapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Makes the list single-choice by checking the tapped index and
                                // unchecking all others. Tapping index 2 leaves only item 2
                                // checked, even if item 0 was preselected.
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
                        dialog_bottom_condition_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing jump stops later row taps from re-checking items from
                                // the passed set, for the temperature and light rows too, because
                                // all three row handlers test jump.
                                MutiAlarmConditionActivity.this.jump = "";
                                int position = -1;
                                if (bodyValue==null){
                                    bodyValue = new HashMap<>();
                                }
                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();

                                // If several items are checked, as can happen after preselection
                                // from duplicate entries, the highest index wins. position stays
                                // -1 when nothing is checked.
                                for (int i = 0; i < size; i++) {
                                    if (lists.get(i).isChecked()) {
                                        position = i;
                                    }
                                }
                                // Each branch stores one irman code in a new custom data map,
                                // marks the bean checked, and shows the item's own title as the
                                // label. Index 3, for example, stores "30".
                                if (position == 0) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "1");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());

                                } else if (position == 1) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "10");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_body_10_sec_no_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());
                                } else if (position == 2) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "20");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_body_20_sec_no_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());
                                } else if (position == 3) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "30");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_body_30_sec_no_someone_moves);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());
                                } else if (position == 4) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "60");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_1_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());
                                } else if (position == 5) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "180");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_3_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());
                                } else if (position == 6) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "600");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_10_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());
                                } else if (position == 7) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("irman", "1800");
                                    sensorListBean.setCustomConditionData(map);
                                    String strings = getString(R.string.app_30_minute_unmanned);
                                    sensorListBean.setChecked(true);
                                    mBodyValue.setText(lists.get(position).getTitle());
                                } else {
                                    // With nothing checked, a toast asks for a choice and the
                                    // handler returns. The dialog stays open, and the counters and
                                    // the delete flag are left unchanged.
                                    ToastUtils.showShort(getString(R.string.Please_select_conditions));
                                    return;
                                }
                                // choiceJumpNum is set to the current slot count rather than
                                // incremented. bodyValue was made non-null above, so the count
                                // already includes the body slot.
                                choiceNum++;
                                choiceJumpNum = checkedSmartConditionNum();
                                isChoiceDoorThirdCondition = true;
                                Map<String,Object> bodyValue1 = new HashMap<>();
                                // The bean records the list position from extras and replaces any
                                // earlier body choice under the bodyList key.
                                sensorListBean.setPosition(mPosition);
                                bodyValue1.put("bodyList",sensorListBean);
                                bodyValue.put("bodyList",sensorListBean);
                                // Resetting the flag lets a slot that was deleted and then chosen
                                // again be sent by the sure button.
                                bodyDelStatus = 0;
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }

                            }

                        });

                    }
                });

        // mBottomDialog is assigned before show(), so the cancel and confirm handlers dismiss this
        // dialog.
        mBottomDialog.show();
    }

    /**
     * Shows the temperature threshold dialog. A tab picks above (gt) or below (lt), each with its
     * own scale picker. Confirm stores the result in temValue and formats the label. Only element
     * 0 of lists is read, for preselection.
     */
    public void temBottomDialog(String tiles, int tabSelected, List<DialogConditionBean> lists) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))
                .setLayoutRes(R.layout.dialog_bottom_condition_tem_hum)
                .setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        // The layout holds four pickers and four number labels. The tab code here
                        // shows only the first two pairs and keeps picker2, picker3 and their
                        // labels invisible.
                        SegmentTabLayout dialog_bottom_condition_tem_hum_tablayout = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView dialog_bottom_condition_tem_hum_cancel = v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button dialog_bottom_condition_tem_hum_sure = v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView dialog_bottom_condition_tem_hum_title = v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        TextView dialog_bottom_condition_tem_hum_tip = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        TextView dialog_bottom_condition_tem_hum_unit = v.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);
                        TextView dialog_bottom_condition_tem_hum_num = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
                        TextView dialog_bottom_condition_tem_hum_num1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);
                        TextView dialog_bottom_condition_tem_hum_num2 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);
                        TextView dialog_bottom_condition_tem_hum_num3 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);
                        HumiturePickerView dialog_bottom_condition_tem_hum_picker = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
                        HumiturePickerView dialog_bottom_condition_tem_hum_picker1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);
                        HumiturePickerView dialog_bottom_condition_tem_hum_picker2 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker2);
                        HumiturePickerView dialog_bottom_condition_tem_hum_picker3 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker3);

                        // Tab labels come from the temStyle array, and the confirm handler reads
                        // tab 0 as gt and tab 1 as lt.
                        dialog_bottom_condition_tem_hum_tablayout.setTabData(titles);
                        dialog_bottom_condition_tem_hum_title.setText(tiles);
                        // Each picker reports its scale as a float, and its label shows the value
                        // truncated to an int, e.g. 25.8 shows as 25.
                        dialog_bottom_condition_tem_hum_picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float currentScale) {
                                dialog_bottom_condition_tem_hum_num.setText((int) currentScale + "");
                            }
                        });
                        dialog_bottom_condition_tem_hum_picker1.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float currentScale) {
                                dialog_bottom_condition_tem_hum_num1.setText((int) currentScale + "");
                            }
                        });
                        dialog_bottom_condition_tem_hum_picker2.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float currentScale) {
                                dialog_bottom_condition_tem_hum_num2.setText((int) currentScale + "");
                            }
                        });
                        dialog_bottom_condition_tem_hum_picker3.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float currentScale) {
                                dialog_bottom_condition_tem_hum_num3.setText((int) currentScale + "");
                            }
                        });
                        // Tab 0 shows picker and its label for the above case, and tab 1 shows
                        // picker1 for the below case. The unit text is a degree sign in both;
                        // other tab positions change nothing.
                        dialog_bottom_condition_tem_hum_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_temperature_is_higher));
                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker3.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("°");
                                } else if (position == 1) {
                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_temperature_is_lower));
                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_picker2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker3.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("°");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });

                        // Preselect the tab and value of the current condition
                        if (lists != null && lists.size() > 0){
                            // Both pickers start at fixed defaults, 25 for above and 10 for below.
                            // The passed value then overrides only the picker that matches the
                            // condition, and the other keeps its default.
                            dialog_bottom_condition_tem_hum_picker.setmCurrentScale(25);
                            dialog_bottom_condition_tem_hum_picker1.setmCurrentScale(10);
                            // Only a tem key with condition lt or gt changes the tab here. Any
                            // other condition leaves the tab and the visibilities untouched.
                            if ("tem".equals(lists.get(0).getTemAndHumEventKey())){
                                if ("lt".equals(lists.get(0).getTemAndHumEventCondition())){
                                    dialog_bottom_condition_tem_hum_tablayout.setCurrentTab(1);

                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_temperature_is_lower));
                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_picker2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker3.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("°");
                                    // The stored value must be a plain integer string such as
                                    // "18". Integer.parseInt throws NumberFormatException for text
                                    // like "18.5" or for null.
                                    dialog_bottom_condition_tem_hum_picker1.setmCurrentScale(Integer.parseInt(lists.get(0).getTemAndHumEventValue()));
                                }else  if ("gt".equals(lists.get(0).getTemAndHumEventCondition())){
                                    dialog_bottom_condition_tem_hum_tablayout.setCurrentTab(0);
                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_temperature_is_higher));

                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker3.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("°");
                                    dialog_bottom_condition_tem_hum_picker.setmCurrentScale(Integer.parseInt(lists.get(0).getTemAndHumEventValue()));

                                }
                            }

                        }

                        // Cancel only dismisses; temValue, the label and the counters stay as they
                        // were.
                        dialog_bottom_condition_tem_hum_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        dialog_bottom_condition_tem_hum_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                // temValue gets a fresh map before the switch, so a confirm always
                                // replaces any earlier temperature choice.
                                temValue = new HashMap<>();
                                // Tab 0 yields condition gt with picker's scale as eventValue, and
                                // tab 1 yields lt with picker1's scale. The scale is turned into
                                // text by string concatenation.
                                switch (dialog_bottom_condition_tem_hum_tablayout.getCurrentTab()) {
                                    case 0:
                                        sensorListBean.setChecked(true);
                                        Map<String, String> map = new HashMap<>();
                                        map.put("eventKey", "tem");
                                        map.put("eventCondition", "gt");
                                        map.put("eventValue", "" + dialog_bottom_condition_tem_hum_picker.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(map);
                                        // The label comes from a format resource filled with the
                                        // stored eventValue string.
                                        String format =String.format(getString(R.string.app_tem_hum_format_tem_higher_xx),map.get("eventValue"));
                                        mTemValue.setText(format);
                                        break;
                                    case 1:
                                        sensorListBean.setChecked(true);
                                        map = new HashMap<>();
                                        map.put("eventKey", "tem");
                                        map.put("eventCondition", "lt");
                                        map.put("eventValue", "" + dialog_bottom_condition_tem_hum_picker1.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(map);
                                        format = String.format(getString(R.string.app_tem_hum_format_tem_lower_xx),map.get("eventValue"));
                                        mTemValue.setText(format);
                                        break;
                                }
                                // Same bookkeeping as the body confirm: the count is taken with
                                // temValue already non-null, the bean records the position, and
                                // the delete flag is cleared.
                                choiceNum++;
                                choiceJumpNum = checkedSmartConditionNum();
                                isChoiceDoorThirdCondition = true;
                                Map<String,Object> temValue1 = new HashMap<>();
                                sensorListBean.setPosition(mPosition);
                                temValue1.put("temList",sensorListBean);
                                temValue.put("temList",sensorListBean);
                                temDelStatus = 0;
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
     * Light counterpart of temBottomDialog. It uses two pickers, shows the unit text "lux" and
     * stores its result in lumValue under lumList; only element 0 of lists is read.
     */
    public void lumBottomDialog(String tiles, int tabSelected, List<DialogConditionBean> lists) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))
                .setLayoutRes(R.layout.dialog_bottom_condition_lum_hum)
                .setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        SegmentTabLayout dialog_bottom_condition_tem_hum_tablayout = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView dialog_bottom_condition_tem_hum_cancel = v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button dialog_bottom_condition_tem_hum_sure = v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView dialog_bottom_condition_tem_hum_title = v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        TextView dialog_bottom_condition_tem_hum_tip = v.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        TextView dialog_bottom_condition_tem_hum_unit = v.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);
                        TextView dialog_bottom_condition_tem_hum_num = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
                        TextView dialog_bottom_condition_tem_hum_num1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);
                        TextView dialog_bottom_condition_tem_hum_num2 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);
                        TextView dialog_bottom_condition_tem_hum_num3 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);
                        LumiturePickerView dialog_bottom_condition_tem_hum_picker = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
                        LumiturePickerView dialog_bottom_condition_tem_hum_picker1 = v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);

                        // Tab labels come from the LumStyle array; tab 0 maps to gt and tab 1 to
                        // lt in the confirm handler.
                        dialog_bottom_condition_tem_hum_tablayout.setTabData(titlesLum);
                        dialog_bottom_condition_tem_hum_title.setText(tiles);
                        dialog_bottom_condition_tem_hum_picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float currentScale) {
                                dialog_bottom_condition_tem_hum_num.setText((int) currentScale + "");

                            }
                        });
                        dialog_bottom_condition_tem_hum_picker1.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float currentScale) {
                                dialog_bottom_condition_tem_hum_num1.setText((int) currentScale + "");
                            }
                        });
                        dialog_bottom_condition_tem_hum_tablayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_lumperature_is_higher));
                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("lux");
                                } else if (position == 1) {
                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_lumperature_is_lower));
                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("lux");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });

                        // Preselect the tab and value of the current condition
                        if (lists != null && lists.size() > 0){
                            // Defaults are 400 for the above picker and 40 for the below picker. A
                            // passed value replaces only the one matching its condition.
                            dialog_bottom_condition_tem_hum_picker.setmCurrentScale(400);
                            dialog_bottom_condition_tem_hum_picker1.setmCurrentScale(40);
                            // Only a lum key with condition lt or gt moves the tab. Anything else
                            // keeps the defaults and the current tab.
                            if ("lum".equals(lists.get(0).getLumEventKey())){
                                if ("lt".equals(lists.get(0).getLumEventCondition())){
                                    dialog_bottom_condition_tem_hum_tablayout.setCurrentTab(1);

                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_lumperature_is_lower));
                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("lux");
                                    // The passed value must parse as an integer; Integer.parseInt
                                    // throws NumberFormatException otherwise, including for null.
                                    dialog_bottom_condition_tem_hum_picker1.setmCurrentScale(Integer.parseInt(lists.get(0).getLumEventValue()));
                                }else  if ("gt".equals(lists.get(0).getLumEventCondition())){
                                    dialog_bottom_condition_tem_hum_tablayout.setCurrentTab(0);
                                    dialog_bottom_condition_tem_hum_tip.setText(getString(R.string.when_the_lumperature_is_higher));

                                    dialog_bottom_condition_tem_hum_picker.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_picker1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num.setVisibility(View.VISIBLE);
                                    dialog_bottom_condition_tem_hum_num1.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num2.setVisibility(View.INVISIBLE);
                                    dialog_bottom_condition_tem_hum_num3.setVisibility(View.INVISIBLE);

                                    dialog_bottom_condition_tem_hum_unit.setText("lux");
                                    dialog_bottom_condition_tem_hum_picker.setmCurrentScale(Integer.parseInt(lists.get(0).getLumEventValue()));

                                }
                            }

                        }


                        dialog_bottom_condition_tem_hum_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        dialog_bottom_condition_tem_hum_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                // lumValue is replaced before the switch, so each confirm discards
                                // the previous light choice.
                                lumValue = new HashMap<>();
                                switch (dialog_bottom_condition_tem_hum_tablayout.getCurrentTab()) {
                                    case 0:
                                        sensorListBean.setChecked(true);
                                        Map<String, String> map = new HashMap<>();
                                        map.put("eventKey", "lum");
                                        map.put("eventCondition", "gt");
                                        map.put("eventValue", "" + dialog_bottom_condition_tem_hum_picker.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(map);
                                        // The label comes from the matching higher or lower format
                                        // resource filled with the eventValue string.
                                        String format = String.format(getString(R.string.format_when_the_lumperature_is_higher_xx),map.get("eventValue"));
                                        mLumValue.setText(format);
                                        break;
                                    case 1:
                                        sensorListBean.setChecked(true);
                                        map = new HashMap<>();
                                        map.put("eventKey", "lum");
                                        map.put("eventCondition", "lt");
                                        map.put("eventValue", "" + dialog_bottom_condition_tem_hum_picker1.getmCurrentScale());
                                        sensorListBean.setCustomConditionData(map);
                                        format = String.format(getString(R.string.format_when_the_lumperature_is_lower_xx),map.get("eventValue"));
                                        mLumValue.setText(format);
                                        break;
                                }
                                // As with the other confirms, choiceJumpNum becomes the current
                                // slot count including this one, and lumDelStatus returns to 0 so
                                // the sure button keeps the slot.
                                choiceNum++;
                                choiceJumpNum = checkedSmartConditionNum();
                                isChoiceDoorThirdCondition = true;
                                Map<String,Object> lumValue1 = new HashMap<>();
                                sensorListBean.setPosition(mPosition);
                                lumValue1.put("lumList",sensorListBean);
                                lumValue.put("lumList",sensorListBean);
                                lumDelStatus = 0;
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
     * Asks the one-or-all question with only a positive button text. The position argument is not
     * read.
     */
    public void showDialogForOneCondition(int position, List<DialogConditionBean> lists, String type) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content(R.string.choice_num_over_one_tips)
                .contentGravity(GravityEnum.CENTER)
                .canceledOnTouchOutside(true)
                .contentColorRes(R.color.tv_333333)
                .positiveText(R.string.satisfy_one_can_execute)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.tv_31b573)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive action sets executeType to "0"; other actions leave it
                        // as it was before the dialog opened.
                        if (which == DialogAction.POSITIVE) {
                            executeType = "0";

                        }
                        // Whatever the action, the dialog named by type opens next. A type other
                        // than body, tem or lum opens none.
                        if (type == "body") {
                            bodyBottomDialog(getResources().getString(R.string.app_muti_body_scene_title), lists,0);
                        }
                        if (type == "tem") {
                            temBottomDialog(getResources().getString(R.string.app_muti_tem_scene_title), 0,lists);
                        }
                        if (type == "lum") {
                            lumBottomDialog(getResources().getString(R.string.app_muti_lum_scene_title), 0,lists);
                        }

                    }
                })
                .btnStackedGravity(GravityEnum.CENTER)
                .stackingBehavior(StackingBehavior.ALWAYS)
                .show();
    }

    // Asks whether one condition or all of them must be met, then opens the chosen condition dialog
    public void showDialogForTwoCondition(int position, List<DialogConditionBean> lists, String type) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content(R.string.choice_num_over_one_tips)
                .contentGravity(GravityEnum.CENTER)
                .canceledOnTouchOutside(true)
                .contentColorRes(R.color.tv_333333)
                .positiveText(R.string.satisfy_one_can_execute)
                .negativeText(R.string.satisfy_all_can_execute)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.tv_31b573)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The negative button sets executeType to "1"; the positive button, and
                        // any other action reported to onAny, set "0".
                        if (which == DialogAction.NEGATIVE) {
                            executeType = "1";
                        } else {
                            executeType = "0";
                        }
                        // type is compared by reference with ==. It matches because every caller
                        // in this class passes one of the literals "body", "tem" or "lum", and
                        // Java interns equal literals. A string built at run time would not match.
                        if (type == "body") {
                            bodyBottomDialog(getResources().getString(R.string.app_muti_body_scene_title), lists,0);
                        }
                        if (type == "tem") {
                            temBottomDialog(getResources().getString(R.string.app_muti_tem_scene_title), 0,lists);
                        }
                        if (type == "lum") {
                            lumBottomDialog(getResources().getString(R.string.app_muti_lum_scene_title), 0,lists);
                        }

                    }
                })
                .btnStackedGravity(GravityEnum.CENTER)
                .stackingBehavior(StackingBehavior.ALWAYS)
                .show();
    }

    /**
     * Counts the non-null slots among bodyValue, temValue and lumValue, giving 0 to 3. The delete
     * buttons null their slot, so deleted rows are not counted.
     */
    public int checkedSmartConditionNum() {
        int num = 0;
        if (this.bodyValue!=null){
            num++;
        }
        if(this.temValue!=null){
            num++;
        }
        if (this.lumValue!=null){
            num++;
        }
        return num;
    }


}
