package cn.soltera.marshmallow_family.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;

/**
 * The app's bottom dialog: the library's BottomDialog with a settable width, a key listener for
 * its dialog and a callback when it goes away. The setters return this class so the callers'
 * chains keep it.
 */
public class BottomDialog extends me.shaohui.bottomdialog.BottomDialog {

    private DialogInterface.OnKeyListener onKeyListener;
    private onCancel cancelListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    @Override
    public BottomDialog setLayoutRes(int layoutRes) {
        super.setLayoutRes(layoutRes);
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        super.setViewListener(listener);
        return this;
    }

    @Override
    public BottomDialog setCancelOutside(boolean cancel) {
        super.setCancelOutside(cancel);
        return this;
    }

    /**
     * Width of the dialog window in px, applied when it starts.
     */
    public BottomDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BottomDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
        onKeyListener = listener;
        return this;
    }

    /**
     * Called each time the dialog goes away, whether cancelled or dismissed.
     */
    public void setOncancelListenter(onCancel listener) {
        cancelListener = listener;
    }

    @Override
    public BottomDialog show() {
        super.show();
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface ViewListener extends me.shaohui.bottomdialog.BottomDialog.ViewListener {
    }

    public interface onCancel {
        void onCancel();
    }
}
