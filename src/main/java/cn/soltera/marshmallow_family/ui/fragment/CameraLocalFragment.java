/*
 * Lists the phone's own camera files for one tab in a three-column grid, grouped under day
 * headers. Which tab it is comes from the fragment tag through isVideoPage, and that choice sets
 * the folders, the file filter and the thumbnail method. initData must build mAdapter before
 * loadData can hand it data. loadData runs findFiles on an io thread and passes the sectioned list
 * to the adapter on the main thread. The overridden convert then makes one thumbnail per cell, on
 * the main thread, each time a cell is bound.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunPath;
import cn.soltera.marshmallow_family.ui.adapter.CameraLocalPictureAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 本地录像/图片: one tab of CameraLocalMediaActivity, the camera files kept on the phone, newest
 * first, under one header per day. Videos are the downloaded recordings (FunPath.PATH_DOWNLOAD_CACHE)
 * and the recordings made while watching; photos are the downloaded album pictures
 * (FunPath.PATH_PHOTO_TEMP) and the snapshots.
 */
public class CameraLocalFragment extends BaseFragment {

    /**
     * Snapshots and recordings go to DCIM/Camera, named by CameraHomeActivity / CameraRecordActivity
     * as 14 digits of local time and 13 of epoch milliseconds.
     */
    private static final String CAPTURE_NAME = "\\d{27}\\.(jpg|mp4)";

    private RecyclerView mRecycler;
    /**
     * Built once in initData; every later loadData replaces its whole list with setNewData.
     */
    private CameraLocalPictureAdapter mAdapter;

    @Override
    public View initView() {
        // With no parent given, the root's own layout params are not applied.
        return LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_camera_local, null, false);
    }

    @Override
    public void initData() {
        mRecycler = getView().findViewById(R.id.app_fragment_camera_local_recycler);
        // CameraLocalPictureAdapter's own convert binds nothing: each cell gets an image of its file
        // here.
        mAdapter = new CameraLocalPictureAdapter(0, 0, null) {
            @Override
            protected void convert(BaseViewHolder helper, SectionEntity item) {
                FrameLayout cell = (FrameLayout) helper.itemView;
                // A recycled cell already holds the ImageView added on its first bind, so it is
                // added only once and getChildAt(0) finds it in both cases.
                if (cell.getChildCount() == 0) {
                    ImageView image = new ImageView(mContext);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                File file = (File) item.t;
                // Decoding happens on every bind, so scrolling back to a cell decodes its file
                // again.
                Bitmap bitmap = isVideoPage()
                        ? ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND)
                        : decodeThumbnail(file.getPath());
                ImageView image = (ImageView) cell.getChildAt(0);
                // A null bitmap, from a file that cannot be read or decoded, shows the tab's
                // placeholder icon.
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                } else {
                    image.setImageResource(isVideoPage() ? R.drawable.app_camera_video_play : R.drawable.app_activity_camera_home_snap);
                }
            }
        };
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Shown by the adapter while the list is empty, including before the first load finishes.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.app_fragment_camera_local_empty, mRecycler, false));
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Reads the folders again each time the tab is shown.
     */
    @Override
    public void loadData() {
        // Returns until the view exists and the tab is visible, so a tab that is never shown never
        // reads the folders.
        if (!isViewCreated || !isUserVisible) {
            return;
        }
        // bindToLifecycle drops the result once the fragment's lifecycle ends, so setNewData is
        // not called on a dead view.
        Observable.fromCallable(new Callable<List<SectionEntity>>() {
            @Override
            public List<SectionEntity> call() {
                return findFiles();
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<List<SectionEntity>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SectionEntity>>() {
                    @Override
                    public void call(List<SectionEntity> list) {
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * The pager (CameraLocalTabAdapter, a FragmentPagerAdapter) tags its pages
     * "android:switcher:<pager id>:<position>"; page 0 is the videos tab, 1 the photos tab
     * (app_camera_local_title).
     */
    private boolean isVideoPage() {
        // For example, a tag ending ":0" gives the videos tab and ":1" gives the photos tab. With
        // no tag at all this returns false, and the fragment acts as the photos tab.
        return getTag() != null && getTag().endsWith(":0");
    }

    /**
     * This tab's files, newest first, with a header before each day's files.
     */
    private List<SectionEntity> findFiles() {
        final boolean video = isVideoPage();
        List<File> files = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read; that folder is then
        // skipped.
        File[] downloaded = new File(video ? FunPath.PATH_DOWNLOAD_CACHE : FunPath.PATH_PHOTO_TEMP).listFiles();
        if (downloaded != null) {
            for (File file : downloaded) {
                // The download folder also holds the recordings' thumbnails (.jpg).
                if (file.isFile() && file.getName().endsWith(".jpg") != video) {
                    files.add(file);
                }
            }
        }
        File[] captured = new File(Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera").listFiles();
        if (captured != null) {
            for (File file : captured) {
                // Only names of exactly 27 digits plus the extension pass, so other apps' files in
                // the same folder are left out. ".mp4" goes to the videos tab and ".jpg" to the
                // photos tab.
                if (file.getName().matches(CAPTURE_NAME) && file.getName().endsWith(".mp4") == video) {
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Descending lastModified gives newest first. Long.compare avoids the overflow a
                // subtraction of two longs could cause.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Days use the device's default time zone and locale. Because the files are already
        // sorted, each day's files are next to each other: three files from two days give header,
        // file, file, header, file.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<SectionEntity> list = new ArrayList<>();
        String header = null;
        for (File file : files) {
            String date = day.format(new Date(file.lastModified()));
            if (!date.equals(header)) {
                header = date;
                // A header entry holds only the day text; file entries carry the File in t, which
                // convert casts back.
                list.add(new SectionEntity<File>(true, date) {
                });
            }
            list.add(new SectionEntity<File>(file) {
            });
        }
        return list;
    }

    /**
     * The picture scaled down to about the cell's size (null when it cannot be read).
     */
    private static Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        decode(path, options);
        int sample = 1;
        // Halves while both halved sides stay at least 240. For a 4000x3000 picture the sample
        // grows to 2, 4, then 8; at 16 the height would be 187, so it stops at 8 and gives
        // 500x375. When the first pass read nothing, the sizes stay below 240 and the sample stays
        // 1.
        while (options.outWidth / (sample * 2) >= 240 && options.outHeight / (sample * 2) >= 240) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        // The stream is closed on every path; an IOException, such as a missing file, gives null
        // like a failed decode.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
