package com.belrozo.videobox.conference.service;

/** Host of the meeting's toolbar controller, created by its route factory. */
public class ToolbarControllerHostImpl {
}
