package com.belrozo.videobox.confapp.qa;

/** The Q&A event hub of the default conference instance. */
public class ZoomQAUI extends ZmAbsQAUI {
    private static final ZoomQAUI INSTANCE = new ZoomQAUI();

    private ZoomQAUI() {
    }

    public static ZoomQAUI getInstance() {
        return INSTANCE;
    }
}
