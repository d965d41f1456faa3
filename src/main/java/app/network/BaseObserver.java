/*
 * Base RxJava observer for network calls. Subscription and completion are ignored, errors are
 * logged under the BaseObserver tag by message only, and subclasses must supply onNext. The
 * subclasses shown call super.onError to keep this log line.
 */
package app.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    public static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }


    public static final String UNAUTHORIZED_MESSAGE = "HTTP 401 Unauthorized";

    @Override
    public void onError(@NonNull Throwable e) {
        Log.e(TAG, "onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public abstract void onNext(@NonNull T t);
}
