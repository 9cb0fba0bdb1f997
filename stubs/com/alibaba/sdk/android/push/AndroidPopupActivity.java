// Stand-in for the push SDK's AndroidPopupActivity (com.alibaba.sdk.android.push), written for this app: when the
// activity is opened from a push notification (its intent carries the notice's "title", "summary" and "extra", the
// last a JSON object of strings), it hands them to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("title")) {
            String extra = intent.getStringExtra("extra");
            Map<String, String> map = extra == null ? null
                    : new Gson().<Map<String, String>>fromJson(extra, new TypeToken<Map<String, String>>() {
                    }.getType());
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), map);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
