/*
 * Displays one topic of a chapter in a WebView and lets the user step to the previous or next
 * topic. onCreate fills the static NList with the chosen chapter's topics from DataAdapter,
 * refills the Apps catalogue and loads the starting topic. loadData records the position in
 * currentAction, sets the heading and renders the topic with a random promotion. Each finished
 * load rebuilds the menu, where onPrepareOptionsMenu disables the arrows at either end of NList.
 */
package com.pelsalia.actionlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class BrowseActivity extends Activity {
	WebView Browser;
	TextView chaptersHead;
	TextView txtLoading;
	int currentAction;
	boolean onInfopage = false;
	Button homebutton;
	/**
	 * Topics of the current chapter as maps with name, index, snippet and value keys; static, so
	 * it is shared by every instance and replaced on each onCreate.
	 */
	static  ArrayList<HashMap<String, String>> NList = new ArrayList<HashMap<String, String>>();
	View.OnClickListener menuClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};
	/**
	 * Listeners that step one topic back or forward through loadData, which also updates
	 * currentAction.
	 */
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

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.style_layout_topbar));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		String data = getIntent().getStringExtra("DATA");
		String title = getIntent().getStringExtra("TITLE");
		// Both positions arrive as strings; a missing or non-numeric extra makes parseInt throw
		// NumberFormatException.
		int chapters_position = Integer.parseInt(getIntent().getStringExtra("CHAPTERS_POSITION"));
		int topic_position = Integer.parseInt(getIntent().getStringExtra("TOPIC_POSITION"));
		Apps.call();
		NList.clear();
		// getChapterList(int) reads from the page last chosen through DataAdapter.getPageList, so
		// that call must have happened earlier in the process.
		NList.addAll(DataAdapter.getChapterList(chapters_position));
		setContentView(R.layout.view_browsedata);
		Browser = (WebView) findViewById(R.id.view_engine);
		txtLoading = (TextView) findViewById(R.id.statusBar);
		Browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		Browser.getSettings().setJavaScriptEnabled(true);
		Browser.getSettings().setAllowFileAccess(true);
		txtLoading.setVisibility(View.VISIBLE);
		Browser.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// At 100% the menu is invalidated so onPrepareOptionsMenu re-runs with the
				// currentAction of the topic just shown.
				if (newProgress > 99) {
					txtLoading.setVisibility(View.GONE);
					invalidateOptionsMenu();
				} else {
					txtLoading.setText("Please Wait Loading.. " + newProgress+ "%");
					txtLoading.setVisibility(View.VISIBLE);
				}
			}
		});
		Browser.setWebViewClient(new WebViewClient() {
			// Store links are handed to the market app; every other navigation is blocked
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
			    if(url.contains("com.sampledev")){
			        Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Only the http store prefix is swapped for the store-app scheme, keeping the
                    // details path; returning true for every URL keeps the WebView on the current
                    // topic.
                    intent.setData(Uri.parse(url.replace("http://play.google.com/store/apps/","market://")));
                    startActivity(intent);
			    }
			    return true;
			}
	    });
		// chaptersHead must be found before loadData, which writes the topic name into it.
		chaptersHead=(TextView) findViewById(R.id.chapter_head);
		loadData(topic_position);
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.detail_action, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem itemPre = menu.findItem(R.id.menu_pre_topic);
		MenuItem itemNxt = menu.findItem(R.id.menu_next_topic);
		Drawable preresIcon = getResources().getDrawable(R.drawable.menu_navigation_previous_item);
		Drawable nextresIcon = getResources().getDrawable(R.drawable.menu_navigation_next_item);
		
		// Grey out and disable navigation at either end of the list
		if (currentAction == 0) {
			itemPre.setEnabled(false);
			// mutate() gives this drawable its own state, so the grey filter does not tint other
			// uses of the same resource.
			preresIcon.mutate().setColorFilter(Color.GRAY,PorterDuff.Mode.SRC_IN);
			itemPre.setIcon(preresIcon);
		} else {
			itemPre.setEnabled(true);
			itemPre.setIcon(preresIcon);
		}
		// With 5 topics the next arrow is disabled at currentAction 4; with one topic both
		// conditions hold and both arrows are disabled.
		if (currentAction == NList.size() - 1) {
			itemNxt.setEnabled(false);
			nextresIcon.mutate().setColorFilter(Color.GRAY,PorterDuff.Mode.SRC_IN);
			itemNxt.setIcon(nextresIcon);
		} else {
			itemNxt.setEnabled(true);
			itemNxt.setIcon(nextresIcon);
		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			goBack();
		} else if (item.getItemId() == R.id.menu_pre_topic) {
			if (currentAction == 0) {
				currentAction = NList.size();
			} else {
				loadData(currentAction-1);
			}
		} else if (item.getItemId() == R.id.menu_next_topic) {
			if ((currentAction + 1) >= NList.size()) {
				currentAction = -1;
			} else {
				loadData(currentAction+1);
			}
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void goBack() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.flow_out_entrance, R.anim.flow_out_exit);
	}


	/**
	 * Same split as DataAdapter.getChapterList(String) but keeps only name and value; text before
	 * the first "-#~#-" is skipped, and a topic lacking "-)^(-" throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ArrayList<HashMap<String, String>> getData(String coreData) {
		ArrayList<HashMap<String, String>> XList = new ArrayList<HashMap<String, String>>();
		Pattern pattern = Pattern.compile(Pattern.quote("-#~#-"));
		String[] baseData = pattern.split(coreData);
		for (int i = 1; i < baseData.length; i++) {
			pattern = Pattern.compile(Pattern.quote("-)^(-"));
			String[] contentData = pattern.split(baseData[i]);
			HashMap<String, String> mapData = new HashMap<String, String>();
			mapData.put("name", contentData[0]);
			mapData.put("value", contentData[1]);
			XList.add(mapData);
		}
		Log.w("Trace Back", ""+XList.size());
		return XList;
	}
	
	public void loadData(int position) {
		currentAction=position;
		// position must lie within 0..NList.size()-1, otherwise get throws
		// IndexOutOfBoundsException after currentAction has already taken the failing value.
		HashMap<String, String> selction = NList.get(position);
		chaptersHead.setText(selction.get("name").toString());
		String data = selction.get("value").toString();
		Browser.loadDataWithBaseURL("file:///android_asset/",getHTMLData(data), "text/html", "UTF-8", null);
	}
	
	public String getHTMLData(String data) {
		// Draws a fresh random promotion on every call, so returning to a topic can show a
		// different app; the box is appended after the topic body.
		Apps.AppInfo appInfo=Apps.getAppInfo();
		String adData="<br/><div class='ex' style='font-size:12px;'><b><a href=\""+appInfo.getAppURL()+"\">"+appInfo.getAppName()+"</a></b><hr/><b>"+appInfo.getType()+" - Free Android App<br/>" +
				"<a href=\""+appInfo.getAppURL()+"\">Free Download</a><div>";
		return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> <link rel=\"stylesheet\" href=\"file:///android_asset/prettify.css\"><script src=\"file:///android_asset/prettify.js\" type=\"text/javascript\">" +
				"</script><style>body{width:95% !important;}pre, xmp, plaintext, listing {}img { max-width: 95% !important; height: auto !important;}a{color:black;}div.ex { width:95% !important; padding:2px; border:2px solid #335479; background-color:whitesmoke; margin-left:0px !important; color:#335479; }</style></head><body onload=\"prettyPrint()\" style=\"padding:5px;\">" +
				 data+adData+"</body></html>";
	}

	public Intent getBrowserIntent(int position) {
		HashMap<String, String> selction = NList.get(position);
		Intent intent = new Intent(getApplicationContext(), BlankBrowser.class);
		intent.putExtra("TITLE", selction.get("name").toString());
		intent.putExtra("DATA", selction.get("value").toString());
		// Any TYPE other than "URL" makes BlankBrowser load DATA as inline HTML, here the raw
		// topic body without the promotion or prettify wrapper.
		intent.putExtra("TYPE", "offline");
		return intent;
	}
}
