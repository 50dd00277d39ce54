/*
 * Shows one page in a WebView, either a remote URL or an HTML string from the launching intent,
 * under a title and a progress label. onCreate reads the DATA, TYPE and TITLE extras, picks the
 * load mode and installs the progress callback. Back walks the WebView's history before finishing
 * with RESULT_OK, while goBack() and the home item finish directly. The remaining helpers share
 * the page or check connectivity.
 */
package com.pelsalia.actionlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

@SuppressLint("SetJavaScriptEnabled") public class BlankBrowser extends Activity {
	WebView WebBrowser;
	TextView txtLoading;
	TextView txtApplicationhead;
	FrameLayout mContentView;
	View zoom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.style_layout_topbar));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.blankbrowser);
		// TYPE must be present: a null extra makes type.equals throw NullPointerException further
		// down.
		String data = getIntent().getStringExtra("DATA");
		String type = getIntent().getStringExtra("TYPE");
		String title = getIntent().getStringExtra("TITLE");
		txtLoading = (TextView) findViewById(R.id.statusBar);
		txtApplicationhead = (TextView) findViewById(R.id.ApplicationHeads);
		
		WebBrowser = (WebView) findViewById(R.id.WebEngine);
		// "URL" loads a remote page, anything else is treated as inline HTML
		if (type.equals("URL")) {
			WebBrowser.loadUrl(data);
		} else {
			// Inline HTML gets the asset folder as base URL, so relative references in the
			// fragment resolve to bundled assets; DATA is loaded as given, without the getHTMLData
			// wrapper.
			WebBrowser.loadDataWithBaseURL("file:///android_asset/", data,"text/html", "UTF-8", null);
		}
		txtApplicationhead.setText(title);
		WebBrowser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebBrowser.getSettings().setJavaScriptEnabled(true);
		WebBrowser.getSettings().setAllowFileAccess(true);
		WebBrowser.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress runs 0 to 100: at 100 the label disappears, otherwise e.g. 42 shows
				// "Please Wait Loading.. 42%".
				if (newProgress > 99) {
					txtLoading.setVisibility(View.GONE);
				} else {
					txtLoading.setText("Please Wait Loading.. " + newProgress + "%");
					txtLoading.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public void goBack() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Wraps a fragment in a page that loads the bundled prettify stylesheet and script and calls
	 * prettyPrint() on load, with the body forced to full width.
	 */
	public String getHTMLData(String data) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"> <link rel=\"stylesheet\" href=\"file:///android_asset/prettify.css\"><script src=\"file:///android_asset/prettify.js\" type=\"text/javascript\"></script><style>body{width:100% !important;}pre, xmp, plaintext, listing {}</style></head><body onload=\"prettyPrint()\">" + data+ "</body></html>";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// canGoBack is true when the WebView has an earlier history entry; otherwise back
			// closes the activity with RESULT_OK and an empty result intent.
			if (WebBrowser.canGoBack()) {
				WebBrowser.goBack();
			} else {
				 Intent intent = new Intent();
			     setResult(RESULT_OK, intent);
			     finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onSaveInstanceState(Bundle outState) {
		WebBrowser.saveState(outState);
	}
    public void ShareURL() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Subject is the current page title plus a fixed app suffix and the body is the current
        // URL, both read from whatever the WebView shows when this runs.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, WebBrowser.getTitle()+" - [News & Browze - www.sampledev.example]");
        shareIntent.putExtra(Intent.EXTRA_TEXT, WebBrowser.getUrl());
        startActivity(Intent.createChooser(shareIntent, "Share URL"));
	}

	private void connectionInfo() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("News & Browze");
		alert.setMessage("No Internet Connection");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alert.show();
	}
		public boolean getState() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Reports online only when there is an active network that is both connected and
		// available; no active network gives null and so false.
		if (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			 Intent intent = new Intent();
		     setResult(RESULT_OK, intent);
		     finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
