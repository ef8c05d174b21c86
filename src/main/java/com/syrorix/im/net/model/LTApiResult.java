/*
 * Holds a server response: a return code, a message, and a payload that may arrive as data or as
 * datas.
 */
package com.syrorix.im.net.model;

public class LTApiResult<T> {
    public int ret;
    public String msg;
    public T data;
    public T datas;

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * datas takes priority: with datas = [a] and data = b it returns [a], and data is returned
     * only when datas is null.
     */
    public T getData() {
        return datas != null ? datas : data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }
}
