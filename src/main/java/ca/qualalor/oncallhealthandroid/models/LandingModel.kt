/*
 * Wraps a list of landing results for parceling. The list size is written first, followed by each
 * element's own encoding, and CREATOR reads that count and then rebuilds exactly that many
 * elements. Two nullable-receiver extension properties give defaults when no result exists.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class LandingModel(
    val results: List<LandingResultsModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeInt(results.size)
            results.forEach { model ->
                model.writeToParcel(it, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LandingModel> {
            override fun createFromParcel(parcel: Parcel): LandingModel {
                // The count must be read before any element because elements carry no delimiters;
                // an empty list writes only 0.
                val size = parcel.readInt()
                val list = ArrayList<LandingResultsModel>(size)
                for (i in 0 until size) {
                    list.add(LandingResultsModel.CREATOR.createFromParcel(parcel))
                }
                return LandingModel(list)
            }

            override fun newArray(size: Int): Array<LandingModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * A null receiver yields an empty list; otherwise only providers with a non-null bookingUrl are
 * kept.
 */
val LandingResultsModel?.previousProvidersWithUrls: List<PreviousProvider>
    get() = if (this == null) emptyList() else previousProviderData.filter { it.bookingUrl != null }

/**
 * For example, 2 pending forms plus 1 pending signature gives 3, and a null receiver gives 0.
 */
val LandingResultsModel?.actionRequiredCount: Int
    get() = if (this == null) 0 else actionRequiredFormsCount + actionRequiredGmpDocumentSignatureCount
