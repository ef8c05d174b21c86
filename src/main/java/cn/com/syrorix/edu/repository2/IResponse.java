/*
 * Server reply envelope; ret defaults to -1, so a reply without a ret value never passes isOk.
 */
package cn.com.syrorix.edu.repository2;

public class IResponse<Data> {

    /**
     * 返回码，200 和 404 视为成功.
     */
    public int ret = -1;
    /**
     * 提示消息.
     */
    public String msg;

    /**
     * 实际数据.
     */
    public Data data;

    public int total;


    public boolean isOk() {
        return ret == 200 || ret == 404;
    }

    public String getErrMessage() {
        return "";
    }
}
