package com.belrozo.videobox.I420.intent

/** An intent sent to the I420 view model through I420Manager. */
interface II420Intent
