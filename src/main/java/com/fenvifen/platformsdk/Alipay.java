/*
 * Builds an Alipay order string from pipe-separated fields and signs it with the RSA2 key if one
 * is set, otherwise the RSA key. It then runs the payment on a new thread and reports success or
 * failure to Unity's GameManager; initAlipay must be called first.
 */
package com.fenvifen.platformsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.fenvifen.platformsdk.util.OrderInfoUtil2_0;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class Alipay {
	private static String alipay_appID = "";
	private static String alipay_rsa_private = ""; // 支付宝RSA私钥
	private static String alipay_rsa2_private = "";// 支付宝RSA2私钥

	public static void initAlipay(String appId, String rsa_private,
			String rsa2_private) {
		alipay_appID = appId;
		alipay_rsa_private = rsa_private;
		alipay_rsa2_private = rsa2_private;
	}

	public static void payV2(String strOrderInfo, final Activity activity) {
		// "[|]" matches a literal pipe, so "a|b|c|d|e|f" gives six fields; fewer than six throws
		// ArrayIndexOutOfBoundsException.
		final String[] orderInfoArray = strOrderInfo.split("[|]");
		
		// The same flag picks both the parameter set and the signing key below, so the two always
		// agree.
		boolean rsa2 = (alipay_rsa2_private.length() > 0);
		Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(
				alipay_appID,orderInfoArray[0], orderInfoArray[1],
				orderInfoArray[2], orderInfoArray[3], orderInfoArray[4],
				orderInfoArray[5], rsa2);
		String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

		String privateKey = rsa2 ? alipay_rsa2_private : alipay_rsa_private;
		String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
		final String orderInfo = orderParam + "&" + sign;
		Log.i("orderInfo:", orderInfo);

		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(orderInfo, true);
				PayResult payResult = new PayResult(result);

				// Only status "9000" sends "alipay|1"; any other status, including null, sends
				// "alipay|0".
				if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
					UnityPlayer.UnitySendMessage("GameManager",
							"ThirdPayResult", "alipay|1");
				} else {
					UnityPlayer.UnitySendMessage("GameManager",
							"ThirdPayResult", "alipay|0");
				}
			}
		};

		// 在子线程中调用支付
		Thread payThread = new Thread(payRunnable);
		// payV2 returns at once, and the result reaches Unity later from this thread.
		payThread.start();
	}

}
