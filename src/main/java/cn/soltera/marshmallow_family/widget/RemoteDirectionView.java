/*
 * Draws a round remote-control direction pad made of four 90-degree sectors (right, down, left,
 * up), an inner OK circle and chevron arrows, and reports which key was pressed. A touch-down
 * sorts the point into clickState by its distance and angle from the centre and repaints the
 * pressed sector. The matching onClick callback fires on touch-up, while a cancel clears the state
 * with no callback. onMeasure forces the height from the width through ratio and fixes the centre
 * and arc rectangle that onDraw and onTouchEvent use, so these values are set only after the first
 * measure.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.soltera.marshmallow_family.R;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 自定义遥控器方向键
 **/
public class RemoteDirectionView extends View {

    private Path mPath;//绘制箭头的路径
    private Paint mRingPaint;//绘制大圆环的笔刷
    private Paint mCirclePaint;//绘制小圆的笔刷
    /**
     * Ring stroke width. The arrow stroke is twice this, and the arc rectangle is inset by it so
     * the sectors stay inside the ring.
     */
    private float mLineWidth = ConvertUtils.dp2px(1);//线的宽度

    /**
     * Length of each chevron arm. The arms sit at 45 degrees, so each reaches length times √2/2
     * across and up from its end.
     */
    private float mArrowLineLength = ConvertUtils.dp2px(10);//箭头的线的长度
    private float centerX, centerY;
    private RectF mRectF;//绘制扇形需要的矩形
    private Paint mArcPaint;
    private Paint mArrowPaint;//绘制箭头的笔刷
    private Paint mTextPaint;
    private float mTextSize = ConvertUtils.sp2px(14);

    /**
     * Width divided by height. At 1 the view is square, which the arrow placement and hit testing
     * assume.
     */
    private double ratio = 1;//控件的宽高比
    private onClick clickListener;

    /**
     * Number of sectors. Each one sweeps 360 / keyNum degrees.
     */
    private int keyNum = 4;
    private int clickState= -1;//被点击的按键 -1无点击 0右 1下 2左 3上 4圆
    @ColorInt
    int mLineColor;//边框颜色
    @ColorInt
    int mRingColor;//圆环填充颜色
    @ColorInt
    int mArrowAndTextColor;//箭头和文字颜色
    @ColorInt
    int mArcFillColor;//扇形填充颜色
    @ColorInt
    int mArcPressColor;
    @ColorInt
    int bgColog;//小圆的填充颜色


    public RemoteDirectionView(Context context) {
        this(context, null);
    }

