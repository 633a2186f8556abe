package com.lornenia.extranet.android.view.components.ui;

import android.support.design.widget.TabLayout;

public class TabHelper {


	/**
	 * Add a Tab at the given TabLayout
	 *
	 * @param tabLayout {@link android.support.design.widget.TabLayout}
	 * @param tabTitle  tab Tab title
	 */
	public static void addTab(TabLayout tabLayout, String tabTitle) {
		tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
	}


}
