/*
 * Shows one notification message from the title, content, time and message id passed in the
 * starting Intent, and tells the server that the message has been read. initData builds its own
 * UserService from ConfigRetrofitManager, reads the extras and starts the read request when an id
 * is present. It fills each text view only when its extra is non-empty, leaving the layout's own
 * text otherwise. A 200 reply posts a NotifyReadedMessageEvent for EventBus subscribers.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.messageEvent.NotifyReadedMessageEvent;
import cn.soltera.marshmallow_family.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 消息中心通知消息详情
 */
public class ActivityNotifyMessageDetail extends BaseActivity {
    @BindView(R.id.activity_notify_message_detail_back)
    TextView mDetailBack;

    @BindView(R.id.activity_notify_message_detail_title)
    TextView mDetailTitle;

    @BindView(R.id.activity_notify_message_detail_time)
    TextView mDetailTime;

    @BindView(R.id.activity_notify_message_detail_content)
    TextView mDetailContent;

    private String msgId;//--消息ID
    private Intent mIntent;

    private String content;
    private String time;
    private String title;

    public ConfigRetrofitManager mManager;
    public UserService mUserService;

    @Override
    public void initData() {
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        setStatusBarColor(Color.parseColor("#31b573"));
        mIntent = getIntent();
        // Extras are read under the keys msgid, content, time and title. A missing extra leaves
        // its field null, and the TextUtils.isEmpty checks below skip it.
        if (mIntent != null) {
            msgId = mIntent.getStringExtra("msgid");
            content = mIntent.getStringExtra("content");
            time = mIntent.getStringExtra("time");
            title = mIntent.getStringExtra("title");
        }

        if (!TextUtils.isEmpty(msgId)) {
            setMessageReaded(msgId);

        }

        if (!TextUtils.isEmpty(title)) {
            mDetailTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mDetailContent.setText(content);
        }
        if (!TextUtils.isEmpty(time)) {
            // The raw time extra is formatted by DateUtil.formatDate and shown after two leading
            // spaces.
            mDetailTime.setText("  " + DateUtil.formatDate(time));
        }


    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int initView() {
        return R.layout.activity_notify_message_detail;
    }

    @OnClick(R.id.activity_notify_message_detail_back)
    public void onViewClicked() {

        finish();

    }

    /**
     * Only a 200 result posts the read event; other results and errors are left to BaseSubscriber.
     * bindToLifecycle ties the request to this activity's lifecycle.
     */
    public void setMessageReaded(String messageId) {
        mUserService.setNotifyMessageReaded(messageId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            NotifyReadedMessageEvent event = new NotifyReadedMessageEvent();
                            event.setReaded(true);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

}
