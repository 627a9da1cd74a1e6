/*
 * Mutable model of one push-to-talk channel. Constructor fields hold the descriptive info (id,
 * name, description, member count, auto-join, users). Private fields hold runtime state: speaking
 * flags, started and joined flags, active count, starter and joiner identities and event types.
 * Public vars track mic ownership and pending JS call ids. Many getters are aliases of one
 * another. isSameInfo compares only descriptive info, and copyStateFrom moves runtime state
 * between instances. copy builds a fresh instance with default state, so copy followed by
 * copyStateFrom yields new info with the old state.
 */
package us.zoom.zphone.zpbx.ptt

class PttChannel(
    private val channelId: String,
    private var channelName: String,
    private var channelDes: String,
    private var memberCount: Int,
    private var autoJoin: Boolean,
    private var users: List<PttUser>?
) {

    private var selfSpeaking = false // 是否正在主动发言
    private var otherSpeaking = false // 是否有其他人发言
    private var itemType = 1 // item展示样式
    private var started = false // 频道是否已开始
    private var joined = false// 是否加入
    private var activeCount: Int = 0 // 当前可活跃的成员数
    private var startedBy: String? = null // 谁开启的频道
    private var startedByJid: String? = null // 开启频道人的jid
    private var joinedByName: String? = null //是谁加入的频道
    private var joinedByJid: String? = null //加入频道人的jid
    private var startEvent = PttStartChannelEvent.JOIN_CHANNEL //开始频道事件类型
    private var joinEvent = PttJoinChannelEvent.DEFAULT //加入频道事件类型
    /**
     * Cleared by reset but not by resetState, and not carried over by copyStateFrom.
     */
    var hasMic = false
    /**
     * None of reset, resetState or copyStateFrom touch these call ids.
     */
    var getMicJsCallId: String? = null
    var releaseMicJsCallId: String? = null
    var startJsCallId: String? = null
    var leaveJsCallId: String? = null

    /** Clears the runtime speaking, start, join and mic flags; channel info is kept. */
    fun reset() {
        // Unlike resetState, this keeps activeCount, startEvent and joinEvent, and it clears
        // hasMic.
        selfSpeaking = false
        otherSpeaking = false
        started = false
        joined = false
        hasMic = false
    }


    /**
     * Same value as getChannelId.
     */
    fun getChannelKey() = channelId
    fun getActiveCount(): Int = activeCount
    fun setActiveCount(activeCount: Int) {
        this.activeCount = activeCount
    }

    fun getChannelDescription(): String =  channelDes
    fun getChannelDes(): String = channelDes
    fun setChannelDescription(channelDes: String) {
        this.channelDes = channelDes
    }

    fun getItemType(): Int = itemType
    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }
    /**
     * Same value as getMemberCount.
     */
    fun getMemberNumber(): Int = memberCount
    fun getMemberCount(): Int = memberCount

    fun setMemberCount(memberCount: Int) {
        this.memberCount = memberCount
    }

    fun isSelfSpeaking(): Boolean = selfSpeaking
    fun setSelfSpeaking(selfSpeaking: Boolean) {
        this.selfSpeaking =  selfSpeaking
    }

    fun isStarted(): Boolean = started
    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun getChannelName(): String = channelName
    fun setChannelName(channelName: String) {
        this.channelName = channelName
    }

    fun isJoined(): Boolean = joined
    fun setJoined(joined: Boolean) {
        this.joined = joined
    }

    fun isOtherSpeaking(): Boolean = otherSpeaking
    fun setOtherSpeaking(otherSpeaking: Boolean) {
        this.otherSpeaking = otherSpeaking
    }

    fun getStartedBy(): String? = startedBy
    fun setStartedBy(startedByName: String?) {
        this.startedBy = startedByName
    }

    fun getStartedByJid(): String? = startedByJid
    fun setStartedByJid(startedByJid: String?) {
        this.startedByJid = startedByJid
    }

    fun getJoinedByJid(): String? = joinedByJid
    fun setJoinedByJid(joinedJByJid: String?) {
        this.joinedByJid = joinedJByJid
    }

    fun getJoinedByName(): String? = joinedByName
    fun setJoinedByName(joinedByName: String?) {
        this.joinedByName = joinedByName
    }

    fun isAutoJoinEnabled(): Boolean = autoJoin
    fun setAutoJoin(autoJoin: Boolean) {
        this.autoJoin = autoJoin
    }

    fun getUserList(): List<PttUser>? = users
    fun setUserList(userList: List<PttUser>?) {
        this.users = userList
    }

    fun getStartEvent(): PttStartChannelEvent = startEvent
    fun setStartEvent(startEvent: PttStartChannelEvent) {
        this.startEvent = startEvent
    }

    fun getJoinEvent(): PttJoinChannelEvent = joinEvent

    fun setJoinEvent(joinEvent: PttJoinChannelEvent) {
        this.joinEvent = joinEvent
    }

    fun getChannelId(): String = channelId
    /** 显示名 */
    fun getDisplayName(): String = channelName
    /** 是否自动加入 */
    fun isAutoJoin(): Boolean = autoJoin
    /** 获取成员列表 */
    fun getUsers(): List<PttUser>? = users



    /**
     * Compares descriptive info only, excluding channelId and runtime state. Users lists compare
     * element-wise through PttUser.equals, so two lists with the same users in the same order
     * match. Two null lists also match.
     */
    fun isSameInfo(other: PttChannel): Boolean {
        return channelName == other.channelName &&
                channelDes == other.channelDes &&
                memberCount == other.memberCount &&
                users == other.users &&
                autoJoin == other.autoJoin
    }

    /**
     * Copies only runtime flags, the count and identities. Descriptive info, startEvent,
     * joinEvent, hasMic and the JS call ids stay as they are on this instance.
     */
    fun copyStateFrom(other: PttChannel) {
        otherSpeaking = other.otherSpeaking
        itemType = other.itemType
        started = other.started
        joined = other.joined
        activeCount = other.activeCount
        selfSpeaking = other.selfSpeaking
        startedBy = other.startedBy
        startedByJid = other.startedByJid
        joinedByName = other.joinedByName
        joinedByJid = other.joinedByJid
    }

    /**
     * Clears flags, the count and event types. startedBy, startedByJid, joinedByName, joinedByJid,
     * itemType and hasMic are left unchanged.
     */
    fun resetState() {
        otherSpeaking = false
        joined = false
        started = false
        activeCount = 0
        selfSpeaking = false
        startEvent = PttStartChannelEvent.JOIN_CHANNEL
        joinEvent = PttJoinChannelEvent.DEFAULT
    }

    // ---- copy ----
    fun copy(
        channelId: String = this.channelId,
        channelName: String = this.channelName,
        channelDesc: String = this.channelDes,
        memberCount: Int = this.memberCount,
        autoJoin: Boolean = this.autoJoin,
        userList: List<PttUser>? = this.users
    ): PttChannel = PttChannel(
        channelId, channelName, channelDesc, memberCount, autoJoin, userList
    )

    // ---- equals & hashCode ----
    override fun equals(other: Any?): Boolean {
        // Equality includes runtime state, so the same channel in a different speaking or joined
        // state is unequal. autoJoin, identities, event types and hasMic are not compared.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PttChannel

        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (channelDes != other.channelDes) return false
        if (memberCount != other.memberCount) return false
        if (users != other.users) return false
        if (otherSpeaking != other.otherSpeaking) return false
        if (itemType != other.itemType) return false
        if (started != other.started) return false
        if (joined != other.joined) return false
        if (activeCount != other.activeCount) return false
        if (selfSpeaking != other.selfSpeaking) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal instances hash alike. The hash changes
     * whenever any of these mutable fields changes.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + channelName.hashCode()
        result = 31 * result + channelDes.hashCode()
        result = 31 * result + memberCount
        result = 31 * result + (users?.hashCode() ?: 0)
        result = 31 * result + otherSpeaking.hashCode()
        result = 31 * result + itemType
        result = 31 * result + started.hashCode()
        result = 31 * result + joined.hashCode()
        result = 31 * result + activeCount
        result = 31 * result + selfSpeaking.hashCode()
        return result
    }

    /**
     * Prints descriptive info and runtime flags. Identities, event types, hasMic and call ids are
     * omitted.
     */
    override fun toString(): String {
        return "IPTTChannelBean(" +
                "id='$channelId', " +
                "name='$channelName', " +
                "des='$channelDes', " +
                "memberCount=$memberCount, " +
                "isAutoJoin=$autoJoin, " +
                "users=$users, " +
                "isOtherSpeaking=$otherSpeaking, " +
                "itemType=$itemType, " +
                "isStarted=$started, " +
                "isJoined=$joined, " +
                "activeCount=$activeCount, " +
                "isSelfSpeaking=$selfSpeaking)"
    }
}
