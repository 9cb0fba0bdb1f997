package cn.soltera.marshmallow_family.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One repeating timer (RxJava 1): every period the listener's doNext runs on the main thread with
 * the tick count, until cancel(). A new timer replaces the running one.
 */
public class RxTimerUtil {

    private static Subscription sSubscription;

    public interface IRxNext {
        void doNext(long number);
    }

    public static void timer(long periodMillis, final IRxNext next) {
        cancel();
        sSubscription = Observable.interval(periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> next.doNext(number));
    }

    public static void cancel() {
        if (sSubscription != null && !sSubscription.isUnsubscribed()) {
            sSubscription.unsubscribe();
        }
        sSubscription = null;
    }
}
