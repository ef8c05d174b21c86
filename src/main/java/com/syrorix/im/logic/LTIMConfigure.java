/*
 * Settings object, built with the nested Builder, that carries what the engine reads at startup.
 * It holds socket addresses, charset and segment size, timeouts, content handlers, SSL and debug
 * flags, push switches, the web URL and certificates. The Builder only collects values, and the
 * private constructor applies the defaults, so a setting left unset, zero or empty comes out as a
 * usable value. Fields stay public, and the address setters let the socket and file-transfer
 * addresses be replaced after building.
 */
package com.syrorix.im.logic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.im.content.LTDefaultElementHandler;
import com.syrorix.im.content.LTDefaultMsgSummaryGenerator;
import com.syrorix.im.content.LTDefaultSeqGenerator;
import com.syrorix.im.content.LTElementHandler;
import com.syrorix.im.content.LTMsgSummaryGenerator;
import com.syrorix.im.content.LTSeqGenerator;
import com.syrorix.im.net.LTSocketClientAddress;
import com.syrorix.im.push.PushTargetManager;

import java.io.InputStream;
import java.util.List;

import unnamed.FileUtils2;
import unnamed.StringUtils2;

public class LTIMConfigure {
    public String charsetName;
    public int sendSegmentLength;
    public boolean sendSegmentEnabled;
    public LTSeqGenerator seqGenerator;
    public long connectionTimeout;
    public long requestTimeout;
    public LTElementHandler ltElementHandler;
    public LTMsgSummaryGenerator ltMsgSummaryGenerator;
    public boolean enableIMSSL;
    public boolean debugDb;
    public Context context;
    public String appFolder;
    /**
     * Socket addresses exactly as passed to the Builder; the list is stored by reference, not
     * copied.
     */
    public List<LTSocketClientAddress> address;
    public LTSocketClientAddress fileAddress;
    public boolean enableExternalPush;
    public boolean enableSystemPush;
    public String  webUrl;
    public boolean balance;
    public String appId;
    public String bizType;
    public boolean pmCore;
    /**
     * Streams passed to Builder.setWebCertificates and read by LTHttpManager.init() for its TLS
     * setup; null when none were set.
     */
    public InputStream[] certificates;

    /**
     * Returns the stored list itself, so changes made through it affect this configuration too.
     */
    public List<LTSocketClientAddress> getAddress() {
        return address;
    }

    public String getAppId() {
        return appId;
    }

    public String getBizType() {
        return bizType;
    }

    public boolean isPmCore() {
        return pmCore;
    }

    public void setAddress(List<LTSocketClientAddress> address) {
        this.address = address;
    }


    public boolean isEnableExternalPush() {
        return enableExternalPush;
    }

    public boolean isEnableSystemPush() {
        return enableSystemPush;
    }

    public LTSocketClientAddress getFileTransferAddress(){
        return fileAddress;
    }

    public void setFileAddress(LTSocketClientAddress fileAddress) {
        this.fileAddress = fileAddress;
    }

