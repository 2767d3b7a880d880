/*
 * Gson model of one stream frame, mapping the snake_case keys status_code, stream_status, text and
 * offset to fields.
 */
package com.bytedance.im.imcloud.stream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 流式消息的返回协议解析类
 */
public class StreamData {
    /**
     * The wrapper treats any non-zero value as failure, whatever the stream status says.
     */
    @SerializedName("status_code")
    private int statusCode;

    /**
     * 流式状态
     * <p>
     * 1：进行中，取回的 string 后续需要继续拼接和取回。
     * 2：完成。
     * 3：中断。
     * 4：失败。
     */
    @SerializedName("stream_status")
    private int streamStatus;

    /**
     * 流式消息内容
     */
    @SerializedName("text")
    private String text;

    /**
     * 拼接指针
     */
    @SerializedName("offset")
    private int offset;


    /**
     * The wrapper accepts a frame only when this value minus the locally stored offset equals the
     * length of the text. A missing key leaves it 0.
     */
    public int getOffset() {
        return offset;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getStreamStatus() {
        return streamStatus;
    }

    public String getText() {
        return text;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "StreamData{" +
                "statusCode=" + statusCode +
                ", streamStatus=" + streamStatus +
                ", text='" + text + '\'' +
                ", offset=" + offset +
                '}';
    }
}
