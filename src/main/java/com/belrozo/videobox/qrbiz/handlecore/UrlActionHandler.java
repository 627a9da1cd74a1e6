package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * QrCode 识别或分享链接识别的 url action 对应的处理器.
 */
public interface UrlActionHandler {

	// options 中带上扫码来源.
	void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle options);
}
