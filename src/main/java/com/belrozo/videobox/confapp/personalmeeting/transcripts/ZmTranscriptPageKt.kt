/*
 * Route paths for the transcripts page and its replacement entry.
 */
package com.belrozo.videobox.confapp.personalmeeting.transcripts

const val ROUTE_PATH = "/f2f/transcripts"
const val ROUTE_EXPORT_PATH_REPLACEMENT = "/f2f/transcriptsPathReplace"
