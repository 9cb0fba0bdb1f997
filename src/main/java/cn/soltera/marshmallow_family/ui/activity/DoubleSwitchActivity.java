/*
 * Shows the activity_double_switch layout and nothing more; it keeps no state and handles no
 * input.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.soltera.marshmallow_family.R;

public class DoubleSwitchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_switch);
    }
}
