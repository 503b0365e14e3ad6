/*
 * Rx 1 helpers that the presenters compose onto Retrofit calls. One moves the work onto the io
 * scheduler and delivers results on the Android main thread. The other unwraps a Response: it
 * passes the result on when the call succeeded, and otherwise fails the stream with an
 * ApiException holding the info text. createObservable wraps one value as a stream with a single
 * item.
 */
package com.velvolor.app.youcun.mvp;

import com.velvolor.app.youcun.mvp.base.Response;
import com.velvolor.app.youcun.retrofit.ApiException;
import com.velvolor.app.youcun.utils.MyLog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtil {

    public static <T> Observable<T> createObservable(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    // Emits the value, null included, then completes. If the subscriber's onNext
                    // throws, the exception is logged and passed to onError.
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    MyLog.log("===========生成Observable onError==========" + e);
                    subscriber.onError(e);
                }
            }
        });
    }

    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // subscribeOn decides where the request runs and observeOn where the callbacks
                // run, so subscribers can touch views.
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<Response<T>, T> handleResultTransformer() {
        return new Observable.Transformer<Response<T>, T>() {


            @Override
            public Observable<T> call(Observable<Response<T>> tObservable) {

                return tObservable.flatMap(new Func1<Response<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Response<T> response) {
                        // A failed response becomes an error, so subscribers receive it in their
                        // Throwable handler, never in onNext.
                        if (response.isSuccess()) {
                            return createObservable(response.getResult());
                        } else {
                            return Observable.error(new ApiException(response.getInfo()));
                        }
                    }
                });
            }
        };
    }
}
