/*
 * Holds one push message as string fields and converts it to and from a flat text form joined by
 * _SEPARATOR_. serializ writes eight fields in a fixed order (_t, _c, _tp, ext, _p, _u, _s, _mt),
 * each followed by the separator, and deserialize reads them back in that same order. Getters turn
 * values that StringUtils.isNull flags into "", while getSaveKey returns messageId unchanged.
 */
package com.belvatro.jf.sdk.push.model;

import com.nornetia.gameplus.util.StringUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * 推送消息；字段名与json中的key对应，通过反射绑定
 */
public class MessageModel implements Serializable {
    private static final String SEPARATOR = "_SEPARATOR_";

    /** 推送信息id */
    private String messageId;
    /** 推送信息标题 */
    private String _t;
    /** 推送信息内容 */
    private String _c;
    /** 推送信息的包名 */
    private String _p;
    /** 推送信息的类型 */
    private String _tp;
    /** 扩展信息 */
    private String ext;
    private String _u;
    private String _s;
    private String _mt;

    /**
     * Input that StringUtils.isNull flags gives null, as does text with fewer than eight parts;
     * messageId is not part of the text form, so a model rebuilt here has a null messageId.
     */
    public static MessageModel deserialize(String str) {
        if (!StringUtils.isNull(str)) {
            // keep trailing empty fields so that empty values survive a round trip
            String tmp[] = str.split(SEPARATOR, -1);
            // serializ output always ends with a separator, so split yields nine parts, the last
            // one empty and ignored; e.g. _t="Hi", _c="Body", rest null gives "Hi", "Body", then
            // six empty strings and the trailing empty part.
            if (tmp == null || tmp.length < 8) {
                return null;
            }

            MessageModel model = new MessageModel();
            // The index must follow the field order serializ writes; reordering either side shifts
            // every later field.
            int i = 0;
            model.set_t(tmp[i++]);
            model.set_c(tmp[i++]);
            model.set_tp(tmp[i++]);
            model.setExt(tmp[i++]);
            model.set_p(tmp[i++]);
            model.set_u(tmp[i++]);
            model.set_s(tmp[i++]);
            model.set_mt(tmp[i++]);
            return model;
        }
        return null;
    }

    public MessageModel() {

    }

    public MessageModel(String messageId, String title, String content, String packageName, String type,
            String ext, String url, String schedule, String messageType) {
        this.messageId = messageId;
        this._t = title;
        this._c = content;
        this._p = packageName;
        this._tp = type;
        this.ext = ext;
        this._u = url;
        this._s = schedule;
        this._mt = messageType;
    }

    public String getExt() {
        return StringUtils.isNull(this.ext) ? "" : this.ext;
    }

    public String getMessageId() {
        return StringUtils.isNull(this.messageId) ? "" : this.messageId;
    }

    /**
     * Unlike getMessageId, this returns the raw field, so it can be null, e.g. for a model built
     * by deserialize.
     */
    public String getSaveKey() {
        return messageId;
    }

    public String get_c() {
        return StringUtils.isNull(this._c) ? "" : this._c;
    }

    public String get_mt() {
        return StringUtils.isNull(this._mt) ? "" : this._mt;
    }

    public String get_p() {
        return StringUtils.isNull(this._p) ? "" : this._p;
    }

    public String get_s() {
        return StringUtils.isNull(this._s) ? "" : this._s;
    }

    public String get_t() {
        return StringUtils.isNull(this._t) ? "" : this._t;
    }

    public String get_tp() {
        return StringUtils.isNull(this._tp) ? "" : this._tp;
    }

    public String get_u() {
        return StringUtils.isNull(this._u) ? "" : this._u;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void set_c(String content) {
        this._c = content;
    }

    public void set_mt(String messageType) {
        this._mt = messageType;
    }

    public void set_p(String packageName) {
        this._p = packageName;
    }

    public void set_s(String schedule) {
        this._s = schedule;
    }

    public void set_t(String title) {
        this._t = title;
    }

    public void set_tp(String type) {
        this._tp = type;
    }

    public void set_u(String url) {
        this._u = url;
    }

    public String serializ() {
        StringBuilder sb = new StringBuilder();
        // Null fields are written as empty strings, so after a round trip they come back as ""
        // rather than null; the getters hide that difference.
        sb.append(StringUtils.isNull(this._t) ? "" : this._t).append(SEPARATOR);
        sb.append(StringUtils.isNull(this._c) ? "" : this._c).append(SEPARATOR);
        sb.append(StringUtils.isNull(this._tp) ? "" : this._tp).append(SEPARATOR);
        sb.append(StringUtils.isNull(this.ext) ? "" : this.ext).append(SEPARATOR);
        sb.append(StringUtils.isNull(this._p) ? "" : this._p).append(SEPARATOR);
        sb.append(StringUtils.isNull(this._u) ? "" : this._u).append(SEPARATOR);
        sb.append(StringUtils.isNull(this._s) ? "" : this._s).append(SEPARATOR);
        sb.append(StringUtils.isNull(this._mt) ? "" : this._mt).append(SEPARATOR);
        return sb.toString();
    }

}
