// Stand-in for PageStateManager's PageListener (com.hss01248.pagestate), written for this app.
package com.hss01248.pagestate;

import android.view.View;

public abstract class PageListener {

    /** The error page was tapped. */
    public abstract void onRetry(View retryView);

    /** The empty page was tapped. */
    public void onEmtptyViewClicked(View emptyView) {
    }
}