    public RemoteDirectionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteDirectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RemoteDirection);

        // RemoteDirection 属性下标：1 箭头和文字颜色，2 文字大小，3 边框颜色，4 圆环颜色
        mLineColor = typedArray.getColor(3, getResources().getColor(R.color.bg_c3c3c3));
        mRingColor = typedArray.getColor(4, getResources().getColor(R.color.bg_fdfcfb));
        mArrowAndTextColor = typedArray.getColor(1
                , ContextCompat.getColor(context, R.color.bg_666666));
        // Read with getFloat, so the text size attribute is taken as a raw float in pixels, and
        // the default of 14sp is converted to pixels first.
        mTextSize = typedArray.getFloat(2, ConvertUtils.sp2px(14));
        typedArray.recycle();

        mArcFillColor = ContextCompat.getColor(context,R.color.bg_ffffff);
        mArcPressColor = ContextCompat.getColor(context, R.color.tv_999999);
        bgColog = ContextCompat.getColor(context,R.color.bg_f7f7f7);
        init();
    }


    private void init() {

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(bgColog);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mLineColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mLineWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mArrowAndTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mArrowPaint = new Paint();
        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setStyle(Paint.Style.STROKE);
        mArrowPaint.setColor(mArrowAndTextColor);
        mArrowPaint.setStrokeWidth(mLineWidth * 2);
        mPath = new Path();
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        // 高度按宽高比由宽度决定
        int sizeHeight = (int) (sizeWidth / ratio + 0.5);

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.EXACTLY));
        // Integer division happens before the value becomes a float, so an odd width of 301 gives
        // a centre of 150.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        mRectF = new RectF(mLineWidth ,mLineWidth,getMeasuredWidth() - mLineWidth,getMeasuredHeight()- mLineWidth);

    }

    /**
     * 获取箭头路径
     */
    protected Path getArrowPath() {

        mPath.reset();
        // Builds an upward chevron with its base at y = centerY / 4. In a square view that is
        // midway between the top edge and the top of the inner circle at centerY / 2, so the
        // chevron sits in the ring.
        mPath.moveTo(centerX - mArrowLineLength * (float) (Math.sqrt(2) / 2), centerY / 4);
        mPath.lineTo(centerX, centerY / 4 - mArrowLineLength * (float) (Math.sqrt(2) / 2));
        mPath.lineTo(centerX + mArrowLineLength * (float) (Math.sqrt(2) / 2), centerY / 4);
        return mPath;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Android measures angles clockwise from 3 o'clock, so each sector starts half a sweep
        // early. With 4 keys the sectors run from -45 to 45 (right), 45 to 135 (down), 135 to 225
        // (left) and 225 to 315 (up), matching the clickState values 0 to 3.
        float sweepNum = 360 / keyNum;
        for (int i = 0 ;i < keyNum;i++){
            float swipeAngle  = i * sweepNum - sweepNum / 2;
            if (clickState == i){
                mArcPaint.setColor(mArcPressColor);
            }else{
                mArcPaint.setColor(mArcFillColor);
            }
            canvas.drawArc(mRectF,swipeAngle,sweepNum,true, mArcPaint);

        }

        // Fills the inner circle over the sectors so the OK key covers their centre. Its radius,
        // centerX / 2, is the same one the touch test uses.
        canvas.drawCircle(centerX, centerY, (centerX) / 2, mCirclePaint);
        canvas.drawCircle(centerX, centerY, centerX - mLineWidth / 2, mRingPaint);
        canvas.drawCircle(centerX, centerY, centerX / 2, mRingPaint);

        canvas.drawPath(getArrowPath(), mArrowPaint);
        canvas.save();
        // Rotations add up across the saved state: 90 draws the right arrow, then 90 + 180 = 270
        // the left, then 270 + 270 = 540, which is 180, the bottom. restore undoes all three.
        canvas.rotate(90, centerX, centerY);//根据某个点旋转坐标系 旋转度数 旋转点X,Y
        canvas.drawPath(getArrowPath(), mArrowPaint);
        canvas.rotate(180, centerX, centerY);
        canvas.drawPath(getArrowPath(), mArrowPaint);
        canvas.rotate(270, centerX, centerY);
        canvas.drawPath(getArrowPath(), mArrowPaint);
        canvas.restore();


        Paint.FontMetricsInt metricsInt = mTextPaint.getFontMetricsInt();
        // Centres the text block vertically. For example, with height 300, top -30 and bottom 8:
        // (300 - 8 - 30) / 2 + 30 = 161.
        int baseLine = (getMeasuredHeight() - metricsInt.bottom + metricsInt.top) / 2 - metricsInt.top;

        canvas.drawText("OK",centerX,baseLine,mTextPaint);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            float touchX = event.getX();
            float touchY = event.getY();
            //如果在小圆形以内，断定为中心键点击
            double distance = calculatingDistance(centerX, centerY, touchX, touchY);
            // A press inside the inner circle counts as OK. No outer radius is tested, so any
            // other press, even past the ring in a non-square view, is sorted by angle.
            if (distance < (centerX) / 2) {
                clickState = 4;
            } else {
                //角度以水平方向为0，向下为正
                double abs = touchY - centerY;
                // asin gives a result from -90 to 90 degrees, positive below the centre, so left
                // and right must be told apart by touchX. For example, 100px right and 100px down
                // gives asin(0.707) = 45, which is right, because the comparison uses <= 45.
                double degress = 180 / Math.PI * Math.asin(abs / distance);
                if ( touchX >= centerX ) {
                    if (Math.abs(degress) <= 45) {
                        //右
                        clickState = 0;

                    } else if (degress > 45) {
                        //下
                        clickState = 1;

                    } else if (degress < -45) {
                        //上
                        clickState = 3;

                    }
                }else{
                    if (Math.abs(degress) <= 45) {
                        //左
                        clickState = 2;

                    } else if (degress > 45) {
                        //下
                        clickState = 1;

                    } else if (degress < -45) {
                        //上
                        clickState = 3;

                    }

                }
                // Repaints so the pressed sector shows mArcPressColor. The OK key has no pressed
                // colour in onDraw.
                invalidate();
            }
        }else if (event.getAction() == MotionEvent.ACTION_UP){
            // The callback depends only on where the press began. Lifting the finger elsewhere
            // still fires the key chosen on touch-down.
            switch (clickState) {
                case 0:
                    if (clickListener != null)
                        clickListener.onRight(event);
                    break;
                case 1:
                    if (clickListener != null)
                        clickListener.onDown(event);
                    break;
                case 2:
                    if (clickListener != null)
                        clickListener.onLeft(event);
                    break;
                case 3:
                    if (clickListener != null)
                        clickListener.onUp(event);
                    break;
                case 4:
                    if (clickListener != null)
                        clickListener.onCenter(event);
                    break;
                default:
                    break;
            }

            clickState = -1;
            invalidate();
        }else if (event.getAction() == MotionEvent.ACTION_CANCEL){
            clickState = -1;
            invalidate();
        }
        // Consumes every event so that the up and cancel events for the same gesture reach this
        // view.
        return true;
    }

    /**
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return 两点间距离
     */
    private double calculatingDistance(float x1, float y1, float x2, float y2) {
        float disX = x1 - x2;
        float disY = y1 - y2;

        // Euclidean distance. The arguments are symmetric, so their order does not matter.
        double d = Math.sqrt(disX * disX + disY * disY);
        return d;

    }


    public interface onClick {
        void onUp(MotionEvent event);

        void onDown(MotionEvent event);

        void onLeft(MotionEvent event);

        void onRight(MotionEvent event);

        void onCenter(MotionEvent event);

    }

    public void setClickListener(onClick clickListener) {
        this.clickListener = clickListener;
    }

}
