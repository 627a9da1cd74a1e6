/*
 * Mutable holder for the caption multitask flags and two integer positions, all defaulting to
 * false or zero, so an instance built with no arguments starts fully reset.
 */
package us.zoom.captions.data

data class ZmCaptionMultitaskState(var isOpenedFirstTime : Boolean = false,
                                 var displayCaptionSettings : Boolean = false,
                                 var captionStart : Int = 0,
                                 var lastLoaded : Int = 0,
                                 var toggleMultitaskHide : Boolean = false,
                                 /**
                                  * if it's launched from meeting settings
                                  */
                                 var launchFromMeetingSettings : Boolean = false)
