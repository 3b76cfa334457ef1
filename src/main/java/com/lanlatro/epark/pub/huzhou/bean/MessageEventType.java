/*
 * Immutable event object carrying one int type code for subscribers to check.
 */
package com.lanlatro.epark.pub.huzhou.bean;

/**
 * EventBus事件：携带一个类型码（8为关闭开通页面）
 */
public class MessageEventType {

    private final int type;

    public MessageEventType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
