/*
 * Shows a progress dialog with a rotating indeterminate drawable and a message, styled by
 * R.style.LoadingDialog. Its views are looked up in onCreate, which runs on the first show, so
 * show(String) sets the text only after super.show() has created them.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;

public class LoadingDialog extends AlertDialog {
    private TextView mMessage;
    private ProgressBar mProgressBar;
    private Context mContext;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.mContext = context;
    }

    /**
     * mMessage is assigned in onCreate, so this must be called after the dialog has been shown
     * once.
     */
    public void setTextColor(int color) {
        mMessage.setTextColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);

        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(
                R.drawable.loading_progress_rotate));
        mMessage = (TextView) findViewById(R.id.message);
    }

    public void show(String message){
        super.show();
        if(mMessage!=null){
            mMessage.setText(message);
        }
    }

    @Override
    public void dismiss(){
        super.dismiss();
    }
}
