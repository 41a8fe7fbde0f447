/*
 * Declares statistics toggles, activity resume and pause hooks, and a context getter for
 * implementers.
 */
package com.selvalin.sdk.common.util;

import android.app.Activity;
import android.content.Context;

public interface ISDKInterface {
	/**
	 * 禁用统计接口
	 */
	void disableStatistics();

	void enableStatistics();

	void onResume(Activity context);

	void onPause(Activity context);

	public Context getCommonContext();
}
