package us.zoom.component.sdk.meetingsdk.api.meeting

/**
 * Interface representing conference instance information.
 * Provides access to the conference instance type and room identifier.
 */
interface ConfInstInfo {

    /**
     * Returns whether this conference instance information is valid.
     *
     * @return `true` if this instance represents a valid conference instance;
     *         `false` otherwise.
     */
    fun isValid(): Boolean


    /**
     * Creates and returns a copy of this [ConfInstInfo].
     *
     * @return a copy of this [ConfInstInfo].
     */
    fun copyInfo(): ConfInstInfo


    /**
     * Returns the conference instance type associated with this information.
     *
     * @return the conference instance type as an integer constant.
     */
    val confInstType: Int


    /**
     * Returns the identifier of the room associated with this conference instance.
     *
     * @return the room ID as an integer.
     */
    val roomID: Int


}
