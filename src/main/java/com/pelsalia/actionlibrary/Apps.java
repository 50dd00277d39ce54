/*
 * Keeps a fixed catalogue of promoted apps in one static list and hands out a random entry each
 * time a topic page is rendered. call() clears and refills the list, and getAppInfo() picks an
 * index uniformly with a new Random. BrowseActivity.getHTMLData then turns the chosen entry's
 * type, name and URL into a small box with two links. Because the list is static it is shared by
 * every caller in the process, and getAppInfo() only works after call() has filled it.
 */
package com.pelsalia.actionlibrary;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class Apps {
	/**
	 * Shared promotion list. call() refills it with the 17 entries each time it runs, so each app
	 * stays equally likely to be drawn.
	 */
	public static ArrayList<AppInfo> appInfos=new ArrayList<AppInfo>();

	/**
	 * Holder for one promotion: the name becomes the link text, the URL is used for both links in
	 * the box, and the type is printed before "- Free Android App".
	 */
	public static class AppInfo {
		private String type;
		private String appName;
		private String appURL;

		public AppInfo(String type, String appName, String appURL) {
			this.type = type;
			this.appName = appName;
			this.appURL = appURL;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getAppName() {
			return appName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public String getAppURL() {
			return appURL;
		}

		public void setAppURL(String appURL) {
			this.appURL = appURL;
		}

	}
	// Picks a random entry to show as an in-page promotion
	public static AppInfo getAppInfo() {
		Random rand = new Random();
		// nextInt(size) returns 0 to size-1, so with the 17 catalogue entries n is 0..16; on an
		// empty list nextInt(0) throws IllegalArgumentException.
		int n = rand.nextInt(appInfos.size());
		// The chosen index goes to the log at warning level, one line per rendered page.
		Log.w("Ad Selection :", "" + n);
		return appInfos.get(n);
	}

	/**
	 * Fills the list with the fixed catalogue. BrowseActivity.onCreate runs this before any topic
	 * page is built, because getHTMLData draws from the list.
	 */
	public static void call() {
		appInfos.clear();
		// Entries mix http and https store URLs; BrowseActivity's link handler rewrites only the
		// http form to the store-app scheme, so https entries open as plain web links.
		appInfos.add(new AppInfo("News App", "News and Newspapers - USA", "http://play.google.com/store/apps/details?id=com.sampledev.newsbrowzeus"));
		appInfos.add(new AppInfo("News App", "News and Newspapers - Tech", "http://play.google.com/store/apps/details?id=com.sampledev.newsbrowzetech"));
		appInfos.add(new AppInfo("News App", "News and Newspapers - UK", "http://play.google.com/store/apps/details?id=com.sampledev.newsbrowzeuk"));
		appInfos.add(new AppInfo("News App", "News and Newspapers - India", "http://play.google.com/store/apps/details?id=com.sampledev.newsbrowze"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Learn C++", "http://play.google.com/store/apps/details?id=com.sampledev.learncpp"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Learn Ubuntu","http://play.google.com/store/apps/details?id=com.sampledev.learnubuntu"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Learn Java", "http://play.google.com/store/apps/details?id=com.sampledev.learnjava"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Master In C++","http://play.google.com/store/apps/details?id=com.sampledev.masterlearncpp"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Unix and Linux Commands","http://play.google.com/store/apps/details?id=com.sampledev.unixcommands"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Java Reference","http://play.google.com/store/apps/details?id=com.sampledev.learnjavakeys"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Learn C Programming","http://play.google.com/store/apps/details?id=com.sampledev.masterlearnc"));
		appInfos.add(new AppInfo("Documentation App", "Spring Framework - Java","http://play.google.com/store/apps/details?id=com.sampledev.springframework"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Learn Perl","http://play.google.com/store/apps/details?id=com.sampledev.learnperl"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Learn Python","https://play.google.com/store/apps/details?id=com.sampledev.learnpython"));
		appInfos.add(new AppInfo("Learning Tutorial App", "Learn Hibernate","http://play.google.com/store/apps/details?id=com.sampledev.hibernate"));
		appInfos.add(new AppInfo("Documentation App", "PHP Docs","https://play.google.com/store/apps/details?id=com.sampledev.phpdocs"));
		appInfos.add(new AppInfo("Documentation App", "PostgreSQL Docs","https://play.google.com/store/apps/details?id=com.sampledev.postgresql"));
	}

}
