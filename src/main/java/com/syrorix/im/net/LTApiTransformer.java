/*
 * Adapts RxJava 2 streams of LTApiResult into streams of LTOptinal payloads, for use with compose.
 * Upstream errors are first swapped for the exception that LTSysException.handleException builds.
 * After that, each result whose ret equals the expected code emits its data, and any other code
 * ends the stream with an LTApiException that holds the code and message.
 */
package com.syrorix.im.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.ObservableSource;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.syrorix.im.net.exception.LTApiException;
import com.syrorix.im.net.exception.LTSysException;
import com.syrorix.im.net.model.LTApiResult;
import com.syrorix.im.net.model.LTOptinal;


public class LTApiTransformer {

    public static <T> ObservableTransformer<LTApiResult<T>, LTOptinal<T>> handleResult() {
        // Uses 0 as the success code.
        return handleResult(0);
    }

    public static <T> ObservableTransformer<LTApiResult<T>, LTOptinal<T>> handleResult(final int okCode) {
        return new ObservableTransformer<LTApiResult<T>, LTOptinal<T>>() {
            @Override
            public ObservableSource<LTOptinal<T>> apply(Observable<LTApiResult<T>> upstream) {
                // Error mapping sits before flatMap, so it only sees upstream failures; an
                // LTApiException raised by ResponseFunction reaches the subscriber unchanged.
                return upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                        .flatMap(new ResponseFunction<T>(okCode));
            }
        };
    }

    public static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends LTApiResult<T>>> {

        private ErrorResumeFunction() {
        }

        @Override
        public ObservableSource<? extends LTApiResult<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(LTSysException.handleException(throwable));
        }
    }

    public static class ResponseFunction<T> implements Function<LTApiResult<T>, ObservableSource<LTOptinal<T>>> {

        public int okCode;

        public ResponseFunction(int okCode) {
            this.okCode = okCode;
        }

        @Override
        public ObservableSource<LTOptinal<T>> apply(LTApiResult<T> response) throws Exception {
            int code = response.getRet();
            String message = response.getMsg();
            // With okCode 0, a ret of 0 emits the wrapped data, while a ret of 401 fails with code
            // 401 and the server message.
            if (code == okCode) {
                return Observable.just(new LTOptinal<T>(response.getData()));
            } else {
                return Observable.error(new LTApiException(code, message));
            }
        }
    }
}
