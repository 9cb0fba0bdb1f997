/*
 * Lists the pictures stored on one camera for a selected day, using FunSupport to query the
 * device. initData looks up the device by the serial number from the extras and closes the screen
 * if it is unknown. It then registers this activity as the device listener, sets up the
 * single-column list and queries today. Pull to refresh, retry, a tap on the empty page and the
 * date picker all call onSearchPicture for the date held in mCalendar. The answer comes back
 * through onDeviceFileListChanged, which rebuilds the rows and switches the page state. The
 * listener is removed and the adapter released in onDestroy.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunPath;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.config.OPCompressPic;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunFileData;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FINDINFO;
import cn.soltera.marshmallow_family.ui.adapter.CameraAlbumAdapter;
import cn.soltera.marshmallow_family.utils.CameraAlarmTimeDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;
import cn.soltera.marshmallow_family.widget.VerticalDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 相册
 */
public class CameraAlbumActivity extends SmartActivity implements OnFunDeviceOptListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    /**
     * 图片列表
     */
    @BindView(R.id.app_activity_camera_album_recycle)
    RecyclerView mAlbumRecycle;
    /**
     * 刷新
     */
    @BindView(R.id.app_activity_camera_album_refresh)
    SwipeRefreshLayout mAlbumRefresh;

    /**
     * 相册布局管理器
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * 相册适配器
     */
    private CameraAlbumAdapter mAdapter;
    /**
     * 相册列表
     */
    private List<FunFileData> mDatas;

    /**
     * 日历
     */
    private Calendar mCalendar;

    /**
     * Kept so the close and confirm buttons built inside the dialog view can dismiss it.
     */
    private CameraAlarmTimeDialog mDateDialog;

    private String mCameraSn;
    private FunDevice mFunDevice;

    /**
     * Switches between the content and empty pages; its retry and empty-tap callbacks re-query the
     * whole selected day.
     */
    private PageManager mPageManager;

    private Bundle mBundle;

    @Override
    public int initView() {
        return R.layout.app_activity_camera_album;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        initToolbar();

        // The selected day, starting at now; every search and the date picker read it, and the
        // picker writes it.
        mCalendar = Calendar.getInstance();

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mCameraSn = mBundle.getString("cameraSn", "");
        }

        // With no matching device, the screen finishes before any listener, adapter or query is
        // set up.
        mFunDevice = FunSupport.getInstance().findDeviceBySn(mCameraSn);
        if (mFunDevice == null) {
            finish();
            return;
        }

        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View retryView) {
                onSearchPicture(mCalendar.getTime(), 0);

            }

            @Override
            public void onEmtptyViewClicked(View emptyView) {
                super.onEmtptyViewClicked(emptyView);
                onSearchPicture(mCalendar.getTime(), 0);
            }
        });
        mAlbumRefresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.tv_31b573, null));
        mAlbumRefresh.setOnRefreshListener(this);

        // Required so that file-list results reach this activity; it is paired with removal in
        // onDestroy.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunPath.onCreateSptTempPath(mFunDevice.getSerialNo());

        // A span count of 1 makes the grid a single column.
        mLayoutManager = new GridLayoutManager(this, 1);

        mAdapter = new CameraAlbumAdapter(0, null);
        // The adapter gets the device before it is bound to the list.
        mAdapter.init(mFunDevice);
        mAlbumRecycle.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(mAlbumRecycle);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("cameraSn", mCameraSn);
                // The viewer receives the tapped position, the serial number and the raw file
                // record wrapped by that row.
                bundle.putSerializable("fileData", mAdapter.getData().get(position).getFileData());
                startActivity(bundle, CameraAlbumScanActivity.class);
            }
        });

        mAlbumRecycle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).margin(4).build());
        mAlbumRecycle.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).margin(4).build());

        // The first query covers the whole of today.
        onSearchPicture(mCalendar.getTime(), 0);
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        //显示日期选择按钮
        imgEdit.setVisibility(View.VISIBLE);

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.app_camera_video_date, null);
        imgEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        title.setText(getString(R.string.app_camera_album));
    }

    @Override
    public void changeToolbarColor() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops device callbacks from reaching this destroyed activity.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        if (mAdapter != null) {
            mAdapter.relase();
        }
    }

    /**
     * 获取图片列表
     *
     * @param calendar 日期
     * @param type     0：查询整天，其他：从指定时间开始查询
     */
    private void onSearchPicture(Date calendar, int type) {
        //显示刷新进度条
        mAlbumRefresh.setRefreshing(true);
        H264_DVR_FINDINFO findInfo = new H264_DVR_FINDINFO();
        //设置查询的文件类型
        findInfo.st_1_nFileType = 12;
        // The search always uses channel 0; type is passed on as the start-time mode.
        initSearchInfo(findInfo, calendar, 0, type);
        //设置请求文件列表的查询条件
        FunSupport.getInstance().requestDeviceFileList(mFunDevice, findInfo);
    }

    /**
     * 查询条件初始化
     *
     * @param findInfo  查询条件
     * @param calendar  日期
     * @param channelId 通道号
     * @param nFileType 0：从当天0点开始，其他：从指定时间开始
     */
    private void initSearchInfo(H264_DVR_FINDINFO findInfo, Date calendar, int channelId, int nFileType) {
        // The window always ends at 23:59:59 of the given day. Type 0 starts it at midnight, and
        // any other type starts at the date's own time. For example, 5 March 14:20:00 with type 0
        // gives 3/5 00:00:00 to 3/5 23:59:59. Calendar months are 0-based, hence the +1.
        Calendar cale = Calendar.getInstance();
        cale.setTime(calendar);
        findInfo.st_2_startTime.st_0_dwYear = cale.get(Calendar.YEAR);
        findInfo.st_2_startTime.st_1_dwMonth = cale.get(Calendar.MONTH) + 1;
        findInfo.st_2_startTime.st_2_dwDay = cale.get(Calendar.DAY_OF_MONTH);
        if (nFileType == 0) {
            findInfo.st_2_startTime.st_3_dwHour = 0;
            findInfo.st_2_startTime.st_4_dwMinute = 0;
            findInfo.st_2_startTime.st_5_dwSecond = 0;
        } else {
            findInfo.st_2_startTime.st_3_dwHour = cale.get(Calendar.HOUR_OF_DAY);
            findInfo.st_2_startTime.st_4_dwMinute = cale.get(Calendar.MINUTE);
            findInfo.st_2_startTime.st_5_dwSecond = cale.get(Calendar.SECOND);
        }

        findInfo.st_3_endTime.st_0_dwYear = cale.get(Calendar.YEAR);
        findInfo.st_3_endTime.st_1_dwMonth = cale.get(Calendar.MONTH) + 1;
        findInfo.st_3_endTime.st_2_dwDay = cale.get(Calendar.DAY_OF_MONTH);
        findInfo.st_3_endTime.st_3_dwHour = 23;
        findInfo.st_3_endTime.st_4_dwMinute = 59;
        findInfo.st_3_endTime.st_5_dwSecond = 59;
        findInfo.st_0_nChannelN0 = channelId;
    }

    /**
     * 显示日期选择
     *
     * @param calendar 日历
     */
    public void showDatePicker(final Calendar calendar) {

        // The dialog is the screen width minus 16dp; for example, 1080px at density 3 gives 1080 −
        // 48 = 1032px.
        mDateDialog = CameraAlarmTimeDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_camera_record_date)
                .setViewListener(new CameraAlarmTimeDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        TextView title = (TextView) view.findViewById(R.id.app_dialog_camera_record_date_tv_title);
                        ImageView iv_close = (ImageView) view.findViewById(R.id.app_dialog_camera_record_date_iv_cancel);
                        final DatePicker picker = (DatePicker) view.findViewById(R.id.app_dialog_camera_record_date_picker);
                        // Blocking descendant focus keeps the picker's inner text fields from
                        // taking focus, so the date is changed only by scrolling.
                        picker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                        picker.init(calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DATE),
                                null);
                        Button sure = (Button) view.findViewById(R.id.app_dialog_camera_record_date_bt_sure);
                        title.setText(getString(R.string.app_camera_set_alarm_custom_time_choice));
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDateDialog != null)
                                    mDateDialog.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the date fields change and the time of day is kept, but the
                                // type 0 search ignores it anyway.
                                mCalendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                                onSearchPicture(mCalendar.getTime(), 0);
                                if (mDateDialog != null)
                                    mDateDialog.dismiss();
                            }
                        });
                    }
                });
        mDateDialog.show();

    }


    @OnClick({R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // The picker opens on the last selected day.
                showDatePicker(mCalendar);
                break;
        }
    }

    /**
     * These listener callbacks are part of OnFunDeviceOptListener and do nothing here; only the
     * file-list callbacks drive this screen.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }


    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] objects) {
        mAlbumRefresh.setRefreshing(false);
        // One list is created lazily and reused; clearing it means each result replaces the
        // previous day's rows rather than appending.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        for (H264_DVR_FILE_DATA data : objects) {
            // Each device record is wrapped with its own new OPCompressPic.
            FunFileData fileData = new FunFileData(data, new OPCompressPic());
            mDatas.add(fileData);
        }

        if (mAdapter != null) {
            // An empty result shows the empty page and also empties the adapter's rows
            // behind it.
            if (mDatas.size() > 0) {
                showContentPage(mPageManager);
                // The adapter receives the same mDatas instance on every search.
                mAdapter.setNewData(mDatas);
            } else {
                showEmptyPage(mPageManager);
                mAdapter.setNewData(mDatas);
            }
        }
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
        // A failed query shows the empty page but leaves the adapter's previous rows in place.
        mAlbumRefresh.setRefreshing(false);
        showEmptyPage(mPageManager);
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onRefresh() {
        // Pull to refresh re-queries the whole selected day.
        onSearchPicture(mCalendar.getTime(), 0);
    }
}
