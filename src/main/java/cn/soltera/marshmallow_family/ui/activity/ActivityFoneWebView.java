package cn.soltera.marshmallow_family.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.WeActivity;

/**
 * F1路由器本地管理页: FoneConnectWifi opens it once the router on the phone's Wi-Fi is already set
 * up; the router's own web page is shown here.
 */
public class ActivityFoneWebView extends WeActivity {

    /** The router's local page, at the address FoneConnectWifi queries it on. */
    private static final String ROUTER_URL = "http://router.example/";

    private WebView mWebView;

    @Override
    public int initView() {
        return R.layout.activity_fone_web_view;
    }

    @Override
    public void initData() {
        super.initData();
        TextView back = findViewById(R.id.img_back);
        back.setOnClickListener(this);
        mWebView = findViewById(R.id.activity_fone_web_view_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links stay in this view instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ROUTER_URL);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
