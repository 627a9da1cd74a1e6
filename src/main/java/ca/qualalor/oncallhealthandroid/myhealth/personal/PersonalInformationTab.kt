package ca.qualalor.oncallhealthandroid.myhealth.personal

/** List of top PersonalInformationScreen level tabs */
enum class PersonalInformationTab {
    /**
     * Each constant needs its own branch in the when of PersonalInformationLazyContent.
     */
    Addresses,
    Contacts,
    Demographics
}
