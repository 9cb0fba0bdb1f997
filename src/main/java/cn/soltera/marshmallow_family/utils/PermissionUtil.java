/*
 * Requests Android runtime permissions through RxPermissions and reports the result to a
 * two-method callback. Each public method names its permissions and hands them to request, which
 * subscribes to the single grant result. The SMS, storage and phone-state requests also take an
 * activity; when that activity is an RxAppCompatActivity, its lifecycle bounds the subscription.
 */
package cn.soltera.marshmallow_family.utils;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * Runtime permission requests through RxPermissions; the callback hears whether all were granted.
 * When an RxAppCompatActivity is given, the request ends with its lifecycle.
 */
public class PermissionUtil {

    /**
     * Success means every requested permission was granted. Storage with read granted and write
     * denied, for example, reports failure.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFail();
    }

    private static void request(final RequestPermission callback, RxPermissions rxPermissions, Activity activity, String... permissions) {
        // With several permissions, RxPermissions combines them into one Boolean that is true only
        // if all were granted.
        Observable<Boolean> result = rxPermissions.request(permissions);
        // A null activity, or one of another class, fails instanceof, so the request runs without
        // a lifecycle binding.
        if (activity instanceof RxAppCompatActivity) {
            // Ends the subscription when the activity reaches the matching end of its lifecycle;
            // after that the callback is not called.
            result = result.compose(((RxAppCompatActivity) activity).<Boolean>bindToLifecycle());
        }
        result.subscribe(granted -> {
            if (granted) callback.onRequestPermissionSuccess();
            else callback.onRequestPermissionFail();
        });
    }

    public static void getCameraPermission(RequestPermission callback, RxPermissions rxPermissions) {
        // Passes null as the activity, so this request, like the next two, is not bound to any
        // lifecycle.
        request(callback, rxPermissions, null, Manifest.permission.CAMERA);
    }

    public static void getFineLocationState(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, null, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void getMICROPHONEPermission(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, null, Manifest.permission.RECORD_AUDIO);
    }

    public static void getSMSPermission(RequestPermission callback, RxPermissions rxPermissions, Activity activity) {
        request(callback, rxPermissions, activity, Manifest.permission.READ_SMS);
    }

    public static void readAndWritePermission(RequestPermission callback, RxPermissions rxPermissions, Activity activity) {
        // Two permissions get one answer, and success needs both.
        request(callback, rxPermissions, activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void readPhoneState(RequestPermission callback, RxPermissions rxPermissions, Activity activity) {
        request(callback, rxPermissions, activity, Manifest.permission.READ_PHONE_STATE);
    }
}
