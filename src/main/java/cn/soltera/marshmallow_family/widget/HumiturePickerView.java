/*
 * Draws a horizontally scrolling scale with a gradient bar, ticks, numbers and high/low labels,
 * plus a centre circle marking the selected value, in a temperature or a humidity style. The
 * view's scrollX is the position on the scale: scrollTo clamps it to the range set in refreshSize,
 * converts it to mCurrentScale and notifies the callback. Dragging calls scrollBy, and release
 * starts a fling or a snap in the OverScroller, which computeScroll advances frame by frame.
 * Scrolling needs the view width, so the first jump to the current scale waits for a global layout
 * pass.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.ColorInt;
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

/***
 * 人体键康之冷暖仪表盘
 */

public class HumiturePickerView extends View {

    /**
     * These are the values compared against mStyle in initPicker and initPaint; any other value
     * skips both style branches, leaving the previous texts and no gradient shader.
     */
    public static final int TEM = 1, HUM = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
    }

    /**
     * One path is reused for every major-tick triangle and is reset before each one in
     * drawColorBar.
     */
    private Path dealtaPath = new Path();
    // 画笔颜色
    private static final int[] temColor = {0xFF00BAFF, 0xFF59E269, 0xFFFDBE00, 0xFFD62D00};
    /**
     * These, like temColor, are gradient stops for the colour bar; LinearGradient gets null
     * positions, so the stops are spread evenly.
     */
    private static final int[] humColor = {0xFFDAF4FF, 0xFF00A7E4};

    private Paint mCirclePaint, mInnerCirclePaint, mDealtaPaint, mTextPaint, mHightAndLowPaint, mColorBarPaint, mSmallScalePaint;

    //处理滚动冲突的变量
    private Context mContext;                           //上下文
    protected OverScroller mOverScroller;               //滑动工具类，辅助刻度尺惯性滑动
    protected VelocityTracker mVelocityTracker;         //速度追踪器
    /**
     * Extra pixels drawn past each screen edge, equal to mCount * mInterval (160 with the
     * defaults), so ticks that scroll into view are already painted.
     */
    protected int mDrawOffset;
    /**
     * The fling velocity limits come from ViewConfiguration; a release slower than
     * mMinimumVelocity snaps instead of flinging.
     */
    protected int mMaximumVelocity;                     //允许
    protected int mMinimumVelocity;                     //允许

    /**
     * The callback is told the rounded scale on every scrollTo and may be null.
     */
    private HumiturePickerCallback callback;
    private int mStyle = TEM;
    private String mHightText = "\u9ad8\u6e29", mLowText = "\u5bd2\u51b7";
    /**
     * At these scale values drawColorBar writes mHightText and mLowText; initPicker overwrites
     * both for each style.
     */
    private int mHightTemAndHumNum = 32, mLowTemAndHumNum = 2;  // 高温低温的值
    private int mScaleHeight = 20;                      // 刻度尺尺画尺刻度的高度小刻度尺向右画
    private int mColorBarHeight = 10;                   // 颜色条高度
    private int mCircleHeight = 20;                     // 圆的位置
    /**
     * The scale range; the defaults give 80 steps, each mInterval pixels wide.
     */
    private int mMinScale = -30, mMaxScale = 50;        // 体温相关的值(小刻度的整数个数)
    private int mInterval = 80;                         // 刻度值之间的间距
    private int mCurrentScale = 0;                      // 当前刻度
    /**
     * Every scale value divisible by this count becomes a major tick with a triangle and a number,
     * and the others get a short line.
     */
    private int mCount = 2;                             // 多少刻度画大刻度
    /**
     * Passed unchanged to RulerStringUtil for the label text and for the high/low matching.
     */
    private float mFactor = 1;
    private int mTextSize = 24;
    private int mHightAndLowTextSize = 28;
    @ColorInt
    private int mHightTextColor = getResources().getColor(R.color.tv_fb5d00);
    @ColorInt
    private int mLowTextColor = getResources().getColor(R.color.tv_00bdf1);
    @ColorInt
    private int mTextColor = getResources().getColor(R.color.tv_999999);
    @ColorInt
    private int mScaleColor = getResources().getColor(R.color.tv_a7a7a7);
    @ColorInt
    private  int mDealtaColor = getResources().getColor(R.color.tv_a7a7a7);
    @ColorInt
    private int mCircleColor = getResources().getColor(R.color.tv_fbca00);
    @ColorInt
    private int mInnerCircleColor = getResources().getColor(R.color.bg_ffffff);

    private float mLastX = 0;                           // 手指上次的X坐标
    /**
     * These scrollX bounds are set in refreshSize so that the view's centre can reach both ends of
     * the scale; both stay 0 until the first size change.
     */
    protected int mMinPosition = 0;                     // 惯性滑动形成的动画可以到达的最小位置
    protected int mMaxPosition = 0;                     // 惯性滑动形成的动画可以到达的最大位置
    protected int mLength;                              // 总刻度的长度
    /**
     * This counts scale steps, not pixels: it is mMaxScale - mMinScale, while mLength holds the
     * pixel length.
     */
    protected int mMaxLength = 0;                       // 总刻度的数量
    protected int mHalfWidth = 0;                       // 控件宽度的一半

    public HumiturePickerView(Context context) {
        super(context);
        // This constructor skips initAttrs, so all the field defaults apply.
        initPicker(context);
    }


    public HumiturePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initPicker, so the style, range and interval read from XML
        // shape the paints, the shader and the scroll setup.
        initAttrs(context, attrs);
        initPicker(context);
    }

    public HumiturePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPicker(context);
    }

    /**
     * 将所有的内容进行初始化
     * @param context
     */
    private void initPicker(Context context){

        mContext = context;
        //初始化画笔
        initPaint();

        // 确定风格的字段
        if (mStyle == TEM) {
            // The temperature style labels scale 32 as high and 2 as low; the humidity branch
            // below uses 70 and 30.
            mHightTemAndHumNum = 32;                        //刻度尺红色刻度的大刻度值
            mLowTemAndHumNum = 2;                           //刻度尺蓝色刻度的大刻度值
            mHightText = getContext().getString(R.string.app_tem_hum_high_temperature);     // TEM高低温的字
            mLowText = getContext().getString(R.string.app_tem_hum_cold);

            mHightTextColor = getResources().getColor(R.color.tv_fb5d00);
            mLowTextColor = getResources().getColor(R.color.tv_00bdf1);

        } else if (mStyle == HUM) {
            mHightText = getContext().getString(R.string.app_tem_hum_wet);          // HUM高低湿的字
            mLowText = getContext().getString(R.string.app_tem_hum_dry);
            mHightTemAndHumNum = 70;                         //刻度尺红色刻度的大刻度值
            mLowTemAndHumNum = 30;                          //刻度尺蓝色刻度的大刻度值

            mHightTextColor = getResources().getColor(R.color.tv_00bdf1);
            mLowTextColor = getResources().getColor(R.color.tv_999999);
        }
        //计算最大长度 (总刻度的数量)
        mMaxLength = mMaxScale - mMinScale;
        // With the defaults this is 2 * 80 = 160 px.
        mDrawOffset = mCount * mInterval;

        mOverScroller = new OverScroller(mContext);
        // The tracker is recycled on finger-up or cancel and obtained again in onTouchEvent once
        // it is null.
        mVelocityTracker = VelocityTracker.obtain();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        //页面第一次加载的时候启动
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener runs once: it removes itself, then scrolls to mCurrentScale, after
            // onSizeChanged has already set the width-based bounds during layout.
            @Override
            public void onGlobalLayout() {
                //先将监听事件移除
                HumiturePickerView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //将中间的圆心对准当前刻度盘
                goToScale(mCurrentScale);
            }
        });

        // Below API 18 the layer type is set to none.
        checkAPILevel();

    }

    /**
     * 初始化画笔
     */
    private void initPaint(){

        mCirclePaint = new Paint();         //绘制刻度线下的外圆圈
        mCirclePaint.setAntiAlias(true);    // 抗锯齿
        mCirclePaint.setStyle(Paint.Style.FILL);    //只填充内部
        mCirclePaint.setStrokeWidth(2f);
        mCirclePaint.setColor(mCircleColor);

        mInnerCirclePaint = new Paint();    //绘制刻度尺刚上面的内圈
        mInnerCirclePaint.setAntiAlias(true);
        mInnerCirclePaint.setStyle(Paint.Style.FILL);
        mInnerCirclePaint.setColor(mInnerCircleColor);

        mDealtaPaint = new Paint();
        mDealtaPaint.setAntiAlias(true);
        mDealtaPaint.setColor(mDealtaColor);
        mDealtaPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();             // 刻度数字
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mHightAndLowPaint = new Paint();
        mHightAndLowPaint.setAntiAlias(true);
        mHightAndLowPaint.setTextSize(mHightAndLowTextSize);
        mHightAndLowPaint.setTextAlign(Paint.Align.CENTER);

        mColorBarPaint = new Paint();     // 颜色条刻度
        mColorBarPaint.setAntiAlias(true);
        mColorBarPaint.setStyle(Paint.Style.FILL);
        if (mStyle == TEM) {
            // The horizontal gradient spans x from 0 to the full scale length in scroll
            // coordinates (80 * 80 = 6400 px with the defaults) at y = 20/2 - 10/2 = 5; it uses
            // mStyle as it stands when initPaint runs.
            mColorBarPaint.setShader(new LinearGradient(0, mCircleHeight/2 -  mColorBarHeight/2, (mMaxScale - mMinScale) * mInterval, mCircleHeight/2 - mColorBarHeight/2, temColor, null, Shader.TileMode.CLAMP));
        } else if (mStyle == HUM) {
            mColorBarPaint.setShader(new LinearGradient(0, mCircleHeight/2 - mColorBarHeight/2, (mMaxScale - mMinScale) * mInterval, mCircleHeight/2 - mColorBarHeight/2, humColor, null, Shader.TileMode.CLAMP));
        }

        mSmallScalePaint = new Paint();
        mSmallScalePaint.setColor(mScaleColor);
        mSmallScalePaint.setAntiAlias(true);

    }

    //绘制颜色条
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw paints only the scale; dispatchDraw draws the indicator circle afterwards, so the
        // circle sits on top.
        drawColorBar(canvas);
    }

    /**
     * 从xml属性初始化画笔
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by index, and each missing one keeps the current field value as its
        // default.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HumiturePickerView, 0, 0);
        // 自定义属性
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

    /**
     * 滑动
     *
     * @param x 水平x坐标
     * @param y 垂直y坐标
     */
    @Override
    public void scrollTo(@Px int x, @Px int y) {

        // Clamping here covers every path, because scrollBy, fling frames and snaps all end in
        // this method.
        if (x < mMinPosition) {
            x = mMinPosition;
        }

        if (x > mMaxPosition) {
            x = mMaxPosition;
        }

        // The super call is skipped when the position is unchanged, but the scale is still
        // recomputed and the callback still fires.
        if (x != getScrollX()) {
            super.scrollTo(x, y);
        }

        // 目前参数传入的都是y方向的0
        mCurrentScale = Math.round(scrollXtoScale(x));
        // The callback fires on every drag step, fling frame and snap frame, so it can receive the
        // same value many times in a row.
        if (callback != null) {
            callback.onScaleChanging(Math.round(mCurrentScale));
        }
    }

    /**
     * scrollX => scale 将Scroll值转换为刻度值
     *
     * @param x X坐标
     * @return 刻度值
     */
    private float scrollXtoScale(int x) {
        // This is the inverse of scaleToScrollX; with width 400 (mMinPosition -200), mLength 6400,
        // mMaxLength 80 and mMinScale -30, x = 2200 gives 2400 / 6400 * 80 - 30 = 0.
        return (float) (x - mMinPosition) / mLength * mMaxLength + mMinScale;
    }

    /**
     * 实现惯性滑动的作用(在OverScroller持有的计算控制后 绘制动画 并 一直持续到动画应该结束)（ OverScroller + computeScroll() ）
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset advances the fling or snap and returns true while it is still
        // running.
        if (mOverScroller.computeScrollOffset()) {
            scrollTo(mOverScroller.getCurrX(), mOverScroller.getCurrY());
            // computeScrollOffset is asked again after moving. Once it reports the animation done,
            // the view snaps to the rounded scale, unless it already stands there.
            if (!mOverScroller.computeScrollOffset() && getScrollX() != scaleToScrollX(Math.round(mCurrentScale))) {
                scrollBackToCurrentScale();
            }
            // invalidate requests another frame, which calls computeScroll again and keeps the
            // animation loop going until the scroller finishes.
            invalidate();
        }
    }

    /**
     * API 18 以下不使用图层缓冲
     */
    private void checkAPILevel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * 滑动事件处理
     *
     * @param event 触摸事件
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();

        // The tracker is null after a previous up or cancel, so it is obtained again here.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap, so the finger takes over from the
                // current position.
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is the previous x minus the current x, so dragging right gives a negative dx
                // and moves scrollX toward lower scale values.
                float dx = mLastX - x;
                mLastX = x;
                scrollBy((int) dx, 0);
                break;
            case MotionEvent.ACTION_UP:
                // The velocity is computed in pixels per second, capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int initialVelocity = (int) mVelocityTracker.getXVelocity();
                // The velocity is negated because the content moves opposite to scrollX; a fast
                // swipe to the right therefore flings toward lower values.
                if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                    fling(-initialVelocity);
                } else {
                    // A slow release still needs to settle on a whole scale value, so it animates
                    // back to the rounded current scale.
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
        // Every event is consumed so that the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 根据初速计算并绘制惯性滑动
     *
     * @param velocityX 水平滑动速度
     */
    private void fling(int velocityX) {
        // The fling is bounded by the same min and max positions that scrollTo clamps to, with no
        // overscroll.
        mOverScroller.fling(getScrollX(), 0, velocityX, 0, mMinPosition, mMaxPosition, 0, 0);
        invalidate();
    }

    /**
     * 初始化最小滑动位置和最大滑动位置 初始化ruler长度
     * 这个方法在onLayout(和)方法之前不能计算之前的相关位置和宽度
     */
    public void refreshSize() {
        // With the defaults and width 400, this gives mLength 6400 and a range of -200 to 6200, so
        // scrollX -200 puts scale -30 under the centre.
        mLength = (mMaxScale - mMinScale) * mInterval;         // 总长度
        mHalfWidth = getWidth() / 2;
        mMinPosition = -mHalfWidth;
        mMaxPosition = mLength - mHalfWidth;
    }


    /**
     * 控件尺寸变化后重新计算长度和滑动范围
     *
     * @param w    w
     * @param h    h
     * @param oldw oldw
     * @param oldh oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds depend on the width, so they are recomputed whenever the size changes.
        refreshSize();
    }

    /**
     * 滑到指定刻度
     *
     * @param scale 指定刻度值
     */
    private void goToScale(float scale) {
        mCurrentScale = Math.round(scale);
        // scrollTo recomputes mCurrentScale from the clamped position, so an out-of-range scale
        // ends at the nearest end of the scale.
        scrollTo(scaleToScrollX(mCurrentScale), 0);
    }

    /**
     * 将刻度值转换为scroll值
     *
     * @param scale scale
     * @return Scroll值
     */
    private int scaleToScrollX(float scale) {
        // Maps a scale to the scrollX that puts it under the view's centre; with width 400, scale
        // 0 gives 30 / 80 * 6400 - 200 = 2200.
        return (int) ((scale - mMinScale) / mMaxLength * mLength + mMinPosition);
    }

    /**
     * 模拟一个动画滑动到当前刻度 没有手指拖动时 当前位置距离刻度线有一定距离需要回到刻度
     */
    protected void scrollBackToCurrentScale() {
        // The snap starts at the current scrollX and moves by the distance to the target over 500
        // ms, then finishes through computeScroll.
        mOverScroller.startScroll(getScrollX(), 0, scaleToScrollX(Math.round(mCurrentScale)) - getScrollX(), 0, 500);
        invalidate();
    }

    /**
     * 绘制底部颜色条 在onDraw中被调用
     * 注：如果是背景色或者是背景图的花可以不用绘制再这里！因为这里的canvas只在屏幕内，但是需要绘制的图片（如背景等）     有 Scroll的位置
     *
     * @param canvas 画布
     */
    private void drawColorBar(Canvas canvas) {
        // 画大、中、小尺
        float startScale = (getScrollX() - mDrawOffset) / mInterval + mMinScale;
        // Integer division happens before the float conversion, so both ends are whole scale
        // values; for example, scrollX 2200 and width 400 give (2040 / 80) - 30 = -5 and (2760 /
        // 80) - 30 = 4.
        float mEndScale = (getScrollX() + canvas.getWidth() + mDrawOffset) / mInterval + mMinScale;

        // The canvas is already translated by scrollX, so the bar is drawn at its full scale
        // length in scale coordinates, and the system clips what is off screen.
        canvas.drawRect(0, mCircleHeight/2-mColorBarHeight/2, (mMaxScale - mMinScale) * mInterval, mCircleHeight/2+mColorBarHeight/2, mColorBarPaint);

        float i;
        for (i = startScale; i <= mEndScale; i++) {

            float x = (i - mMinScale) * mInterval;

            // The extended window can reach past the scale's ends, so those values are skipped.
            if (i < mMinScale || i > mMaxScale) {
                continue;
            }
            // The float remainder keeps its sign, so with mCount 2, -4 gives -0.0, which equals 0,
            // and is major, while -3 gives -1.0 and is minor.
            if (i % mCount == 0) {                                                    //如果该位置逢2，则画长线，并在末尾写上刻度的值
                dealtaPath.reset();
                // The triangle's tip is at mCircleHeight + 14, and its 16 px wide base is at the
                // bottom of the tick area, mCircleHeight + 10 + mScaleHeight.
                dealtaPath.moveTo(x, mCircleHeight + 14);
                dealtaPath.lineTo(x + 8, mCircleHeight + 10 + mScaleHeight);
                dealtaPath.lineTo(x - 8, mCircleHeight + 10 + mScaleHeight);
                dealtaPath.close();
                canvas.drawPath(dealtaPath, mDealtaPaint);

                canvas.drawText(RulerStringUtil.resultValueOf(i, mFactor), x, mCircleHeight + mScaleHeight + 60, mTextPaint);            // 画刻度的值

                // The high and low labels go 100 px plus the label text size below the tick, only
                // where the value from RulerStringUtil matches this style's high or low number.
                if (mHightTemAndHumNum == RulerStringUtil.returnUnitNum(i, mFactor)) {
                    mHightAndLowPaint.setColor(mHightTextColor);
                    canvas.drawText(mHightText, x, mCircleHeight + mScaleHeight + mHightAndLowTextSize + 100, mHightAndLowPaint);
                }
                if (mLowTemAndHumNum == RulerStringUtil.returnUnitNum(i, mFactor)) {      // 画冷暖的文字
                    mHightAndLowPaint.setColor(mLowTextColor);
                    canvas.drawText(mLowText, x, mCircleHeight + mScaleHeight + mHightAndLowTextSize + 100, mHightAndLowPaint);
                }
            } else {
                // Minor ticks are short vertical lines filling the same band as the triangle.
                canvas.drawLine(x, mCircleHeight + 10, x, mCircleHeight + 10 + mScaleHeight, mSmallScalePaint);                         //否则如果该位置不逢2，画短线
            }
        }
    }

    /**
     * 绘制中间的指示圆
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The centre is scrollX plus half the width, because the canvas is translated by the
        // scroll; radius 10 in the circle colour under radius 8 in the inner colour leaves a 2 px
        // ring.
        canvas.drawCircle(getScrollX()+canvas.getWidth()/2, mCircleHeight/2, 10, mCirclePaint);
        canvas.drawCircle(getScrollX()+canvas.getWidth()/2, mCircleHeight/2, 8, mInnerCirclePaint);
    }

    /// setter getter
    public int getmStyle() {
        return mStyle;
    }

    /**
     * 外部调用设置温度湿度
     *      mStyle TEM(温度) HUM （湿度）
     * @param mStyle
     */
    public void setmStyle(int mStyle) {
        // Rerunning initPicker reloads the style's texts and colours, rebuilds the paints and the
        // shader, creates a new scroller and tracker, and adds another one-shot layout listener.
        this.mStyle = mStyle;
        initPicker(getContext());
        invalidate();
    }

    public int getmCurrentScale() {
        return mCurrentScale;
    }

    /**
     * 设置滑动到下一个刻度
     *
     * @param mCurrentScale
     */
    public void setmCurrentScale(final int mCurrentScale) {
        // The parameter shadows the field. The jump waits for the next global layout pass, which
        // is requested here, after which the listener removes itself.
        this.mCurrentScale = mCurrentScale;
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                HumiturePickerView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goToScale(mCurrentScale);
            }
        });
        requestLayout();
    }

    public void setCallback(HumiturePickerCallback callback) {
        // The callback replaces any earlier one, and null stops the notifications.
        this.callback = callback;
    }


}
