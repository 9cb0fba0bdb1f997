/*
 * Row holder that ties a list item view to ChoiceServiceShareData.Data entries through BaseHolder,
 * which receives the item view in the constructor.
 */
package cn.soltera.marshmallow_family.ui.holder;

import android.view.View;

import cn.soltera.library.base.BaseHolder;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareData;

/**
 * 添加或选择服务
 */

public class ChoiceServiceShareHolder extends BaseHolder<ChoiceServiceShareData.Data> {

    public ChoiceServiceShareHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ChoiceServiceShareData.Data data) {

    }
}
