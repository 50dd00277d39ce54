/*
 * Builds a view intent for this app's store page from the running package name and starts it from
 * the given context.
 */
package com.pelsalia.actionlibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Fns {
	// Opens this app's page in the store app
	public static void RateApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
		context.startActivity(intent);
	}
}
