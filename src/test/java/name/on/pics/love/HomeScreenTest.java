/*
 * Robolectric tests of the home screen and the picture grid: how the app launches, the twelve
 * category images and the banner, each category's picture ids, the hand-off from grid to editor,
 * and the back dialog. The static helpers openGrid, openEditor and press are reused by
 * MainActivityTest and ShareActivityTest. With them a test walks from home to grid to editor the
 * way a user would, and each activity is built from the intent that the one before it recorded as
 * started.
 */
package name.on.pics.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Ids of the category image views on the home screen; the first test checks that each one is
	 * visible and has a picture.
	 */
	static final int[] CATEGORIES = {R.id.friendship, R.id.birthday, R.id.stuff, R.id.love, R.id.anniversary,
			R.id.wishes, R.id.newyear, R.id.quotes, R.id.valentine, R.id.gudmrng, R.id.gudnyt, R.id.republicday};

	// Taps a category on the home screen and starts Grid from the intent that it sends.
	static Grid openGrid(int category) {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(category).performClick();
		// Robolectric only records a started intent, and getNextStartedActivity removes it from
		// the record, so the next activity has to be built here from that intent.
		return Robolectric.buildActivity(Grid.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	// Taps the picture at a position in Grid and starts the editor from the intent that it sends.
	static ActivityController<MainActivity> openEditor(Grid grid, int position) {
		// Grid passes its GridView straight to setContentView, so the grid is the only child of
		// the content frame.
		GridView view = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
		// Grid's onItemClick reads only the position, so no item view is needed and null is
		// passed.
		view.performItemClick(null, position, position);
		return Robolectric.buildActivity(MainActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
	}

	// Presses a button of an open alert dialog and lets its handlers run.
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Alert dialog buttons hand their clicks to a handler on the main looper, so the looper is
		// idled to run the listeners before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTwelveCategoriesAndBanner() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class, launch).setup().get();
		// Runs the posted tasks before the test checks that each category image is shown with a
		// non-empty visible rectangle.
		shadowOf(Looper.getMainLooper()).idle();
		for (int category : CATEGORIES) {
			ImageView image = (ImageView) home.findViewById(category);
			assertTrue(image.isShown() && image.getGlobalVisibleRect(new Rect()));
			assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
		}
		ViewGroup banner = (ViewGroup) home.findViewById(R.id.bannerAd);
		assertTrue(banner.isShown());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void eachCategoryOpensGridWithItsPicturesInOrder() {
		// Each category's view id name, the name of its pictures less the number, the first and last number.
		String[] categories = {"valentine valentines_ 1 10", "gudmrng morning_ 1 10", "gudnyt night_ 1 10",
				"republicday rd_ 1 10", "anniversary obj_ 1 8", "birthday obj_ 9 17", "friendship obj_ 18 21",
				"love obj_ 22 32", "stuff obj_ 33 41", "wishes obj_ 42 51", "newyear obj_ 52 63", "quotes obj_ 64 69"};
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Resources res = home.getResources();
		for (String category : categories) {
			String[] c = category.split(" ");
			// The view id is looked up by name, so the table above can hold only strings.
			home.findViewById(res.getIdentifier(c[0], "id", home.getPackageName())).performClick();
			Intent grid = shadowOf(home).getNextStartedActivity();
			assertEquals(Grid.class.getName(), grid.getComponent().getClassName());
			int[] obj = grid.getIntArrayExtra("obj");
			int first = Integer.parseInt(c[2]);
			// For example, "birthday obj_ 9 17" expects 17 − 9 + 1 = 9 ids, and the loop below
			// checks that they are named obj_9 to obj_17 in that order.
			assertEquals(category, Integer.parseInt(c[3]) - first + 1, obj.length);
			for (int i = 0; i < obj.length; i++) {
				assertEquals(c[1] + (first + i), res.getResourceEntryName(obj[i]));
			}
		}
	}

	@Test
	public void gridShowsPicturesAndOpensEditorOnTheTappedOne() {
		Grid grid = openGrid(R.id.love);
		GridView view = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
		// The love category holds obj_22 to obj_32, which is eleven pictures, so position 2 is
		// obj_24.
		assertEquals(11, view.getAdapter().getCount());
		ImageView third = (ImageView) view.getAdapter().getView(2, null, view);
		assertEquals(R.drawable.obj_24, shadowOf(third.getDrawable()).getCreatedFromResId());

		MainActivity editor = openEditor(grid, 2).get();
		BitmapDrawable background = (BitmapDrawable) editor.findViewById(R.id.image).getBackground();
		assertEquals(R.drawable.obj_24, shadowOf(background.getBitmap()).getCreatedFromResId());
		// The editor opens on top of the grid, which is not finished.
		assertFalse(grid.isFinishing());
	}

	@Test
	public void backAsksToRateOrExit() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("PRIVACY POLICY"));

		// The positive button opens the app's store page through a market: URI and keeps the home
		// screen open.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=name.on.pics.love", rate.getDataString());
		assertFalse(home.isFinishing());

		// With no app store, rating says so and the home screen stays.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.onBackPressed();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("No app store is installed in your device !", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		// Cancelling the dialog keeps the home screen open, while the negative button below
		// finishes it.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		assertFalse(home.isFinishing());

		home.onBackPressed();
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());
	}
}
