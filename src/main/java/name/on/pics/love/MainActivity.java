/*
 * Lets the user place a text label over a picture, style and drag it, and save the result as an
 * image. onCreate makes the photo container a square of screen width and decodes the drawable
 * resource id passed in the "result" extra as its background. It also prepares the label and the
 * temporary file paths. Toolbar taps all go through onClick: text opens an edit dialog that adds
 * the label and wires the size and rotation seek bars, color and font open pickers, and save
 * renders the container to files and opens ShareActivity. The label's touch listener drags it and,
 * on a double tap seen by the shared GestureDetector, asks whether to remove it.
 */
package name.on.pics.love;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mytextmodumelib.AmbilWarnaDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity implements OnClickListener{

	ImageButton object,text,color,font;
	/**
	 * Holds the text last confirmed in the edit dialog; it is still null when onCreate first puts
	 * it on the label.
	 */
	private String name;
    private TextView textDynamic;
	ImageView back,save;
	LinearLayout seekbutton;
	SeekBar size,rotation;
	/**
	 * Screen size in pixels, set by generateViews; only Dwidth is used, for both sides of the
	 * container, so the photo area stays square.
	 */
	private int Dwidth,Dheight;
	private Display display;
	private Point sz;
	ImageView image;
    /**
     * Set to true in onCreate and not changed elsewhere here; when false, the drag listener
     * returns false and the label cannot be moved.
     */
    private boolean isTextMode;
    RelativeLayout mainphoto;
    private String[] fontface; 
    /**
     * Prefix for saved images; saveImage appends the save counter and ".png".
     */
    private static final String PHOTO_FILE_NAME = "My_name_pics";
	private static final String  TEMP_PHOTO_FILE_NAME_1 = "My_Name_pics_1.jpg";
    private File   imageSaveFile; 
	/**
	 * JPEG path chosen in createAppDir; the save button writes the capture here and passes its
	 * path to ShareActivity.
	 */
	private File   mFileTemp1;
	protected int mColor;
	GoogleBannerAd gbad;
	/**
	 * Intermediate PNG that saveImage writes before copying it to the numbered destination.
	 */
	private File imageFile;
	
	/**
	 * Shared by every TextDragListener, so double-tap detection works on whichever view is being
	 * touched.
	 */
	private GestureDetector gestureDetector;
	
	InterstitialAd interstitial;
	
	AdRequest adreq=new AdRequest.Builder().build();

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		
		gbad = new GoogleBannerAd(this);
		isTextMode=true;
		
		object= (ImageButton) findViewById(R.id.object);
		text = (ImageButton) findViewById(R.id.text);
		color = (ImageButton) findViewById(R.id.color);
		font = (ImageButton) findViewById(R.id.font);
		image= (ImageView) findViewById(R.id.image);
	
		save = (ImageView) findViewById(R.id.save);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		save.setOnClickListener(this);
		
		seekbutton=(LinearLayout) findViewById(R.id.seekbutton);
		mainphoto = (RelativeLayout) findViewById(R.id.mainPhoto);
		// Must run after mainphoto is looked up, since it replaces the container's layout params.
		generateViews();
		size = (SeekBar) findViewById(R.id.size);
		rotation = (SeekBar) findViewById(R.id.rotation);
	
		object.setOnClickListener(this);
		text.setOnClickListener(this);
		font.setOnClickListener(this);
		color.setOnClickListener(this);
		
		 
		 // The label exists from here on but is added to mainphoto only when the text dialog is
		 // confirmed.
		 textDynamic =new TextView(this);
		 textDynamic.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 textDynamic.setText(name);
		 textDynamic.setBackgroundColor(Color.TRANSPARENT);
		 textDynamic.setTextColor(Color.BLUE);
		 // Stretches each glyph to twice its normal width.
		 textDynamic.setTextScaleX(2);
		 textDynamic.setTextSize(20);
		 textDynamic.setPadding(10, 10, 10, 10);
		 textDynamic.setOnTouchListener(new TextDragListener());
        
		createAppDir();
	     
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitial.loadAd(adreq);
		
		Intent data=getIntent();
		// The launching intent must carry extras, because getExtras returns null otherwise and
		// this call then throws.
		int imageId=data.getExtras().getInt("result");
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageId);
		Drawable d=new BitmapDrawable(getResources(), bitmap);
		// As a background, the bitmap is stretched to the square container's bounds.
		image.setBackground(d);
		
		gestureDetector=new GestureDetector(this, new GestureListener());
		
		String root = Environment.getExternalStorageDirectory().toString();
    	// mkdirs creates the app directory and its temp child in one call, even when neither
    	// exists yet.
    	new File(root + "/"+getString(R.string.app_name)+"/temp"   ).mkdirs();
		
		String state = Environment.getExternalStorageState();
		// check external storage is available or not
		 if (Environment.MEDIA_MOUNTED.equals(state)) {
			
			 imageFile = new File(root+"/"+getString(R.string.app_name)+"/temp/","TEMP_PHOTO_FILE_NAME1");
	            
			} else {
				
				 // Without mounted external storage, the intermediate file goes to the app's
				 // private files directory.
				 imageFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME_1);
			}
        
	}

	@SuppressLint("NewApi")
	private void generateViews() 
	{
		//Setup window manager
		WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
			
		//Make point to adopt in new APIs
		sz = new Point();
		// Display.getSize is only available from API 13; older versions fall back to getWidth and
		// getHeight, which also return pixels.
		if (Build.VERSION.SDK_INT > 12){
		    display.getSize(sz);
			Dwidth = sz.x;
			Dheight= sz.y;

		}
		else{
			Dwidth = display.getWidth();
		Dheight= display.getHeight();

		}
		// Generate new layout params to adopt those params with different screen
		LayoutParams newLayout = new LayoutParams(Dwidth, Dwidth);
		
		// On a 1080x1920 display the container becomes 1080 by 1080 and is centred, leaving space
		// above and below.
		newLayout.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		
		mainphoto.setLayoutParams(newLayout);
			
	}
	
	//***************************
	// Save to external storage
	//**************************
		
		protected void saveImage()
		{
			// With the cache on, getDrawingCache returns a bitmap of the container and its
			// children, meaning the photo plus the label.
			mainphoto.setDrawingCacheEnabled(true);
			int wt = mainphoto.getMeasuredWidth();
			int ht = mainphoto.getMeasuredHeight();
			
			mainphoto.layout(0, 0, wt, ht);
			Bitmap bitmapImage = mainphoto.getDrawingCache(true);
			FileOutputStream outputStream;
			try {
				outputStream = new FileOutputStream(imageFile);
				// PNG is lossless, so the quality value 90 has no effect here.
				bitmapImage.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
				outputStream.close();

			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			// A persistent counter in the default SharedPreferences gives each save a new name:
			// the first save writes My_name_pics1.png, the second My_name_pics2.png, and so on
			// across app restarts.
			int counter = sharedPreferences.getInt("count", 0);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			counter++;
			editor.putInt("count", counter);			
			editor.commit();
		
			String root = Environment.getExternalStorageDirectory().toString();
	    	new File(root + "/"+this.getString(R.string.app_name)   ).mkdir();
			
			String state = Environment.getExternalStorageState();
			// check external storage is available or not
			 if (Environment.MEDIA_MOUNTED.equals(state)) {
				
				 imageSaveFile = new File(root +"/"+this.getString(R.string.app_name)+"/", PHOTO_FILE_NAME+counter+".png");
				 try {
						 // Opening and closing the stream creates the empty destination file
						 // before copyFile fills it.
						 FileOutputStream out = new FileOutputStream(imageSaveFile);
						 out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		            
				} else {
					// This path has no counter or extension, so each save without external storage
					// overwrites the same private file.
					imageSaveFile = new File(getFilesDir(), PHOTO_FILE_NAME);
				}
             
            try {
    			copyFile(imageFile,imageSaveFile);
    		} catch (IOException e) {
    			e.printStackTrace();
    			// On a failed copy the method returns here, skipping the layout reset, the cache
    			// release and the media scan.
    			Toast.makeText(this, "Not saved to : "+root, Toast.LENGTH_SHORT).show();
    			return;
    		}      
            
           LayoutParams newLayout = new LayoutParams(Dwidth, Dwidth);
 			
 			newLayout.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
 			
 			mainphoto.setLayoutParams(newLayout);
 			
 			mainphoto.setDrawingCacheEnabled(false);
 			
 			Toast.makeText(this, "Save to : "+root, Toast.LENGTH_SHORT).show();
 			try
 			{
 			// Scanning registers the new file with the media store so gallery apps can list it;
 			// the completion callback does nothing.
 			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { imageSaveFile.getAbsolutePath() },
 				    null,
 				    new MediaScannerConnection.OnScanCompletedListener() {
 				        @Override
 				        public void onScanCompleted(String path, Uri uri) {
 				            
 				        }});
 			}
 			catch (Exception e) {
 				Log.i("inCathc Block", "Hello welcome in catch blocke");
 				System.out.println("error is=="+e);
 			}
 			
	}
		
	/**
	 * Copies src into dst in 1 KB chunks until read reports end of stream, overwriting dst if it
	 * already exists.
	 */
	public void copyFile(File src, File dst) throws IOException {
	    InputStream in = new FileInputStream(src);
	    OutputStream out = new FileOutputStream(dst);

	    // Transfer bytes from in to out
	    byte[] buf = new byte[1024];
	    int len;
	    while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	    }
	    in.close();
	    out.close();
	}
	
	
	private void createAppDir() {

		// get SD-card path
		String root = Environment.getExternalStorageDirectory().toString();
	    	
	    	// mkdir creates only the last path element, so this succeeds only if the app directory
	    	// already exists.
	    	new File(root + "/"+getString(R.string.app_name)+"/temp"   ).mkdir();
			
			String state = Environment.getExternalStorageState();
			// check external storage is available or not
			 if (Environment.MEDIA_MOUNTED.equals(state)) {
				
					mFileTemp1 = new File(root+"/"+getString(R.string.app_name)+"/temp", TEMP_PHOTO_FILE_NAME_1);
		            
				} else {
					
				 mFileTemp1 = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME_1);
				}

	}
	
	//***************************
	// Save to external storage
	//**************************
			
	protected void saveViewtoImage()
	{
				FileOutputStream outputStream;
				mainphoto.setDrawingCacheEnabled(true);
				int wt = mainphoto.getMeasuredWidth();
				int ht = mainphoto.getMeasuredHeight();
				
				mainphoto.layout(0, 0, wt, ht);
				Bitmap bitmapImage = mainphoto.getDrawingCache(true);
				
				try {
					outputStream = new FileOutputStream(mFileTemp1);
					bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
			
	 }

	
public void list()
{
	final AssetManager mgr = getAssets();
	// Fills the activity's own fontface array, which the click listener below indexes; the adapter
	// loads its own copy of the same array, so row positions match.
	fontface=getResources().getStringArray(R.array.FontFamily);
	
	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	View convertView = getLayoutInflater().inflate(R.layout.fonts_layout, null);
	alertDialog.setView(convertView);
	
	alertDialog.setAdapter(new BaseAdapter() {
		
		public String[] fontface = getResources().getStringArray(R.array.FontFamily);
		public TextView text_View;

		public Typeface typeface;
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
		
			// Reuses a recycled row when one is passed in, instead of creating a new TextView.
			if(convertView == null)
			{
				text_View = new TextView(getApplicationContext());
			}
			
			else
				text_View = (TextView) convertView;
			
			// Each array entry is an asset path; the typeface is loaded again from assets every
			// time a row is drawn.
			typeface =  Typeface.createFromAsset(getApplicationContext().getAssets(), fontface[position]);
			
		    text_View.setTypeface(typeface);
			
			// Every row shows the same sample text, so rows differ only by font.
			text_View.setText("My Name Pics");
			text_View.setPadding(4,4,4,4);
			text_View.setTextColor(Color.WHITE);
			text_View.setBackgroundColor(Color.BLACK);
			text_View.setGravity(Gravity.CENTER);
			text_View.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
			text_View.setWidth(70);
			text_View.setHeight(150);
			
			return text_View;
		}

		@Override
		public int getCount() {
			return fontface.length;
		}

		@Override
		public Object getItem(int arg0) {
			// Item and id are not used, because the click listener works only from the row
			// position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}
	}, 
	new DialogInterface.OnClickListener() {
		
		
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			// which is the tapped row's position, which is also the index of its font in fontface.
			textDynamic
			.setTypeface(Typeface.createFromAsset(mgr, fontface[which]));
    		dialog.dismiss();
			
		}
	});
		
	
	alertDialog.show();

}
	public void LaunchColorPicker(){
		// The picker always opens at blue, the label's starting color, not at the last color
		// chosen.
		int initialColor=Color.BLUE;
		AmbilWarnaDialog mcpicker = new AmbilWarnaDialog(this, initialColor, 
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				
				// Cancelling leaves both mColor and the label's color unchanged.
				mColor=color;
				
				textDynamic.setTextColor(mColor);
				
			}
	

			@Override
			public void onCancel(AmbilWarnaDialog dialog) {

			}
		});
		mcpicker.show();
	}
	

	@Override
	public void onClick(View v) {
		
		// Each branch compares v with a stored view reference; they are separate ifs, not an else
		// chain.
		if(v == save)
		{	
			
			//Capture Image
			mainphoto.setDrawingCacheEnabled(true);
			
			// Captured before saveImage runs, because that method turns the drawing cache off when
			// it finishes.
			Bitmap editedImage=Bitmap.createBitmap(mainphoto.getDrawingCache());
			
			saveImage();
			
			
			try {
				FileOutputStream outputStream = new FileOutputStream(mFileTemp1);
				editedImage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
				outputStream.close();

				// Open share activity here
				
				Intent shareActivity=new Intent(getBaseContext(),ShareActivity.class);
				// The extra carries a plain absolute file path, not a content URI.
				shareActivity.putExtra("ImageUri", mFileTemp1.getAbsolutePath());
				startActivity(shareActivity);
				// Finishing here means Back from ShareActivity does not return to this editor.
				finish();
				
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		
			// The interstitial appears only if loading has already finished; otherwise nothing is
			// shown.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
		if(v==object)
		{
			// The object button behaves exactly like the system Back key.
			onBackPressed();		
		}
		if(v==text)
		{
			seekbutton.setVisibility(View.VISIBLE);
			showtextdialog(this);
		  // Seek bar progress is used directly: size 0 to 35 becomes the text size in sp, and
		  // rotation 0 to 360 becomes degrees about the label's pivot. For example, progress 90
		  // turns the label a quarter turn. The listeners are re-created each time the text button
		  // is tapped.
		  size.setMax(35);
		  rotation.setMax(360);
		   
		  size.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
				     textDynamic.setTextSize(progress);
					
				}
			});
		  rotation.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
				     textDynamic.setRotation(progress);	
				}
			});
		   
		}
		
		
		if(v==color)
		{
			LaunchColorPicker();
		}
		if(v == font)
		{
			list();
			
		}
		if(v==back)
		{
			// Opens HomeScreen and closes this screen, discarding any unsaved edits.
			Intent i = new Intent(getApplicationContext(),HomeScreen.class);
			startActivity(i);
			finish();
		
		}
		
	}
	
	@Override
	public void onBackPressed() {
	
		super.onBackPressed();
		
	}

	@Override
	protected void onDestroy() {
		// Destroys the banner ad view before the activity itself is torn down.
		gbad.adView.destroy();
		super.onDestroy();
	}
	
    private void showDeleteDialog(final View v)
    {
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 		alertDialogBuilder.setTitle("Delete");
 		alertDialogBuilder
 		.setMessage("Are you sure you want to delete")
 		.setCancelable(true)
 		.setPositiveButton("Yes",new DialogInterface.OnClickListener()
 		{
 			public void onClick(DialogInterface dialog, int id)
 			{
 				// Removes the touched view from the container but keeps textDynamic itself, so
 				// confirming the text dialog again adds it back.
 				mainphoto.removeView(v);
 			}
 		  })
 		.setNegativeButton("No",new DialogInterface.OnClickListener() 
 		{
 			public void onClick(DialogInterface dialog, int id) 
 			{
 				dialog.dismiss();
 			}
 		});	

 		AlertDialog alertDialog = alertDialogBuilder.create();	
 		alertDialog.show();
	}
	 private void showtextdialog(final MainActivity mainActivity){
		 	
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	        final View v=getLayoutInflater().inflate(R.layout.custon_dialog, null);
	        alertDialogBuilder.setView(v);
			alertDialogBuilder.setTitle("Edit Text");
			alertDialogBuilder
			.setCancelable(true)
			.setPositiveButton("Yes",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
	                // Reads the input field from the inflated custom dialog layout, not from the
	                // activity layout.
	                EditText tv = (EditText) v.findViewById(R.id.editText1);
	                name = tv.getText().toString();
	                
				    textDynamic.setText(name);
	                
					 // Prevents adding the label to the container a second time once it is already
					 // on screen.
					 if(!textDynamic.isAttachedToWindow()) 
	                 {
					            
						 mainphoto.addView(textDynamic);
	                      
	                 }
					 textDynamic.setOnTouchListener(new TextDragListener());
				
				}
			  }) 
			.setNegativeButton("No",new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					dialog.dismiss();
				}
			});	

			AlertDialog alertDialog = alertDialogBuilder.create();	
			alertDialog.show();
				
		}

	 /**
	  * Only onDoubleTap returns true, so gestureDetector.onTouchEvent reports true just when a
	  * double tap is recognised.
	  */
	 private class GestureListener extends
		GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
	}
	 
	 private class TextDragListener implements OnTouchListener{

		 /**
		  * Offset from the finger's raw screen position to the view's position, recorded on
		  * ACTION_DOWN.
		  */
		 private float dX;
		 private float dY;
		 private boolean result;
		 
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
		 result=gestureDetector.onTouchEvent(event);
		 // A double tap opens the delete dialog, but the same event still goes on to the drag
		 // handling below.
		 if(result)
			 showDeleteDialog(v);
		 
		 if(isTextMode)
		 {
		switch (event.getAction() & MotionEvent.ACTION_MASK) 
     {
          case MotionEvent.ACTION_DOWN:
        	  
              // Raw screen coordinates are used because event coordinates relative to the view
              // would shift as the view moves. For example, with view x at 100 and the finger at
              // rawX 300, dX is -200; if the finger then moves to 350, the view moves to x 150.
              dX = v.getX() - event.getRawX();
              dY = v.getY() - event.getRawY();
              break;
              
          case MotionEvent.ACTION_MOVE:
        	  
              v.animate()
                      .x(event.getRawX() + dX)
                      .y(event.getRawY() + dY)
                      .setDuration(0)
                      .start();
              
              break;
         
          default:
              break;
      }
		  // Consuming the event is needed to keep receiving the following ACTION_MOVE events for
		  // this gesture.
		  return true;
		 }
		 return false;
		}
		
	}
}
