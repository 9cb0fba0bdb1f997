// Stand-in for PageStateManager's PageManager (com.hss01248.pagestate), written for this app: wraps an activity's
// content, or a view, in a frame that shows the content, or a loading, empty or error page over it.
package com.hss01248.pagestate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class PageManager {

    private final View content;
    private final View loading;
    private final TextView empty;
    private final TextView error;

    private PageManager(View content, final boolean retryImmediately, final PageListener listener) {
        this.content = content;
        Context context = content.getContext();
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, lp);

        FrameLayout loadingFrame = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        loadingFrame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading = loadingFrame;
        boolean zh = "zh".equals(Locale.getDefault().getLanguage());
        empty = page(context, zh ? "暂无数据" : "No data");
        error = page(context, zh ? "加载失败，点击重试" : "Loading failed, tap to retry");
        for (View v : new View[]{loading, empty, error}) {
            v.setVisibility(View.GONE);
            v.setBackgroundColor(Color.WHITE);
            frame.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        empty.setOnClickListener(v -> listener.onEmtptyViewClicked(v));
        error.setOnClickListener(v -> {
            if (retryImmediately) showLoading();
            listener.onRetry(v);
        });
    }

    private static TextView page(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(16);
        return tv;
    }

    /** container: an Activity (its content view) or a View that has a parent. */
    public static PageManager generate(Object container, boolean retryImmediately, PageListener listener) {
        View content;
        if (container instanceof Activity) {
            ViewGroup root = ((Activity) container).findViewById(android.R.id.content);
            content = root.getChildAt(0);
        } else {
            content = (View) container;
        }
        return new PageManager(content, retryImmediately, listener);
    }

    public static void initInApp(Context appContext) {
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loading);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    private void show(View page) {
        content.setVisibility(page == null ? View.VISIBLE : View.INVISIBLE);
        for (View v : new View[]{loading, empty, error}) v.setVisibility(v == page ? View.VISIBLE : View.GONE);
    }
}
