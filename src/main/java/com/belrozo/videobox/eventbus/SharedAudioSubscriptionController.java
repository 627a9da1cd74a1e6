package com.belrozo.videobox.eventbus;

/** Posted when a volume key is pressed, so that playing media can follow the new volume. */
public class SharedAudioSubscriptionController {
}
