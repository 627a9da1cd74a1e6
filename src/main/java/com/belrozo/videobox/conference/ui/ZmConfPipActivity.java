package com.belrozo.videobox.conference.ui;

/** The conference activity that shows the meeting in picture-in-picture. */
public class ZmConfPipActivity extends ConfActivity {
}