    /**
     * Fills in defaults from the Builder's raw values, and only exact zero or empty counts as
     * unset. For example, setSendSegmentLength(0) gives 1024, 512 stays 512, and a negative value
     * passes through unchanged.
     */
    private LTIMConfigure(Builder builder){
        // A null or empty charset name becomes "utf-8".
        this.charsetName = TextUtils.isEmpty(builder.charsetName)?"utf-8":builder.charsetName;
        this.sendSegmentLength = builder.sendSegmentLength==0?1024:builder.sendSegmentLength;
        this.sendSegmentEnabled = builder.sendSegmentEnabled;
        // A null seq generator, element handler or summary generator is replaced by the default
        // implementation, so their getters return non-null right after building.
        this.seqGenerator = builder.seqGenerator==null?new LTDefaultSeqGenerator():builder.seqGenerator;
        // Both timeouts become 60 when left at 0, which is the value a Builder field starts with.
        this.connectionTimeout = builder.connectionTimeout==0?60:builder.connectionTimeout;
        this.requestTimeout = builder.requestTimeout==0?60:builder.requestTimeout;
        this.ltElementHandler = builder.elementHandler==null?new LTDefaultElementHandler():builder.elementHandler;
        this.ltMsgSummaryGenerator = builder.msgSummaryGenerator==null?new LTDefaultMsgSummaryGenerator():builder.msgSummaryGenerator;
        // The SSL and debug flags are copied as is; debugDb also turns on body logging of HTTP
        // traffic in LTHttpManager.
        this.enableIMSSL = builder.imSSLEnable;
        this.debugDb = builder.debugDb;
        this.context = builder.mContext;
        // With no folder set, the path of the context's external cache directory is used, or the
        // internal one when external storage is unavailable.
        this.appFolder = StringUtils2.isEmpty(builder.appFolder)?FileUtils2.getCacheDir(context).getAbsolutePath():builder.appFolder;
        this.address = builder.addresses;
        this.fileAddress = builder.fileAddress;
        this.enableExternalPush = builder.enableExternalPush;
        this.enableSystemPush = builder.enableSystemPush;
        // webUrl gets no default. LTHttpManager uses it as the Retrofit base URL, and
        // LTIMClient.init compares it to detect a reconfiguration.
        this.webUrl = builder.webUrl;
        this.balance = builder.balance;
        this.appId = builder.appId;
        this.bizType = builder.bizType;
        this.pmCore = builder.pmCore;
        this.certificates = builder.webCertificates;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isBalance() {
        return balance;
    }

    public String getAppFolder() {
        return appFolder;
    }

    public InputStream[] getCertificates() {
        return certificates;
    }

    /**
     * Collects raw values through chained setters that return this; nothing is checked or
     * defaulted until build() runs the constructor.
     */
    public static class Builder{
        public Context mContext;
        public String appId;
        public String appFolder;
        public String bizType;
        public String charsetName;
        public int sendSegmentLength;
        /**
         * sendSegmentEnabled is the only flag that starts true. Every other boolean starts false,
         * and every number starts at 0, which the constructor turns into its default.
         */
        public boolean sendSegmentEnabled = true;
        public LTSeqGenerator seqGenerator;
        public long connectionTimeout;
        public long requestTimeout;
        public LTElementHandler elementHandler;
        public LTMsgSummaryGenerator msgSummaryGenerator;
        public boolean debugDb;
        public boolean imSSLEnable;
        public List<LTSocketClientAddress> addresses;
        public LTSocketClientAddress fileAddress;
        public boolean enableExternalPush;
        public boolean enableSystemPush;
        public boolean pmCore;
        public String  webUrl;
        public boolean balance;
        public InputStream[] webCertificates;

        /**
         * With varargs, calling this with no arguments stores an empty array rather than null, so
         * LTHttpManager still tries to build a custom socket factory.
         */
        public Builder setWebCertificates(InputStream... webCertificates) {
            this.webCertificates = webCertificates;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setPMCore(boolean pmCore) {
            this.pmCore = pmCore;
            return this;
        }

        public Builder setAppFolder(String appFolder) {
            this.appFolder = appFolder;
            return this;
        }

        public Builder setAddress(List<LTSocketClientAddress> addresses){
            this.addresses = addresses;
            return this;
        }

        public Builder setFileTransferAddress(LTSocketClientAddress address){
            this.fileAddress = address;
            return this;
        }

        /**
         * The context and web URL are the only required values. The context is also what the built
         * object uses to find a default cache folder when none is set.
         */
        public Builder(@NonNull Context context,@NonNull String webUrl){
            mContext = context;
            this.webUrl = webUrl;
        }


        /**
         * The listener is registered with PushTargetManager as soon as this method is called,
         * regardless of the flag, not when the configuration is built or used.
         */
        public Builder enableSystemPush(boolean flag,PushTargetManager.OnPushReceiverListener listener){
            this.enableSystemPush = flag;
            PushTargetManager.getInstance().addPushReceiverListener(listener);
            return this;
        }
        public Builder setBalance(boolean balance) {
            this.balance = balance;
            return this;
        }

        public Builder enableExternalPush(boolean flag){
            this.enableExternalPush = flag;
            return  this;
        }

        public Builder setCharsetName(String charsetName) {
            this.charsetName = charsetName;
            return this;
        }

        public Builder setSendSegmentLength(int sendSegmentLength) {
            this.sendSegmentLength = sendSegmentLength;
            return this;
        }

        public Builder setSendSegmentEnabled(boolean sendSegmentEnabled) {
            this.sendSegmentEnabled = sendSegmentEnabled;
            return this;
        }

        public Builder setSeqGenerator(LTSeqGenerator seqGenerator) {
            this.seqGenerator = seqGenerator;
            return this;
        }

        public Builder setConnectionTimeout(long connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setRequestTimeout(long requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        public Builder setElementHandler(LTElementHandler elementHandler) {
            this.elementHandler = elementHandler;
            return this;
        }

        public Builder setMsgSummaryGenerator(LTMsgSummaryGenerator msgSummaryGenerator) {
            this.msgSummaryGenerator = msgSummaryGenerator;
            return this;
        }

        public Builder enableIMSSL(boolean flag){
            this.imSSLEnable = flag;
            return this;
        }

        public Builder enableDebugDB(boolean flag){
            this.debugDb = flag;
            return this;
        }

        /**
         * Each call creates a new configuration from the Builder's current values, so one Builder
         * can produce several objects.
         */
        public LTIMConfigure build(){
            return new LTIMConfigure(this);
        }
    }

    public String getCharsetName() {
        return charsetName;
    }

    public int getSendSegmentLength() {
        return sendSegmentLength;
    }

    public boolean isSendSegmentEnabled() {
        return sendSegmentEnabled;
    }

    public LTSeqGenerator getSeqGenerator() {
        return seqGenerator;
    }

    public long getConnectionTimeout() {
        return connectionTimeout;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public LTElementHandler getLtElementHandler() {
        return ltElementHandler;
    }

    public LTMsgSummaryGenerator getLtMsgSummaryGenerator() {
        return ltMsgSummaryGenerator;
    }

    public boolean isEnableIMSSL() {
        return enableIMSSL;
    }

    public boolean isDebugDb() {
        return debugDb;
    }

    public Context getContext() {
       return context;
    }
}
