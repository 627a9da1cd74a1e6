/*
 * Pairs a web file index message with an integer result, and both can be reassigned.
 */
package us.zoom.zimmsg.event

import com.belrozo.videobox.ptapp.PhoneProtos

class WebFileResult(var webFileIndex: PhoneProtos.WebFileIndex, var result: Int)
