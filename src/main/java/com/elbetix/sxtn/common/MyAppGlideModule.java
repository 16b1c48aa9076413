/*
 * Registers the app with Glide's annotation processor, which generates the app's Glide API from
 * it.
 */
package com.elbetix.sxtn.common;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
