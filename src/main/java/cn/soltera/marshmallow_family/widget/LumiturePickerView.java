/*
 * Draws a horizontally scrolling ruler for picking a light or humidity value: a gradient bar, tick
 * marks, numbers every mCount scales and high/low labels at two threshold values, under a fixed
 * ring at the view's centre. Attributes are read before initPicker picks the style's thresholds,
 * labels and paints. onSizeChanged calls refreshSize to map scales to scroll positions, and after
 * the first layout goToScale moves to the starting scale. Drags go through scrollBy into the
 * clamping scrollTo, which recomputes mCurrentScale and notifies the callback; releases either
 * fling through the OverScroller or animate to the rounded scale, with computeScroll driving both.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.OverScroller;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.listener.HumiturePickerCallback;
import cn.soltera.marshmallow_family.utils.RulerStringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义温湿度/卷尺
 */
public class LumiturePickerView extends View {

    /**
     * 光照
     */
    public static final int TEM = 1;
    /**
     * 湿度
     */
    public static final int HUM = 2;

    /**
     * Notified from scrollTo on every call, including each animation frame and drags pinned at an
     * end, with the rounded current scale.
     */
    private HumiturePickerCallback callback;

    // 光照
    private Paint mInnerCirclePaint;
    private Paint mCirclePaint;
    private Paint mDealtaPaint;
    private Paint mTextPaint;
    private Paint mColorBarPaint;
    private Paint mSmallScalePaint;
    private Paint mHightAndLowPaint;

    // 光照Path
    private Path dealtaPath = new Path();

