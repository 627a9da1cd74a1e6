/*
 * Accepts actions "3" and "11". Because both are listed, an unrecognized scan also reports a
 * failed scan to the spaces manager.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

/**
 * 识别到 pairing zr 二维码时, 区分处理.
 */
public final class PairZrResultIntent extends BaseResultIntent {

	public static PairZrResultIntent create() {
		return new PairZrResultIntent();
	}

	@Override
	protected String[] getSupportedActions() {
		return new String[]{"3", "11"};
	}

	@Override
	protected String getIntentName() {
		return "PairZRResultIntent";
	}
}
