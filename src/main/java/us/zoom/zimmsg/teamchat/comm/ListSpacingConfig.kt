package us.zoom.zimmsg.teamchat.comm

/** Space in dp kept below the last item of a list. */
class ListSpacingConfig(val spacingDp: Int)
