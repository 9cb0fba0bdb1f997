/*
 * Shows a curtain device as an image that slides sideways in proportion to an open percentage,
 * with a SeekBar to set it and labels for the name and percent. setData fills the view from a
 * bean, sets the type first so images land on the right views, then sets bar, label and stored
 * percent from the "place" value. Dragging the bar updates the label live and, on release,
 * animates the curtain and reports the new percent to the registered listener. The bar stores the
 * open percent directly only for RIGHT curtains and its complement otherwise, so every read and
 * write of progress converts through the type. A one-shot layout listener replays the stored
 * percent once child widths are known.
 */
package cn.soltera.marshmallow_family.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import java.util.Map;

/**
 * Also listens to its own SeekBar, so drag events arrive through the overridden callbacks below.
 */
public class CurtainView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int RIGHT = 1;
    public static final int LEFT = 0;
    public static final int CENTER = 2;

    /**
     * One of LEFT, RIGHT or CENTER; decides slide direction, which image views show and how bar
     * progress maps to open percent.
     */
    private int mCurtainType = RIGHT;
    /**
     * Open percent replayed without animation on first layout; only setCurtainPercent and setData
     * change it.
     */
    private int mCurtainPercent = 100;

    private ImageView mCurtainBg;
    private ImageView mFullCurtain;
    private ImageView mLeftCurtain;
    private ImageView mRightCurtain;
    private SeekBar mSeekBar;
    private Drawable mDefaultProgressDrawable;
    private TextView mCurtainTvPercent;
    private TextView mCurtainName;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private OnSeekBarChangeListener changeListener;
    private CurtainHomeBean.SlaveCtainListBean mData;

    /**
     * onStartCurtain receives the open percent as a decimal string, already converted from bar
     * progress for the curtain type.
     */
    public interface OnSeekBarChangeListener {
            void onStartCurtain(String sensorId, String sensorName, String value);

            void onStopCurtain(String sensorId, String sensorName);
    }

    public CurtainView(Context context) {
        this(context, null);
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurtainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Attaches the inflated children to this view, so the findViewById calls below can resolve
        // them.
        LayoutInflater.from(context).inflate(R.layout.app_custom_curtain, this, true);
        mSeekBar = (SeekBar) findViewById(R.id.app_custom_curtain_seek_bar);
        // Kept so non-RIGHT types can restore it after RIGHT has swapped in the reverse drawable.
        mDefaultProgressDrawable = mSeekBar.getProgressDrawable();
        // Progress runs 0 to 100 so it maps one to one onto a percentage.
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(this);
        mCurtainName = (TextView) findViewById(R.id.app_custom_curtain_tv_name);
        mCurtainTvPercent = (TextView) findViewById(R.id.app_custom_curtain_tv_percent);
        mFullCurtain = (ImageView) findViewById(R.id.app_custom_curtain_iv_full);
        mLeftCurtain = (ImageView) findViewById(R.id.app_custom_curtain_iv_left);
        mRightCurtain = (ImageView) findViewById(R.id.app_custom_curtain_iv_right);
        mCurtainBg = (ImageView) findViewById(R.id.app_custom_curtain_iv_bg);

        // Child widths are zero until layout, so the initial position is applied here with
        // duration 0; startAnimation unregisters this listener on its first call, from here or
        // anywhere else.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startAnimation(mCurtainPercent, 0);
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setCurtainName(String name) {
        if (mCurtainName != null) {
            mCurtainName.setText(name);
        }
    }

    public void setCurtainName(SpannableStringBuilder builder) {
        if (mCurtainName != null) {
            mCurtainName.setText(builder);
        }
    }

    public void setCurtainTvPercent(int percent) {
        if (mCurtainTvPercent != null) {
            // The string resource is used as a format pattern that takes the percent as its
            // argument.
            String string = getResources().getString(R.string.app_curtain_open_percent);
            mCurtainTvPercent.setText(String.format(string, percent));
        }
    }

    /**
     * "1" picks the first style; "0", null and any other value fall back to the second.
     */
    private void setCurtainImage(String style) {
        if ("0".equals(style)) {
            setImage(R.drawable.app_curtain_second);
        } else if ("1".equals(style)) {
            setImage(R.drawable.app_curtain_first_bg);
        }else {
            setImage(R.drawable.app_curtain_second);
        }
    }

    /**
     * Must run before setImage, which picks full or split views by their current visibility.
     */
    public void setCurtainType(int curtainType) {
        mCurtainType = curtainType;
        if (curtainType != RIGHT) {
            mSeekBar.setProgressDrawable(mDefaultProgressDrawable);
        }
        if (curtainType == CENTER) {
            if (mFullCurtain != null) {
                mFullCurtain.setVisibility(GONE);
                mLeftCurtain.setVisibility(VISIBLE);
                mRightCurtain.setVisibility(VISIBLE);
            }
        } else {
            // Only RIGHT swaps the progress drawable; other types restore the default above.
            if (curtainType == RIGHT) {
                mSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.app_curtain_seek_bar_reverse_style));
            }
            mFullCurtain.setVisibility(VISIBLE);
            mLeftCurtain.setVisibility(GONE);
            mRightCurtain.setVisibility(GONE);
        }
    }

    public void setImage(@DrawableRes int id) {
        // A hidden full image means a CENTER curtain, so both halves get the same drawable.
        if (mFullCurtain.getVisibility() == VISIBLE) {
            setmFullCurtainImage(id);
        } else {
            setLeftAndRightImage(id);
        }
    }

    private void setmFullCurtainImage(@DrawableRes int id) {
        if (mFullCurtain != null) {
            mFullCurtain.setImageResource(id);
        }
    }

    private void setLeftAndRightImage(@DrawableRes int id) {
        if (mLeftCurtain != null && mRightCurtain != null) {
            mLeftCurtain.setImageResource(id);
            mRightCurtain.setImageResource(id);
        }
    }

    public void setCurtainBgImage(@DrawableRes int id) {
        if (mCurtainBg != null) {
            mCurtainBg.setImageResource(id);
        }
    }

    public String getSensorIdentify(){
        // Returns an empty string rather than null when no data has been set.
        return mData!=null?mData.getSensorIdentify():"";
    }

    /**
     * Only stores the value; nothing moves until the layout listener or another startAnimation
     * call uses it.
     */
    public void setCurtainPercent(int curtainPercent) {
        mCurtainPercent = curtainPercent;
    }

    /**
     * The animation runs before the bar update, which then fires onProgressChanged and refreshes
     * the label.
     */
    public void setProgress(int percent, int duration) {
        if (mSeekBar != null) {
            startAnimation(percent, duration);
            setSeekBar(percent);
        }
    }

    /**
     * For LEFT and CENTER the bar holds the complement: opening 30 percent sets progress 70.
     */
    public void setSeekBar(int percent) {
        if (mCurtainType == RIGHT) {
            mSeekBar.setProgress(percent);
        } else {
            if (mCurtainType == LEFT) {
                mSeekBar.setProgress(100 - percent);
            } else {
                mSeekBar.setProgress(100 - percent);
            }
        }
    }

    public void setChangeListener(OnSeekBarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setData(CurtainHomeBean.SlaveCtainListBean data) {
        mData = data;
        if (mData != null) {
            Map<String, String> sensorContent = mData.getSensorContent();
            // The type string is parsed as an int, so a non-numeric value throws
            // NumberFormatException here.
            setCurtainType(Integer.parseInt(mData.getCtainType()));
            setCurtainImage(mData.getCtainStyle());
            if (sensorContent != null && sensorContent.containsKey("place")) {
                // "place" is the open percent; it drives the bar, the label and the value replayed
                // on first layout.
                setSeekBar(Integer.parseInt(sensorContent.get("place")));
                setCurtainTvPercent(Integer.parseInt(sensorContent.get("place")));
                setCurtainPercent(Integer.parseInt(sensorContent.get("place")));
            }
            // Offline sensors get a disabled bar and the name with an appended status in orange,
            // so the user cannot drag them.
            if (SensorUtil.checkSensorStatus(mData.getSensorStatus())) {
                setCurtainName(mData.getCtainRemark());
                mSeekBar.setEnabled(true);
            } else {
                mSeekBar.setEnabled(false);
                setCurtainName(SpannableStringUtils.getBuilder(mData.getCtainRemark())
                        .append("(" + getResources().getString(R.string.device_stauts_offline) + ")")
                        .setForegroundColor(Color.parseColor("#f3a557"))
                        .create());
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mCurtainType == RIGHT) {
            setCurtainTvPercent(progress);
        } else {
            setCurtainTvPercent(100 - progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mCurtainType == LEFT) {
            startAnimation(100 - seekBar.getProgress(), 1000);
        } else if (mCurtainType == RIGHT) {
            startAnimation(seekBar.getProgress(), 1000);
        } else {
            startAnimation(100 - seekBar.getProgress(), 1000);
        }
        // Nothing is reported before setData, since the sensor id comes from mData.
        if (changeListener != null && mData != null) {
            if (mCurtainType == RIGHT) {
                changeListener.onStartCurtain(mData.getSensorId(), mData.getSensorIdentify(), seekBar.getProgress() + "");
            } else {
                changeListener.onStartCurtain(mData.getSensorId(), mData.getSensorIdentify(), (100 - seekBar.getProgress()) + "");
            }
        }
    }

    private ObjectAnimator animation;
    private ObjectAnimator animation1;

    /**
     * The percent is turned into a pixel offset of the current view widths, and each animation
     * starts from the present translationX so an interrupted slide continues from where it is.
     */
    public void startAnimation(int percent, int deration) {
        if (onGlobalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }

        // Never slide the curtain further than 95% of its width
        percent = percent >=95?95:percent;
        // A full image 400 px wide at 50 percent gives 200 px.
        float percentWidth = percent / 100f * mFullCurtain.getWidth();
        float percentLeftAndRightWidth = percent / 100f * (mLeftCurtain.getWidth() + mRightCurtain.getWidth());
        switch (mCurtainType) {
            case LEFT:
                // LEFT slides the full image toward negative x, so opening uncovers its right
                // side.
                animation = ObjectAnimator.ofFloat(mFullCurtain, "translationX",
                        mFullCurtain.getTranslationX(), -percentWidth);
                animation.setDuration(deration);
                animation.start();
                break;
            case RIGHT:
                // RIGHT slides the full image toward positive x.
                animation = ObjectAnimator.ofFloat(mFullCurtain, "translationX",
                        mFullCurtain.getTranslationX(), percentWidth);
                animation.setDuration(deration);
                animation.start();
                break;
            case CENTER:
                // CENTER splits the offset across both halves: halves 200 px each at 50 percent
                // give 200 px, so each moves 100 px outward.
                animation = ObjectAnimator.ofFloat(mLeftCurtain, "translationX",
                        mLeftCurtain.getTranslationX(), -percentLeftAndRightWidth / 2);
                animation.setDuration(deration);
                animation1 = ObjectAnimator.ofFloat(mRightCurtain, "translationX",
                        mRightCurtain.getTranslationX(), +percentLeftAndRightWidth / 2);
                animation1.setDuration(deration);
                animation.start();
                animation1.start();
                break;
            default:
                break;
        }
    }
}
