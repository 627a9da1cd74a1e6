package com.belrozo.videobox.conference.state;

/**
 * The conference state a UI session or activity holds, as returned by the UI event providers'
 * getConfState. The providers are its only users and they read no member of it.
 */
public interface ConfStateHolder {
}
