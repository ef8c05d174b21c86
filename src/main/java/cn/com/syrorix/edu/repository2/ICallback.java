/*
 * Turns a Retrofit call that returns an IResponse envelope into a single ApiResult, delivered
 * through the abstract onCallback. executeByCall keeps the call so cancel can stop it, then
 * enqueues this object. Retrofit then answers with onResponse or onFailure, which sort the outcome
 * into success, failure with the server's code, or error, taking messages from app string
 * resources. A subclass can take over a response by returning true from dispatchResponse, in which
 * case onCallback is not called for it.
 */
package cn.com.syrorix.edu.repository2;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.AppManager;

public abstract class ICallback<T> implements Callback<IResponse<T>> {
    public Call<IResponse<T>> call;

    /**
     * data 为空时，按泛型参数类型返回空的 List 或 Map
     */
    public static <T> T getData(T data, Class cls, int index) {
        if (data == null) {
            Class<?> rawCls = getDataClass(cls, index);
            if (rawCls != null) {
                // Only List/ArrayList and Map/HashMap get an empty fallback; any other type leaves
                // the null in place.
                if (rawCls==List.class || rawCls==ArrayList.class) {
                    data = (T) new ArrayList();
                } else if (rawCls==Map.class || rawCls==HashMap.class) {
                    data = (T)new HashMap();
                }
            }
        }
        return data;
    }

    // ParameterizedType 只在 class extends Generic<T>时有效
    public static Class getDataClass(Class cls, int index) {
        // Works from the runtime class, so it only sees a class that directly extends ICallback
        // with a concrete argument. For example, new ICallback<List<Foo>>() {} gives List and
        // ICallback<String> gives String, while a type variable or an index past the arguments
        // gives null.
        Type type = cls.getGenericSuperclass();
        Class dataClass = null;
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            if (types.length > index) {
                if (types[index] instanceof Class) {
                    dataClass = ((Class) types[index]);
                } else if (types[index] instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) types[index]).getRawType();
                    if (rawType instanceof Class) {
                        dataClass = (Class) rawType;
                    }
                }
            }
        }
        return dataClass;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void executeByCall(Call<IResponse<T>> call) {
        this.call = call;
        call.enqueue(this);
    }

    public boolean dispatchResponse(IResponse<T> body) {
        return false;
    }

    @Override
    public void onFailure(@NonNull Call<IResponse<T>> call, @NonNull Throwable t) {
        t.printStackTrace();
        // A cancelled call stops here after printing the stack trace, without calling onCallback,
        // so cancel() silences the request.
        if (call.isCanceled()) return;

        Application context = AppManager.INSTANCE.getApplication();
        String msg;
        if (t instanceof SocketTimeoutException) {
            msg = context.getString(R.string.request_timeout_check_network);
        } else {
            msg = context.getString(R.string.request_fail_check_network);
        }
        onCallback(ApiResult.error(msg, null));
    }

    @Override
    public void onResponse(@NonNull Call<IResponse<T>> call, @NonNull Response<IResponse<T>> rsp) {
        int status = rsp.code();
        IResponse<T> data = rsp.body();
        // Runs before any checks, so an override also sees a null body and, by returning true,
        // prevents onCallback entirely.
        if (dispatchResponse(data)) {
            return;
        }
        Application context = AppManager.INSTANCE.getApplication();
        // isOk accepts ret 200 or 404, so both count as success.
        if (data != null && data.isOk()) {
            //从响应头刷新token
            String token = rsp.headers().get("Authorization");
            if (!TextUtils.isEmpty(token)) {
                AppManager.INSTANCE.setToken(token);
            }
            onCallback(ApiResult.success(getData(data.data, getClass(), 0)));
        } else if (data != null) {
            String msg = data.msg;
            // Example: an empty message, or one of 101 characters, is replaced by the resource
            // string formatted with data.ret.
            if (TextUtils.isEmpty(msg) || msg.length() > 100) {
                msg = context.getString(R.string.opeate_fail_with_code, data.ret);
            }
            onCallback(ApiResult.<T>failure(msg, data.ret, data.data));
        } else {
            onCallback(ApiResult.error(context.getString(R.string.request_fail_with_code, status), null));
        }
    }

    public abstract void onCallback(ApiResult<T> result);
}
