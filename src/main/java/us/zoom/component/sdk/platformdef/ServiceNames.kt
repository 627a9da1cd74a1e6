/*
 * Holds the string names of the modules. Values are case-sensitive and must be matched exactly as
 * written: most are lowercase, but CLINICAL_NOTES is uppercase and Fax is capitalized.
 */
package us.zoom.component.sdk.platformdef

/**
 * 各模块名称常量
 */
interface ServiceNames {
    /**
     * Constants in a companion object can be read as ServiceNames.HOME without an instance.
     */
    companion object {
        const val HOME = "home"
        const val MEETINGS = "meetings"
        const val TEAMCHAT = "teamchat"

        const val PHONE = "phone"
        const val DOCS = "docs"
        const val CALENDAR = "calendar"
        const val TASKS = "tasks"
        const val MAIL = "mail"
        const val WHITEBOARD = "whiteboard"
        const val CLIPS = "clips"
        const val NOTES = "notes"
        const val EVENTS = "events"
        const val CONTACTS = "contacts"
        const val APPS = "apps"
        const val WORKSPACES = "workspaces"
        const val ZRA = "zra"

        const val FLWTODAY = "flwtoday"
        const val FLWSHIFTS = "flwshifts"

        const val CLINICAL_NOTES = "CLINICAL_NOTES"
        const val CCI = "cci"
        const val FAX = "Fax"
        const val SURVIVABILITY = "survivability"

        const val SETTINGS = "settings"
    }
}
