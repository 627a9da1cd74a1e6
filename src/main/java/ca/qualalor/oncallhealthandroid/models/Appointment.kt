/*
 * Holds one appointment as a data object whose fields match JSON keys through Gson's
 * `SerializedName`, and derives display and join rules from those fields. It is also Parcelable,
 * so it can pass between Android components. `joinableState` compares the current time from
 * `CalendarUtils` with a window around `datetime` and `duration`, and formats a countdown with
 * `DateUtilities`. `writeToParcel` and `CREATOR` form a pair: they must write and read the same
 * fields in the same order, or every later read picks up the wrong bytes.
 */
package ca.qualalor.oncallhealthandroid.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils
import ca.qualalor.oncallhealthandroid.helpers.DateUtilities
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.VideoProvider
import java.util.Date

/**
 * `CREATOR` builds this class by passing arguments by position, so reordering, adding or removing
 * a constructor parameter needs the same change in `writeToParcel` and `createFromParcel`.
 */
data class Appointment(
    override val id: Int = 0,
    override val url: String? = null,
    var appointmentType: AppointmentType = AppointmentType.VIDEO,
    @SerializedName("all_participants") var allParticipants: List<Participant> = emptyList(),
    @SerializedName("participants") override var participants: List<Participant> = emptyList(),
    val attachmentCount: Int = 0,
    val formAssignmentCount: Int = 0,
    val cancellation: String? = null,
    val cancellationFee: Float? = null,
    val cancellationHourThreshold: Int? = null,
    val completed: Boolean = false,
    var datetime: Date? = null,
    val division: Division = Division(0, null, null, false, VideoProvider.ZOOM_POOL, null, true),
    @SerializedName("division_id") override var divisionId: Int = 0,
    var duration: Int = 0,
    val messageThreadId: Int? = null,
    var provider: String = "",
    val providerDescription: String? = null,
    val providerLocalizedDescription: LocalizedObject? = null,
    val providerName: String = "",
    val providerPhoto: String? = null,
    val providerSpecialization: String? = null,
    val status: AppointmentStatus? = AppointmentStatus.INCOMPLETE,
    var title: String = "",
    val vidyoResourceId: String? = null,
    val vidyoSessionToken: String? = null,
    @SerializedName("zoom_url") private val zoomUrl: String? = null,
    @SerializedName("zoom_meeting_room") val zoomMeetingRoom: ZoomMeetingRoom? = null,
    val fee: Float = 0.0f,
    val subscriptionFee: Float? = null,
    private val enablePatientCancellation: Boolean? = false,
    val hunterRoom: HunterRoom? = null,
    val recurrenceId: Int? = null,
    val formsRequiresUserAction: Boolean = false,
    val integrationSystem: IntegrationSystem? = null,
    val isIntegrationAppointment: Boolean = false,
    val gmpEhr: GmpEhr? = null
) : Parcelable,
    OnCallAppointment {
    // Only an explicit false turns cancellation off; a null value from the server counts as
    // enabled, even though the constructor default is false.
    val isPatientCancellationEnabled: Boolean
        get() = enablePatientCancellation ?: true

    // Searches only `participants`, not `allParticipants`, and compares emails exactly, so case
    // differences miss; returns null when nobody matches.
    fun getParticipantName(email: String): String? {
        val participant = participants.firstOrNull { it.email == email }
        return participant?.name
    }

    // The window runs from 10 minutes before `datetime` to 10 minutes after the scheduled end; a
    // 14:00 appointment of 30 minutes gives 13:50 to 14:40. Branches are checked in order: past
    // the window is COMPLETE, inside it depends on `canJoin`, and before it gives a countdown only
    // when joinable.
    internal fun joinableState(context: Context, calendarUtils: CalendarUtils): JoinableState? {
        val joinBufferMinutes = 10
        val joinWindowStart: Date = datetime.addMinutes(-joinBufferMinutes)
        val joinWindowEnd: Date = datetime.addMinutes(duration + joinBufferMinutes)
        val now = calendarUtils.currentDateTime
        // Status is not consulted here; only the completed flag, the presence of any cancellation
        // text and the video type decide joinability.
        val canJoin = !completed && this.cancellation == null && this.appointmentType == AppointmentType.VIDEO

        // At exactly the end instant, `before` is false, so the state stays JOIN_NOW until the end
        // has passed.
        if (joinWindowEnd.before(now)) {
            return JoinableState.COMPLETE
        } else if (now.after(joinWindowStart)) {
            return if (canJoin) {
                JoinableState.JOIN_NOW
            } else {
                JoinableState.COMPLETE
            }
        } else if (canJoin) {
            val timeUntil = DateUtilities(context, calendarUtils).timeUntil(joinWindowStart)
            // Yields null when `timeUntil` cannot produce text, the same result as a non-joinable
            // future appointment.
            return timeUntil?.let { JoinableState.JOIN_IN(it) }
        }

        // Reached only for a future appointment that cannot be joined, so callers must handle a
        // null state.
        return null
    }

    // A participant link from the meeting room takes priority; the plain `zoom_url` is the
    // fallback.
    val resolvedZoomUrl: String?
        get() = this.zoomMeetingRoom?.participantLink ?: this.zoomUrl

    val isCancelled: Boolean
        get() = when (this.status) {
            AppointmentStatus.COORDINATOR_CANCELLED,
            AppointmentStatus.PROVIDER_CANCELLED,
            AppointmentStatus.PATIENT_CANCELLED,
            AppointmentStatus.STAFF_CANCELLED
            -> true
            else -> false
        }

    val isIncomplete: Boolean
        get() = !completed && status == AppointmentStatus.INCOMPLETE

    // Takes the second-to-last `/` segment of `provider`. For "/api/providers/42/", the split
    // gives five parts and index 3 is "42", giving 42. For "providers/42", the segment is
    // "providers" and the result is 0. An empty string gives index -1, so `getOrNull` returns null
    // and the result is 0.
    override val providerId: Int
        get() {
            val components: List<String> = provider.split("/")
            val id = components.getOrNull(components.size - 2)
            return id?.toIntOrNull() ?: 0
        }

    // JOIN_IN carries already formatted text, so the UI shows it without more date work.
    sealed class JoinableState {
        object JOIN_NOW : JoinableState()
        class JOIN_IN(val timeUntil: String) : JoinableState()
        object COMPLETE : JoinableState()
    }

    val isCancelledByProviderOrCoordinator: Boolean
        get() = status == AppointmentStatus.PROVIDER_CANCELLED || status == AppointmentStatus.COORDINATOR_CANCELLED

    val isPending: Boolean
        get() = status == AppointmentStatus.PENDING

    // Each nullable field is written as a flag int, 0 for null or 1 for present, followed by the
    // value only when present. Enums are written by `name` and restored with `valueOf`.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(url)
        parcel.writeString(appointmentType.name)
        // Each list is written as its size and then each element, and `CREATOR` reads the size and
        // calls `Participant.CREATOR` that many times.
        parcel.writeInt(allParticipants.size)
        allParticipants.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(participants.size)
        participants.map { it.writeToParcel(parcel, flags) }
        parcel.writeInt(attachmentCount)
        parcel.writeInt(formAssignmentCount)
        parcel.writeString(cancellation)
        cancellationFee.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
        cancellationHourThreshold.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        // Booleans travel as 1 or 0 ints; the reader treats any nonzero value as true.
        parcel.writeInt(if (completed) { 1 } else { 0 })
        // The date goes through Java serialization, which also carries null, so no flag is written
        // before it.
        parcel.writeSerializable(datetime)
        parcel.writeParcelable(division, flags)
        parcel.writeInt(divisionId)
        parcel.writeInt(duration)
        messageThreadId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // Written with no presence flag because `provider` is non-null, and the reader unwraps it
        // with `!!`.
        parcel.writeString(provider)
        parcel.writeString(providerDescription)
        providerLocalizedDescription.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(providerName)
        parcel.writeString(providerPhoto)
        parcel.writeString(providerSpecialization)
        status.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(title)
        parcel.writeString(vidyoResourceId)
        parcel.writeString(vidyoSessionToken)
        // The private `zoomUrl` is included so that `resolvedZoomUrl` keeps its fallback after the
        // object is restored.
        parcel.writeString(zoomUrl)
        zoomMeetingRoom.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeFloat(fee)
        subscriptionFee.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
        // Keeps all three states, null, true and false, because `isPatientCancellationEnabled`
        // treats null differently from false.
        enablePatientCancellation.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) { 1 } else { 0 })
            }
        }
        hunterRoom.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        recurrenceId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeInt(if (formsRequiresUserAction) { 1 } else { 0 })
        integrationSystem.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeInt(if (isIntegrationAppointment) { 1 } else { 0 })
        gmpEhr.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
    }

    // Returns 0, so no file descriptors are declared among the parcelled contents.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Appointment> {
            // Each expression reads the parcel in turn and fills the next constructor parameter,
            // so this list mirrors `writeToParcel` line by line. `Division` is loaded with this
            // class's class loader.
            override fun createFromParcel(parcel: Parcel): Appointment = Appointment(
                parcel.readInt(),
                parcel.readString(),
                AppointmentType.valueOf(parcel.readString()!!),
                (0 until parcel.readInt()).map { Participant.CREATOR.createFromParcel(parcel) },
                (0 until parcel.readInt()).map { Participant.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readParcelable<Division>(Appointment::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else LocalizedObject.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AppointmentStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ZoomMeetingRoom.CREATOR.createFromParcel(parcel),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else HunterRoom.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else IntegrationSystem.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else GmpEhr.valueOf(parcel.readString()!!)
            )
            // Returns an array of nulls that the framework fills when unparcelling arrays of
            // appointments.
            override fun newArray(size: Int): Array<Appointment?> = arrayOfNulls(size)
        }
    }
}
