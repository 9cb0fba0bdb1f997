/*
 * Builds the four tab fragments, hands them to the pager through ScenePageAdaper, and moves the
 * pager whenever the bottom RadioGroup's checked button changes. The order of the fragment list is
 * the page order. The tab listener depends on that order matching the order of the radio buttons.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.adapter.ScenePageAdaper;
import cn.soltera.marshmallow_family.ui.fragment.MyserviceFragment2;
import cn.soltera.marshmallow_family.ui.fragment.PersonalFragment;
import cn.soltera.marshmallow_family.ui.fragment.ScenesFragment;
import cn.soltera.marshmallow_family.ui.fragment.SecurityAndProtectionFragment;
import cn.soltera.marshmallow_family.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: the Home, Scenes, Security and Me tabs over a pager that keeps all
 * four alive, chosen from the bottom bar. It stays under the screens it starts (singleTask).
 */
public class MainActivity extends BaseActivity {

    private NoSlideViewPager mPager;

    @Override
    public int initView() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyserviceFragment2());
        fragments.add(new ScenesFragment());
        fragments.add(new SecurityAndProtectionFragment());
        fragments.add(new PersonalFragment());
        mPager = findViewById(R.id.activity_main_pager);
        // With four pages the limit is 4 - 1 = 3, so from any page, even the first or the last,
        // the other three stay within range.
        mPager.setOffscreenPageLimit(fragments.size() - 1);
        mPager.setAdapter(new ScenePageAdaper(getSupportFragmentManager(), fragments));
        RadioGroup tabs = findViewById(R.id.activity_main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children is used as the page
                // index, e.g. the third button gives page 2; a child placed before the buttons
                // would shift every tab by one. false switches pages without the scroll animation.
                mPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
