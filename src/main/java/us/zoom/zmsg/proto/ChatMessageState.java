/*
 * Holds fifty display and status values for one chat message and reports each real change by index
 * through the inherited markChanged. Each setter compares old and new values and returns early on
 * a match: numbers and flags use ==, text uses TextUtils.equals, and the buddy info and MUC name
 * list use Objects.equals. Otherwise it calls markChanged with its CHANGE_ constant before
 * storing, so the old value is visible during that call. getFieldCount reports 50, matching
 * indices 0 to 49. getContentHash reads only eight of the fields, and copyFrom overwrites all
 * fifty without marking changes.
 */
package us.zoom.zmsg.proto;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.Objects;

import us.zoom.zmsg.dataflow.DataItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public abstract class ChatMessageState extends DataItem<String> {

    /**
     * Declaration order here does not follow CHANGE_ index order; sent is declared first but has
     * index 1, while body has index 0.
     */
    private boolean sent;
    private boolean read;
    private boolean replied;
    private boolean notified;
    private boolean quoted;
    private boolean translated;
    private boolean forwarded;
    private boolean recalled;
    private boolean collapsed;

    /**
     * Indices come from the CHANGE_ constants, not from position here; selected, declared in this
     * group, has index 42.
     */
    private boolean starred;
    private boolean selected;
    private boolean bookmarked;
    private boolean reacted;
    private boolean emphasized;

    private boolean encrypted;
    private boolean signed;
    private boolean typing;
    private boolean anonymous;

    /**
     * Numeric fields accept any value, including negatives; no setter checks a range, only
     * equality with the stored value.
     */
    private int weight;
    private int rank;
    private int sortOrder;
    private int threadCount;
    private boolean muted;
    private boolean flagged;
    private boolean pinned;
    private boolean hidden;
    private boolean marked;
    private boolean locked;
    private boolean threaded;
    private boolean edited;
    private boolean deleted;
    private boolean spoiler;

    /**
     * Priority, weight and level feed getContentHash; sortOrder, rank, badge and threadCount do
     * not.
     */
    private int priority;
    /**
     * Changes to this and mucNameList are detected with Objects.equals, so detection depends on
     * how these types define equals.
     */
    private ZmBuddyMetaInfo buddyMetaInfo;
    private IMProtos.MucNameList mucNameList;
    /**
     * CharSequence fields are compared by their characters only, so replacing one with a styled
     * copy of the same text marks no change and keeps the old object.
     */
    private CharSequence preview;
    private CharSequence summary;
    private CharSequence draft;
    private CharSequence displayText;
    private int level;
    /**
     * Plain String fields; TextUtils.equals uses String.equals when both sides are Strings.
     */
    private String body;
    private String title;
    private String subject;
    private String alias;
    private String note;
    private String reference;
    private int badge;
    private long timeStamp;
    private long updateTime;
    private long expireTime;

    /**
     * Change indices 0 to 49, one per field; each must stay unique and below FIELD_COUNT, and
     * copyFrom lists the fields in this same index order.
     */
    public static final int CHANGE_BODY = 0;
    public static final int CHANGE_SENT = 1;
    public static final int CHANGE_REPLIED = 2;
    public static final int CHANGE_BOOKMARKED = 3;
    public static final int CHANGE_TRANSLATED = 4;
    public static final int CHANGE_QUOTED = 5;
    public static final int CHANGE_EMPHASIZED = 6;
    public static final int CHANGE_REACTED = 7;
    public static final int CHANGE_READ = 8;
    public static final int CHANGE_NOTIFIED = 9;
    public static final int CHANGE_MUTED = 10;
    public static final int CHANGE_FLAGGED = 11;
    public static final int CHANGE_THREADED = 12;
    public static final int CHANGE_BUDDY_META = 13;
    public static final int CHANGE_TITLE = 14;
    public static final int CHANGE_SUBJECT = 15;
    public static final int CHANGE_MUC_NAMES = 16;
    public static final int CHANGE_ALIAS = 17;
    public static final int CHANGE_STARRED = 18;
    public static final int CHANGE_SUMMARY = 19;
    public static final int CHANGE_DRAFT = 20;
    public static final int CHANGE_TIMESTAMP = 21;
    public static final int CHANGE_UPDATE_TIME = 22;
    public static final int CHANGE_EXPIRE_TIME = 23;
    public static final int CHANGE_PREVIEW = 24;
    public static final int CHANGE_DISPLAY_TEXT = 25;
    public static final int CHANGE_PRIORITY = 26;
    public static final int CHANGE_WEIGHT = 27;
    public static final int CHANGE_LEVEL = 28;
    public static final int CHANGE_SORT_ORDER = 29;
    public static final int CHANGE_ENCRYPTED = 30;
    public static final int CHANGE_SIGNED = 31;
    public static final int CHANGE_TYPING = 32;
    public static final int CHANGE_NOTE = 33;
    public static final int CHANGE_EDITED = 34;
    public static final int CHANGE_PINNED = 35;
    public static final int CHANGE_DELETED = 36;
    public static final int CHANGE_THREAD_COUNT = 37;
    public static final int CHANGE_HIDDEN = 38;
    public static final int CHANGE_MARKED = 39;
    public static final int CHANGE_BADGE = 40;
    public static final int CHANGE_REFERENCE = 41;
    public static final int CHANGE_SELECTED = 42;
    public static final int CHANGE_SPOILER = 43;
    public static final int CHANGE_FORWARDED = 44;
    public static final int CHANGE_RECALLED = 45;
    public static final int CHANGE_COLLAPSED = 46;
    public static final int CHANGE_ANONYMOUS = 47;
    public static final int CHANGE_LOCKED = 48;
    public static final int CHANGE_RANK = 49;
    /**
     * Equals the number of CHANGE_ constants; adding a field means a new index 50, raising this to
     * 51 and extending copyFrom.
     */
    public static final int FIELD_COUNT = 50;

    public int getThreadCount() {
        return threadCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getLevel() {
        return level;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isEdited() {
        return edited;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isRecalled() {
        return recalled;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isForwarded() {
        return forwarded;
    }

    public boolean isThreaded() {
        return threaded;
    }

    public boolean isTyping() {
        return typing;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public boolean isReplied() {
        return replied;
    }

    public boolean isReacted() {
        return reacted;
    }

    public boolean isEmphasized() {
        return emphasized;
    }

    public boolean isQuoted() {
        return quoted;
    }

    public boolean isTranslated() {
        return translated;
    }

    public boolean isSpoiler() {
        return spoiler;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Objects.equals returns true for two nulls, so clearing an already-null value marks nothing,
     * while setting null over a value marks CHANGE_BUDDY_META.
     */
    public void setBuddyMetaInfo(ZmBuddyMetaInfo metaInfo) {
        if (Objects.equals(this.buddyMetaInfo, metaInfo)) {
            return;
        }
        markChanged(CHANGE_BUDDY_META);
        this.buddyMetaInfo = metaInfo;
    }

    public void setSubject(String subject) {
        if (TextUtils.equals(this.subject, subject)) {
            return;
        }
        markChanged(CHANGE_SUBJECT);
        this.subject = subject;
    }

    public void setSummary(CharSequence summary) {
        // Example: the stored summary is a String and the new value is a styled CharSequence with
        // the same characters; TextUtils.equals returns true, so the styled copy is dropped and no
        // change is marked.
        if (TextUtils.equals(this.summary, summary)) {
            return;
        }
        markChanged(CHANGE_SUMMARY);
        this.summary = summary;
    }

    public void setBody(String body) {
        // Body has index 0 but does not feed getContentHash, so a body-only edit leaves that hash
        // as it was.
        if (TextUtils.equals(this.body, body)) {
            return;
        }
        markChanged(CHANGE_BODY);
        this.body = body;
    }

    public void setAlias(String alias) {
        if (TextUtils.equals(this.alias, alias)) {
            return;
        }
        markChanged(CHANGE_ALIAS);
        this.alias = alias;
    }

    public boolean isNotified() {
        return notified;
    }

    public void setRead(boolean read) {
        // A repeated value returns before markChanged, so calling setRead(true) twice marks
        // CHANGE_READ once.
        if (this.read == read) {
            return;
        }
        markChanged(CHANGE_READ);
        this.read = read;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Level is one of the eight values getContentHash reads, so a change here both marks
     * CHANGE_LEVEL and feeds that hash.
     */
    public void setLevel(int level) {
        if (this.level == level) {
            return;
        }
        markChanged(CHANGE_LEVEL);
        this.level = level;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setLocked(boolean locked) {
        if (this.locked == locked) {
            return;
        }
        markChanged(CHANGE_LOCKED);
        this.locked = locked;
    }

    public void setRecalled(boolean recalled) {
        if (this.recalled == recalled) {
            return;
        }
        markChanged(CHANGE_RECALLED);
        this.recalled = recalled;
    }

    /**
     * Marking happens before the assignment, so during markChanged(CHANGE_SENT) isSent still
     * returns the previous value.
     */
    public void setSent(boolean sent) {
        if (this.sent == sent) {
            return;
        }
        markChanged(CHANGE_SENT);
        this.sent = sent;
    }

    public void setMuted(boolean muted) {
        if (this.muted == muted) {
            return;
        }
        markChanged(CHANGE_MUTED);
        this.muted = muted;
    }

    public void setNotified(boolean notified) {
        if (this.notified == notified) {
            return;
        }
        markChanged(CHANGE_NOTIFIED);
        this.notified = notified;
    }

    public IMProtos.MucNameList getMucNameList() {
        return mucNameList;
    }

    public void setThreaded(boolean threaded) {
        if (this.threaded == threaded) {
            return;
        }
        markChanged(CHANGE_THREADED);
        this.threaded = threaded;
    }

    public CharSequence getDisplayText() {
        return displayText;
    }

    /**
     * Returns the stored object itself, not a copy.
     */
    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        return buddyMetaInfo;
    }

    public void setEncrypted(boolean encrypted) {
        if (this.encrypted == encrypted) {
            return;
        }
        markChanged(CHANGE_ENCRYPTED);
        this.encrypted = encrypted;
    }

    public void setSigned(boolean signed) {
        if (this.signed == signed) {
            return;
        }
        markChanged(CHANGE_SIGNED);
        this.signed = signed;
    }

    public void setBookmarked(boolean bookmarked) {
        if (this.bookmarked == bookmarked) {
            return;
        }
        markChanged(CHANGE_BOOKMARKED);
        this.bookmarked = bookmarked;
    }

    public void setReplied(boolean replied) {
        if (this.replied == replied) {
            return;
        }
        markChanged(CHANGE_REPLIED);
        this.replied = replied;
    }

    public void setReacted(boolean reacted) {
        if (this.reacted == reacted) {
            return;
        }
        markChanged(CHANGE_REACTED);
        this.reacted = reacted;
    }

    public void setEmphasized(boolean emphasized) {
        if (this.emphasized == emphasized) {
            return;
        }
        markChanged(CHANGE_EMPHASIZED);
        this.emphasized = emphasized;
    }

    public String getBody() {
        return this.body;
    }

    public void setTranslated(boolean translated) {
        if (this.translated == translated) {
            return;
        }
        markChanged(CHANGE_TRANSLATED);
        this.translated = translated;
    }

    public void setSpoiler(boolean spoiler) {
        if (this.spoiler == spoiler) {
            return;
        }
        markChanged(CHANGE_SPOILER);
        this.spoiler = spoiler;
    }

    public void setCollapsed(boolean collapsed) {
        if (this.collapsed == collapsed) {
            return;
        }
        markChanged(CHANGE_COLLAPSED);
        this.collapsed = collapsed;
    }

    public void setTitle(String title) {
        if (TextUtils.equals(this.title, title)) {
            return;
        }
        markChanged(CHANGE_TITLE);
        this.title = title;
    }

    public void setFlagged(boolean flagged) {
        if (this.flagged == flagged) {
            return;
        }
        markChanged(CHANGE_FLAGGED);
        this.flagged = flagged;
    }

    public void setForwarded(boolean forwarded) {
        if (this.forwarded == forwarded) {
            return;
        }
        markChanged(CHANGE_FORWARDED);
        this.forwarded = forwarded;
    }

    public void setTyping(boolean typing) {
        if (this.typing == typing) {
            return;
        }
        markChanged(CHANGE_TYPING);
        this.typing = typing;
    }

    public void setAnonymous(boolean anonymous) {
        if (this.anonymous == anonymous) {
            return;
        }
        markChanged(CHANGE_ANONYMOUS);
        this.anonymous = anonymous;
    }

    public void setQuoted(boolean quoted) {
        if (this.quoted == quoted) {
            return;
        }
        markChanged(CHANGE_QUOTED);
        this.quoted = quoted;
    }

    /**
     * Stores the reference it is given; a later call with the same object returns early because
     * Objects.equals checks identity first.
     */
    public void setMucNameList(IMProtos.MucNameList names) {
        if (Objects.equals(this.mucNameList, names)) {
            return;
        }
        markChanged(CHANGE_MUC_NAMES);
        this.mucNameList = names;
    }

    /**
     * Compared exactly, so a difference of 1 still marks CHANGE_EXPIRE_TIME.
     */
    public void setExpireTime(long expireTime) {
        if (this.expireTime == expireTime) {
            return;
        }
        markChanged(CHANGE_EXPIRE_TIME);
        this.expireTime = expireTime;
    }

    /**
     * Timestamp, update time and expire time have their own indices, 21 to 23, and all three feed
     * getContentHash.
     */
    public void setTimeStamp(long timeStamp) {
        if (this.timeStamp == timeStamp) {
            return;
        }
        markChanged(CHANGE_TIMESTAMP);
        this.timeStamp = timeStamp;
    }

    /**
     * Only a change in characters, or a move between null and non-null, marks CHANGE_DRAFT.
     */
    public void setDraft(CharSequence draft) {
        if (TextUtils.equals(this.draft, draft)) {
            return;
        }
        markChanged(CHANGE_DRAFT);
        this.draft = draft;
    }

    public void setDeleted(boolean deleted) {
        if (this.deleted == deleted) {
            return;
        }
        markChanged(CHANGE_DELETED);
        this.deleted = deleted;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setSelected(boolean selected) {
        if (this.selected == selected) {
            return;
        }
        markChanged(CHANGE_SELECTED);
        this.selected = selected;
    }

    /**
     * Only muted, the three times, preview, priority, weight and level feed this value; the other
     * forty-two fields, body and title included, never change it.
     */
    @Override
    public long getContentHash() {
        // Objects.hash boxes each value and calls its hashCode, so preview contributes through its
        // own class's hashCode even though setPreview compares it by characters; the int result
        // widens to long.
        return Objects.hash(
                muted, timeStamp, updateTime, expireTime,
                preview, priority, weight, level
        );
    }

    public String getNote() {
        return this.note;
    }

    public String getSubject() {
        return this.subject;
    }

    public CharSequence getPreview() {
        return this.preview;
    }

    public int getBadge() {
        return this.badge;
    }

    public String getReference() {
        return this.reference;
    }

    public int getRank() {
        return this.rank;
    }

    public CharSequence getSummary() {
        return this.summary;
    }

    public CharSequence getDraft() {
        return this.draft;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public String getAlias() {
        return this.alias;
    }

    /**
     * Starred, index 18, does not feed getContentHash, so starring alone only marks index 18.
     */
    public void setStarred(boolean starred) {
        if (this.starred == starred) {
            return;
        }
        markChanged(CHANGE_STARRED);
        this.starred = starred;
    }

    public void setPriority(int priority) {
        if (this.priority == priority) {
            return;
        }
        markChanged(CHANGE_PRIORITY);
        this.priority = priority;
    }

    /**
     * Setting update time to the value already held leaves both the change marks and
     * getContentHash untouched.
     */
    public void setUpdateTime(long updateTime) {
        if (this.updateTime == updateTime) {
            return;
        }
        markChanged(CHANGE_UPDATE_TIME);
        this.updateTime = updateTime;
    }

    /**
     * Display text has its own index, 25, separate from preview at 24, and does not feed
     * getContentHash.
     */
    public void setDisplayText(CharSequence displayText) {
        if (TextUtils.equals(this.displayText, displayText)) {
            return;
        }
        markChanged(CHANGE_DISPLAY_TEXT);
        this.displayText = displayText;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getWeight() {
        return this.weight;
    }

    /**
     * Reports FIELD_COUNT, so indices 0 to 49 are the valid CHANGE_ values.
     */
    @Override
    public int getFieldCount() {
        return FIELD_COUNT;
    }

    /**
     * Example: setThreadCount(3) when 3 is stored returns at once; setThreadCount(4) marks
     * CHANGE_THREAD_COUNT, index 37, then stores 4.
     */
    public void setThreadCount(int threadCount) {
        if (this.threadCount == threadCount) {
            return;
        }
        markChanged(CHANGE_THREAD_COUNT);
        this.threadCount = threadCount;
    }

    public void setEdited(boolean edited) {
        if (this.edited == edited) {
            return;
        }
        markChanged(CHANGE_EDITED);
        this.edited = edited;
    }

    public void setWeight(int weight) {
        if (this.weight == weight) {
            return;
        }
        markChanged(CHANGE_WEIGHT);
        this.weight = weight;
    }

    public void setSortOrder(int sortOrder) {
        if (this.sortOrder == sortOrder) {
            return;
        }
        markChanged(CHANGE_SORT_ORDER);
        this.sortOrder = sortOrder;
    }

    /**
     * Preview is the only text field that feeds getContentHash; a styled copy with the same
     * characters neither marks CHANGE_PREVIEW nor replaces the stored object.
     */
    public void setPreview(CharSequence preview) {
        if (TextUtils.equals(this.preview, preview)) {
            return;
        }
        markChanged(CHANGE_PREVIEW);
        this.preview = preview;
    }

    public void setPinned(boolean pinned) {
        if (this.pinned == pinned) {
            return;
        }
        markChanged(CHANGE_PINNED);
        this.pinned = pinned;
    }

    /**
     * Reference, note, title, subject, alias and body are the String fields; for each, null and a
     * non-null string always count as different.
     */
    public void setReference(String reference) {
        if (TextUtils.equals(this.reference, reference)) {
            return;
        }
        markChanged(CHANGE_REFERENCE);
        this.reference = reference;
    }

    public void setHidden(boolean hidden) {
        if (this.hidden == hidden) {
            return;
        }
        markChanged(CHANGE_HIDDEN);
        this.hidden = hidden;
    }

    public void setNote(String note) {
        if (TextUtils.equals(this.note, note)) {
            return;
        }
        markChanged(CHANGE_NOTE);
        this.note = note;
    }

    public void setBadge(int badge) {
        if (this.badge == badge) {
            return;
        }
        markChanged(CHANGE_BADGE);
        this.badge = badge;
    }

    public void setRank(int rank) {
        if (this.rank == rank) {
            return;
        }
        markChanged(CHANGE_RANK);
        this.rank = rank;
    }

    public void setMarked(boolean marked) {
        if (this.marked == marked) {
            return;
        }
        markChanged(CHANGE_MARKED);
        this.marked = marked;
    }

    /**
     * Copies all fifty fields straight into this instance in CHANGE_ index order and never calls
     * markChanged, so no change is recorded even where values differ. Object and text fields are
     * shared by reference, and a null source throws NullPointerException.
     */
    public void copyFrom(ChatMessageState source) {
        this.body = source.body;
        this.sent = source.sent;
        this.replied = source.replied;
        this.bookmarked = source.bookmarked;
        this.translated = source.translated;
        this.quoted = source.quoted;
        this.emphasized = source.emphasized;
        this.reacted = source.reacted;
        this.read = source.read;
        this.notified = source.notified;
        this.muted = source.muted;
        this.flagged = source.flagged;
        this.threaded = source.threaded;
        this.buddyMetaInfo = source.buddyMetaInfo;
        this.title = source.title;
        this.subject = source.subject;
        this.mucNameList = source.mucNameList;
        this.alias = source.alias;
        this.starred = source.starred;
        this.summary = source.summary;
        this.draft = source.draft;
        this.timeStamp = source.timeStamp;
        this.updateTime = source.updateTime;
        this.expireTime = source.expireTime;
        this.preview = source.preview;
        this.displayText = source.displayText;
        this.priority = source.priority;
        this.weight = source.weight;
        this.level = source.level;
        this.sortOrder = source.sortOrder;
        this.encrypted = source.encrypted;
        this.signed = source.signed;
        this.typing = source.typing;
        this.note = source.note;
        this.edited = source.edited;
        this.pinned = source.pinned;
        this.deleted = source.deleted;
        this.threadCount = source.threadCount;
        this.hidden = source.hidden;
        this.marked = source.marked;
        this.badge = source.badge;
        this.reference = source.reference;
        this.selected = source.selected;
        this.spoiler = source.spoiler;
        this.forwarded = source.forwarded;
        this.recalled = source.recalled;
        this.collapsed = source.collapsed;
        this.anonymous = source.anonymous;
        this.locked = source.locked;
        // Rank comes last because it has the highest index; a new field would be copied after it.
        this.rank = source.rank;
    }
}
