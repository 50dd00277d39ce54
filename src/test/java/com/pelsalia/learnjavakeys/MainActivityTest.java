/*
 * Checks the launcher against the bundled catalogue. It checks the two tabs, the parts under each
 * with their chapter count and 1-based index, and the extras a tapped part sends to
 * DetailedActivity. The last step starts the launcher again, which would double the tabs if init
 * ran a second time.
 */
package com.pelsalia.learnjavakeys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.ListAdapter;

import com.pelsalia.actionlibrary.DetailedActivity;
import com.pelsalia.actionlibrary.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsEveryPageAndItsPartsAndOpensAPart() {
		MainActivity main = Screens.start();
		ActionBar bar = main.getActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals("Keywords", bar.getTabAt(0).getText());
		assertEquals("Modifiers", bar.getTabAt(1).getText());

		ListAdapter parts = main.getListAdapter();
		// Page 0 was selected by adding its tab, so its three parts are listed without a click.
		assertEquals(3, parts.getCount());
		assertPart(parts, 0, "Primitive Types", "Contains 3 Chapters", "1");
		assertPart(parts, 2, "Classes & Objects", "Contains 2 Chapters", "3");

		bar.setSelectedNavigationItem(1);
		// Selection replaces the adapter, so it is fetched again.
		parts = main.getListAdapter();
		assertEquals(2, parts.getCount());
		assertPart(parts, 1, "Other Modifiers", "Contains 2 Chapters", "2");

		shadowOf(main.getListView()).performItemClick(1);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailedActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Other Modifiers", started.getStringExtra("TITLE"));
		// Row 1 of the second page sends "1", its position within that page, although it shows
		// index 2.
		assertEquals("1", started.getStringExtra("CHAPTERS_POSITION"));

		// A second launch keeps the catalogue as it is.
		assertEquals(2, Screens.start().getActionBar().getTabCount());
	}

	@SuppressWarnings("unchecked")
	private static void assertPart(ListAdapter parts, int position, String name, String chapters, String index) {
		Map<String, String> part = (Map<String, String>) parts.getItem(position);
		assertEquals(name, part.get("name"));
		assertEquals(chapters, part.get("chapters"));
		assertEquals(index, part.get("index"));
	}
}
