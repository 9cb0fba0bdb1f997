/*
 * Runs a three-page curtain setup wizard inside a dialog, with the pages held in a ViewPager and a
 * header image that follows the current page. Radio selections and most buttons do not act on
 * their own but are passed to the caller's OnClickListener. The dialog itself handles only the
 * return buttons, page two's next button and the next button's enabled state, which follows the
 * page-two checkbox. Views exist only after onCreate, so the enable setters and
 * setViewPagerCurrentItem are null-guarded and have no effect before the dialog is shown.
 */
package cn.soltera.marshmallow_family.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.adapter.GateWayPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CurtainGuideDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Page order here is the pager order: index 0, 1 and 2 match the positions used in
     * onPageSelected and setViewPagerCurrentItem.
     */
    private List<View> mListView = new ArrayList<>();
    private Context mContext;
    private ViewPager mViewPager;
    private GateWayPagerAdapter mPagerAdapter;
    private ImageView mCloseGuide;
    private ImageView mTopIvBg;

    //第一页
    private RadioGroup guideOneGroup;
    private RadioGroup guideOneGroupType;
    private TextView guideOneNext;
    //第二页
    private TextView guideTwoNext;
    private TextView guideTwoReturn;
    private RadioGroup guideTwoGroup;
    private TextView guideTwoChangeDirection;
    private CheckBox guideCheckBox;
    //第三页
    private RadioGroup guideThreeGroup;
    private RadioButton guideThreeBt;
    private TextView guideThreeNext;
    private TextView guideThreeReturn;


    /**
     * Only the constructor that takes layoutName sets this; with any other constructor it stays
     * null and every forwarded callback is skipped.
     */
    private OnClickListener listener;


    public CurtainGuideDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CurtainGuideDialog(Context context, String message) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public CurtainGuideDialog(Context context, int theme, String message) {
        super(context, theme);
        mContext = context;
    }

    /**
     * The one constructor that stores a listener; layoutName is not read.
     */
    public CurtainGuideDialog(Context context, int theme, String layoutName, OnClickListener listener) {
        super(context, theme);
        mContext = context;
        this.listener = listener;
    }

    protected CurtainGuideDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, since its findViewById calls search this layout.
        setContentView(R.layout.app_dialog_curtain_init);
        initView();
    }

    private void initView() {
        // Taps outside do not close the wizard; closing goes through the close icon and the
        // listener.
        setCanceledOnTouchOutside(false);

        mViewPager = (ViewPager) findViewById(R.id.app_dialog_curtain_init_view_pager);
        mTopIvBg = (ImageView) findViewById(R.id.app_dialog_curtain_init_guide_iv);
        mCloseGuide = (ImageView) findViewById(R.id.app_dialog_curtain_init_guide_iv_close);
        mCloseGuide.setOnClickListener(this);
        // Clearing first keeps the list at exactly three pages if initView runs again.
        mListView.clear();
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_curtain_init_guide, null, false);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_curtain_init_guide_two, null, false);
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_curtain_init_guide_three, null, false);
        mListView.add(view);
        mListView.add(view1);
        mListView.add(view2);
        mPagerAdapter = new GateWayPagerAdapter(mListView);
        mViewPager.setAdapter(mPagerAdapter);
        //第一页
        guideOneGroup = (RadioGroup) view.findViewById(R.id.app_dialog_curtain_init_guide_rg);
        guideOneNext = (TextView) view.findViewById(R.id.app_dialog_curtain_init_guide_tv_next);
        guideOneGroupType = (RadioGroup) view.findViewById(R.id.app_dialog_curtain_init_guide_rg_style);
        // Pre-selecting a style means guideOneGroupType reports a real id, not -1, whenever Next
        // or onCheckedChanged reads it. No listener is set on this group yet, so no callback
        // fires.
        guideOneGroupType.check(R.id.app_dialog_curtain_init_guide_rb_sheer);
        guideOneNext.setOnClickListener(this);
        // Of the page-one groups, only the curtain group reports changes; the style group is read
        // only when another event is reported.
        guideOneGroup.setOnCheckedChangeListener(this);
        //第二页
        guideTwoGroup = (RadioGroup) view1.findViewById(R.id.app_dialog_curtain_init_guide_two_rg);
        guideTwoChangeDirection = (TextView) view1.findViewById(R.id.app_dialog_curtain_init_guide_two_tv_direction);
        guideTwoReturn = (TextView) view1.findViewById(R.id.app_dialog_curtain_init_guide_two_tv_return);
        guideTwoNext = (TextView) view1.findViewById(R.id.app_dialog_curtain_init_guide_two_tv_next);
        guideCheckBox = (CheckBox) view1.findViewById(R.id.app_dialog_curtain_init_guide_two_cb_sure);
        guideTwoChangeDirection.setOnClickListener(this);
        guideTwoReturn.setOnClickListener(this);
        guideTwoNext.setOnClickListener(this);
        guideTwoGroup.setOnCheckedChangeListener(this);

        //第三页
        guideThreeGroup = (RadioGroup) view2.findViewById(R.id.app_dialog_curtain_init_guide_three_rg_three);
        guideThreeBt = (RadioButton) view2.findViewById(R.id.app_dialog_curtain_init_guide_three_rb);
        guideThreeNext = (TextView) view2.findViewById(R.id.app_dialog_curtain_init_guide_three_tv_next);
        guideThreeReturn = (TextView) view2.findViewById(R.id.app_dialog_curtain_init_guide_three_tv_return);
        guideThreeGroup.setOnCheckedChangeListener(this);
        guideThreeNext.setOnClickListener(this);
        guideThreeReturn.setOnClickListener(this);

        // Page two's next button follows the checkbox: checking enables it and unchecking disables
        // it. Its state before the first toggle comes from the layout.
        guideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setGuideTwoTvNextEnable(true);
                } else {
                    setGuideTwoTvNextEnable(false);
                }
            }
        });

        // This listener is added after the adapter is set, so it does not fire for the starting
        // page; the header for page 0 at first show is whatever the layout sets.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mTopIvBg.setImageResource(R.drawable.app_curtain_bg_guide_one);
                        break;
                    case 1:
                        mTopIvBg.setImageResource(R.drawable.app_curtain_bg_guide_two);
                        break;
                    case 2:
                        mTopIvBg.setImageResource(R.drawable.app_curtain_bg_guide_three);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * The three enable setters affect only views that already exist; a call made before onCreate
     * is dropped, not saved for later.
     */
    public void setGuideOneTvNextEnable(boolean enable) {
        if (guideOneNext != null)
            guideOneNext.setEnabled(enable);
    }

    public void setGuideTwoTvNextEnable(boolean enable) {
        if (guideTwoNext != null) {
            guideTwoNext.setEnabled(enable);
        }
    }

    public void setGuideThreeTvCompleteEnable(boolean enable) {
        if (guideThreeNext != null) {
            guideThreeNext.setEnabled(enable);
        }
    }

    @Override
    public void onClick(View v) {
        // Page one's next button does not move the pager; it hands the selections to the listener,
        // and the caller decides whether to call setViewPagerCurrentItem(1). The return buttons
        // and page two's next button change pages here.
        switch (v.getId()) {
            case R.id.app_dialog_curtain_init_guide_iv_close:
                if (listener != null) {
                    listener.onClick(this, v.getId());
                }
                break;
            case R.id.app_dialog_curtain_init_guide_tv_next:
                if (listener != null) {
                    // The first argument is -1 if no curtain option on page one is checked.
                    listener.onCheckedCrutainType(guideOneGroup.getCheckedRadioButtonId(), guideOneGroupType.getCheckedRadioButtonId());
                }
                break;
            case R.id.app_dialog_curtain_init_guide_two_tv_return:
                setViewPagerCurrentItem(0);
                break;
            case R.id.app_dialog_curtain_init_guide_two_tv_next:
                setViewPagerCurrentItem(2);
                break;
            case R.id.app_dialog_curtain_init_guide_two_tv_direction:
                if (listener != null) {
                    listener.onClick(this, v.getId());
                }
                break;
            case R.id.app_dialog_curtain_init_guide_three_tv_next:
                if (listener != null) {
                    listener.onClick(this, v.getId());
                }
                break;
            case R.id.app_dialog_curtain_init_guide_three_tv_return:
                setViewPagerCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public void setViewPagerCurrentItem(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * One handler serves all three radio groups, so the listener has to tell the pages apart by
     * group. Each call also passes page one's style id.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (listener != null) {
            listener.onCheckedChanged(group, checkedId, guideOneGroupType.getCheckedRadioButtonId());
        }
    }

    /**
     * onClick receives the id of the close, direction or page-three next view. onCheckedChanged
     * reports any listened radio group change, and onCheckedCrutainType receives page one's
     * curtain and style ids when its next button is pressed.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog, @IdRes int myId);

        void onCheckedChanged(RadioGroup group, @IdRes int checkedId, @IdRes int styleCheckedId);

        void onCheckedCrutainType(@IdRes int id, @IdRes int checkedId);
    }

}
