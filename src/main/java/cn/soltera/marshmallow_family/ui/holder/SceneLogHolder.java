/*
 * RecyclerView row holder that shows one scene log line; the constructor binds the content
 * TextView, and setData writes the given text into it.
 */
package cn.soltera.marshmallow_family.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soltera.marshmallow_family.R;

public class SceneLogHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_scene_log_two_content)
    TextView mContent;

    public SceneLogHolder(View itemView) {
        super(itemView);
        // Binding must happen here, before any setData call, because mContent stays null until
        // ButterKnife injects it.
        ButterKnife.bind(this, itemView);
    }

    public void setData(String content) {
        mContent.setText(content);
    }

}
