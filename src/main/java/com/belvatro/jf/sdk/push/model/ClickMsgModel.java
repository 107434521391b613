/*
 * Serializable pairing of a clicked message's id with a time string, set together by the
 * constructor and replaceable one at a time.
 */
package com.belvatro.jf.sdk.push.model;

import java.io.Serializable;

public class ClickMsgModel implements Serializable {

    private String msgId;
    /**
     * Holds the value passed as date to the constructor or setTimes.
     */
    private String times;
        
    public ClickMsgModel(String msgId, String date) {
        this.msgId = msgId;
        this.times = date;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTimes() {
        return times;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTimes(String date) {
        this.times = date;
    }

}
