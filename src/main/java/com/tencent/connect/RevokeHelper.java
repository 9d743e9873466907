/*
 * Calls revoke and TA-enable methods on other classes through reflection, using the Method and
 * Class references held in static fields. Both revoke calls return early unless initialized is
 * true; otherwise they first set the TA flag from the token's app setting and then invoke their
 * target. Reflective failures are printed and swallowed, so callers never see an exception.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Tokene;

import java.lang.reflect.Method;

// Calls are made reflectively; nothing happens until the methods and classes are set up.
public class RevokeHelper
{
  private static Method revokeMethod = null;
  private static Method unusedMethod = null;
	private static Method revokeByOpenIdMethod = null;
	private static Method setTaEnabledMethod = null;
	private static Class<?> taClass = null;
	private static Class<?> connectClass = null;
	private static boolean initialized = false;

	/**
	 * Passes the "Common_ta_enable" key to b on the object that Tokene.a returns for the token's
	 * app id, and returns that result unchanged.
	 */
	public static boolean isCommonTaEnabled(Context context, QQToken qqToken) {
		com.tencent.open.utils.Tokene backUpToken = Tokene.a(context, qqToken.getAppId());
		return backUpToken.b("Common_ta_enable");
	}

	public static void updateTaEnabled(Context context, QQToken qqToken) {
		try {
			// Runs inside the try, so a null Method field or a failing lookup ends in a printed
			// stack trace, not a thrown exception.
			if (isCommonTaEnabled(context, qqToken))
				setTaEnabledMethod.invoke(taClass, new Object[]{true});
			else
				setTaEnabledMethod.invoke(taClass, new Object[]{false});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void revokeByOpenId(Context context, QQToken qqToken) {
		if (!(initialized)) {
			return;
		}

		updateTaEnabled(context, qqToken);
		// Without an open id there is nothing to revoke by, so only the TA flag update happens.
		if (qqToken.getOpenId() != null) {
			try {
				revokeByOpenIdMethod.invoke(connectClass, new Object[]{context, qqToken.getOpenId()});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void revokeWithArgs(Context context, QQToken qqToken, String appKey, String... actionName) {
		if (!(initialized)) {
			return;
		}

		updateTaEnabled(context, qqToken);
		try {
			// actionName is wrapped as a single array element, so the target receives the whole
			// String[] as its third argument.
			revokeMethod.invoke(connectClass, new Object[]{context, appKey, actionName});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
