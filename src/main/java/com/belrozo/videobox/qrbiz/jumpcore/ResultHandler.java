/*
 * Contract for routing a scan result intent from the scanning fragment.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 对不同类型的结果进行解析, 旨在根据类型进行跳转.
 */
interface ResultHandler {
	void handleResult(Fragment fragment, Intent data);
}
