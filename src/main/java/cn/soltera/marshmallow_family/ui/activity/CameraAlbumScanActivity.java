/*
 * Shows one photo stored on a camera device in a zoomable view, and lets the user copy it into the
 * DCIM Camera folder. initData reads the serial, position and file record from the intent extras
 * and looks up the device. It then registers this activity as a file listener and calls
 * tryToLoadPic, which either shows an existing local copy or asks the device to download one. When
 * the download finishes, the callback displays the file at the same `path`. The save button stays
 * hidden and disabled until a picture is on screen, and onDestroy removes the listener.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunPath;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceFileListener;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.utils.PermissionUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.basic.G;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import me.relex.photodraweeview.PhotoDraweeView;

public class CameraAlbumScanActivity extends SmartActivity implements OnFunDeviceFileListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.app_activity_camera_album_scan_drawee_view)
    PhotoDraweeView mDraweeView;
    private FunDevice mFundevice;
    private int mPosition;
    private H264_DVR_FILE_DATA mFileInfoData;
    private String mCameraSn;
    private Bundle mBundle;
    /**
     * Local file for the photo: set in tryToLoadPic, then read by the download callback and by
     * saveImage as the copy source.
     */
    private String path;

    @Override
    public int initView() {
        return R.layout.app_activity_camera_album_scan;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        initToobar();
        // Without extras the fields keep their defaults: a null serial, position 0 and null file
        // data.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mCameraSn = mBundle.getString("cameraSn", "");
            mPosition = mBundle.getInt("position", 0);
            mFileInfoData = (H264_DVR_FILE_DATA) mBundle.getSerializable("fileData");
        }
        // If no device matches, the activity finishes before registering the listener, so
        // onDestroy's removal has nothing registered to undo.
        mFundevice = FunSupport.getInstance().findDeviceBySn(mCameraSn);
        if (mFundevice == null) {
            finish();
            return;
        }
        // Registration comes before tryToLoadPic so the completion callback for the download it
        // may start is received.
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
        tryToLoadPic();

    }

    /**
     * 初始化标题栏
     */
    private void initToobar() {
        title.setText(getString(R.string.app_camera_album_preview));
        imgEdit.setText(getString(R.string.Save));
        // Saving needs a local file, so the button is enabled only once the picture is shown,
        // either at once or after the download.
        imgEdit.setVisibility(View.INVISIBLE);
        imgEdit.setEnabled(false);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FunSupport.getInstance().removeOnFunDeviceFileListener(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Asks for storage read/write permission. On success it copies `path` to DCIM/Camera under the
     * same album file name that FunPath gives the temp copy, and announces the new file only if
     * the copy succeeded; on refusal it shows a toast.
     */
    private void saveImage() {
        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                String newPath = Environment.getExternalStorageDirectory() + File.separator + Environment
                        .DIRECTORY_DCIM + File.separator + "Camera" + File.separator + FunPath
                        .getLookServiceAlbumPath(mFileInfoData);
                if (copyFile(path, newPath)) {
                    sendNotifyUpdateDCIM(newPath);
                }
            }

            @Override
            public void onRequestPermissionFail() {

                ToastUtils.showShort(R.string.app_need_storage_permission);
            }
        }, new RxPermissions(this), null);

    }

    /**
     * Shows the success toast, then broadcasts a media-scanner scan request for the file URI so
     * gallery apps pick up the new image.
     */
    public void sendNotifyUpdateDCIM(String path) {
        ToastUtils.showShort(R.string.app_camera_save_pic_success);
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Returns false if the source is missing, is not a regular file or is unreadable, or if any
     * exception occurs while opening or copying. The copy uses 1024-byte chunks, so a 2500-byte
     * file is read as 1024, 1024 and 452 bytes, then -1 ends the loop. The nested finally blocks
     * close the output stream before the input stream.
     */
    public boolean copyFile(String oldPath, String newPath) {
        boolean isok = true;
        try {
            File file1 = new File(oldPath);
            if (file1.exists() && file1.isFile() && file1.canRead()) {
                FileInputStream inStream = new FileInputStream(oldPath);
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        int byteread = 0;
                        byte[] buffer = new byte[1024];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteread);
                        }
                        fs.flush();
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            } else {
                isok = false;
            }
        } catch (Exception e) {
            isok = false;
            e.printStackTrace();
        }
        return isok;
    }


    @OnClick(R.id.img_edit)
    public void onViewSave() {
        saveImage();
    }

    /**
     * The file record is serialized to bytes because the download request takes the raw structure.
     * A null record finishes the activity.
     */
    private void tryToLoadPic() {
        if (mFileInfoData != null) {
            byte[] data = G.ObjToBytes(mFileInfoData);
            path = FunPath.PATH_PHOTO_TEMP + File.separator + FunPath.getLookServiceAlbumPath
                    (mFileInfoData);
            // A positive result means a local copy is already present, so it is shown without
            // contacting the device.
            if (FunPath.isFileExists(path) > 0) {
                imgEdit.setEnabled(true);
                imgEdit.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse("file://" + path);
                mDraweeView.setPhotoUri(uri);
            } else {
                showProgressDialogNoText();
                // Whatever sits at `path` is removed before the device is asked to download into
                // that same path.
                FunPath.deleteFile(path);
                FunSupport.getInstance().requestDeviceDownloadByFile(mFundevice, data, path, mPosition);
            }
        } else {
            finish();
        }
    }


    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String fileName, int seq) {
        progressDialogDismiss();
        imgEdit.setEnabled(true);
        imgEdit.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("file://" + path);
        mDraweeView.setPhotoUri(uri);
    }

    @Override
    public void onDeviceFileDownStart(boolean isStart, int seq) {

    }

    @Override
    public void onDeviceFileDownProgress(int progress, int total, int seq) {

    }
}
