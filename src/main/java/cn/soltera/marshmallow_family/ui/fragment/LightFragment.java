/*
 * Remote-control page for a light. Four numbered buttons act as a single-choice group, and they,
 * like the power icon, pass a command number and a label to the inherited clickMiddle. The pull-up
 * text opens the bottom dialog. Its views and click handlers are wired by the matching binding
 * class.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;

public class LightFragment extends RemoteBaseFragment {


    @BindView(R.id.app_fragment_light_bt_one)
    Button button1;

    @BindView(R.id.app_fragment_light_bt_two)
    Button button2;


    @BindView(R.id.app_fragment_light_bt_three)
    Button button3;


    @BindView(R.id.app_fragment_light_bt_four)
    Button button4;


    @BindView(R.id.app_fragment_light_iv_power)
    ImageView mIvPower;
    @BindView(R.id.app_fragment_light_tv_pull_up)
    TextView mTvPullUp;
    Unbinder unbinder;


    @Override
    public View initView() {
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // here; the view returned is whatever the inherited wrapView produces from it.
        return wrapView(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_light, null, false));
    }


    @Override
    public void initData() {
        super.initData();
        setVisible(mTvPullUp);

    }


    @OnClick({R.id.app_fragment_light_bt_one, R.id.app_fragment_light_bt_two, R.id.app_fragment_light_bt_three, R.id.app_fragment_light_bt_four,R.id.app_fragment_light_iv_power})
    public void onViewClicked(View view) {
        // In test mode the host must be an AirConditionActivity, or the cast fails. The dialog is
        // shown and the click is still handled below.
        if (isTest) {
            ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, "" + mRemoteId);
        }
        switch (view.getId()) {
            case R.id.app_fragment_light_bt_one:
                // Clearing all four first keeps at most one numbered button selected. For example,
                // tapping two after one sends 66 with label "2" and leaves only button2
                // highlighted.
                clearSelect();
                button1.setSelected(true);
                clickMiddle(61, "1");
                break;
            case R.id.app_fragment_light_bt_two:
                clearSelect();
                button2.setSelected(true);
                clickMiddle(66, "2");
                break;
            case R.id.app_fragment_light_bt_three:
                clearSelect();
                button3.setSelected(true);
                clickMiddle(71, "3");
                break;
            case R.id.app_fragment_light_bt_four:
                clearSelect();
                button4.setSelected(true);
                clickMiddle(76, "4");
                break;
            case R.id.app_fragment_light_iv_power:
                // Power sends command 1 and leaves the numbered selection unchanged.
                clickMiddle(1, "power");
                break;
        }
    }

    @Override
    protected void enableButton() {

    }

    private void clearSelect() {
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
    }


    @OnClick(R.id.app_fragment_light_tv_pull_up)
    public void onPullClick() {
        showBottomDialog();
    }

}
