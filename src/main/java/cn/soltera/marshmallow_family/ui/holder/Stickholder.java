/*
 * Holder for a date header row in the scene log list; setData puts the given string into the date
 * TextView.
 */
package cn.soltera.marshmallow_family.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.soltera.library.base.BaseHolder;
import cn.soltera.marshmallow_family.R;

public class Stickholder extends BaseHolder<String> {

    /**
     * Injected by ButterKnife; this constructor makes no bind call of its own, so the field is
     * filled only if BaseHolder binds it.
     */
    @BindView(R.id.item_scene_log_one_date)
    TextView mDate;

    public Stickholder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(String s) {
        mDate.setText(s);
    }

}
