package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the selected tab title,
 * told which title view is selected.
 */
public interface IPagerIndicator {
    void onTitleSelected(View titleView);
}