    private Context mContext;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TEM, HUM})
    public @interface Style {

    }

    private int mStyle = TEM;

    // 光照图形
    private int mHightTemAndHumNum = 500;
    /**
     * Scale values that get the high and low labels: a major tick whose
     * RulerStringUtil.returnUnitNum result equals one of them gets that text. initPicker
     * overwrites both values and texts for the style.
     */
    private int mLowTemAndHumNum = 30;
    private String mHightText = "明亮";
    private String mLowText = "昏暗";


    private int mScaleHeight = 20; //刻度线长度
    private int mColorBarHeight = 10; //光照颜色条高度
    private int mCircleHeight = 20; //圆
    private int mMinScale = 0; //最小刻度
    private int mMaxScale = 1000; //最大刻度
    private int mInterval = 80; //大刻度间隔
    /**
     * After any scrollTo this holds a whole scale derived from the clamped scroll position;
     * goToScale rounds requests into it.
     */
    private int mCurrentScale = 0; //当前刻度数;
    /**
     * Scales with i % mCount == 0 get a triangle and a number, the rest a short line; with 2, even
     * scales are major. Also sets mDrawOffset to 2 × 80 = 160 px.
     */
    private int mCount = 2; //小刻度线个数
    /**
     * Passed with each scale to RulerStringUtil for both the number text and the threshold
     * comparison.
     */
    private float mFactor = 1f;
    private int mTextSize = 24; //字体大小

    private int mHightAndLowTextSize = 28;

    @ColorInt
    private int mHightTextColor = getResources().getColor(R.color.tv_fb5d00);
    @ColorInt
    private int mLowTextColor = getResources().getColor(R.color.tv_00bdf1);
    @ColorInt
    private int mTextColor = getResources().getColor(R.color.tv_999999);


    @ColorInt
    private int mScaleColor = getResources().getColor(R.color.tv_a7a7a7); //刻度颜色
    @ColorInt
    private int mDealtaColor = getResources().getColor(R.color.tv_a7a7a7); //dealta颜色
    @ColorInt
    private int mCircleColor = getResources().getColor(R.color.tv_fbca00);//背景圆环颜色
    @ColorInt
    private int mInnerCircleColor = getResources().getColor(R.color.bg_ffffff);//内圆颜色

    // 光照色条
    private static final int[] temColor = {Color.BLACK, 0xFFDDDDDD};
    /**
     * Two-stop gradient colours for the bar, left to right across the whole scale range: TEM runs
     * from black to light grey, HUM from white to black.
     */
    private static final int[] humColor = {Color.WHITE, Color.BLACK};

    /**
     * Last touch x position
     */
    private float mLastX = 0;
    /**
     * Indicates the linear distance to be covered
     */
    protected int mLength;
    /**
     * Minimum position to go to mLength position of picker
     */
    protected int mMinPosition = 0;
    /**
     * Maximum position to go to mLength position of picker
     */
    protected int mMaxPosition = 0;
    /**
     * Max difference between scales
     */
    protected int mMaxLength = 0;
    /**
     * Extra distance drawn beyond each edge of the view
     */
    protected int mDrawOffset;

    /**
     * Half the view width; a scroll x of -mHalfWidth puts content x 0, the minimum scale, under
     * the centre ring.
     */
    protected int mHalfWidth = 0;
    protected OverScroller mOverScroller;

    /**
     * Set to null after each ACTION_UP or ACTION_CANCEL and obtained again on the next touch
     * event.
     */
    @Nullable
    protected VelocityTracker mVelocityTracker;
    protected int mMinimumVelocity;
    protected int mMaximumVelocity;

    /**
     * This constructor reads no attributes, so the field defaults apply.
     */
    public LumiturePickerView(Context context) {
        super(context);
        initPicker(context);
    }

    public LumiturePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initPicker(context);
    }

    public LumiturePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPicker(context);
    }

    private void initPicker(final Context context) {
        this.mContext = context;

        initPaint();

        // mStyle has already been read from XML by initAttrs at this point. The thresholds, labels
        // and colours chosen here, and the gradient chosen in initPaint, change again only through
        // setmStyle.
        if (mStyle == TEM) {
            mHightTemAndHumNum = 500;
            mLowTemAndHumNum = 30;
            mHightText = mContext.getString(R.string.app_high_lumperature);
            mLowText = mContext.getString(R.string.app_dark_lumperature);
            mHightTextColor = getResources().getColor(R.color.tv_fb5d00);
            mLowTextColor = getResources().getColor(R.color.tv_00bdf1);
        } else if (mStyle == HUM) {
            mHightText = mContext.getString(R.string.app_tem_hum_wet);
            mLowText = mContext.getString(R.string.app_tem_hum_dry);
            mHightTemAndHumNum = 70;
            mLowTemAndHumNum = 30;
            mHightTextColor = getResources().getColor(R.color.tv_00bdf1);
            mLowTextColor = getResources().getColor(R.color.tv_999999);
        }

        // With the defaults this gives 1000 scales, and 160 px of extra ticks that drawColorBar
        // draws past each edge.
        mMaxLength = mMaxScale - mMinScale;
        mDrawOffset = mCount * mInterval;

        mOverScroller = new OverScroller(mContext);
        mVelocityTracker = VelocityTracker.obtain();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

        // Scrolling needs the positions refreshSize computes from the width, so the move to
        // mCurrentScale waits for layout; the listener removes itself so it runs once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goToScale(mCurrentScale);
            }
        });

        checkAPILevel();
    }


    private void initPaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(2);
        mCirclePaint.setColor(mCircleColor);

        mInnerCirclePaint = new Paint();
        mInnerCirclePaint.setAntiAlias(true);
        mInnerCirclePaint.setStyle(Paint.Style.FILL);
        mInnerCirclePaint.setColor(mInnerCircleColor);

        mDealtaPaint = new Paint();
        mDealtaPaint.setAntiAlias(true);
        mDealtaPaint.setColor(mDealtaColor);
        mDealtaPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mHightAndLowPaint = new Paint();
        mHightAndLowPaint.setAntiAlias(true);
        mHightAndLowPaint.setTextSize(mHightAndLowTextSize);
        mHightAndLowPaint.setTextAlign(Paint.Align.CENTER);


        mColorBarPaint = new Paint();
        mColorBarPaint.setAntiAlias(true);
        mColorBarPaint.setStyle(Paint.Style.FILL);
        if (mStyle == TEM) {
            // The gradient spans the same x range as the bar drawn in drawColorBar, 0 to (1000 −
            // 0) × 80 = 80000 px by default.
            mColorBarPaint.setShader(new LinearGradient(0, mCircleHeight / 2 - mColorBarHeight / 2, (mMaxScale - mMinScale) * mInterval, mCircleHeight / 2 - mColorBarHeight / 2, temColor, null, Shader.TileMode.CLAMP));
        } else if (mStyle == HUM) {
            mColorBarPaint.setShader(new LinearGradient(0, mCircleHeight / 2 - mColorBarHeight / 2, (mMaxScale - mMinScale) * mInterval, mCircleHeight / 2 - mColorBarHeight / 2, humColor, null, Shader.TileMode.CLAMP));
        }

        mSmallScalePaint = new Paint();
        mSmallScalePaint.setColor(mScaleColor);
        mSmallScalePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawColorBar(canvas);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Each value is read by index with the current field value as default, so an unset
        // attribute keeps the initial value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HumiturePickerView, 0, 0);

        mColorBarHeight = a.getDimensionPixelSize(0, mColorBarHeight);
        mMinScale = a.getInteger(5, mMinScale);
        mMaxScale = a.getInteger(4, mMaxScale);
        mInterval = a.getDimensionPixelSize(3, mInterval);
        mCurrentScale = a.getInteger(2, mCurrentScale);
        mTextSize = a.getDimensionPixelSize(7, mTextSize);
        mTextColor = a.getColor(6, mTextColor);

        mStyle = a.getInt(8, mStyle);

        a.recycle();
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        // Clamping keeps the centre ring on the ruler: with the defaults and width 1080, x stays
        // in [-540, 79460].
        if (x < mMinPosition) {
            x = mMinPosition;
        }
        if (x > mMaxPosition) {
            x = mMaxPosition;
        }

        if (x != getScrollX()) {
            super.scrollTo(x, y);
        }
        // The scale is recomputed and the callback fired even when x did not change, e.g. while a
        // drag is pinned at an end.
        mCurrentScale = Math.round(scrollXtoScale(x));
        if (callback != null) {
            callback.onScaleChanging(Math.round(mCurrentScale));
        }
    }

    /**
     * Inverse of scaleToScrollX and depends on refreshSize having set mLength: with the sizes
     * above, x = 39460 gives (39460 + 540) / 80000 × 1000 + 0 = 500.
     */
    private float scrollXtoScale(int scrollX) {
        return (float) (scrollX - mMinPosition) / mLength * mMaxLength + mMinScale;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // True while a fling or snap animation is running; each frame is applied through the
        // clamping scrollTo.
        if (mOverScroller.computeScrollOffset()) {
            scrollTo(mOverScroller.getCurrX(), mOverScroller.getCurrY());
            // When the animation ends away from the exact position of the rounded scale, as a
            // fling usually does, a snap animation starts so the ruler rests on a whole scale.
            if (!mOverScroller.computeScrollOffset() && getScrollX() != scaleToScrollX(Math.round(mCurrentScale))) {
                scrollBackToCurrentScale();
            }
            invalidate();
        }
    }

    private void checkAPILevel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap so the ruler follows the finger from where
                // it is.
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right gives a negative delta and scrolls toward lower scales;
                // the int cast drops the fraction of each step.
                float delta = (mLastX - x);
                mLastX = x;
                scrollBy((int) delta, 0);
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the system maximum, and negated for
                // fling because scroll x moves opposite to the finger.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int MVelocityX = (int) mVelocityTracker.getXVelocity();
                if (Math.abs(MVelocityX) > mMinimumVelocity) {
                    fling(-MVelocityX);
                } else {
                    scrollBackToCurrentScale();
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                scrollBackToCurrentScale();

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }

    private void fling(int velocityX) {
        // The fling is bounded by the same range that scrollTo clamps to.
        mOverScroller.fling(getScrollX(), 0, velocityX, 0, mMinPosition,
                mMaxPosition, 0, 0);
        invalidate();
    }

    public void refreshSize() {
        // Example: the defaults and width 1080 give mLength 80000, mHalfWidth 540, mMinPosition
        // -540 and mMaxPosition 79460.
        mLength = (mMaxScale - mMinScale) * mInterval;
        mHalfWidth = getWidth() / 2;
        mMinPosition = -mHalfWidth;
        mMaxPosition = mLength - mHalfWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshSize();
    }

    private void goToScale(float scale) {
        mCurrentScale = Math.round(scale);
        scrollTo(scaleToScrollX(mCurrentScale), 0);
    }

    private int scaleToScrollX(float scale) {
        // Places a scale's tick under the centre ring: 500 gives 500 / 1000 × 80000 − 540 = 39460.
        return (int) ((scale - mMinScale) / mMaxLength * mLength + mMinPosition);
    }

    protected void scrollBackToCurrentScale() {
        // Animates for 500 ms from the current scroll to the position of the rounded scale;
        // computeScroll applies the frames.
        mOverScroller.startScroll(getScrollX(), 0, scaleToScrollX(Math.round(mCurrentScale)) - getScrollX(), 0, 500);
        invalidate();
    }

    private void drawColorBar(Canvas canvas) {
        // The visible range is widened by mDrawOffset on both sides and converted to scales by
        // integer division: scroll 39460 and width 1080 give left 39300, right 40700, and scales
        // 491 to 508.
        int left = getScrollX() - mDrawOffset;
        int right = getScrollX() + canvas.getWidth() + mDrawOffset;
        float i = (left / mInterval) + mMinScale;
        float endScale = right / mInterval + mMinScale;

        // The bar covers the whole ruler and is centred on mCircleHeight / 2, spanning y 5 to 15
        // by default, the same line as the centre ring.
        canvas.drawRect(0, mCircleHeight / 2 - mColorBarHeight / 2, (mMaxScale - mMinScale) * mInterval, mCircleHeight / 2 + mColorBarHeight / 2, mColorBarPaint);

        for (; i <= endScale; i++) {
            float scalePosition = (i - mMinScale) * mInterval;
            // Scales in the widened range that fall outside the min and max are skipped, such as
            // the negative ones near the left end.
            if (i >= mMinScale && i <= mMaxScale) {
                if (i % mCount == 0) {
                    //draw dealta
                    dealtaPath.reset();
                    // The triangle's apex sits at y 34 and its base at y 50 by default, 16 px wide
                    // and centred on the tick.
                    dealtaPath.moveTo(scalePosition, mCircleHeight + 14);
                    dealtaPath.lineTo(scalePosition + 8, mCircleHeight + 10 + mScaleHeight);
                    dealtaPath.lineTo(scalePosition - 8, mCircleHeight + 10 + mScaleHeight);
                    dealtaPath.close();
                    canvas.drawPath(dealtaPath, mDealtaPaint);

                    //draw text
                    canvas.drawText(RulerStringUtil.resultValueOf(i, mFactor), scalePosition,
                            mCircleHeight + mScaleHeight + 60, mTextPaint);

                    //draw 高低
                    if (mHightTemAndHumNum == RulerStringUtil.returnUnitNum(i, mFactor)) {
                        // Both labels share one paint, so its colour is set just before each draw.
                        mHightAndLowPaint.setColor(mHightTextColor);
                        canvas.drawText(mHightText, scalePosition,
                                mCircleHeight + mScaleHeight + mHightAndLowTextSize + 100, mHightAndLowPaint);
                    }

                    if (mLowTemAndHumNum == RulerStringUtil.returnUnitNum(i, mFactor)) {
                        mHightAndLowPaint.setColor(mLowTextColor);
                        canvas.drawText(mLowText, scalePosition,
                                mCircleHeight + mScaleHeight + mHightAndLowTextSize + 100, mHightAndLowPaint);
                    }
                } else {
                    canvas.drawLine(scalePosition, mCircleHeight + 10, scalePosition, mCircleHeight + 10 + mScaleHeight, mSmallScalePaint);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the ruler content, so the ring sits on top of the bar. Its x is getScrollX()
        // plus half the width, which keeps it at the view's centre while the content scrolls; the
        // 8 px inner circle over the 10 px one leaves a 2 px ring.
        super.dispatchDraw(canvas);

        //draw circle
        canvas.drawCircle(getScrollX() + canvas.getWidth() / 2,
                mCircleHeight / 2, 10, mCirclePaint);
        canvas.drawCircle(getScrollX() + canvas.getWidth() / 2,
                mCircleHeight / 2, 8, mInnerCirclePaint);
    }

    public int getmStyle() {
        return mStyle;
    }

    public void setmStyle(int mStyle) {
        // The paints, gradient, labels and thresholds are chosen again for the new style.
        this.mStyle = mStyle;
        // initPicker also replaces the scroller and velocity tracker and adds another one-shot
        // layout listener that scrolls back to mCurrentScale.
        initPicker(getContext());
        invalidate();
    }

    public int getmCurrentScale() {
        return mCurrentScale;
    }

    /**
     * Only the field changes now; the view scrolls to the scale at the next layout pass, which is
     * requested here.
     */
    public void setmCurrentScale(final int mCurrentScale) {
        this.mCurrentScale = mCurrentScale;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goToScale(mCurrentScale);
            }
        });
        requestLayout();
    }

    public void setCallback(HumiturePickerCallback callback) {
        this.callback = callback;
    }
}
