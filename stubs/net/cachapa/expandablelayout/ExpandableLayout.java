// Stand-in for cachapa's ExpandableLayout (net.cachapa.expandablelayout), written for this app: a FrameLayout whose
// height follows an expansion fraction; toggle() animates it and reports each step with its state.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private float fraction;
    private int state = State.COLLAPSED;
    private OnExpansionUpdateListener listener;
    private ValueAnimator animator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expand) {
        if (animator != null) animator.cancel();
        // Unlike the library, whose one-argument setExpanded animates as toggle() does, this stub
        // jumps straight to the end state and reports only that final fraction.
        setFraction(expand ? 1f : 0f, expand ? State.EXPANDED : State.COLLAPSED);
    }

    public void toggle() {
        final boolean expand = state == State.COLLAPSED || state == State.COLLAPSING;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(fraction, expand ? 1f : 0f);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            boolean done = f == (expand ? 1f : 0f);
            setFraction(f, done ? (expand ? State.EXPANDED : State.COLLAPSED) : (expand ? State.EXPANDING : State.COLLAPSING));
        });
        setFraction(fraction, expand ? State.EXPANDING : State.COLLAPSING);
        animator.start();
    }

    private void setFraction(float f, int newState) {
        fraction = f;
        state = newState;
        setVisibility(f == 0f ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(f, newState);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
