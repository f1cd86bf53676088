/*
 * Builds an alipay.trade.app.pay request map, renders it as an encoded query and signs it,
 * returning a "sign=..." pair to append. Pass the same rsa2 flag to buildOrderParamMap and getSign
 * so sign_type matches the algorithm.
 */
package com.fenvifen.platformsdk.util;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

public class OrderInfoUtil2_0 {

	public static Map<String, String> buildOrderParamMap(String app_id,
			String out_trade_no, String subject, String body,
			String total_amount, String timeout_express, String notify_url,
			boolean rsa2) {
		Map<String, String> biz = new TreeMap<>();
		biz.put("out_trade_no", out_trade_no);
		biz.put("subject", subject);
		biz.put("body", body);
		biz.put("total_amount", total_amount);
		biz.put("timeout_express", timeout_express);
		biz.put("product_code", "QUICK_MSECURITY_PAY");

		// TreeMap keeps keys alphabetical, so both the query and the signed text list app_id,
		// biz_content, charset and the rest in one fixed order.
		Map<String, String> params = new TreeMap<>();
		params.put("app_id", app_id);
		params.put("method", "alipay.trade.app.pay");
		params.put("charset", "utf-8");
		params.put("sign_type", rsa2 ? "RSA2" : "RSA");
		params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(System.currentTimeMillis()));
		params.put("version", "1.0");
		params.put("notify_url", notify_url);
		params.put("biz_content", new JSONObject(biz).toString());
		return params;
	}

	public static String buildOrderParam(Map<String, String> map) {
		Uri.Builder builder = new Uri.Builder();
		for (String key : map.keySet()) {
			builder.appendQueryParameter(key, map.get(key));
		}
		return builder.build().getEncodedQuery();
	}

	public static String getSign(Map<String, String> map, String privateKey,
			boolean rsa2) {
		try {
			Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA"
					: "SHA1withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			// The signature covers the decoded query, raw values joined as key=value&key=value,
			// not the percent-encoded form.
			signature.update(Uri.decode(buildOrderParam(map)).getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 on one line, and Uri.encode then escapes its +, / and = for
			// use in a query.
			return "sign=" + Uri.encode(Base64.encodeToString(signature.sign(),
					Base64.NO_WRAP));
		} catch (Exception e) {
			// A malformed key or a missing algorithm surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
