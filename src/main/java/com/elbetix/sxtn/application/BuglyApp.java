/*
 * Application class whose constructor hands all startup work to the SXTNApp delegate through the
 * Tinker loader, with every patch type enabled.
 */
package com.elbetix.sxtn.application;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class BuglyApp extends TinkerApplication {
	
	public BuglyApp() {
		super(ShareConstants.TINKER_ENABLE_ALL, "com.elbetix.sxtn.application.SXTNApp",
				"com.tencent.tinker.loader.TinkerLoader", false);
	}
}
