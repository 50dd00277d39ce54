/*
 * Test helpers that drive the app's real navigation under Robolectric. start launches the
 * manifest's launcher entry. openPart and openTopic each build on the step before: they click a
 * list row and open the intent that the previous screen started. open rejects an intent aimed at
 * another class. Every helper starts again from the launcher, so each call gets fresh activities,
 * while DataAdapter's static catalogue is kept between calls.
 */
package com.pelsalia.actionlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelsalia.learnjavakeys.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Walks the app as a user does: launcher, a part's chapter list, a chapter's topic page.
 */
public class Screens {
	/** Starts the activity that the manifest names as the launcher. */
	public static MainActivity start() {
		Context app = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry, so a wrong manifest fails here.
		return open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Taps part {@code part} on page {@code page} of the launcher. */
	public static DetailedActivity openPart(int page, int part) {
		MainActivity main = start();
		// Selecting the tab runs onTabSelected, which lists that page's parts and records the page
		// before the click.
		main.getActionBar().setSelectedNavigationItem(page);
		// The click goes through onListItemClick. The shadow records the started intent instead of
		// launching it.
		shadowOf(main.getListView()).performItemClick(part);
		return open(DetailedActivity.class, shadowOf(main).getNextStartedActivity());
	}

	/** Taps chapter {@code topic} of that part. */
	public static BrowseActivity openTopic(int page, int part, int topic) {
		DetailedActivity detailed = openPart(page, part);
		shadowOf(detailed.getListView()).performItemClick(topic);
		return open(BrowseActivity.class, shadowOf(detailed).getNextStartedActivity());
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails with both class names when the previous screen started something else. A null
		// intent or component throws NullPointerException instead.
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent.getComponent() + ", not " + type.getName());
		}
		// setup runs create, start, postCreate, resume and visible, so views and menus exist on
		// return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void pressBack(Activity activity) {
		// Only a key-down event is sent, and the screens must react to it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Asserts that the screen finished with RESULT_OK. */
	public static void assertLeftOk(Activity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/** Asserts that the screen finished with RESULT_OK and the flow_out animations. */
	public static void assertLeftOkWithFlowOut(Activity activity) {
		assertLeftOk(activity);
		assertEquals(R.anim.flow_out_entrance, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.flow_out_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	public static ShadowWebView web(Activity activity, int id) {
		// The cast assumes the view with that id is a WebView.
		return shadowOf((WebView) activity.findViewById(id));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
