/*
 * Mutable holder for the fields of one phone app shortcut, filled through setters. PhoneAppProxy
 * reads appId, title, hideTitle, app, inputText, group, actionId, iconPath, appFeature, url,
 * sessionId and openSrcStr to build an open request. No validation is done: each field starts at
 * its Java default, and any value is accepted.
 */
package us.zoom.zphone.zpbx.shortcut;

public class PhoneAppShortcutInfo {

    private String name;
    private String content;
    private String title;
    private String subtitle;
    private String url;
    /**
     * Width and height are plain ints with no unit or range enforced here.
     */
    private int width;
    private int height;
    private boolean enabled;
    private String extra;
    /**
     * When true, PhoneAppProxy sends an empty title.
     */
    private boolean hideTitle;
    /**
     * A null or empty value makes PhoneAppProxy.hasAppId false, and openPbxApp then does nothing.
     */
    private String appId;
    /**
     * Package-private, unlike the other fields, so classes in this package can read and write it
     * without the accessors.
     */
    int count;
    /**
     * Copied as is into the launch data by PhoneAppProxy.
     */
    private long appFeature;
    private String extraJson;
    private String summary;
    private String hint;
    /**
     * A null value is sent as an empty string when the app is opened.
     */
    private String inputText;
    private int sortOrder;
    private String iconUrl;
    private String groupName;
    private boolean app;
    /**
     * Stored as given; no unit is enforced.
     */
    private long lastUpdated;
    private String iconPath;
    /**
     * PhoneAppProxy sends it twice, as a bundle flag and in the launch data.
     */
    private boolean group;
    private String actionId;
    /**
     * Also selects the message session whose participants PhoneAppProxy turns into JSON; null or
     * empty means no JSON.
     */
    private String sessionId;
    /**
     * Copied as is into the launch data.
     */
    private String openSrcStr;

    /**
     * Like every boolean field, enabled is false until its setter runs.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getActionId() {
        return this.actionId;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isGroup() {
        return this.group;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOpenSrcStr(String openSrcStr) {
        this.openSrcStr = openSrcStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getCount() {
        return this.count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return this.name;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getContent() {
        return this.content;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }


    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }



    public boolean isApp() {
        return this.app;
    }

    public boolean isHideTitle() {
        return this.hideTitle;
    }


    public String getExtra() {
        return this.extra;
    }


    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public long getAppFeature() {
        return this.appFeature;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getInputText() {
        return this.inputText;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHint() {
        return this.hint;
    }

    public String getSummary() {
        return this.summary;
    }



    public String getGroupName() {
        return this.groupName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOpenSrcStr() {
        return this.openSrcStr;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAppFeature(long appFeature) {
        this.appFeature = appFeature;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * These four fields have setters but no getters in this class.
     */
    private String label;
    private int action;
    private int requiredAppOptions;
    private int hideApp;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setRequiredAppOptions(int requiredAppOptions) {
        this.requiredAppOptions = requiredAppOptions;
    }

    public void setHideApp(int hideApp) {
        this.hideApp = hideApp;
    }

}
