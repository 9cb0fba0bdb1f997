// Stand-in for PageStateManager's PageManager (com.hss01248.pagestate), written for this app: lays a loading, empty
// or error page over an activity's content or a view group, or hides them to show the content.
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

    private final View loading;
    private final TextView empty;
    private final TextView error;

    /** host: the view group the pages are laid over. */
    private PageManager(ViewGroup host, final boolean retryImmediately, final PageListener listener) {
        Context context = host.getContext();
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
            v.setClickable(true);
            host.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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

    /**
     * container: an Activity (its content), a view group (the pages lie over its children), or a
     * single view, which is first put in a frame of its own in its place.
     */
    public static PageManager generate(Object container, boolean retryImmediately, PageListener listener) {
        ViewGroup host;
        if (container instanceof Activity) {
            host = ((Activity) container).findViewById(android.R.id.content);
        } else if (container instanceof ViewGroup) {
            host = (ViewGroup) container;
        } else {
            View view = (View) container;
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeViewAt(index);
            host = new FrameLayout(view.getContext());
            host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(host, index, lp);
        }
        return new PageManager(host, retryImmediately, listener);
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
        for (View v : new View[]{loading, empty, error}) v.setVisibility(v == page ? View.VISIBLE : View.GONE);
    }
}
