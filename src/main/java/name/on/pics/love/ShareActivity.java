/*
 * Shows a picture whose file path arrives in the "ImageUri" intent extra, and offers buttons that
 * send it to particular sharing apps or to a general chooser. onCreate raises a launch counter
 * kept in the default shared preferences and writes a PNG copy of the picture, named from that
 * counter, into an app-named folder on external storage. It then sizes the preview area to a
 * screen-wide square and wires the six buttons to onClick. onClick turns each button into an
 * ACTION_SEND intent aimed at one package, while shareImage sets no package. The banner ad,
 * created last in onCreate, is paused, resumed and destroyed along with the activity.
 */
package name.on.pics.love;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends Activity implements View.OnClickListener {
	private ImageView imageView;

	public static final String PHOTO_FILE_NAME = "Funny_Faces_";

	GoogleBannerAd gbanner;
	private RelativeLayout shareLayout;
	private Display display;
	private Point size;
	private int Dwidth;

	/**
	 * Decoded from the extra's path only when storage is mounted; the back handlers recycle this
	 * one, while the preview shows a separate decode made at the end of onCreate.
	 */
	private Bitmap bitmap;

	/**
	 * The file the Facebook, Instagram and Tumblr buttons send: the extra's path when storage is
	 * mounted, otherwise a file named PHOTO_FILE_NAME in internal storage.
	 */
	private File imageFile;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		SharedPreferences prefs =   PreferenceManager.getDefaultSharedPreferences(this);
		 // A missing count reads as 0 and is raised before saving, so the first launch stores 1
		 // and names the copy Funny_Faces_1.png.
		 int counter = prefs.getInt("count", 0);
		 SharedPreferences.Editor editor=prefs.edit();
		 counter++;
		 editor.putInt("count",counter);
		 editor.commit();
		 shareLayout=(RelativeLayout)findViewById(R.id.finalImage);

		// The "ImageUri" extra is a file path; the share handlers send it as a file Uri.
		String imagePath=getIntent().getExtras().getString("ImageUri");
		imageView = (ImageView)findViewById(R.id.imageView);
		

		String fullPath = Environment.getExternalStorageDirectory().toString();
		File dir = new File(fullPath + "/" + getString(R.string.app_name));
		// The result is ignored; if the folder is not made, opening the stream below fails and fos
		// stays null.
		dir.mkdir();



		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {			

			imageFile = new File(fullPath + "/" + getString(R.string.app_name) + "/" + PHOTO_FILE_NAME + counter + ".png");
			FileOutputStream fos = null;
			try {
				// Opening the stream creates or truncates the numbered file before the source
				// picture is decoded.
				fos = new FileOutputStream(imageFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
			// imageFile is repointed at the source path, so the numbered copy is only written to
			// disk and later uses of imageFile refer to the original picture.
			imageFile=new File(imagePath);
			bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			// A failed decode or a failed open skips the write; a file that was opened but not
			// written is left empty.
			if (bitmap != null && fos != null) {
				// PNG is lossless, so the quality value 90 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			imageFile = new File(getFilesDir(), PHOTO_FILE_NAME);
		}
		
		
		findViewById(R.id.btn_facebook).setOnClickListener(this);
		findViewById(R.id.btn_whatsup).setOnClickListener(this);
		findViewById(R.id.btn_instagram).setOnClickListener(this);
		findViewById(R.id.btn_flicker).setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.otherButton).setOnClickListener(this);
		
		/** Getting the default display from the window manager **/
		display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		size = new Point();

		
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// getSize is used above API 12 (HONEYCOMB_MR1); older releases fall back to getWidth.
		if (currentapiVersion > android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {			
			display.getSize(size);
			Dwidth = size.x;
		}
		else
		{
			Dwidth = display.getWidth(); 
		}
		// The share area is a square the width of the screen, centred.
		RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(Dwidth, Dwidth);
		newLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		shareLayout.setLayoutParams(newLayout);

		
		
		// These locals shadow the fields, so the bitmap shown here is separate from the field
		// bitmap recycled on back.
		File imageFile=new File(imagePath);
		Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		imageView.setImageBitmap(bitmap);
		
		// onPause, onResume and onDestroy read gbanner.adView, so they rely on this assignment
		// having run.
		gbanner = new GoogleBannerAd(ShareActivity.this);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			// The field bitmap recycled after finish is the one decoded for the PNG copy, not the
			// one in imageView.
			finish();
			if(bitmap!=null)
			{
				bitmap.recycle();
				bitmap=null;
			}
			break;
		case R.id.btn_facebook:
			// The break inside try leaves the switch on success; any exception thrown while
			// building or starting the intent shows the toast and reaches the break after the
			// catch.
			try {
				if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
					
					Intent facebookIntent = new Intent(Intent.ACTION_SEND);
					facebookIntent.setType("image/*");
					facebookIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
					facebookIntent.setPackage("com.facebook.katana");
					ShareActivity.this.startActivity(Intent.createChooser(facebookIntent,"Your Awesome Text and Pic..."));
				}
				break;
			} catch (Exception e) {
				Toast.makeText(ShareActivity.this, "facebook is not installed in your device !",Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.btn_whatsup:
			try {				
				if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
					Uri myUri = Uri.fromFile(new File(getIntent().getStringExtra("ImageUri")));
					Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
					whatsappIntent.setType("image/*");
					// Only this button adds a text extra alongside the image.
					whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Your text here");
					whatsappIntent.putExtra(Intent.EXTRA_STREAM, myUri);
					// Unlike the other buttons, this one sends the extra's file rather than
					// imageFile.
					whatsappIntent.setPackage("com.whatsapp");
					ShareActivity.this.startActivity(Intent.createChooser(whatsappIntent,"Your Awesome Text and Pic..."));
				}
				break;
			} catch (Exception e) {
				Toast.makeText(ShareActivity.this, "whatsapp is not installed in your device !",Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.btn_instagram:
			try {
				if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
					Intent instagramIntent = new Intent(Intent.ACTION_SEND);
					instagramIntent.setType("image/*");
					instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
					instagramIntent.setPackage("com.instagram.android");
					ShareActivity.this.startActivity(Intent.createChooser(instagramIntent,"Your Awesome Text and Pic..."));
				}
				break;
			} catch (Exception e) {
				Toast.makeText(ShareActivity.this, "instagram is not installed in your device !",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_flicker:
			try {
				if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
				
					Intent tumblrIntent = new Intent(Intent.ACTION_SEND);
					tumblrIntent.setType("image/*");
					tumblrIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
					// The button with id btn_flicker targets the Tumblr package.
					tumblrIntent.setPackage("com.tumblr");
					ShareActivity.this.startActivity(Intent.createChooser(tumblrIntent,"Your Awesome Text and Pic..."));
				}
				break;
			} catch (Exception e) {
				Toast.makeText(ShareActivity.this, "flicker is not installed in your device !",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.otherButton:
			shareImage();
			break;

		default:
			break;
		}		
	}

	/*************** Share the image *****************/
	public void shareImage(){
		if (Uri.parse(getIntent().getStringExtra("ImageUri")) != null) {
			Uri myUri = Uri.fromFile(new File(getIntent().getStringExtra("ImageUri")));
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM, myUri);
			startActivity(Intent.createChooser(share, "Share image using"));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// adView may be null, so each lifecycle call checks it first.
		if (gbanner.adView != null) {
			gbanner.adView.destroy();		
		}
		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		// Frees the copy bitmap before the default back handling finishes the activity.
		if(bitmap!=null){
			bitmap.recycle();
			bitmap=null;
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gbanner.adView != null) {
			gbanner.adView.resume();
		}
	}
	@Override
	protected void onPause() {
		if (gbanner.adView != null) {
			gbanner.adView.pause();
		}
		super.onPause();
	}
}
