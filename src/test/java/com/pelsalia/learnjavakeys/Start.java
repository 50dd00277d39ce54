/*
 * Prints the app name, then selects each tab in turn. For each listed part it prints the index,
 * name and chapter count, read from the same maps the rows are bound from.
 */
package com.pelsalia.learnjavakeys;

import android.app.ActionBar;
import android.widget.ListAdapter;

import com.pelsalia.actionlibrary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Starts the app under Robolectric, its host here, from the launcher, and prints what each page
 * shows. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@SuppressWarnings("unchecked")
	@Test
	public void launcher() {
		MainActivity main = Screens.start();
		System.out.println(main.getString(R.string.app_name));
		ActionBar bar = main.getActionBar();
		for (int page = 0; page < bar.getTabCount(); page++) {
			bar.setSelectedNavigationItem(page);
			System.out.println("[" + bar.getTabAt(page).getText() + "]");
			// Each selection replaces the list adapter, so it is fetched after every select.
			ListAdapter parts = main.getListAdapter();
			for (int i = 0; i < parts.getCount(); i++) {
				Map<String, String> part = (Map<String, String>) parts.getItem(i);
				System.out.println("  " + part.get("index") + ". " + part.get("name") + " - " + part.get("chapters"));
			}
		}
	}
}
