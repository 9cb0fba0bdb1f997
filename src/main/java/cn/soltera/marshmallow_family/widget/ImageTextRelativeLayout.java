/*
 * Inflates a fixed layout holding one ImageView and one TextView into this RelativeLayout, then
 * fills them from two resource ids read from XML attributes. The constructor reads both ids before
 * calling init, which turns the picture id into a drawable, passes it through
 * ColorUtil.getStateDrawable and sets the text. setActivated passes the activated flag down to
 * both children, so any activated-state styling on them follows the parent.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.ColorUtil;

import com.blankj.utilcode.util.ConvertUtils;

public class ImageTextRelativeLayout extends RelativeLayout {
    @DrawableRes
    int picRes;

    @StringRes
    int desRes;


    private ImageView mIvPic;
    private TextView mTvSub;

    private Drawable enableDrawable;

    private int padding;

    public ImageTextRelativeLayout(Context context) {
        this(context, null);
    }

    public ImageTextRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children are added straight to this layout and
        // findViewById on this view finds them right after.
        LayoutInflater.from(context).inflate(R.layout.app_widget_image_text, this, true);

        mIvPic = (ImageView) findViewById(R.id.app_widget_image_text_iv_pic);
        mTvSub = (TextView) findViewById(R.id.app_widget_image_text_tv_sub);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextRelativeLayout);

        // Styleable index 1 holds the picture and index 0 the text; 0 is the value used when the
        // attribute is absent.
        picRes = typedArray.getResourceId(1, 0);
        desRes = typedArray.getResourceId(0, 0);

        typedArray.recycle();

        init(context);
    }

    public void init(Context context) {
        // picRes comes from the attribute read in the constructor, so init depends on that read
        // having happened first.
        enableDrawable = ContextCompat.getDrawable(context, picRes);

        setDesRes(desRes);
        setPicRes(ColorUtil.getStateDrawable(enableDrawable, context));

        // 12dp is converted to pixels for the screen density, e.g. 36 px at density 3, and applied
        // to all four sides.
        padding = ConvertUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * 设置布局是否可用
     *
     * @param activated
     */
    @Override
    public void setActivated(boolean activated) {
        mIvPic.setActivated(activated);
        mTvSub.setActivated(activated);
        super.setActivated(activated);
    }

    @Override
    public void setBackground(Drawable drawable) {
        super.setBackground(drawable);
    }

    /**
     * Overload that init uses for the drawable from ColorUtil; the int overload below sets a plain
     * resource without going through ColorUtil.
     */
    public void setPicRes(Drawable drawable) {
        mIvPic.setImageDrawable(drawable);
    }

    public void setPicRes(@DrawableRes int resource) {
        mIvPic.setImageResource(resource);
    }

    public void setDesRes(@StringRes int resource) {
        mTvSub.setText(resource);
    }

}
