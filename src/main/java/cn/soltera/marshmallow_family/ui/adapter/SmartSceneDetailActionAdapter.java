/*
 * Binds a list of scene action beans to rows inflated from the layout passed to the constructor.
 * Its convert sets no views, so each row shows only what the layout itself defines and no data
 * from the action bean reaches the screen.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.bean.SmartSceneBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmartSceneDetailActionAdapter extends BaseQuickAdapter<SmartSceneBean.SmartListBean.ActionListBean, BaseViewHolder> {

    public SmartSceneDetailActionAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneBean.SmartListBean.ActionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneBean.SmartListBean.ActionListBean item) {

    }
}
