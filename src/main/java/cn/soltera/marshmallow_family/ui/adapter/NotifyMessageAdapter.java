/*
 * Shows notification messages grouped under date headers, each row with a title, text, formatted
 * send time and an unread dot. Tapping a row opens the detail screen with the message fields and
 * hides the dot on screen.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.content.Intent;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.NotifyMessageBean;
import cn.soltera.marshmallow_family.ui.activity.ActivityNotifyMessageDetail;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NotifyMessageAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    public NotifyMessageAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.item_notify_message_body, R.layout.item_notify_message_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_notify_message_header_date, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SectionEntity item) {
        // Body items must hold a NotifyMessageBean in t; any other type fails the cast.
        final NotifyMessageBean bean = (NotifyMessageBean) item.t;
        final BGABadgeImageView iv = helper.getView(R.id.item_notify_message_body_image);
        helper.setText(R.id.item_notify_message_body_title, bean.getTitle());
        helper.setText(R.id.item_notify_message_body_content,bean.getMessage());
        helper.setText(R.id.item_notify_message_body_time,DateUtil.string2String(bean.getSend_timestamp()));
        // Only a readed value of "0" counts as unread, and its dot sits at zero margins. The else
        // branch hides the badge so a recycled row loses an old dot.
        if("0".equals(bean.getReaded())){
            iv.getBadgeViewHelper().setBadgeHorizontalMarginDp(0);
            iv.getBadgeViewHelper().setBadgeVerticalMarginDp(0);
            iv.showCirclePointBadge();
        }else {
            iv.hiddenBadge();
        }
        // throttleFirst passes the first tap and drops any others within one second, so a double
        // tap opens the detail screen only once. Hiding the badge changes only the view; this code
        // leaves the bean's readed value as it was.
        RxView.clicks(helper.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(mContext, ActivityNotifyMessageDetail.class);
                intent.putExtra("msgid",bean.getId());
                intent.putExtra("time",bean.getSend_timestamp());
                intent.putExtra("title",bean.getTitle());
                intent.putExtra("content",bean.getMessage());
                mContext.startActivity(intent);
                iv.hiddenBadge();
            }
        });
    }
}
