/*
 * Lists a device's recorded files, showing each start time, a thumbnail and a colour marker for
 * the file type. The caller hands over the device with init, which also fixes the cache folder and
 * registers this adapter for download callbacks. init must run before rows are bound, because
 * binding reads both the device and the path. When binding, a row uses its thumbnail if it is
 * already cached, and otherwise asks for a download tagged with the row position. The completion
 * callback then refreshes that row if it is on screen. relase unregisters the listener.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunPath;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceFileListener;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunFileData;
import cn.soltera.marshmallow_family.funsdksupport.utils.FileDataUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class CameraRecordAdapter extends BaseQuickAdapter<FunFileData, BaseViewHolder> implements OnFunDeviceFileListener {

    private FunDevice mFundevice;
    private String basePath;

    public CameraRecordAdapter(@LayoutRes int layoutResId, @Nullable List<FunFileData> data) {
        super(R.layout.app_recycle_item_camera_record, data);
    }

    /**
     * Sets the device and cache folder used by every later bind, and subscribes to file download
     * events.
     */
    public void init(FunDevice mFunDevice){
        this.mFundevice = mFunDevice;
        basePath = FunPath.PATH_DOWNLOAD_CACHE + File.separator;
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
    }
    /**
     * Undoes the registration made in init, so this adapter stops receiving download callbacks.
     */
    public void relase(){
        FunSupport.getInstance().removeOnFunDeviceFileListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunFileData item) {
        // The position is sent with the thumbnail request and comes back in
        // onDeviceFileDownCompleted, which tells it which row to refresh.
        int pos = helper.getAdapterPosition();
        // Each file maps to one name in the cache folder, so a thumbnail downloaded once is found
        // by the exists check on later binds.
        String cachePath = basePath + FunPath.getDownloadFileNameByData(item.getFileData(), 1, true);

        helper.setText(R.id.app_recycle_item_camera_record_tv_time, item.getBeginTimeStr());

        SimpleDraweeView draweeView = helper.getView(R.id.app_recycle_item_camera_record_drawee_view);

        // 下载缩略图
        if(FunPath.isFileExists(cachePath) > 0){
            draweeView.setImageURI(Uri.parse("file://"+cachePath));
        } else {
            // Nothing is cached yet, so a download goes out and the image stays unset until the
            // completion callback rebinds this row.
            FunSupport.getInstance().requestRecordThumbail(mFundevice, item.getTime() ,cachePath, pos);
        }

        // 按文件类型区分标记颜色
        if (FileDataUtils.getIntFileType(item.getFileName()) == 2){
            // File type 2 gets one marker colour and all other types get the other.
            helper.setBackgroundRes(R.id.app_recycle_item_camera_record_type,R.color.tv_c8f45050);
        }else {
            helper.setBackgroundRes(R.id.app_recycle_item_camera_record_type,R.color.tv_c831b573);
        }
    }



    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String filePath, int position) {
        // Ignores positions outside the list, a detached list, and any scroll state other than
        // idle (0). A skipped row still gets its thumbnail on its next bind, because the file is
        // then in the cache.
        if(position < 0 || position >= getData().size() ||
                getRecyclerView() == null || getRecyclerView().getScrollState() != 0){
            return;
        }
        // 更新缩略图
        LinearLayoutManager mgr = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int[] pid = findRecyclerFirstAndLastPosition(mgr);

        // Refreshes only rows that are currently visible. Rows off screen read the cached file
        // when they are bound again.
        if (position <= pid[1] && position >= pid[0]){
            notifyItemChanged(position);
        }
    }

    // 取出RecyclerView的第一个、最后一条显示的pos
    private int[] findRecyclerFirstAndLastPosition(LinearLayoutManager mgr) {
        // With no layout manager both values stay 0, so only position 0 passes the visibility
        // check.
        int[] pids = new int[2];

        int firstPosition = 0, lastPosition = 0;
        if(mgr != null) {
            firstPosition = mgr.findFirstVisibleItemPosition();
            lastPosition = mgr.findLastVisibleItemPosition();
        }
        pids[0] = firstPosition;
        pids[1] = lastPosition;
        return pids;
    }

    /**
     * Required by the listener interface; download start needs no handling here.
     */
    @Override
    public void onDeviceFileDownStart(boolean isStarted, int seq) {

    }

    /**
     * Required by the listener interface; progress is not shown.
     */
    @Override
    public void onDeviceFileDownProgress(int progress, int total, int seq) {

    }


}
