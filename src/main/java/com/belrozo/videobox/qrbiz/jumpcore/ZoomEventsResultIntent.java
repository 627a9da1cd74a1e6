/*
 * Accepts only actions "5" and "9". Other parsed urls get the not-identified toast, with no report
 * to the spaces manager.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

/**
 * 识别到 zoom events 二维码时的处理.
 */
public final class ZoomEventsResultIntent extends BaseResultIntent {

	public static ZoomEventsResultIntent create() {
		return new ZoomEventsResultIntent();
	}

	@Override
	protected String[] getSupportedActions() {
		return new String[]{"5", "9"};
	}

	@Override
	protected String getIntentName() {
		return "ZoomEventsResultIntent";
	}

}
