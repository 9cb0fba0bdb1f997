/*
 * Supplies the add-scene layout to SmartActivity and leaves the toolbar colour hook and click
 * handler empty.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;

public class SmartAddSceneActivity extends SmartActivity {

    @Override
    public int initView() {
        return R.layout.activity_smart_add_scene;
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View v) {

    }
}
