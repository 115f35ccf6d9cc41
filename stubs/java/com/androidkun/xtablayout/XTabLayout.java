/*
 * Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which no registry serves. Hands
 * on to Material's TabLayout, which does the work; its tabs are XTabLayout.Tab.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    public static class Tab extends TabLayout.Tab {
        @Override
        public Tab setText(CharSequence text) {
            super.setText(text);
            return this;
        }
    }
}
