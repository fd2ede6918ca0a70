package com.tencent.qcloud.tim.uikit.bean;

/** Posted on EventBus when the conversation list has been loaded. */
public class MessageListUpdataEvent {
}
