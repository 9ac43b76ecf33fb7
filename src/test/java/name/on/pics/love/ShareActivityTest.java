/*
 * Robolectric tests of ShareActivity on a screen 360dp wide. Each test starts the activity from
 * the intent that a real save in the editor sends. The tests cover the copy it writes, the square
 * preview, that it still opens when the copy can't be written or the picture can't be read, the
 * chooser that each button sends, the back button, and an app that is missing. The @Before method
 * mounts external storage first, so the saved picture and its copies go into "My Name Pics".
 */
package name.on.pics.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareActivityTest {

	ActivityController<ShareActivity> controller;
	ShareActivity share;

	@Before
	public void saveAndShare() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// setup runs the activity through create, start and resume. The controller is kept so that
		// a test can run the rest of the lifecycle.
		controller = Robolectric.buildActivity(ShareActivity.class, MainActivityTest.save(MainActivityTest.openEditor())).setup();
		share = controller.get();
	}

	@Test
	public void showsSavedPictureInSquareAndWritesCopy() {
		// The editor's save counted 1, so the copy is number 2.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "My Name Pics/Funny_Faces_2.png").length() > 0);
		ImageView image = (ImageView) share.findViewById(R.id.imageView);
		assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
		ViewGroup.LayoutParams square = share.findViewById(R.id.finalImage).getLayoutParams();
		// The preview square is as wide as the screen: 360dp is 360 pixels at the default density.
		assertEquals(360, square.width);
		assertEquals(360, square.height);
		assertTrue(((ViewGroup) share.findViewById(R.id.bannerAd)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void unwritableCopyOrUnreadablePictureStillOpens() {
		// A folder holds the next copy's name, so the copy can't be opened.
		new File(Environment.getExternalStorageDirectory(), "My Name Pics/Funny_Faces_3.png").mkdirs();
		// A second ShareActivity built from the same intent would write copy number 3, which is
		// now a folder.
		ShareActivity again = Robolectric.buildActivity(ShareActivity.class, share.getIntent()).setup().get();
		assertTrue(((ImageView) again.findViewById(R.id.imageView)).getDrawable().getIntrinsicWidth() > 0);

		// Invalid image data is no longer allowed, so decoding a path with no file behind it gives
		// no picture, and the activity must still open without finishing.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Intent unreadable = new Intent(share.getIntent()).putExtra("ImageUri", new File(share.getFilesDir(), "none").getPath());
		assertFalse(Robolectric.buildActivity(ShareActivity.class, unreadable).setup().get().isFinishing());
	}

	@Test
	public void eachButtonSharesToItsApp() {
		int[] buttons = {R.id.btn_facebook, R.id.btn_whatsup, R.id.btn_instagram, R.id.btn_flicker, R.id.otherButton};
		// Each entry is the package that the matching button targets; null means the last button
		// sends no package and leaves the choice to the user.
		String[] apps = {"com.facebook.katana", "com.whatsapp", "com.instagram.android", "com.tumblr", null};
		for (int i = 0; i < buttons.length; i++) {
			share.findViewById(buttons[i]).performClick();
			Intent chooser = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/*", send.getType());
			assertEquals(Uri.fromFile(new File(share.getIntent().getStringExtra("ImageUri"))),
					send.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals(apps[i], send.getPackage());
		}
		// The latest toast is still the save message, so no share showed a not-installed toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save to"));

		share.findViewById(R.id.backButton).performClick();
		assertTrue(share.isFinishing());
		// The rest of the lifecycle runs after the back button, so pausing, stopping and
		// destroying are exercised too.
		controller.pause().stop().destroy();
	}

	@Test
	public void missingAppIsToldNotInstalled() {
		// With activity checks on, nothing resolves the package-targeted intent, so the
		// not-installed message is shown instead and the activity stays open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		share.findViewById(R.id.btn_instagram).performClick();
		assertEquals("instagram is not installed in your device !", ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
	}
}
