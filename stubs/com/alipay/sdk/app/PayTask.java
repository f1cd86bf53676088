// Stand-in for the Alipay SDK: it never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
	public PayTask(Activity activity) {
	}

	/**
	 * Ignores its arguments and returns one fixed entry, unlike Alipay's real payment call.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		return java.util.Collections.singletonMap("resultStatus", "6001");
	}
}
