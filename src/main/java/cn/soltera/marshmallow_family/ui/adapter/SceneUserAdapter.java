/*
 * Binds a sectioned list of smart scenes. Header rows show a section title. Body rows show the
 * first event's image, up to two action images, the scene name, and either a run button or an
 * enable switch. Both controls report to the single OnclickListener passed to the constructor,
 * giving the touched view, the switch state (false for the run button) and the row's adapter
 * position. Because rows are recycled, each bind first clears the old listeners, then sets the
 * row's state, then attaches new listeners.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SceneUserAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    /**
     * May be null; both callbacks check it before calling.
     */
    private OnclickListener mListener;

    public SceneUserAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data, OnclickListener listener) {
        // Layouts are fixed: item_scene_user_body for scene rows and item_scene_user_header for
        // section headers.
        super(R.layout.item_scene_user_body, R.layout.item_scene_user_header, data);
        this.mListener = listener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        TextView headText = helper.getView(R.id.item_scene_user_header_title);
        headText.setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Body entries must carry a SmartListBean in t; any other type throws ClassCastException
        // here.
        SmartSceneBean.SmartListBean bean = (SmartSceneBean.SmartListBean) item.t;
        // Captured once at bind time and used by both listeners, so a callback reports the
        // position the row had when it was last bound.
        final int position = helper.getAdapterPosition();
        SimpleDraweeView image0 = helper.getView(R.id.item_scene_user_body_image0);
        TextView image1 = helper.getView(R.id.item_scene_user_body_image1);
        SimpleDraweeView image2 = helper.getView(R.id.item_scene_user_body_image2);
        ImageView image3 = helper.getView(R.id.item_scene_user_body_image3);
        SimpleDraweeView image4 = helper.getView(R.id.item_scene_user_body_image4);
        final Switch mSwitch = helper.getView(R.id.item_scene_user_body_switch);
        TextView newText = helper.getView(R.id.item_scene_user_body_new);
        final TextView nameText = helper.getView(R.id.item_scene_user_body_name);
        final TextView excute = helper.getView(R.id.item_scene_user_body_execute);

        // Cleared before setChecked below, so restoring a recycled switch's state does not fire
        // the listener left from an earlier row and report a toggle the user never made.
        mSwitch.setOnCheckedChangeListener(null);
        excute.setOnClickListener(null);

        if (bean.getEventList()!=null && bean.getEventList().size()>0) {
            // Image paths are relative, so each is joined to ConfigRetrofitManager.baseurl with a
            // slash; only the first event's image is shown.
            String urlStr = ConfigRetrofitManager.baseurl + "/" + bean.getEventList().get(0).getImgSrc();
            image0.setImageURI(urlStr);
        } else {
            // Clears the image so a recycled row does not keep the previous scene's picture.
            image0.setImageURI((String) null);
        }
        // image2 always gets the first action and image4 the second or last action. image3 is
        // shown only when there are more than two actions; for example, five actions show actions
        // 0 and 4, with image3 visible between them.
        if (bean.getActionList()!=null &&bean.getActionList().size()>0) {
            int actionNumber = bean.getActionList().size();
            if (actionNumber == 1) {
                String urlStr = ConfigRetrofitManager.baseurl + "/" + bean.getActionList().get(0).getImgSrc();
                image2.setImageURI(urlStr);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
            } else if (2 == actionNumber) {
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.VISIBLE);

                String urlStr0 = ConfigRetrofitManager.baseurl + "/" + bean.getActionList().get(0).getImgSrc();
                image2.setImageURI(urlStr0);
                String urlStr1 = ConfigRetrofitManager.baseurl + "/" + bean.getActionList().get(1).getImgSrc();
                image4.setImageURI(urlStr1);
            } else {
                image3.setVisibility(View.VISIBLE);
                image4.setVisibility(View.VISIBLE);

                String urlStr0 = ConfigRetrofitManager.baseurl + "/" + bean.getActionList().get(0).getImgSrc();
                image2.setImageURI(urlStr0);
                String urlStr1 = ConfigRetrofitManager.baseurl + "/" + bean.getActionList().get(actionNumber-1).getImgSrc();
                image4.setImageURI(urlStr1);
            }
        } else {
            image2.setImageURI((String) null);
            image3.setVisibility(View.GONE);
            image4.setVisibility(View.GONE);
        }

        // Any value other than "0", including null, turns the switch on.
        if ("0".equals(bean.getSmartEnable())) {
            mSwitch.setChecked(false);
        } else {
            mSwitch.setChecked(true);
        }

        // Type "0" scenes get a run button that reports isChecked as false; every other type gets
        // the enable switch instead.
        if ("0".equals(bean.getSmartType())) {
            mSwitch.setVisibility(View.GONE);
            excute.setVisibility(View.VISIBLE);
            excute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener!=null){
                        mListener.onClick(excute,false,position);
                    }
                }
            });

        }else {
            mSwitch.setVisibility(View.VISIBLE);
            excute.setVisibility(View.GONE);
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mListener!=null)
                        mListener.onClick(mSwitch,isChecked,position);
                }
            });
        }

        nameText.setText(bean.getSmartName());
    }

    /**
     * Single callback for both controls; the view argument tells the caller which one fired.
     */
    public interface OnclickListener {
        void onClick(View view , boolean isChecked ,int position);
    }
}
