/*
 * Robolectric tests of BrowseActivity, the topic page. Each test opens a chapter through Screens,
 * starting from the launcher. It then checks the HTML given to the WebView, the previous and next
 * items, how the screen leaves, and how its WebViewClient routes links. preparedMenu builds a
 * fresh menu and runs both option-menu callbacks, so enabled state and icon tint match the topic
 * on show.
 */
package com.pelsalia.actionlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

	@Test
	public void topicPageShowsTheChapterWrappedWithPrettifyAndAPromotion() throws IOException {
		// Page 0, part 0, chapter 1 is the boolean topic of Primitive Types.
		BrowseActivity browse = Screens.openTopic(0, 0, 1);
		assertEquals("boolean", Screens.text(browse, R.id.chapter_head));
		ShadowWebView.LoadDataWithBaseURL page = Screens.web(browse, R.id.view_engine).getLastLoadDataWithBaseURL();
		assertEquals("file:///android_asset/", page.baseUrl);
		assertTrue(page.data.contains("<p><b>boolean</b> declares a value"));
		assertTrue(page.data.contains("<link rel=\"stylesheet\" href=\"file:///android_asset/prettify.css\">"));
		assertTrue(page.data.contains("<body onload=\"prettyPrint()\""));
		// The promoted app is not fixed, so the test passes if any entry of Apps.appInfos appears
		// as a link.
		boolean promoted = false;
		for (Apps.AppInfo app : Apps.appInfos) {
			promoted |= page.data.contains("<a href=\"" + app.getAppURL() + "\">" + app.getAppName() + "</a>");
		}
		assertTrue(promoted);
		// Opening another topic page builds the promotion list afresh instead of adding to it.
		int entries = Apps.appInfos.size();
		Screens.openTopic(0, 0, 2);
		assertEquals(entries, Apps.appInfos.size());
		// The prettify files that the page loads are packaged.
		browse.getAssets().open("prettify.css").close();
		browse.getAssets().open("prettify.js").close();
	}

	@Test
	public void previousAndNextWalkTheChapterAndAreGreyedAtTheEnds() {
		// Chapter 0 is the first of three, so previous starts disabled.
		BrowseActivity browse = Screens.openTopic(0, 0, 0);
		Menu menu = preparedMenu(browse);
		assertDisabledAndGrey(menu.findItem(R.id.menu_pre_topic));
		assertEnabled(menu.findItem(R.id.menu_next_topic));

		shadowOf(browse).clickMenuItem(R.id.menu_next_topic);
		// Two steps from the first of three chapters reach the last one, char.
		shadowOf(browse).clickMenuItem(R.id.menu_next_topic);
		assertEquals("char", Screens.text(browse, R.id.chapter_head));
		assertTrue(Screens.web(browse, R.id.view_engine).getLastLoadDataWithBaseURL().data.contains("<b>char</b> holds"));
		// The menu is rebuilt after moving, because enabled state and tint are set when the menu
		// is prepared.
		menu = preparedMenu(browse);
		assertEnabled(menu.findItem(R.id.menu_pre_topic));
		assertDisabledAndGrey(menu.findItem(R.id.menu_next_topic));

		// One step back from char lands on the middle chapter, boolean.
		shadowOf(browse).clickMenuItem(R.id.menu_pre_topic);
		assertEquals("boolean", Screens.text(browse, R.id.chapter_head));
	}

	@Test
	public void backAndUpFinishWithResultOkAndFlowOut() {
		// Back and up each get their own screen, since a finishing activity can't be driven again.
		// Both are checked afterwards.
		BrowseActivity back = Screens.openTopic(0, 0, 0);
		Screens.pressBack(back);
		BrowseActivity up = Screens.openTopic(0, 0, 0);
		shadowOf(up).clickMenuItem(android.R.id.home);
		Screens.assertLeftOkWithFlowOut(back);
		Screens.assertLeftOkWithFlowOut(up);
	}

	@Test
	public void storeLinksGoToTheStoreAppAndOtherLinksAreBlocked() {
		// Any topic page will do here, because only its WebViewClient is used.
		BrowseActivity browse = Screens.openTopic(1, 0, 0);
		WebView view = (WebView) browse.findViewById(R.id.view_engine);
		WebViewClient client = shadowOf(view).getWebViewClient();

		// A store-page web link is consumed and reopened in the store app, with the same id under
		// the market scheme.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://play.google.com/store/apps/details?id=com.sampledev.learnjava"));
		Intent store = shadowOf(browse).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.sampledev.learnjava", store.getDataString());

		// Any other link is consumed too, but nothing is started, so the WebView keeps the topic.
		assertTrue(client.shouldOverrideUrlLoading(view, "http://example.org/page.html"));
		assertNull(shadowOf(browse).getNextStartedActivity());
	}

	private static Menu preparedMenu(BrowseActivity browse) {
		Menu menu = new RoboMenu(browse);
		browse.onCreateOptionsMenu(menu);
		browse.onPrepareOptionsMenu(menu);
		return menu;
	}

	private static void assertDisabledAndGrey(MenuItem item) {
		assertFalse(item.isEnabled());
		// A greyed item has a colour filter on its icon, and an enabled item has none.
		assertNotNull(item.getIcon().getColorFilter());
	}

	private static void assertEnabled(MenuItem item) {
		assertTrue(item.isEnabled());
		assertNull(item.getIcon().getColorFilter());
	}
}
