/*
 * Shows one chapter's topics as a list and can render a topic's HTML inside an embedded WebView on
 * the same screen. onCreate refills the shared static NList from DataAdapter.getChapterList using
 * the CHAPTERS_POSITION extra, binds it to the list, and then sets up the WebView and header
 * views. Tapping a row opens BrowseActivity with the part, chapter and topic positions. loadData
 * instead hides the list and shows the WebView in place, with currentAction recording which row is
 * shown. goBack uses onInfopage to choose between restoring the list and finishing the activity.
 */
package com.pelsalia.actionlibrary;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class DetailedActivity extends ListActivity {
	/**
	 * When true, goBack restores the list instead of finishing; every path that shows the list
	 * again resets it to false.
	 */
	boolean onInfopage = false;
	AssetManager assetManager;
	WebView Browser;
	SimpleAdapter adapter;
	/**
	 * Static, so it is shared by every instance and cleared and refilled in each onCreate. Rows
	 * carry the adapter keys "name", "snippet" and "index", and loadData and getBrowserIntent also
	 * read "value".
	 */
	static ArrayList<HashMap<String, String>> NList = new ArrayList<HashMap<String, String>>();
	int chapters_position;
	/**
	 * Index into NList of the topic last passed to loadData. The previous and next handlers step
	 * from it, and loadData hands the result straight to NList.get, so going below 0 or past the
	 * last row raises IndexOutOfBoundsException.
	 */
	int currentAction;
	TextView txtLoading;
	LinearLayout backbtnLayout;
	TextView detailsHead, chaptersHead;
	Button homebutton;
	String title;
	View.OnClickListener menuClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};
	View.OnClickListener preClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loadData(currentAction - 1);

		}
	};
	View.OnClickListener nextClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loadData(currentAction + 1);

		}
	};
	/**
	 * Same view swap as the first branch of goBack, but without the exit animation.
	 */
	View.OnClickListener bckbuttonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getListView().setVisibility(View.VISIBLE);
			detailsHead.setVisibility(View.VISIBLE);

			Browser.setVisibility(View.GONE);
			backbtnLayout.setVisibility(View.GONE);
			onInfopage = false;

		}
	};

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.style_layout_topbar));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getIntent().getStringExtra("DATA");
		title = getIntent().getStringExtra("TITLE");
		// Integer.parseInt throws NumberFormatException if the extra is missing or not a number.
		chapters_position = Integer.parseInt(getIntent().getStringExtra(
				"CHAPTERS_POSITION"));
		Log.w("Title Name Parts", " - " + DataAdapter.partsValue);
		Log.w("Title Name Chpaters", " - " + chapters_position);
		assetManager = getAssets();
		Apps.call();
		// Clearing first keeps rows from earlier instances from piling up in the shared static
		// list.
		NList.clear();
		NList.addAll(DataAdapter.getChapterList(chapters_position));
		adapter = new SimpleAdapter(this, NList, R.layout.sub_innerlist,
				new String[] { "name", "snippet", "index" }, new int[] {
						R.id.sub_text1, R.id.sub_text2, R.id.sub_text3 });
		setListAdapter(adapter);
		Log.w("Trace Back", NList.size() + "");
		adapter.notifyDataSetChanged();
		
		// Every findViewById below depends on this layout, so these lookups must stay after
		// setContentView.
		setContentView(R.layout.details_list);
		Browser = (WebView) findViewById(R.id.view_engine);
		txtLoading = (TextView) findViewById(R.id.statusBar);
		txtLoading.setVisibility(View.GONE);
		Browser.setVisibility(View.GONE);
		Browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// JavaScript is needed for the prettyPrint() call in the page built by getHTMLData, and
		// file access is needed for the prettify files it loads from assets.
		Browser.getSettings().setJavaScriptEnabled(true);
		Browser.getSettings().setAllowFileAccess(true);
		Browser.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress only reaches 100 when loading is complete, so the status text shows
				// from 0 to 99 and is then hidden.
				if (newProgress > 99) {
					txtLoading.setVisibility(View.GONE);
				} else {
					txtLoading.setText("Please Wait Loading.. " + newProgress
							+ "%");
					txtLoading.setVisibility(View.VISIBLE);
				}
			}

		});
		Browser.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url)

			{
				if (url.contains("com.pelsalia")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url.replace(
							"http://play.google.com/store/apps/", "market://")));
					startActivity(intent);
				}
				return true;
			}
		});

		Log.w("Trace X", "1");
		detailsHead = (TextView) findViewById(R.id.details_textView);
		// The TITLE extra must be present, because a null title throws NullPointerException here.
		detailsHead.setText(title.toString());
		chaptersHead = (TextView) findViewById(R.id.chapter_head);
		
		backbtnLayout = (LinearLayout) findViewById(R.id.layoutBtnLayout);
		backbtnLayout.setVisibility(View.GONE);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is always consumed here and sent to goBack, so the list-or-finish choice applies to
		// it; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("CDA", "onKeyDown Called");
			goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Because this is overridden, every launch from this activity plays the flow-in animation,
	 * including list taps and the About and More Apps pages.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.flow_in_entrance,
				R.anim.flow_in_exit);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The action-bar up arrow goes through the same goBack path as the hardware back key.
		if (item.getItemId() == android.R.id.home) {
			goBack();
		} else if (item.getItemId() == R.id.menu_rate) {
			Fns.RateApp(this);
		} else if (item.getItemId() == R.id.menu_about) {
			openAboutUs();
		} else if (item.getItemId() == R.id.menu_download) {
			openMoreApps();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Opens a bundled asset page in BlankBrowser. TYPE "URL" marks DATA as an address to load, not
	 * as inline content.
	 */
	private void openMoreApps() {
		Intent browser = new Intent(getApplicationContext(), BlankBrowser.class);
		browser.putExtra("TITLE", "More Apps");
		browser.putExtra("DATA", "file:///android_asset/AppLink/pages/moreapps.html");
		browser.putExtra("TYPE", "URL");
		startActivityForResult(browser, 0);
	}

	private void openAboutUs() {
		Intent browser = new Intent(getApplicationContext(), BlankBrowser.class);
		browser.putExtra("TITLE", "About");
		browser.putExtra("DATA", "file:///android_asset/AppLink/pages/about.html");
		browser.putExtra("TYPE", "URL");
		startActivityForResult(browser, 0);
	}

	public void goBack() {
		if (onInfopage) {
			getListView().setVisibility(View.VISIBLE);
			detailsHead.setVisibility(View.VISIBLE);

			Browser.setVisibility(View.GONE);
			backbtnLayout.setVisibility(View.GONE);
			onInfopage = false;
			overridePendingTransition(
					R.anim.flow_out_entrance,
					R.anim.flow_out_exit);
		} else {
			
			// Sends an empty RESULT_OK back to the caller. The transition set after finish()
			// replaces the default exit animation.
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(
					R.anim.flow_out_entrance,
					R.anim.flow_out_exit);
		}
	}

	/**
	 * Splits on the literal "-#~#-" and drops chunk 0, the text before the first marker. Each
	 * later chunk is split on "-)^(-" into a name and a value; Pattern.quote keeps the ^ and
	 * parentheses from being read as regex. For example, "x-#~#-A-)^(-1" gives [{name=A,
	 * value=1}]. A chunk like "A-)^(-" splits to ["A"] because trailing empty strings are dropped,
	 * so contentData[1] throws.
	 */
	public ArrayList<HashMap<String, String>> getData(String coreData) {
		ArrayList<HashMap<String, String>> XList = new ArrayList<HashMap<String, String>>();

		Pattern pattern = Pattern.compile(Pattern.quote("-#~#-"));
		String[] baseData = pattern.split(coreData);

		Log.w("===>Length", baseData.length + "");
		for (int i = 1; i < baseData.length; i++) {
			Log.w("--->baseData", baseData[i] + "");
			pattern = Pattern.compile(Pattern.quote("-)^(-"));
			String[] contentData = pattern.split(baseData[i]);
			Log.w("xxxcontentData", contentData.length + "");
			Log.w("contentData1", contentData[0] + "");
			Log.w("contentData2", contentData[1] + "");
			HashMap<String, String> mapData = new HashMap<String, String>();

			mapData.put("name", contentData[0]);
			mapData.put("value", contentData[1]);
			XList.add(mapData);
		}
		Log.w("Trace Back", XList.size() + "");
		return XList;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Log.w("position :", position + "");
		// Positions travel as strings, matching the way this activity reads CHAPTERS_POSITION with
		// parseInt.
		Intent parent = new Intent(
				DetailedActivity.this,
				BrowseActivity.class);
		parent.putExtra("TITLE", title);
		parent.putExtra("PARTS_POSITION",
				""+DataAdapter.partsValue);
		parent.putExtra("CHAPTERS_POSITION",
				""+chapters_position);
		parent.putExtra("TOPIC_POSITION",
				""+position);
		startActivityForResult(parent, 0);
	}

	public void loadData(int position) {
		currentAction = position;
		HashMap<String, String> selction = NList.get(position);
		getListView().setVisibility(View.GONE);
		backbtnLayout.setVisibility(View.VISIBLE);
		chaptersHead.setText(selction.get("name").toString());
		
		Browser.setVisibility(View.VISIBLE);
		// With the asset base URL, relative links and images in the topic HTML resolve against the
		// app's assets folder.
		Browser.loadDataWithBaseURL("file:///android_asset/",
				getHTMLData(selction.get("value").toString()), "text/html",
				"UTF-8", null);

	}

	public String getHTMLData(String data) {
		Apps.AppInfo appInfo = Apps.getAppInfo();
		// Footer block built from Apps.getAppInfo, styled by the div.ex rule below and appended
		// after the topic body.
		String adData="<br/><div class='ex' style='font-size:11px;'><b>" + appInfo.getType()
				+ " - Free Android App<hr/>" + appInfo.getAppName()
				+ "<br/><a href=\"" + appInfo.getAppURL()
				+ "\">Free Download</a><div>";
		// Wraps the fragment with a viewport tag, prettify styles and script, and CSS that caps
		// width and image size at 95%; the onload handler runs prettyPrint on code blocks.
		return "<html><head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> "
				+ "<link rel=\"stylesheet\" href=\"file:///android_asset/prettify.css\">"
				+ "<script src=\"file:///android_asset/prettify.js\" type=\"text/javascript\"></script>"
				+ "<style>"
				+ "body{width:95% !important;}"
				+ "pre, xmp, plaintext, listing {}"
				+ "img { max-width: 95% !important; height: auto !important;}"
				+ "a{color:black;}"
				+ "div.ex { width:95% !important; padding:5px; border:2px solid blue; background-color:yellow; margin:0px; color:blue; }"
				+ "</style></head><body onload=\"prettyPrint()\" style=\"padding:5px;\">"
				+ data + adData + "</body></html>";
	}

	public Intent getBrowserIntent(int position) {
		HashMap<String, String> selction = NList.get(position);
		Intent browser = new Intent(getApplicationContext(), BlankBrowser.class);
		browser.putExtra("TITLE", selction.get("name").toString());
		browser.putExtra("DATA", selction.get("value").toString());
		// TYPE "offline" tells BlankBrowser that DATA holds the topic content itself, unlike the
		// "URL" pages opened from the menu.
		browser.putExtra("TYPE", "offline");
		return browser;
	}

	public String readFileContent(String fileName) {
		// Returned unchanged if the asset cannot be opened or read, so callers must test for "NO"
		// and not for null.
		String fileContent = "NO";

		try {
			InputStream is = assetManager.open(fileName);

			int size = is.available();

			// Allocates what available() reports and decodes the bytes with the platform default
			// charset.
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			fileContent = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileContent;
	}
}
