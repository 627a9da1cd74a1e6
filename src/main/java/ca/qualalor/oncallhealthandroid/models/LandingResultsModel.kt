/*
 * Holds landing-screen flags, counts and previous providers, and parcels them in a fixed layout.
 * The layout is a counted provider list, two boolean ints, two counts, a variable-length nullable
 * flag and then three boolean ints. createFromParcel consumes these ints by position in the same
 * sequence, so the writer and reader form one format and must change in lockstep. The constructor
 * defaults let callers omit any field.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class LandingResultsModel(
    val previousProviderData: List<PreviousProvider> = listOf(),
    val hasConfirmedNotificationPreferences: Boolean = false,
    val shouldShowNotificationPreferences: Boolean = false,
    val actionRequiredFormsCount: Int = 0,
    val actionRequiredGmpDocumentSignatureCount: Int = 0,
    val isEhrOrganization: Boolean? = false,
    val dataRequestRestrictionsEnabled: Boolean = false,
    val ccdaRequestEnabled: Boolean = false,
    val ccdaDirectMessagingEnabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            // The count prefix tells the reader how many PreviousProvider entries to decode before
            // the scalar fields begin.
            it.writeInt(previousProviderData.size)
            previousProviderData.forEach { provider ->
                provider.writeToParcel(it, flags)
            }
            // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
            it.writeInt(if (hasConfirmedNotificationPreferences) 1 else 0)
            it.writeInt(if (shouldShowNotificationPreferences) 1 else 0)
            it.writeInt(actionRequiredFormsCount)
            it.writeInt(actionRequiredGmpDocumentSignatureCount)
            // The nullable Boolean uses a presence marker: null writes a single 0, while a value
            // writes 1 followed by 0 or 1. For example, true becomes 1,1, false becomes 1,0 and
            // null becomes 0.
            isEhrOrganization?.let { ehr ->
                it.writeInt(1)
                it.writeInt(if (ehr) 1 else 0)
            } ?: it.writeInt(0)
            it.writeInt(if (dataRequestRestrictionsEnabled) 1 else 0)
            it.writeInt(if (ccdaRequestEnabled) 1 else 0)
            it.writeInt(if (ccdaDirectMessagingEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LandingResultsModel> {
            override fun createFromParcel(parcel: Parcel): LandingResultsModel {
                val providerSize = parcel.readInt()
                val providerData = ArrayList<PreviousProvider>(providerSize)
                for (i in 0 until providerSize) {
                    providerData.add(PreviousProvider.CREATOR.createFromParcel(parcel))
                }
                val hasConfirmedNotificationPreferences = parcel.readInt() != 0
                val shouldShowNotificationPreferences = parcel.readInt() != 0
                val actionRequiredFormsCount = parcel.readInt()
                val actionRequiredGmpDocumentSignatureCount = parcel.readInt()
                // A second int is read only when this marker is non-zero, which keeps the read
                // position aligned with the variable-length write.
                val isEhrOrganizationSet = parcel.readInt()
                val isEhrOrganization = if (isEhrOrganizationSet == 0) null else parcel.readInt() != 0
                val dataRequestRestrictionsEnabled = parcel.readInt() != 0
                val ccdaRequestEnabled = parcel.readInt() != 0
                val ccdaDirectMessagingEnabled = parcel.readInt() != 0

                // Arguments are positional and must follow the constructor's parameter order.
                return LandingResultsModel(
                    providerData,
                    hasConfirmedNotificationPreferences,
                    shouldShowNotificationPreferences,
                    actionRequiredFormsCount,
                    actionRequiredGmpDocumentSignatureCount,
                    isEhrOrganization,
                    dataRequestRestrictionsEnabled,
                    ccdaRequestEnabled,
                    ccdaDirectMessagingEnabled
                )
            }

            override fun newArray(size: Int): Array<LandingResultsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
