/*
 * Shows a single-choice list of gateway sound options and sends the choice to the server as soon
 * as a row is tapped. Each tap sends a notice or alarm request depending on the item's type, then
 * clears the choice flag on every item, sets it on the tapped one and rebinds the whole list.
 * Binding keeps choicePosition on a chosen row, and getType reads that position to return the
 * chosen key. Results arrive on the main thread, and a non-200 code shows the server's message in
 * a toast.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperBellData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BellAdapter extends BaseQuickAdapter<HelperBellData, BaseViewHolder> {

    /**
     * The service is built from the shared retrofit manager when the adapter is created, before
     * any request is made.
     */
    private ConfigRetrofitManager mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
    private UserService mUserService = mManager.create(UserService.class);
    /**
     * This is the position of the last bound or tapped row whose item is chosen. The click
     * handler clears every chosen item before marking the new one.
     */
    private int choicePosition;

    public BellAdapter(@LayoutRes int layoutResId, @Nullable List<HelperBellData> data) {
        super(R.layout.item_bell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HelperBellData item) {
        // The position is captured at bind time for the click handler. After each tap
        // notifyDataSetChanged rebinds every row, so the handlers get fresh positions.
        final int pos = helper.getAdapterPosition();
        helper.setText(R.id.item_bell_content, item.getValue());
        final ImageView imageView = helper.getView(R.id.item_bell_image);
        // The check icon starts invisible, not gone, so the row keeps its layout space whether or
        // not it is chosen.
        imageView.setVisibility(View.INVISIBLE);
        if (item.isChoice()) {
            imageView.setVisibility(View.VISIBLE);
            // Binding a chosen row records its position, so choicePosition follows the data even
            // when the choice flag was set outside this adapter.
            choicePosition = pos;
            imageView.setImageResource(R.mipmap.volchoice);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 0 sends a notice setting and type 1 sends an alarm setting, both with an
                // empty value and the item's gateway id, volume and key. Any other type sends
                // nothing but still moves the choice.
                if (item.getType() == 0) {
                    setGwNotice(item.getGwid(), "", item.getGwvol(), item.getKey());
                } else if (item.getType() == 1) {
                    setGwAlarm(item.getGwid(), "", item.getGwvol(), item.getKey());
                }
                // Clearing every flag first leaves exactly one item chosen. For example, tapping
                // row 3 while row 1 was chosen leaves only row 3 flagged, and the full rebind
                // redraws both icons.
                for (HelperBellData data : getData()) {
                    data.setChoice(false);
                }
                getData().get(pos).setChoice(true);
                choicePosition = pos;
                notifyDataSetChanged();
            }
        });
    }

    public void setGwNotice(String gwId, String value, int vol, String key) {
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // the toast can be shown.
        mUserService.setGwNotice(gwId, value, vol, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        // Only a code other than 200 is reported, and a success has no visible
                        // effect here.
                        if (baseStatus.getResult_code() != 200) {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    public void setGwAlarm(String gwId, String value, int vol, String key) {
        mUserService.setGwAlarm(gwId, value, vol, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() != 200) {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Returns the key of the chosen item, or an empty string when the list is null or empty.
     * Before any chosen row is bound or tapped, choicePosition is 0, so the first item's key is
     * returned.
     */
    public String getType() {
        if (mData != null && mData.size() > 0) {
            return mData.get(choicePosition).getKey();
        } else {
            return "";
        }
    }
}
