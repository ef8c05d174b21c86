/*
 * Reads the server time from a time-sync reply and passes it to LTTimeHelper.syncTime. The reply
 * needs a first child named "timesync" with a non-empty numeric "to" attribute. Any missing piece
 * is logged at info level and the local time is left untouched.
 */
package com.syrorix.im.net.protocal;

import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTTimeHelper;

import org.dom4j.Element;

/**
 * 用来解析时间响应包
 */
public class LTTimeSyncResponse extends LTResponsePacket {

    public static final String TAG = "LTTimeSyncResponse";

    public LTTimeSyncResponse(Element elementData) {
        super(elementData);
    }

    @Override
    public void parseData() {
        // Checking for emptiness first keeps get(0) from throwing on a reply with no children.
        Element childElement = mElement.elements().isEmpty() ? null : mElement.elements().get(0);
        if(childElement == null){
            LTLogUtil.i(TAG,"childElement 节点不存在");
            return;
        }
        String nodeName = childElement.getName();
        if(!"timesync".equals(nodeName)){
            LTLogUtil.i(TAG,"childElement 节点名错误");
            return;
        }
        String timeStr = childElement.attributeValue("to");
        if(timeStr == null){
            LTLogUtil.i(TAG,"to 不存在");
            return;
        }
        // An empty "to" returns here rather than reaching parseLong.
        if(timeStr.length() <= 0){
            LTLogUtil.i(TAG,"to 的内容为空");
            return;
        }
        // A non-numeric value such as "12a" makes parseLong throw NumberFormatException. That
        // exception, and anything syncTime throws, is only logged, so parseData never propagates
        // an error.
        try{
            long serverTime = Long.parseLong(timeStr);
            LTTimeHelper.getInstance().syncTime(serverTime);
        } catch (Exception e) {
            LTLogUtil.e(TAG,e.getMessage(),e);
        }
    }
}
