/*
 * Shows the bundled catalogue that DataAdapter holds. onCreate fills DataAdapter's static state
 * once and adds one action-bar tab per page. Each tab selection replaces the list adapter with
 * that page's parts. A tapped part starts DetailedActivity, which relies on the page that the last
 * selection recorded. The list has no adapter until a tab is selected, so nothing can be tapped
 * before then.
 */
package com.pelsalia.learnjavakeys;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pelsalia.actionlibrary.DataAdapter;
import com.pelsalia.actionlibrary.DetailedActivity;

import java.util.HashMap;

/**
 * Launcher: one action-bar tab a page of DataAdapter, listing that page's parts.
 */
public class MainActivity extends ListActivity implements ActionBar.TabListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.style_layout_topbar));
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// init appends to its static list, so it runs only while that list is empty.
		if (DataAdapter.getPageCount() == 0) {
			DataAdapter.init(this);
		}
		// In tabs mode, adding the first tab selects it. That calls onTabSelected and lists page
		// 0's parts without any click.
		for (int i = 0; i < DataAdapter.getPageCount(); i++) {
			actionBar.addTab(actionBar.newTab().setText(DataAdapter.getPageTitle(i)).setTabListener(this));
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// getPageList also records the page that DetailedActivity reads its chapters from.
		setListAdapter(new SimpleAdapter(this, DataAdapter.getPageList(tab.getPosition()), R.layout.innerlist,
				new String[] { "name", "chapters", "index" }, new int[] { R.id.text1, R.id.text2, R.id.text3 }));
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// SimpleAdapter returns the same map that getPageList built for the row, so the keys bound
		// in onTabSelected can be read here.
		HashMap<String, String> part = (HashMap<String, String>) getListAdapter().getItem(position);
		Intent intent = new Intent(this, DetailedActivity.class);
		intent.putExtra("TITLE", part.get("name"));
		// The row position is sent as a string within the current page. For example, the second
		// row of any page sends "1".
		intent.putExtra("CHAPTERS_POSITION", "" + position);
		startActivityForResult(intent, 0);
		// This is called right after the start, so the new screen enters with the flow_in
		// animations.
		overridePendingTransition(R.anim.flow_in_entrance, R.anim.flow_in_exit);
	}
}
