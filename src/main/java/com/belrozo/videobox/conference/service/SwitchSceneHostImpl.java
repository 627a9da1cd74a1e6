/*
 * Implements ISwitchSceneHost and declares no members of its own.
 */
package com.belrozo.videobox.conference.service;

import us.zoom.module.api.meeting.ISwitchSceneHost;

public class SwitchSceneHostImpl implements ISwitchSceneHost {
}
