/*
 * Draws a round direction pad: an outer circle, an inner circle and four triangles pointing up,
 * right, down and left. onMeasure forces the height from the padded width and ratio and records
 * the centre, which both onDraw and onTouchEvent use for geometry. Each touch is sorted into one
 * of four edge zones around the centre and reported through the onClick interface; touches in the
 * middle or the corners report nothing. Colours, triangle height and circle style come from the
 * CameraDirection styleable attributes.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;

import com.blankj.utilcode.util.ConvertUtils;

public class CameraDirectionView extends View {

    public static final int FILL = 0;
    public static final int STROKE = 1;

    private Paint mCirclePaint;
    private Paint mDeltaPaint;

    private Path mPath;

    private float centerX, centerY;
    /**
     * FILL paints solid circles with the inner one recoloured; STROKE draws both as 2px rings in
     * mCircleColor.
     */
    private int mStyle = STROKE;
    private float circleWidth = 2.0f;
    /**
     * Base length of each triangle, converted from 10dp to pixels.
     */
    private float mDeltaLineLength = ConvertUtils.dp2px(10);
    @ColorInt int mCircleColor;
    @ColorInt int mDeltaColor;
    private int mInnerCircleWidth;
    private int mDeltaHeight;
    @ColorInt
    int mInnerCirlceColor;

    /**
     * Width-to-height ratio of the pad; 1.0 makes it square.
     */
    private double ratio = 1.0f;

    private onClick clickListener;

    private FunDevice mFunDevice;

    public CameraDirectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index within the CameraDirection styleable array, so reordering
        // that declaration changes which value reaches which field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraDirection);
        mCircleColor = typedArray.getColor(0, getResources().getColor(R.color.bg_e2e2e2));
        mDeltaColor = typedArray.getColor(2, getResources().getColor(R.color.bg_4e4e4e));
        mInnerCircleWidth = typedArray.getInt(5, ConvertUtils.dp2px(20));
        mDeltaHeight = typedArray.getInteger(3, ConvertUtils.dp2px(6));
        mStyle = typedArray.getInt(1, mStyle);
        mInnerCirlceColor = typedArray.getColor(4, getResources().getColor(R.color.bg_e2e2e2));
        typedArray.recycle();

        init();
    }

    public CameraDirectionView(Context context) {
        this(context, null);
    }

    public CameraDirectionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        // A style value other than FILL or STROKE keeps Paint's default FILL style.
        if (mStyle == FILL) {
            mCirclePaint.setStyle(Paint.Style.FILL);
        } else if (mStyle == STROKE) {
            mCirclePaint.setStyle(Paint.Style.STROKE);
            mCirclePaint.setStrokeWidth(circleWidth);
        }

        mDeltaPaint = new Paint();
        mDeltaPaint.setAntiAlias(true);
        mDeltaPaint.setColor(mDeltaColor);
        mDeltaPaint.setStyle(Paint.Style.FILL);

        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //分析模式
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Padding is removed only to size the height; the width spec is passed on unchanged.
        realWidth = realWidth - this.getPaddingLeft() - this.getPaddingRight();
        realHeight = realHeight - this.getPaddingBottom() - this.getPaddingTop();

        // Example: a 200px width with 10px padding on each side gives a realWidth of 180, so the
        // height is set to exactly 180 (180.5 truncated).
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (realWidth / ratio + 0.5), MeasureSpec.EXACTLY));
        // Integer division, so an odd size drops the half pixel: a width of 201 gives a centerX of
        // 100.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    protected Path getDeltaPath() {
        mPath.reset();
        // The triangle sits around y = centerY/4 with its apex upward; with centerY 90 and a
        // height of 18px, it runs from y 13.5 to 31.5. The single mPath is reused, so each result
        // must be drawn before the next call.
        mPath.moveTo(centerX, centerY / 4 - mDeltaHeight / 2);
        mPath.lineTo(centerX + mDeltaLineLength / 2, centerY / 4 + mDeltaHeight / 2);
        mPath.lineTo(centerX - mDeltaLineLength / 2, centerY / 4 + mDeltaHeight / 2);
        mPath.close();
        return mPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCirclePaint.setColor(mCircleColor);
        //画最大的圆圈
        canvas.drawCircle(centerX, centerY, centerX - circleWidth, mCirclePaint);
        if (mStyle == FILL) {
            mCirclePaint.setColor(mInnerCirlceColor);
        }
        //画圆心的圆
        canvas.drawCircle(centerX, centerY, centerX / 2, mCirclePaint);
        //画圆心四周的三角形
        canvas.drawPath(getDeltaPath(), mDeltaPaint);
        canvas.save();
        // The rotations add up: 90, then 270, then 540 (that is, 180), so together with the
        // unrotated one the four triangles point up, right, left and down.
        canvas.rotate(90, centerX, centerY);
        canvas.drawPath(getDeltaPath(), mDeltaPaint);
        canvas.rotate(180, centerX, centerY);
        canvas.drawPath(getDeltaPath(), mDeltaPaint);
        canvas.rotate(270, centerX, centerY);
        canvas.drawPath(getDeltaPath(), mDeltaPaint);
        //恢复初始状态
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // With a centre of (100,100), a touch at (100,30) is up and one at (30,100) is left;
        // (100,100) and (20,20) fall in no zone and report nothing.
        if (centerX / 2 < x && x < centerX * 3 / 2) {
            //上下都在这个范围区间内
            if (y < centerY / 2) {
                //上
                if (clickListener != null) {
                    clickListener.onUp(event);
                }
            } else if (y > centerY * 3 / 2) {
                //下
                if (clickListener != null) {
                    clickListener.onDown(event);
                }
            }
        } else if (y > centerY / 2 && y < centerY * 3 / 2) {
            //这代表的是左右
            if (x < centerX / 2) {
                if (clickListener != null) {
                    clickListener.onLeft(event);
                }
            } else if (x > centerX * 3 / 2) {
                if (clickListener != null) {
                    clickListener.onRight(event);
                }
            }
        }
        // Every event is consumed, and a callback fires for each action in the zone, including
        // moves and the final lift, not just the first touch.
        return true;
    }

    public void setmFunDevice(FunDevice mFunDevice) {
        this.mFunDevice = mFunDevice;
    }

    public void setClickListener(onClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each callback gets the raw MotionEvent, so the receiver can check its action to tell press
     * from release.
     */
    public interface onClick {
        void onUp(MotionEvent event);

        void onDown(MotionEvent event);

        void onLeft(MotionEvent event);

        void onRight(MotionEvent event);
    }

}
