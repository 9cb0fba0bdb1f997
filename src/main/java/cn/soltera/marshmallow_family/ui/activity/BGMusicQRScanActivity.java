/*
 * Scans a QR code on top of CaptureActivity, with beep and vibration enabled and a back button
 * that closes the screen. The decoded text is read as a JSON map of strings, and its auth and sn
 * values, together with an isBGMusic flag, are passed to CountDowCircleActivity. The scanner then
 * finishes.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class BGMusicQRScanActivity extends CaptureActivity {
    TextView imgBack;
    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = (TextView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.app_bg_scan));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBeepManager().setVibrate(true);
        getBeepManager().setPlayBeep(true);
    }

    @Override
    public void onResult(Result result) {
        Gson gson = new Gson();
        Map<String, String> map;
        try {
            // The anonymous TypeToken keeps the Map<String, String> type for Gson. Empty text
            // makes Gson return null, and malformed text throws JsonParseException; both end with
            // map set to null.
            map = gson.fromJson(result.getText(), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonParseException e) {
            map = null;
        }
        if (map == null) {
            // Text that is no JSON object goes on without auth and sn, and the server refuses it.
            map = new HashMap<>();
        }
        Bundle bundle = new Bundle();
        bundle.putString("auth", map.get("auth"));
        bundle.putString("sn", map.get("sn"));
        bundle.putBoolean("isBGMusic",true);
        Intent intent=new Intent(this, CountDowCircleActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the scanner from the back stack, so going back from the countdown
        // screen does not return to scanning.
        finish();
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the img_back and title views that onCreate looks up.
        return R.layout.app_activity_bg_music_qr_scan;
    }
}
