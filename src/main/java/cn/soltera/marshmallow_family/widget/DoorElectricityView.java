/*
 * Shows a battery level as a progress bar plus a percentage label, both inflated into this
 * RelativeLayout from a merge layout. Each constructor stores the attribute set and then calls
 * init. init finds the two child views and reads alarm and normal drawables, text colours and a
 * text size from the styleable, using built-in resources as defaults. Callers then push a value
 * through setElectricityNum, which picks the alarm or the normal look by a threshold of 20.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;

/***
 * 门锁电量View
 */
public class DoorElectricityView extends RelativeLayout {

    private ProgressBar mProgressbar;       //进度条
    private TextView mTvPercent;            //文本电量值
    /**
     * These hold drawable resource ids, not colours: setElectricityNum passes them to
     * ContextCompat.getDrawable and sets the result as the bar's progress drawable.
     */
    @DrawableRes
    private int mProgressAlarmColor;        //电量进度条报警颜色
    @DrawableRes
    private int mProgressNormalColor;       //进度条正常电量颜色
    @ColorInt
    private int mTvAlarmColor;              //文本报警颜色
    @ColorInt
    private int mTvNormalColor;             //文本正常颜色

    private float mTvSize;

    /**
     * Kept so that init can read styled attributes after the super constructor returns; it is null
     * when the view is built with the one-argument constructor.
     */
    private AttributeSet mAttrs;

    public DoorElectricityView(Context context) {
        this(context, null, 0);
    }

    public DoorElectricityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoorElectricityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAttrs = attrs;
        init(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DoorElectricityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mAttrs = attrs;
        init(context);
    }


    private void init(Context context) {

        // Inflating with attachToRoot true makes the layout's children children of this view, and
        // the two findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.app_merge_widget_door_electricity, this, true);

        mProgressbar = (ProgressBar) findViewById(R.id.app_merge_widget_door_electricity_progress);
        mTvPercent = (TextView) findViewById(R.id.app_merge_widget_door_electricity_tv_percent);

        // The five attributes are read by position 0 to 4 of this styleable, and each has its own
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(mAttrs, R.styleable.DoorElectricityView);

        if (typedArray != null) {
            mProgressAlarmColor = typedArray.getResourceId(0,
                    R.drawable.progressbar_drawable_color_red);
            mProgressNormalColor = typedArray.getResourceId(1,
                    R.drawable.progressbar_drawable_color);
            mTvAlarmColor = typedArray.getColor(2,
                    ContextCompat.getColor(context, R.color.bg_fe584e));
            mTvNormalColor = typedArray.getColor(3,
                    ContextCompat.getColor(context, R.color.tv_31b573));
            // The default is 12sp converted to pixels with the display metrics; for example, a
            // scaled density of 2 gives 24 px.
            mTvSize = typedArray.getDimension(4,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                            getResources().getDisplayMetrics()));
            // The values are copied into fields first, so recycling the array here loses nothing.
            typedArray.recycle();
        }

    }


    /***
     * 给确切的设置电量值
     */
    public void setElectricityNum(int electricityNum) {

        // Values outside 0..100 are ignored, which leaves the bar and the label showing whatever
        // they showed before.
        if (electricityNum > 100 || electricityNum < 0) {
            return;
        }

        mProgressbar.setProgress(electricityNum);

        // For example, 19 gets the alarm drawable and colour, plus the extra string after four
        // spaces; 20 already takes the normal branch.
        if (electricityNum < 20) {   // 现在开始电量少
            mProgressbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), mProgressAlarmColor));
            mTvPercent.setTextColor(mTvAlarmColor);
            mTvPercent.setText(electricityNum + "%" + "    " +  getContext().getString(R.string.change_battle));
        } else {

            mProgressbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), mProgressNormalColor));
            mTvPercent.setTextColor(mTvNormalColor);
            mTvPercent.setText(electricityNum + "%");

        }
    }

}
