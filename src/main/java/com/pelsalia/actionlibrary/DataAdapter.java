/*
 * Loads every category named in the category_list string array from assets and keeps the parsed
 * result in static lists. getData turns each entry into a PageInfo whose parts each carry their
 * own parsed chapter list. init must run before any other method, since the asset manager and
 * pageList come from it. getPageList(index) returns a page's parts and remembers index in
 * partsValue, and getChapterList(int) later reads chapters from that remembered page.
 */
package com.pelsalia.actionlibrary;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Html;
import android.text.Spanned;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class DataAdapter {
	static Context context;
	static AssetManager assetManager;
	static int partsValue;
	static String pages[];
	static ArrayList<PageInfo> pageList = new ArrayList<PageInfo>();

	public static void init(Context tcontext) {
			context = tcontext;
			assetManager = context.getAssets();
			pages = context.getResources().getStringArray(R.array.category_list);
			for (int i = 0; i < pages.length; i++) {
				// pageList is never cleared here, so a second init appends another copy of every
				// page and getPageCount doubles.
				pageList.add(getData(pages[i]));
			}
	}

	public static String getPageTitle(int index) {
		return pageList.get(index).getPageTitle();
	}

	public static int getPageCount() {
		return pageList.size();
	}

	public static ArrayList<HashMap<String, String>> getPageList(int index) {
		partsValue = index;
		return pageList.get(index).getFullList();
	}

	// Entry format is "title:assetFile"; the asset holds parts split by "-#$#-", each "name-)@(-body"
	public static PageInfo getData(String data) {
		// The title is the text before the first colon and the file name the text up to the next
		// colon; an entry without a colon has no pagePairs[1] and throws
		// ArrayIndexOutOfBoundsException.
		String[] pagePairs = data.split(":");
		PageInfo pageInfo = new PageInfo();
		pageInfo.setPageTitle(pagePairs[0]);
		String coreData = readFileContent(pagePairs[1]);
		ArrayList<ArrayList<HashMap<String, String>>> chaptersList = new ArrayList<ArrayList<HashMap<String, String>>>();
		ArrayList<HashMap<String, String>> partsList = new ArrayList<HashMap<String, String>>();
		Pattern pattern = Pattern.compile(Pattern.quote("-#$#-"));
		// The loop starts at 1 to skip text before the first separator, e.g.
		// "intro-#$#-A-)@(-x-#$#-B-)@(-y" yields parts A and B with index 1 and 2.
		String[] baseData = pattern.split(coreData);
		for (int i = 1; i < baseData.length; i++) {
				pattern = Pattern.compile(Pattern.quote("-)@(-"));
				String[] contentData = pattern.split(baseData[i]);
				HashMap<String, String> mapData = new HashMap<String, String>();
				// "&amp;" is decoded last so "&amp;lt;" becomes "&lt;" rather than "<".
				mapData.put("name", contentData[0].replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&"));
				mapData.put("value",contentData[1]);
				mapData.put("index", "" + i);
				ArrayList<HashMap<String, String>> chapterList = getChapterList(contentData[1]);
				// Each part's chapters are parsed once here and stored at the same position in
				// chaptersList as the part in partsList, which getChapterList(int) relies on.
				mapData.put("chapters", "Contains " + chapterList.size()+ " Chapters");
				chaptersList.add(chapterList);
				partsList.add(mapData);
		}
		pageInfo.setFullList(partsList);
		pageInfo.setChaptersList(chaptersList);
		return pageInfo;
	}

	public static ArrayList<HashMap<String, String>> getChapterList(int chapter_poistion) {
			// chapter_poistion selects a part of the page chosen by partsValue and returns that
			// part's topic list; out-of-range values throw IndexOutOfBoundsException.
			return pageList.get(partsValue).chaptersList.get(chapter_poistion);
	}
	public static ArrayList<HashMap<String, String>> getChapterList(String coreData) {
			ArrayList<HashMap<String, String>> XList = new ArrayList<HashMap<String, String>>();
			Pattern pattern = Pattern.compile(Pattern.quote("-#~#-"));
			String[] baseData = pattern.split(coreData);
			for (int i = 1; i < baseData.length; i++) {
				pattern = Pattern.compile(Pattern.quote("-)^(-"));
				String[] contentData = pattern.split(baseData[i]);
				HashMap<String, String> mapData = new HashMap<String, String>();
				mapData.put("name", contentData[0]);
				mapData.put("index", "" + i);
				Spanned data;
				// Only the first 200 characters of the body are converted, so a 1,000-character
				// body gives a snippet of plain text taken from its first 200 characters with tags
				// removed.
				if (contentData[1].length() > 200) {
					data = Html.fromHtml(contentData[1].substring(0, 200));
				} else {
					data = Html.fromHtml(contentData[1]);
				}
				mapData.put("snippet",data.toString());
				mapData.put("value", contentData[1]);
				XList.add(mapData);
			}
		return XList;
	}

	public static String getHTMLData(String data) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> <link rel=\"stylesheet\" href=\"file:///android_asset/prettify.css\"><script src=\"file:///android_asset/prettify.js\" type=\"text/javascript\"></script><style>body{width:95% !important;}pre, xmp, plaintext, listing {}img { max-width: 95% !important; height: auto !important;}a{color:black;}div.ex { width:95% !important; padding:5px; border:2px solid blue; background-color:yellow; margin:0px; color:blue; }</style></head><body onload=\"prettyPrint()\" style=\"padding:5px;\">"
				+ data + "</body></html>";
	}

	public static String readFileContent(String fileName) {
		String s = null;
		try {
			InputStream input = assetManager.open(fileName);
			// available() is taken as the whole asset size and one read() fills the buffer; the
			// bytes are decoded with the platform default charset.
			int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			input.close();
			s = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			// On IOException the content becomes "NO", which contains no separator, so getData
			// produces a page with an empty part list.
			s = "NO";
		}

		return s;
	}

	public static class PageInfo {
		ArrayList<HashMap<String, String>> FullList = new ArrayList<HashMap<String, String>>();
		ArrayList<ArrayList<HashMap<String, String>>> chaptersList = new ArrayList<ArrayList<HashMap<String, String>>>();
		String pageTitle;

		public PageInfo() {

		}

		public PageInfo(String pageTitle, ArrayList<HashMap<String, String>> list) {
			super();
			this.pageTitle = pageTitle;
			FullList = list;
		}

		public String getPageTitle() {
			return pageTitle;
		}

		public void setPageTitle(String pageTitle) {
			this.pageTitle = pageTitle;
		}

		public ArrayList<HashMap<String, String>> getFullList() {
			return FullList;
		}

		public void setFullList(ArrayList<HashMap<String, String>> fullList) {
			FullList = fullList;
		}

		public ArrayList<ArrayList<HashMap<String, String>>> getChaptersList() {
			return chaptersList;
		}

		public void setChaptersList(
				ArrayList<ArrayList<HashMap<String, String>>> chaptersList) {
			this.chaptersList = chaptersList;
		}

	}
}
