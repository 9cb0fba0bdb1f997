/*
 * Handles a tapped system push notification: when extras are present it starts SplashActivity and
 * closes itself.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

	@Override
	protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
		// With null extras nothing is started and this activity is not finished.
		if(extraMap != null) {
			Intent intent = new Intent(this,SplashActivity.class);
			startActivity(intent);
			// Finishing right after startActivity keeps this screen off the back stack.
			finish();
			String type = extraMap.get("type");
			if ("openApp".equals(type)){
			}
		}
	}

}
