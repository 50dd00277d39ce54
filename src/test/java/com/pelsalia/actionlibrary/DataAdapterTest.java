/*
 * Tests DataAdapter's parsing and the screens' own getData and getHTMLData. In the data format,
 * -#~#- separates entries, -)^(- separates a name from its body, and text before the first
 * separator is skipped. Covered are a missing asset, chapter splitting with 1-based indexes and
 * tag-free snippets, topic splitting in BrowseActivity and DetailedActivity, and the prettify page
 * shell that all three wrappers must produce.
 */
package com.pelsalia.actionlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DataAdapterTest {

	@Test
	public void missingAssetGivesAPageWithNoParts() {
		// The launcher is started first so DataAdapter has been initialised as it is in the app.
		Screens.start();
		// The text before the colon becomes the title even when the file after it can't be read.
		DataAdapter.PageInfo page = DataAdapter.getData("Missing:missing.txt");
		assertEquals("Missing", page.getPageTitle());
		assertEquals(0, page.getFullList().size());
		assertEquals(0, page.getChaptersList().size());
	}

	@Test
	public void chaptersKeepTheirHtmlAndTheSnippetIsCutAt200Characters() {
		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 50; i++) {
			longText.append("word ");
		}
		ArrayList<HashMap<String, String>> chapters = DataAdapter.getChapterList(
				"ignored-#~#-Short-)^(-<p><b>Short</b> text</p>-#~#-Long-)^(-<p>" + longText + "</p>");
		assertEquals(2, chapters.size());
		assertEquals("Short", chapters.get(0).get("name"));
		// Indexes are 1-based strings.
		assertEquals("1", chapters.get(0).get("index"));
		assertEquals("<p><b>Short</b> text</p>", chapters.get(0).get("value"));
		// The snippet drops the HTML tags, leaving only the text.
		assertEquals("Short text", chapters.get(0).get("snippet").trim());
		assertEquals("2", chapters.get(1).get("index"));
		assertEquals("<p>" + longText + "</p>", chapters.get(1).get("value"));
		// 200 characters of HTML less the 3 of "<p>"
		assertEquals(longText.substring(0, 197).trim(), chapters.get(1).get("snippet").trim());
	}

	@Test
	public void screensSplitTopicsLikeTheCatalogue() {
		String data = "x-#~#-A-)^(-a-#~#-B-)^(-b";
		for (ArrayList<HashMap<String, String>> topics : new ArrayList[] {
				new BrowseActivity().getData(data), new DetailedActivity().getData(data) }) {
			assertEquals(2, topics.size());
			assertEquals("A", topics.get(0).get("name"));
			assertEquals("a", topics.get(0).get("value"));
			assertEquals("B", topics.get(1).get("name"));
			assertEquals("b", topics.get(1).get("value"));
		}
	}

	@Test
	public void pageWrappersLoadPrettifyAroundTheData() {
		Apps.call();
		// All three wrappers must give the same shell: an html head that loads prettify, a body
		// that runs prettyPrint on load, and the data inside it.
		for (String page : new String[] { DataAdapter.getHTMLData("<p>topic</p>"),
				new BlankBrowser().getHTMLData("<p>topic</p>"), new DetailedActivity().getHTMLData("<p>topic</p>") }) {
			assertTrue(page.startsWith("<html><head>"));
			assertTrue(page.contains("<script src=\"file:///android_asset/prettify.js\" type=\"text/javascript\"></script>"));
			assertTrue(page.contains("onload=\"prettyPrint()\""));
			assertTrue(page.contains("<p>topic</p>"));
			assertTrue(page.endsWith("</body></html>"));
		}
	}
}
