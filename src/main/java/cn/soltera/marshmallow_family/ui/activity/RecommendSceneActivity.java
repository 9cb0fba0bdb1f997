package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.soltera.marshmallow_family.R;

/**
 * Shows the activity_recommend_scene layout with no further setup.
 */
public class RecommendSceneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_scene);
    }
}
