/*
 * UI form of a caption message. It is built either from a CCMessage protobuf or from plain text,
 * and carries the display flags it needs. content, announce, type and closedCaption are fixed at
 * construction; the other fields come from the message or take defaults. hasContent decides
 * whether there is anything to show. isLanguageDefault asks CaptionHelper whether the effective
 * language has type 0.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.CaptionHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import us.zoom.libtools.utils.StringUtils;

public class CcMessageUIInfo {
    private final ZmConfUICmdType type;
    private final boolean announce;
    private final boolean closedCaption;

    private final String content;
    private long speakerId;
    private long language;
    private long audioLanguage;
    private int errCode;
    private boolean complete;

    /**
     * With a message, the content, speaker, languages, error code and completion flag all come
     * from it. With a null message, only the defaults set below apply.
     */
    public CcMessageUIInfo(ConfAppProtos.CCMessage ccMessage, boolean announce, ZmConfUICmdType type, boolean closedCaption) {
        this.announce = announce;
        this.type = type;
        this.closedCaption = closedCaption;
        // In the null case, speakerId stays 0 and complete stays false. content is "", both
        // languages are -1 and errCode is 0.
        if (ccMessage == null) {
            this.content = "";
            this.language = -1;
            this.audioLanguage = -1;
            errCode = 0;
        } else {
            this.content = ccMessage.getContent();
            this.speakerId = ccMessage.getSpeakerId();
            this.language = ccMessage.getLanguage();
            this.audioLanguage = ccMessage.getAudioLanguage();
            this.errCode = ccMessage.getErrCode();
            this.complete = ccMessage.getIsComplete();
        }
    }

    /**
     * Plain-text form: speakerId 0, not complete, languages -1, errCode 0. txt is stored as given,
     * so it may be null.
     */
    public CcMessageUIInfo(String txt, boolean announce, ZmConfUICmdType type, boolean closedCaption) {
        this.content = txt;
        this.announce = announce;
        this.type = type;
        this.closedCaption = closedCaption;
        this.language = -1;
        this.audioLanguage = -1;
        errCode = 0;
    }

    /**
     * True when the text is not null or empty, or when errCode is 1. Example: content "" with
     * errCode 1 gives true; content "" with errCode 0 gives false.
     */
    public boolean hasContent() {
        return !StringUtils.isEmptyOrNull(content) || (errCode == 1);
    }

    public long getAudioLanguage() {
        return audioLanguage;
    }

    public String getContent() {
        return content;
    }

    public int getErrCode() {
        return errCode;
    }

    public long getLanguage() {
        return language;
    }

    public long getSpeakerId() {
        return speakerId;
    }

    public ZmConfUICmdType getType() {
        return type;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isAnnounce() {
        return announce;
    }

    /**
     * A language of 400 switches the check to audioLanguage. Example: language 400 and
     * audioLanguage 7 passes 7 to getLanguageType, while language 3 passes 3. The languages are -1
     * for null messages and plain text.
     */
    public boolean isLanguageDefault() {
        long lang = this.language;
        if (lang == 400) lang = this.audioLanguage;
        return CaptionHelper.getLanguageType(lang) == 0;
    }

    public boolean isNeedShowClosedCaption() {
        return closedCaption;
    }

    @Override
    public String toString() {
        // Leaves out speakerId, errCode, audioLanguage and complete.
        return "ZmCcMessageUIInfo{" +
                "content='" + content + '\'' +
                ", announce=" + announce +
                ", isNeedShowClosedCaption=" + closedCaption +
                ", language=" + language +
                ", type=" + type +
                '}';
    }
}
