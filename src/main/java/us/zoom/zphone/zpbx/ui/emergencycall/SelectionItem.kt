/*
 * Parcelable sealed hierarchy describing what a selection screen should show. The possible items
 * are a state within a country, a whole list of countries, or a single country. Each subclass
 * writes its fields to a Parcel in a fixed order. Its nested creator reads them back in that same
 * order, so the two must be changed together. The CREATOR fields use @JvmField so that Android can
 * find them as static fields.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Parcel
import android.os.Parcelable

sealed class SelectionItem : Parcelable {

    /**
     * stateId may be null, but countryCode must be present when reading back from a Parcel.
     */
    class StateSelection(val countryCode: String, val stateId: String?) : SelectionItem() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StateSelection> = StateSelectionCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Write order is countryCode then stateId, the same order StateSelectionCreator reads
         * them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(countryCode)
            dest.writeString(stateId)
        }

        class StateSelectionCreator : Parcelable.Creator<StateSelection> {
            /**
             * The !! throws if a null countryCode was written.
             */
            override fun createFromParcel(parcel: Parcel): StateSelection =
                StateSelection(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<StateSelection?> = arrayOfNulls(size)
        }

    }

    class CountryListSelection(val dataList: ArrayList<EmergencyCallCountry>) : SelectionItem() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CountryListSelection> = CountryListSelectionCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a size prefix followed by each country's own parcel data. For example, two
            // countries give 2 followed by two country records.
            dest.writeInt(dataList.size)
            dataList.forEach { it.writeToParcel(dest, flags) }
        }

        class CountryListSelectionCreator : Parcelable.Creator<CountryListSelection> {
            /**
             * Reads the size, then exactly that many countries through
             * EmergencyCallCountry.CREATOR. This relies on that reader matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): CountryListSelection {
                val size = parcel.readInt()
                val list = ArrayList<EmergencyCallCountry>(size)
                repeat(size) {
                    list.add(EmergencyCallCountry.CREATOR.createFromParcel(parcel))
                }
                return CountryListSelection(list)
            }

            override fun newArray(size: Int): Array<CountryListSelection?> = arrayOfNulls(size)
        }

    }

    class CountrySelection(val countryCode: String) : SelectionItem() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CountrySelection> = CountrySelectionCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A single string; CountrySelectionCreator's !! requires that it is non-null.
            dest.writeString(countryCode)
        }

        class CountrySelectionCreator : Parcelable.Creator<CountrySelection> {
            override fun createFromParcel(parcel: Parcel): CountrySelection =
                CountrySelection(parcel.readString()!!)

            override fun newArray(size: Int): Array<CountrySelection?> = arrayOfNulls(size)
        }

    }
}
