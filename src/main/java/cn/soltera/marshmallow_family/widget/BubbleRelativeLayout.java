/*
 * Draws a white speech-bubble shape behind its children: a rounded rectangle with a small curved
 * tail under its lower-left edge. The shape is rebuilt from the measured size on every onMeasure
 * and painted in onDraw. To move the tail to other corners, onDraw mirrors the whole layout with
 * negative scale and mirrors each child back again so its content keeps reading normally.
 * setOrientation picks the corner and triggers a redraw.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BubbleRelativeLayout extends RelativeLayout {
    /**
     * Tail size in raw pixels, not dp; the tail height is reserved at the bottom, below the
     * rectangle.
     */
    public static final int sharpCornerWidth = 20;
    public static final int sharpCornerHeight = 20;
    public static final int LEFT = 0;// 左边
    public static final int RIGHT = 1;// 右边
    public static final int TOP = 2;// 上边
    public static final int BOTTOM = 3;// 下边

    /**
     * Corner radius of the rectangle and the x where the tail starts, both in pixels.
     */
    private int rectCorner = 15;
    private int xOffeset = 12;

    private Path mPath;
    private Path mSharpCornerPath;

    private Paint mPaint;//填充paint

    // 尖角的方位
    private int VSharpCornerLocationStyle = TOP;
    private int HSharpCornerLocationStyle = LEFT;

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // create
        initPaint();
        // init
        initPath();
        // A background, even a transparent one, makes the layout run onDraw, which a
        // RelativeLayout without one skips.
        setBackgroundColor(Color.TRANSPARENT);
    }


    public BubbleRelativeLayout(Context context) {
        this(context,null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setColor(Color.WHITE);

        mPaint.setStyle(Paint.Style.FILL);//设置填充性质
    }

    private void initPath() {
        mPath = new Path();

        mSharpCornerPath = new Path();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Rebuilding after every measure keeps the shape matched to the current size.
        makeSharpCornerPath();
    }

    /**
     * 绘制尖锥角路径
     */
    private void makeSharpCornerPath() {
        mPath.reset();
        mSharpCornerPath.reset();
        // 绘制矩形体
        mPath.addRoundRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()-sharpCornerHeight),rectCorner,rectCorner, Path.Direction.CW);

        // 绘制贝塞尔曲线
        mSharpCornerPath.moveTo(xOffeset, getMeasuredHeight()-sharpCornerHeight);
        // The tail runs from (12, h-20) to (32, h-20), with its first control point at the bottom
        // edge (12, h), so the curve bulges down into the reserved strip.
        mSharpCornerPath.cubicTo(xOffeset,getMeasuredHeight(),xOffeset,getMeasuredHeight()-sharpCornerHeight,xOffeset+sharpCornerWidth,getMeasuredHeight()-sharpCornerHeight);


        mPath.addPath(mSharpCornerPath);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        //正向开始绘制
        canvas.drawPath(mPath, mPaint);

        // Negative scale flips the view about its centre; BOTTOM flips vertically, moving the tail
        // to the upper edge, and RIGHT flips horizontally.
        if (VSharpCornerLocationStyle == TOP && HSharpCornerLocationStyle == LEFT) {
            setScaleX(+1);
            setScaleY(+1);
        } else if (VSharpCornerLocationStyle == TOP && HSharpCornerLocationStyle == RIGHT) {
            setScaleY(+1);
            setScaleX(-1);
            // Children are counter-flipped so text and images are not shown mirrored.
            scaleChild(-1,1);
        } else if (VSharpCornerLocationStyle == BOTTOM && HSharpCornerLocationStyle == LEFT) {
            setScaleX(+1);
            setScaleY(-1);
            scaleChild(1,-1);
        } else if (VSharpCornerLocationStyle == BOTTOM && HSharpCornerLocationStyle == RIGHT) {
            setScaleX(-1);
            setScaleY(-1);
            scaleChild(-1,-1);
        }
    }

    private void scaleChild(float x,float y){
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(x);
            getChildAt(i).setScaleY(y);
        }
    }

    /**
     * The first argument is the horizontal side (LEFT or RIGHT) and the second the vertical side
     * (TOP or BOTTOM); other combinations match no branch and keep the current scale.
     */
    public void setOrientation(int orientationStyle1,int orientationStyle2,int xOffset){
        this.HSharpCornerLocationStyle = orientationStyle1;
        this.VSharpCornerLocationStyle = orientationStyle2;
        invalidate();
    }
}
