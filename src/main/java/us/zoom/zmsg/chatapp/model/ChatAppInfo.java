/*
 * Holds a flat record of string, flag, number and time fields, each read and written through its
 * own getter and setter with no validation, copying or cross-field checks. Nothing in the class
 * ties fields together, so callers that need a consistent record, such as a start time before an
 * end time, must set the related fields themselves. Instances only store values and are not
 * synchronized, so an object shared between threads needs outside coordination.
 */
package us.zoom.zmsg.chatapp.model;

public class ChatAppInfo {

    /**
     * String fields stay null until their setter is called, so getters can return null rather than
     * an empty string.
     */
    private String guid;
    private String extra;
    private String headline;
    private String subtitle;
    private String caption;
    private String channelId;
    private boolean selected;
    private String body;
    private String footer;
    private boolean loaded;
    private boolean visible;
    private String label;
    private String note;
    private String icon;
    private String sender;
    /**
     * endTime and startTime are independent longs that default to 0; neither setter compares them,
     * so an end earlier than the start is stored as given.
     */
    private long endTime;
    private String hint;
    private String origin;
    private String sessionKey;
    private String author;
    private String token;
    /**
     * Defaults to 0 when never set; no range is enforced on priority, pageSize or rowCount, so
     * negative values are kept as given.
     */
    private int priority;
    private String summary;
    private long startTime;
    private String url;
    /**
     * The explicit false equals the default for a boolean field, so removing the initializer would
     * not change behaviour.
     */
    private boolean muted = false;
    /**
     * Package-private rather than private, so classes in the same package can read or write it
     * directly, bypassing setVersion and getVersion.
     */
    int version;
    private int pageSize;
    /**
     * Stays 0 until setTimestamp is called, so a reader cannot tell an unset timestamp from an
     * explicit 0.
     */
    private long timestamp;
    private String location;
    private String receiver;
    private String title;
    private String header;
    private String description;
    private boolean enabled;
    private int rowCount;

    public String getHeadline() {
        return headline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCaption() {
        return caption;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field; the other setters take a parameter named value and need none.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getOrigin() {
        return origin;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public void setUrl(String value) {
        url = value;
    }

    public String getUrl() {
        return url;
    }

    public void setHeader(String value) {
        header = value;
    }

    public void setFooter(String value) {
        footer = value;
    }

    public String getHeader() {
        return header;
    }

    public void setBody(String value) {
        body = value;
    }

    public void setReceiver(String value) {
        receiver = value;
    }

    public String getBody() {
        return body;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setNote(String value) {
        note = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAuthor(String value) {
        author = value;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setToken(String value) {
        token = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setIcon(String value) {
        icon = value;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }

    public String getIcon() {
        return icon;
    }

    public void setVersion(int value) {
        version = value;
    }

    public void setOrigin(String value) {
        origin = value;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setSender(String value) {
        sender = value;
    }

    public String getSender() {
        return sender;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setSummary(String value) {
        summary = value;
    }

    public String getFooter() {
        return footer;
    }

    public String getSummary() {
        return summary;
    }

    public void setLocation(String value) {
        location = value;
    }

    public void setGuid(String value) {
        guid = value;
    }

    public String getLocation() {
        return location;
    }

    public void setExtra(String value) {
        extra = value;
    }

    public String getGuid() {
        return guid;
    }

    public String getNote() {
        return note;
    }

    public String getExtra() {
        return extra;
    }

    public String getAuthor() {
        return author;
    }

    public int getVersion() {
        return version;
    }

    public String getLabel() {
        return label;
    }

    public void setHeadline(String value) {
        headline = value;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public void setCaption(String value) {
        caption = value;
    }

    public void setChannelId(String value) {
        channelId = value;
    }

    public String getHint() {
        return hint;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setPageSize(int value) {
        pageSize = value;
    }

    public void setMuted(boolean value) {
        muted = value;
    }

    public void setHint(String value) {
        hint = value;
    }

    public void setEndTime(long value) {
        endTime = value;
    }

    public void setSessionKey(String value) {
        sessionKey = value;
    }

    public void setLoaded(boolean value) {
        loaded = value;
    }

    public void setStartTime(long value) {
        startTime = value;
    }

    public void setPriority(int value) {
        priority = value;
    }

    public void setRowCount(int value) {
        rowCount = value;
    }
}
