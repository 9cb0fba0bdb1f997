/*
 * Shows a grid of device album thumbnails, loading each one from a local cache file or asking the
 * device to download it. init must run before rows are bound, since it sets the cache directory
 * and the device and registers this adapter for download callbacks; relase removes that
 * registration. A missing file is requested with the row's adapter position as its sequence
 * number. The completion callback uses that number to rebind the row if it is on screen, and
 * convert then finds the file and displays it.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunPath;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceFileListener;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunFileData;

import com.basic.G;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class CameraAlbumAdapter extends BaseQuickAdapter<FunFileData, BaseViewHolder> implements OnFunDeviceFileListener {
    /**
     * This is the cache directory with a trailing separator, set by init, and convert prefixes
     * each file's album path with it.
     */
    private volatile String basePath;
    private FunDevice mFunDevice;

    /**
     * This two-slot array holds the first and last visible positions. It is reused across calls
     * and allocated on first use.
     */
    private volatile int[] mFirstLastPosition;


    public CameraAlbumAdapter(@LayoutRes int layoutResId, @Nullable List<FunFileData> data) {
        super(R.layout.app_recycle_item_camera_album, data);
    }

    public void init(FunDevice funDevice) {
        mFunDevice = funDevice;
        basePath = FunPath.PATH_PHOTO_TEMP + File.separator;
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
        FunSupport.getInstance().setDownloadQueueSize(mFunDevice, 0);
    }

    /**
     * Unregisters the listener added by init, so completion callbacks stop reaching this adapter.
     */
    public void relase() {
        FunSupport.getInstance().removeOnFunDeviceFileListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunFileData item) {
        int position = helper.getAdapterPosition();
        SimpleDraweeView draweeView = helper.getView(R.id.app_recycle_item_album_drawee_view);
        helper.setText(R.id.app_recycle_item_album_tv_time, item.getBeginTimeStr());
        String path = basePath + FunPath.getLookServiceAlbumPath(item.getFileData());
        if (FunPath.isFileExists(path) > 0) {
            draweeView.setImageURI(Uri.parse("file://" + path));
        } else {
            final byte[] buffer = G.ObjToBytes(item.getFileData());
            FunSupport.getInstance().requestDeviceDownloadByFile(mFunDevice, buffer, path, position);
        }
    }

    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String path, int seq) {
        // seq is checked against the current list size because the list may have changed since the
        // request, and the row is refreshed only while scrolling is idle. Rows skipped here load
        // their file from disk when they are next bound.
        if (seq >= 0 && seq < getData().size() && getRecyclerView() != null && getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // The RecyclerView's layout manager must be a GridLayoutManager, or this cast fails.
            // For example, with rows 4 to 11 visible, seq 7 is rebound and seq 12 is left alone.
            int[] postions = findRecyclerFirstAndLastPosition((GridLayoutManager) getRecyclerView().getLayoutManager());
            if (seq <= postions[1] && seq >= postions[0]) {
                notifyItemChanged(seq);
            }
        }
    }

    /**
     * Start and progress events do not change the grid; only completion triggers a rebind.
     */
    @Override
    public void onDeviceFileDownStart(boolean isStarted, int seq) {

    }

    @Override
    public void onDeviceFileDownProgress(int progress, int total, int seq) {

    }

    private int[] findRecyclerFirstAndLastPosition(GridLayoutManager layoutManager) {
        if (mFirstLastPosition == null) {
            mFirstLastPosition = new int[2];
        }
        // With no layout manager the array keeps its previous values, or 0 and 0 on first use.
        if (layoutManager != null) {
            mFirstLastPosition[0] = layoutManager.findFirstVisibleItemPosition();
            mFirstLastPosition[1] = layoutManager.findLastVisibleItemPosition();
        }
        return mFirstLastPosition;
    }
}
