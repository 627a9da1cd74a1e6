/*
 * Callbacks a tab menu calls when one of its items is chosen or chosen again, each given the menu
 * item and its tab.
 */
package com.belrozo.videobox.navigation;

import android.view.MenuItem;

import com.google.android.material.tabs.TabLayout;

public interface TabMenuListener {
    /**
     * Tab菜单选中回调
     *
     * @param tab 菜单对应的Tab
     */
    boolean onTabMenuSelected(MenuItem menuItem, TabLayout.Tab tab);

    /**
     * Tab菜单重新选中回调，即重复点击菜单
     */
    void onTabMenuReselected(MenuItem menuItem, TabLayout.Tab tab);
}
