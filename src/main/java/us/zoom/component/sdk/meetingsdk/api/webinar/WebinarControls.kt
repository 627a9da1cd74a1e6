/*
 * Groups the webinar panel and Q&A controls behind two parameterless getters.
 */
package us.zoom.component.sdk.meetingsdk.api.webinar

interface WebinarControls {
    fun getPanelControl(): WebinarPanelControl
    fun getQaControl(): WebinarQaControl
}
