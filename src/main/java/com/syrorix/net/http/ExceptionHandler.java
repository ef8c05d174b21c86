/*
 * Maps a Throwable from a network call to a short Chinese message for the user. Retrofit
 * HttpExceptions are mapped by HTTP status code. All other failures are matched by exception type
 * in a fixed order, and anything unmatched gets a generic fallback.
 */
package com.syrorix.net.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {
    public static String handle(Throwable e) {
        e.getMessage();

        // Retrofit raises HttpException for non-2xx responses, so only those status codes reach
        // this switch.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            switch (code) {
                case 401://未授权
                    return "未授权";
                case 403://禁止
                    return "拒绝访问";
                case 404://未找到
                    // Unlike the other cases, 404 yields the digits "404" as its text.
                    return 404+"";
                case 408://请求超时
                    return "请求超时";
                case 500://服务器内部错误
                    return "服务器内部错误";
                case 502://错误网关
                    return "错误网关";
                case 503://服务不可用
                    return "服务不可用";
                case 504://网关超时
                    return "网关超时";
            }
            // Any other status code, for example 400 or 429, gets the generic network-error text.
            return "网络错误";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return "解析错误";
        } else if (e instanceof ConnectException) {
            return "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            return "连接超时";
        } else if (e instanceof UnknownHostException) {
            return "无法解析域名";
        } else if (e instanceof SSLHandshakeException){
            return "证书验证失败";
        } else if (e instanceof CertPathValidatorException){
            return "证书路径没找到";
        }
        else if (e instanceof ClassCastException){
            return "服务器数据格式不对";
        }
        else if (e instanceof NullPointerException){
            return "数据有空";
        }
        else {
            // The fallback covers every type not listed above.
            return "未知错误";
        }
    }
}
