package com.belrozo.videobox.conference.ui;

/** The conference activity the meeting screen runs in. */
public class ZmConfActivity extends ConfActivity {
}
