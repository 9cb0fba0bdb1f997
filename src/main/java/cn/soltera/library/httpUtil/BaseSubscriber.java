/*
 * Base RxJava subscriber for network calls: subclasses supply onNext, and onError turns common
 * failures into short toasts. Errors are classified by one throwable taken from the cause chain,
 * not by the root cause.
 */
package cn.soltera.library.httpUtil;

import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.Toast;

import cn.soltera.library.Toast.BadTokenListener;
import cn.soltera.library.Toast.ToastCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public abstract void onNext(T t);
    @Override
    public void onCompleted() {
    }
    @Override
    public void onError(Throwable e) {
        // walk down the cause chain, keeping the last throwable that still has a cause
        Throwable throwable = e;
        // For a chain A→B→C, the first pass sets throwable=A and e=B, and the second sets
        // throwable=B and e=C. The loop then stops with B. With no cause, throwable stays as the
        // original exception.
        while (e.getCause() != null) {
            throwable = e;
            e = e.getCause();
        }
        if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showShort("请求超时");
        } else if (throwable instanceof Error) {
            onCustomException((Error) throwable);
        } else if (throwable instanceof UnknownHostException) {
            // On API 25 the toast goes through ToastCompat, whose bad-token callback cancels the
            // toast instead of letting the exception escape.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat toastCompat = ToastCompat.makeText(Utils.getApp().getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT);
                toastCompat.setBadTokenListener(new BadTokenListener() {
                    @Override
                    public void onBadTokenCaught(@NonNull Toast toast) {
                        toast.cancel();
                    }
                });
                toastCompat.show();
            } else {
                ToastUtils.showShort("网络不可用", Toast.LENGTH_SHORT);
            }
        }
    }

    public void onCustomException(Error e) {
        e.printStackTrace();
        // Only code 500 shows the server's message. Other codes are just printed.
        if (e.getCode()==500){
            ToastUtils.showShort(e.getMessage());
        }
    }

    public void onUnknownException(Throwable e) {
        e.printStackTrace();
        ToastUtils.showShort("未知错误");
    }

    public void onNetworkException(Throwable e) {

    }
}
