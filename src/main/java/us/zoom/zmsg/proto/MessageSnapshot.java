/*
 * Plain holder with one package-private field for each of the fifty values in ChatMessageState.
 * Names match except for the is prefix on flags, and buddyInfo and mucNames stand for
 * buddyMetaInfo and mucNameList. It has no methods or change tracking, so code in this package
 * reads and writes the fields directly.
 */
package us.zoom.zmsg.proto;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class MessageSnapshot {
    int priority;
    int weight;
    int level;
    int sortOrder;
    boolean isEncrypted;
    boolean isSigned;
    boolean isTyping;
    String note;
    boolean isEdited;
    boolean isPinned;
    boolean isDeleted;
    int threadCount;
    boolean isHidden;
    boolean isMarked;
    int badge;
    String reference;
    boolean isSelected;
    boolean isSpoiler;
    boolean isForwarded;
    boolean isRecalled;
    boolean isCollapsed;
    boolean isAnonymous;
    boolean isLocked;
    int rank;
    String body;
    boolean isSent;
    boolean isReplied;
    boolean isBookmarked;
    boolean isTranslated;
    boolean isQuoted;
    boolean isEmphasized;
    boolean isReacted;
    boolean isRead;
    boolean isNotified;
    boolean isMuted;
    boolean isFlagged;
    boolean isThreaded;
    ZmBuddyMetaInfo buddyInfo;
    String title;
    String subject;
    IMProtos.MucNameList mucNames;
    String alias;
    boolean isStarred;
    CharSequence summary;
    CharSequence draft;
    /**
     * Times are long, matching the setTimeStamp, setUpdateTime and setExpireTime parameters.
     */
    long timeStamp;
    long updateTime;
    long expireTime;
    CharSequence preview;
    CharSequence displayText;
}
