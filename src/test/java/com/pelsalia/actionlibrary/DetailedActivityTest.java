/*
 * Robolectric tests of DetailedActivity, a part's chapter list. They cover the list rows, the
 * rate, about and more-apps items, reading bundled files, and how the screen leaves. Every test
 * opens the screen through the launcher with Screens.openPart. Its chapters therefore come from
 * the page recorded by the launcher's last tab selection.
 */
package com.pelsalia.actionlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailedActivityTest {

	@Test
	public void chapterListShowsThePartsChapters() {
		DetailedActivity detailed = Screens.openPart(0, 1);
		// Page 0, part 1 is Control Flow, which has three chapters.
		assertEquals("Control Flow", Screens.text(detailed, R.id.details_textView));
		ListView list = detailed.getListView();
		assertEquals(3, list.getAdapter().getCount());
		// Passing a null convertView makes the adapter inflate a fresh row, whose bound texts are
		// then read.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("if / else", ((TextView) row.findViewById(R.id.sub_text1)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.sub_text2)).getText().toString()
				.startsWith("if runs a statement only when its condition is true"));
		assertEquals("1", ((TextView) row.findViewById(R.id.sub_text3)).getText().toString());
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		DetailedActivity detailed = Screens.openPart(0, 0);
		shadowOf(detailed).clickMenuItem(R.id.menu_rate);
		Intent rate = shadowOf(detailed).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store URI is built from the running app's package name, so under this test it names
		// the launcher's package.
		assertEquals("market://details?id=com.pelsalia.learnjavakeys", rate.getDataString());
	}

	@Test
	public void aboutAndMoreAppsOpenTheBundledPages() {
		int[] items = { R.id.menu_about, R.id.menu_download };
		String[] titles = { "About", "More Apps" };
		String[] pages = { "about.html", "moreapps.html" };
		for (int i = 0; i < items.length; i++) {
			// A fresh screen is opened for each item, since the previous one has already started a
			// browser.
			DetailedActivity detailed = Screens.openPart(0, 0);
			ShadowActivity shadow = shadowOf(detailed);
			shadow.clickMenuItem(items[i]);
			// The pending transition is read from the detailed screen, because that screen
			// launched the browser.
			assertEquals(R.anim.flow_in_entrance, shadow.getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.flow_in_exit, shadow.getPendingTransitionExitAnimationResourceId());
			BlankBrowser browser = Screens.open(BlankBrowser.class, shadow.getNextStartedActivity());
			assertEquals(titles[i], Screens.text(browser, R.id.ApplicationHeads));
			assertEquals("file:///android_asset/AppLink/pages/" + pages[i],
					Screens.web(browser, R.id.WebEngine).getLastLoadedUrl());
			// The page is bundled.
			assertTrue(detailed.readFileContent("AppLink/pages/" + pages[i]).contains("<title>" + titles[i] + "</title>"));
		}
		// readFileContent returns the string NO when the asset can't be opened.
		assertEquals("NO", Screens.openPart(0, 0).readFileContent("AppLink/pages/missing.html"));
	}

	@Test
	public void backAndUpFinishWithResultOkAndFlowOut() {
		DetailedActivity back = Screens.openPart(0, 0);
		Screens.pressBack(back);
		DetailedActivity up = Screens.openPart(0, 0);
		shadowOf(up).clickMenuItem(android.R.id.home);
		// Back and up are each checked on their own screen after both have been triggered.
		Screens.assertLeftOkWithFlowOut(back);
		Screens.assertLeftOkWithFlowOut(up);
	}
}
