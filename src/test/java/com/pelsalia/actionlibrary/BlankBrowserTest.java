/*
 * Robolectric tests of BlankBrowser. Each test reaches it as a user would, through
 * DetailedActivity's about menu item or a topic's inline link. They check back versus up, inline
 * topic pages, the share chooser and the online check. followLink fakes a followed link by pushing
 * two entries into the shadow WebView's history, so back has something to walk.
 */
package com.pelsalia.actionlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BlankBrowserTest {

	/**
	 * This is the page the about item opens. After one back press from a followed link, the
	 * WebView must be showing it again.
	 */
	private static final String ABOUT = "file:///android_asset/AppLink/pages/about.html";

	/** Records the page on show and a page that a link led to in the WebView's history. */
	private static BlankBrowser followLink(BlankBrowser browser) {
		ShadowWebView view = Screens.web(browser, R.id.WebEngine);
		view.pushEntryToHistory(ABOUT);
		view.pushEntryToHistory("file:///android_asset/AppLink/pages/moreapps.html");
		return browser;
	}

	private static BlankBrowser about() {
		// Page 0, part 0 is used only for its options menu. open fails unless the about item
		// started BlankBrowser.
		DetailedActivity detailed = Screens.openPart(0, 0);
		shadowOf(detailed).clickMenuItem(R.id.menu_about);
		return Screens.open(BlankBrowser.class, shadowOf(detailed).getNextStartedActivity());
	}

	@Test
	public void backWalksTheHistoryFirstAndUpLeavesAtOnce() {
		BlankBrowser browser = followLink(about());
		// The first back press steps back through the WebView history, so the screen stays open.
		// With one entry left, the second press finishes it.
		Screens.pressBack(browser);
		assertFalse(browser.isFinishing());
		assertEquals(ABOUT, ((WebView) browser.findViewById(R.id.WebEngine)).getUrl());
		Screens.pressBack(browser);
		Screens.assertLeftOk(browser);

		BlankBrowser up = followLink(about());
		// Up finishes at once, even though there is still history to walk back.
		shadowOf(up).clickMenuItem(android.R.id.home);
		Screens.assertLeftOk(up);
	}

	@Test
	public void inlinePageShowsTheTopicUnderItsName() {
		// Each screen's chapter list is shared by all its instances, so each intent is taken before
		// the next screen opens.
		Intent fromDetailed = Screens.openPart(0, 1).getBrowserIntent(2);
		Intent[] intents = { fromDetailed, Screens.openTopic(1, 1, 0).getBrowserIntent(1) };
		// Names and opening HTML line up by index with the intents: the Control Flow part gives
		// break, and the Modifiers topic gives final.
		String[] names = { "break", "final" };
		String[] starts = { "<p><b>break</b> leaves", "<p><b>final</b> forbids" };
		for (int i = 0; i < intents.length; i++) {
			BlankBrowser browser = Screens.open(BlankBrowser.class, intents[i]);
			assertEquals(names[i], Screens.text(browser, R.id.ApplicationHeads));
			// An inline topic arrives as data rather than a URL, so its HTML is read from the last
			// loadDataWithBaseURL call.
			ShadowWebView.LoadDataWithBaseURL page = Screens.web(browser, R.id.WebEngine).getLastLoadDataWithBaseURL();
			assertTrue(page.data.startsWith(starts[i]));
			assertEquals("text/html", page.mimeType);
		}
	}

	@Test
	public void shareOffersThePageTitleAndUrlToAChooser() {
		BlankBrowser browser = about();
		WebView view = (WebView) browser.findViewById(R.id.WebEngine);
		// ShareURL is called directly rather than through a menu item.
		browser.ShareURL();
		Intent chooser = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The subject is the WebView title plus a fixed suffix, and the text is the URL on show,
		// here the about page.
		assertEquals(view.getTitle() + " - [News & Browze - www.sampledev.example]", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(ABOUT, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void stateIsOnlineOnlyWithAConnectedActiveNetwork() {
		BlankBrowser browser = about();
		ConnectivityManager connectivity = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A connected Wi-Fi network counts as online.
		assertTrue(browser.getState());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// The same network type, disconnected, counts as offline.
		assertFalse(browser.getState());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Having no active network at all must also read as offline.
		assertFalse(browser.getState());
	}
}
