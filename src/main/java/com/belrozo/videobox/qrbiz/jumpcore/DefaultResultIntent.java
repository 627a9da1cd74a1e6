/*
 * Catch-all result handler. Listing "0" lets every parsed url pass the action check and reach the
 * join screen.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

/**
 * 识别到任意链接都转发到加入页面, 兜底处理.
 */
public final class DefaultResultIntent extends BaseResultIntent {

	public static DefaultResultIntent create() {
		return new DefaultResultIntent();
	}

	@Override
	protected String[] getSupportedActions() {
		return new String[]{"0"};
	}

	@Override
	protected String getIntentName() {
		return "DefaultResultIntent";
	}
}
