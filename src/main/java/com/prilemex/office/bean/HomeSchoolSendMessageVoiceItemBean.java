/*
 * Holds the audio file path of one voice item in a list, and toString prints that path exactly as
 * stored.
 */
package com.prilemex.office.bean;

import com.base.library.bean.BaseListViewItemBean;

/**
 * 发送家校消息语音条目的bean
 */
public class HomeSchoolSendMessageVoiceItemBean extends BaseListViewItemBean {
    public String audioPath;

    @Override
    public String toString() {
        return "HomeSchoolSendMessageVoiceItemBean{" +
                "audioPath='" + audioPath + '\'' +
                '}';
    }
}
