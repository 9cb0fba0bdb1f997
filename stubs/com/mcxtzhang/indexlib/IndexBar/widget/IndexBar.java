// Stand-in for SuspensionIndexBar's IndexBar (com.mcxtzhang.indexlib), written for this app: a column of the index
// tags of the items; touching a tag shows it in the hint view and scrolls the list to its first item.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {

    private static final List<String> ALL = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> tags = new ArrayList<>(ALL);
    private List<? extends BaseIndexPinyinBean> datas = new ArrayList<>();
    private boolean needRealIndex;
    private TextView hint;
    private LinearLayoutManager layoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView hint) {
        this.hint = hint;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        List<String> real = new ArrayList<>();
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.getBaseIndexTag() == null) {
                String target = bean.getTarget();
                // The tag is the target's first character as it stands, so a target that starts
                // with a Chinese character gets "#", and the items are not sorted here; the
                // library converts targets to pinyin to pick the tag and sorts the source list
                // itself unless told it is already sorted.
                String first = target == null || target.isEmpty() ? "#" : target.substring(0, 1).toUpperCase(Locale.US);
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
            }
            if (!real.contains(bean.getBaseIndexTag())) real.add(bean.getBaseIndexTag());
        }
        tags = needRealIndex ? real : new ArrayList<>(ALL);
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tags.isEmpty()) return;
        float h = (float) getHeight() / tags.size();
        for (int i = 0; i < tags.size(); i++) {
            canvas.drawText(tags.get(i), getWidth() / 2f, h * i + h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tags.isEmpty()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (hint != null) hint.setVisibility(GONE);
            return true;
        }
        int index = Math.max(0, Math.min(tags.size() - 1, (int) (event.getY() / getHeight() * tags.size())));
        String tag = tags.get(index);
        if (hint != null) {
            hint.setText(tag);
            hint.setVisibility(VISIBLE);
        }
        for (int i = 0; i < datas.size(); i++) {
            if (tag.equals(datas.get(i).getBaseIndexTag())) {
                if (layoutManager != null) layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
        return true;
    }
}
