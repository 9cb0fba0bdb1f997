/*
 * Lets a builder chain keep this subclass type: create puts the fragment manager on a new
 * instance, and each setter calls the BottomDialog setter and then returns this, up to show().
 */
package cn.soltera.marshmallow_family.utils;

import android.support.v4.app.FragmentManager;

/**
 * The bottom dialog of the camera's time and date pickers: the app's BottomDialog, with setters
 * that return this class.
 */
public class CameraAlarmTimeDialog extends BottomDialog {

    public static CameraAlarmTimeDialog create(FragmentManager manager) {
        CameraAlarmTimeDialog dialog = new CameraAlarmTimeDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public CameraAlarmTimeDialog setLayoutRes(int layoutRes) {
        super.setLayoutRes(layoutRes);
        return this;
    }

    public CameraAlarmTimeDialog setViewListener(ViewListener listener) {
        super.setViewListener(listener);
        return this;
    }

    @Override
    public CameraAlarmTimeDialog setCancelOutside(boolean cancel) {
        super.setCancelOutside(cancel);
        return this;
    }

    @Override
    public CameraAlarmTimeDialog setWidth(int width) {
        super.setWidth(width);
        return this;
    }

    @Override
    public CameraAlarmTimeDialog show() {
        super.show();
        return this;
    }

    /**
     * Adds no methods; it exists only as the type that selects the overload above.
     */
    public interface ViewListener extends BottomDialog.ViewListener {
    }
}
