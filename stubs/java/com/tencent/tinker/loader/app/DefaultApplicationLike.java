package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Intent;

/**
 * Join to the served Tinker 1.9.14, which keeps this class in com.tencent.tinker.entry: the app
 * imports it from the loader package, as older Tinker releases had it.
 */
public class DefaultApplicationLike extends com.tencent.tinker.entry.DefaultApplicationLike {

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime,
                                  Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }
}
