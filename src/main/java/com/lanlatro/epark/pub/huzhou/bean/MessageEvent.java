/*
 * Immutable event object carrying one string from the poster to its event-bus subscribers.
 */
package com.lanlatro.epark.pub.huzhou.bean;

/**
 * EventBus事件：携带一段文字（微信授权返回的OpenId）
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
