/*
 * Hooks application start-up. At attach time it logs, gets the ZhuyueSDK singleton by reflection
 * and hands it the base context, so the SDK is set up before any activity runs.
 */
package com.zendalia.app;

import android.app.Application;
import android.content.Context;

import com.zendalia.chal_zhuyue.utils.ZYLogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZYApplication extends Application {

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		ZYLogUtils.i("Application attachBaseContext");
		reflexZhuyueSDK(base);
	}

	private void reflexZhuyueSDK(Context base) {
		try {
			Class<?> classType = Class.forName("com.zendalia.sdk.ZhuyueSDK");
			Method m = classType.getMethod("getInstance");
			// Passing null as the target works only because the method takes no receiver; the
			// result is the object the next call is invoked on.
			Object obj = m.invoke(null);

			m = classType.getMethod("onAppAttachBaseContext", new Class[]{
					Context.class});
			m.invoke(obj, base);

		} catch (ClassNotFoundException e) {
			// Each reflective failure is only printed, so attachBaseContext returns normally.
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
