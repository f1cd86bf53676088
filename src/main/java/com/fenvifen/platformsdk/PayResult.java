/*
 * Keeps only the resultStatus entry of a payment result map; it is null when absent.
 */
package com.fenvifen.platformsdk;

import java.util.Map;

public class PayResult {
	private String resultStatus;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
