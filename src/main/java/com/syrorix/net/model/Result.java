package com.syrorix.net.model;

/**
 * The backend's reply envelope: ret is 200 on success, msg says why not, data is the payload and
 * total the full count of a paged list.
 */
public class Result<T> {
    private int ret;
    private String msg;
    private T data;
    private long total;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "Result{ret=" + ret + ", msg='" + msg + "', total=" + total + ", data=" + data + '}';
    }
}
