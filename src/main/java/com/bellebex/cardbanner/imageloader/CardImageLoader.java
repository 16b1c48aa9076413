/*
 * Contract for loading an image source of any type into an ImageView.
 */
package com.bellebex.cardbanner.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface CardImageLoader {
    void load(Context context, ImageView imageView, Object imageUrl);
}
