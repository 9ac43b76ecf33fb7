/*
 * Robolectric tests of the MainActivity text editor, which each test reaches through home, the
 * valentine grid and its first picture. The tests cover the square photo area, adding and editing
 * the text view, the size and rotation bars, dragging, delete on double tap, the colour picker,
 * the font list, the object and back buttons, and saving. The helpers drive dialogs and touches
 * the way a user would, and they idle the main looper after each step so the posted handlers have
 * run. The save helper is also used by ShareActivityTest.
 */
package name.on.pics.love;

import static name.on.pics.love.HomeScreenTest.openGrid;
import static name.on.pics.love.HomeScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity openEditor() {
		// In the valentine grid, position 0 is the picture valentines_1.
		return HomeScreenTest.openEditor(openGrid(R.id.valentine), 0).get();
	}

	// Writes a text in the "Edit Text" dialog and answers it with the given button.
	static void editText(MainActivity editor, String text, int which) {
		editor.findViewById(R.id.text).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title check makes sure the text goes into the Edit Text dialog and not some other
		// dialog that is open.
		assertEquals("Edit Text", shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.editText1)).setText(text);
		press(dialog, which);
	}

	static RelativeLayout photo(MainActivity editor) {
		return (RelativeLayout) editor.findViewById(R.id.mainPhoto);
	}

	static TextView addText(MainActivity editor) {
		editText(editor, "Hello", AlertDialog.BUTTON_POSITIVE);
		// Before any text is added the photo area has one child, so the added text view is at
		// index 1.
		return (TextView) photo(editor).getChildAt(1);
	}

	static void touch(View view, int action, long time, float x, float y) {
		// Both the down time and the event time take the given time, so a test sets the gaps
		// between touches that the gesture handling measures.
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void photoAreaIsAScreenWideSquareWithBanner() {
		MainActivity editor = openEditor();
		RelativeLayout photo = photo(editor);
		shadowOf(Looper.getMainLooper()).idle();
		// At the default density one dp is one pixel, so a screen 360dp wide gives a square of 360
		// by 360 pixels.
		assertEquals(360, photo.getWidth());
		assertEquals(360, photo.getHeight());
		// The parent is taller than the square, so the centred square leaves space above and below
		// it.
		assertTrue(((View) photo.getParent()).getHeight() > 360);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) photo.getLayoutParams())
				.getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertTrue(((ViewGroup) editor.findViewById(R.id.bannerAd)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void textIsAddedOnceEditedAndSizedAndTurned() {
		MainActivity editor = openEditor();
		View bars = editor.findViewById(R.id.seekbutton);
		// The size and rotation bars stay hidden until the Edit Text dialog has been answered.
		assertEquals(View.GONE, bars.getVisibility());

		editText(editor, "No thanks", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, bars.getVisibility());
		// Answering with cancel still shows the bars, but it adds no text view.
		assertEquals(1, photo(editor).getChildCount());

		TextView text = addText(editor);
		assertEquals("Hello", text.getText().toString());
		editText(editor, "Again", AlertDialog.BUTTON_POSITIVE);
		// A second OK edits the text view that already exists and does not add another one.
		assertEquals(2, photo(editor).getChildCount());
		assertEquals("Again", text.getText().toString());

		SeekBar size = (SeekBar) editor.findViewById(R.id.size);
		size.setProgress(50);
		// The size bar's maximum is 35, so setting 50 is clamped to 35.
		assertEquals(35, size.getProgress());
		// The size is applied in sp, so the text size in pixels is 35 × scaledDensity.
		assertEquals(35 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		SeekBar rotation = (SeekBar) editor.findViewById(R.id.rotation);
		rotation.setProgress(400);
		// A rotation of 400 is clamped to the bar's maximum, 360, and the text turns by the bar's
		// value in degrees.
		assertEquals(360, text.getRotation(), 0);
	}

	@Test
	public void textIsDraggedAndDeletedOnDoubleTap() {
		MainActivity editor = openEditor();
		TextView text = addText(editor);
		float x = text.getX(), y = text.getY();
		long t = SystemClock.uptimeMillis();
		touch(text, MotionEvent.ACTION_DOWN, t, 10, 10);
		touch(text, MotionEvent.ACTION_MOVE, t + 50, 60, 40);
		touch(text, MotionEvent.ACTION_UP, t + 60, 60, 40);
		// Moving the touch from (10, 10) to (60, 40) shifts the text by 50 to the right and 30
		// down.
		assertEquals(x + 50, text.getX(), 0.01);
		assertEquals(y + 30, text.getY(), 0.01);

		for (int answer : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			// Each round begins 1000 ms later, so its first tap can't pair with a tap from the
			// round before it.
			t += 1000;
			touch(text, MotionEvent.ACTION_DOWN, t, 5, 5);
			touch(text, MotionEvent.ACTION_UP, t + 50, 5, 5);
			// The second down comes 150 ms after the first, inside the platform's double-tap
			// timeout, so the gesture counts as a double tap.
			touch(text, MotionEvent.ACTION_DOWN, t + 150, 5, 5);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Delete", shadowOf(dialog).getTitle().toString());
			press(dialog, answer);
			// The negative answer keeps the text in the photo, and the positive answer removes it.
			assertEquals(answer == AlertDialog.BUTTON_NEGATIVE, text.getParent() == photo(editor));
		}
	}

	@Test
	public void colourPickerOpensOnBlueAndOkColoursTheText() {
		MainActivity editor = openEditor();
		TextView text = addText(editor);
		for (int answer : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			editor.findViewById(R.id.color).performClick();
			AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(picker.isShowing());
			View old = picker.findViewById(com.android.mytextmodumelib.R.id.ambilwarna_warnaLama);
			// The old colour is blue in both rounds, even after the first round has set the text
			// to hue 270.
			assertEquals(Color.BLUE, ((ColorDrawable) old.getBackground()).getColor());
			// A quarter way down the hue strip is hue 270; then the bottom right of the square is black.
			float side = editor.getResources().getDimension(com.android.mytextmodumelib.R.dimen.ambilwarna_hsvHeight);
			// With y at a quarter of the strip, the hue is 360 − 360 × 0.25 = 270; the x position
			// is not read.
			touch(picker.findViewById(com.android.mytextmodumelib.R.id.ambilwarna_viewHue), MotionEvent.ACTION_DOWN, 0, 5, side / 4);
			if (answer == AlertDialog.BUTTON_NEGATIVE) {
				// At the bottom edge the brightness becomes 1 − 1 = 0, so the colour picked is
				// black.
				touch(picker.findViewById(com.android.mytextmodumelib.R.id.ambilwarna_viewSatBri), MotionEvent.ACTION_DOWN, 0, side, side);
			}
			press(picker, answer);
			// In the first round OK applies pure hue 270. In the second round the black pick is
			// cancelled, so the text keeps the colour from the first round.
			assertEquals(Color.HSVToColor(new float[] {270, 1, 1}), text.getCurrentTextColor());
		}
	}

	@Test
	public void fontListShowsEachFontAndSetsTheChosenOne() {
		MainActivity editor = openEditor();
		TextView text = addText(editor);
		String[] fonts = editor.getResources().getStringArray(R.array.FontFamily);
		editor.findViewById(R.id.font).performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		ListView rows = list.getListView();
		// The list has one row for each entry of the FontFamily array.
		assertEquals(fonts.length, rows.getAdapter().getCount());
		for (int i = 0; i < fonts.length; i++) {
			TextView row = (TextView) rows.getAdapter().getView(i, null, rows);
			// Each row is drawn in the font family that it names.
			assertEquals(fonts[i], shadowOf(row.getTypeface()).getFontDescription().getFamilyName());
		}
		// Choosing row 1 sets that row's family on the text view.
		shadowOf(list).clickOnItem(1);
		assertEquals(fonts[1], shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void objectGoesBackAndBackOpensHome() {
		MainActivity editor = openEditor();
		editor.findViewById(R.id.object).performClick();
		assertTrue(editor.isFinishing());

		editor = openEditor();
		editor.findViewById(R.id.back).performClick();
		// The back button starts HomeScreen and also finishes the editor.
		assertEquals(HomeScreen.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	// Saves the editor's picture and returns the intent that it sends to ShareActivity.
	static Intent save(MainActivity editor) {
		editor.findViewById(R.id.save).performClick();
		assertTrue(editor.isFinishing());
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The ImageUri extra holds a file path, and that file must be non-empty after the save.
		assertTrue(new File(share.getStringExtra("ImageUri")).length() > 0);
		return share;
	}

	@Test
	public void saveWritesNumberedPicturesToExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File folder = new File(Environment.getExternalStorageDirectory(), "My Name Pics");
		for (int n = 1; n <= 2; n++) {
			// The numbering carries over from one editor to the next, so the second save writes
			// My_name_pics2.png.
			save(openEditor());
			File picture = new File(folder, "My_name_pics" + n + ".png");
			assertTrue(picture.length() > 0);
			// The saved file is also passed to the media scanner.
			assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(picture.getAbsolutePath()));
			assertEquals("Save to : " + Environment.getExternalStorageDirectory(), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void saveWritesToFilesFolderWhenStorageIsNotMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity editor = openEditor();
		save(editor);
		// When storage is not mounted, the picture goes to the app's files folder under a name
		// without a number or extension.
		assertTrue(new File(editor.getFilesDir(), "My_name_pics").length() > 0);
	}
}
