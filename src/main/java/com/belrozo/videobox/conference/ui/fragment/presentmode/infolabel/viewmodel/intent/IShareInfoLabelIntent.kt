package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

/** An intent sent to the share info label's view model. */
sealed interface IShareInfoLabelIntent
