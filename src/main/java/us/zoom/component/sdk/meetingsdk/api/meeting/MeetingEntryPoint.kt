package us.zoom.component.sdk.meetingsdk.api.meeting

interface MeetingEntryPoint {

    /**
     * The const values compile to static fields of the interface, so Java reads
     * MeetingEntryPoint.FLAG_FIRST directly. The companion itself is MeetingEntryPoint.INSTANCE.
     */
    companion object INSTANCE {
        /**
         * 0b0000_0001 is 1, the lowest bit alone, so DEFAULT_FLAGS (0) with FLAG_FIRST OR-ed in
         * gives 1. It is an Int, so a Long flag parameter needs FLAG_FIRST.toLong().
         */
        const val FLAG_FIRST = 0b0000_0001

        const val MAX_CONF_INST_TYPE = 9
        /**
         * 65535 and INVALID_ROOM_ID (65534) are one apart. newConfInstInfo() with no arguments
         * uses this room ID and type DEFAULT_CONF_INST_TYPE (0). Overrides inherit these defaults
         * and may not redeclare them.
         */
        const val DEFAULT_ROOM_ID = 65535
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_CONF_INST_TYPE = 0
        const val INVALID_ROOM_ID = 65534
    }

    /**
     * Creates and returns a new [ConfInstInfo] instance populated with default values.
     *
     * @return a new [ConfInstInfo] instance initialized with default values.
     */
    fun newDefaultConfInstInfo(): ConfInstInfo


    /**
     * Creates a new conference instance information object with the specified type and room identifier.
     *
     * @param confInstType the conference instance type.
     * @param roomID the identifier of the meeting room.
     *
     * @return a new [ConfInstInfo] instance populated with the provided values.
     */
    fun newConfInstInfo(
        confInstType: Int = DEFAULT_CONF_INST_TYPE,
        roomID: Int = DEFAULT_ROOM_ID,
    ): ConfInstInfo

    /**
     * Retrieves a [ConfInstInfo] describing the current meeting instance.
     *
     * @return a [ConfInstInfo] representing the current meeting instance.
     */
    fun getCurrentConfInstInfo(): ConfInstInfo


    /**
     * Retrieves a [ConfInstInfo] describing the meeting instance of the room.
     *
     * @return a [ConfInstInfo] representing the room's meeting instance.
     */
    fun getRoomConfInstInfo(): ConfInstInfo


    /**
     * Retrieves a [ConfInstInfo] describing a scheduled meeting instance.
     *
     * @return a [ConfInstInfo] representing the scheduled meeting instance.
     */
    fun getScheduledConfInstInfo(): ConfInstInfo

    /**
     * Returns the interface for querying meeting information.
     *
     * @return an [MeetingInfoQuery] instance used to query meeting information.
     */
    fun getInfoQuery(): MeetingInfoQuery


    /**
     * Returns the meeting configuration object.
     *
     * @return an [MeetingApi] instance representing the configuration entry point.
     */
    fun getConfigApi(): MeetingApi

    /**
     * Retrieves a [ConfInstInfo] representing the currently active meeting instance.
     *
     * @return an [ConfInstInfo] representing the active meeting instance.
     */
    fun getActiveConfInstInfo(): ConfInstInfo



    /**
     * Retrieves a [ConfInstInfo] representing the meeting instance that is pending join.
     *
     * @return an [ConfInstInfo] representing the pending join meeting instance.
     */
    fun getPendingConfInstInfo(): ConfInstInfo

    /**
     * Returns the interface for performing meeting-related actions.
     *
     * @return an [MeetingActions] instance used to execute meeting actions.
     */
    fun getMeetingActions(): MeetingActions

    /**
     * The engine's handle of the meeting instance of this type and room, as the gallery order
     * takes it.
     */
    fun getConfInstHandle(confInstType: Int, roomID: Int): Long


}
