/*
 * Serves as the app's home menu, where twelve image tiles each open the Grid activity with a
 * category's list of drawable IDs. Every tile shares one click handler, which identifies the
 * tapped tile by reference and passes an int array under the extra "obj". A banner ad is built
 * once the layout is set and destroyed with the activity. Pressing back shows a dialog offering to
 * rate the app or exit, instead of leaving directly.
 */
package name.on.pics.love;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class HomeScreen extends Activity implements View.OnClickListener{
	/**
	 * onClick matches the clicked view against these fields by reference, so each must be assigned
	 * in onCreate before any click can arrive.
	 */
	ImageView friendship,birthday,stuff,love,anniversary,wishes,newyear,quote,valentine,goodMorning,goodNight,republicday;
	GoogleBannerAd gbad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls and before GoogleBannerAd is built, because both
		// look up views inside this layout.
		setContentView(R.layout.home_screen);

		friendship=(ImageView)findViewById(R.id.friendship);
		birthday=(ImageView)findViewById(R.id.birthday);
		stuff=(ImageView)findViewById(R.id.stuff);
		love=(ImageView)findViewById(R.id.love);
		anniversary=(ImageView)findViewById(R.id.anniversary);
		wishes=(ImageView)findViewById(R.id.wishes);
		newyear=(ImageView)findViewById(R.id.newyear);
		quote=(ImageView)findViewById(R.id.quotes);
		valentine=(ImageView)findViewById(R.id.valentine);
		goodMorning=(ImageView)findViewById(R.id.gudmrng);
		goodNight=(ImageView)findViewById(R.id.gudnyt);
		republicday=(ImageView)findViewById(R.id.republicday);
		
				
		// A tile that is not registered here would never reach onClick and so could not open its
		// grid.
		friendship.setOnClickListener(this);
		birthday.setOnClickListener(this);
		stuff.setOnClickListener(this);
		love.setOnClickListener(this);
		anniversary.setOnClickListener(this);
		wishes.setOnClickListener(this);
		newyear.setOnClickListener(this);
		quote.setOnClickListener(this);
		valentine.setOnClickListener(this);
		goodMorning.setOnClickListener(this);
		goodNight.setOnClickListener(this);
		republicday.setOnClickListener(this);
		
		// Created last so the bannerAd container already exists, and onDestroy relies on this
		// field being set.
		gbad=new GoogleBannerAd(this);
	}
	
	@Override
	public void onClick(View v) {
		// The ifs are independent rather than else-if, but a view equals at most one field, so
		// each tap starts at most one Grid and taps on other views do nothing.
		if(v==valentine)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			// The array length decides how many images Grid receives: ten here, while friendship
			// sends four and newyear sends twelve.
			i.putExtra("obj", new int[]{R.drawable.valentines_1,R.drawable.valentines_2,R.drawable.valentines_3,R.drawable.valentines_4,R.drawable.valentines_5,R.drawable.valentines_6,R.drawable.valentines_7,R.drawable.valentines_8,R.drawable.valentines_9,R.drawable.valentines_10});
			startActivity(i);
		}
		
		if(v==goodMorning)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.morning_1,R.drawable.morning_2,R.drawable.morning_3,R.drawable.morning_4,R.drawable.morning_5,R.drawable.morning_6,R.drawable.morning_7,R.drawable.morning_8,R.drawable.morning_9,R.drawable.morning_10});
			startActivity(i);
		}
		
		if(v==goodNight)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.night_1,R.drawable.night_2,R.drawable.night_3,R.drawable.night_4,R.drawable.night_5,R.drawable.night_6,R.drawable.night_7,R.drawable.night_8,R.drawable.night_9,R.drawable.night_10});
			startActivity(i);
		}
		
		if(v==republicday)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.rd_1,R.drawable.rd_2,R.drawable.rd_3,R.drawable.rd_4,R.drawable.rd_5,R.drawable.rd_6,R.drawable.rd_7,R.drawable.rd_8,R.drawable.rd_9,R.drawable.rd_10});
			startActivity(i);
		}
		
		// The obj drawables are split into contiguous ranges per category: anniversary 1–8,
		// birthday 9–17, friendship 18–21, love 22–32, stuff 33–41, wishes 42–51, newyear 52–63,
		// quote 64–69, so adding images means extending the matching range.
		if(v==birthday)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_9,R.drawable.obj_10,R.drawable.obj_11,R.drawable.obj_12,R.drawable.obj_13,R.drawable.obj_14,R.drawable.obj_15,R.drawable.obj_16,R.drawable.obj_17});
			startActivity(i);
		}
		
		if(v==friendship)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_18,R.drawable.obj_19,R.drawable.obj_20,R.drawable.obj_21});
			startActivity(i);
		}
		
		if(v==stuff)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_33,R.drawable.obj_34,R.drawable.obj_35,R.drawable.obj_36,R.drawable.obj_37,R.drawable.obj_38,R.drawable.obj_39,R.drawable.obj_40,R.drawable.obj_41});
			startActivity(i);
		}
		
		if(v==love)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_22,R.drawable.obj_23,R.drawable.obj_24,R.drawable.obj_25,R.drawable.obj_26,R.drawable.obj_27,R.drawable.obj_28,R.drawable.obj_29,R.drawable.obj_30,R.drawable.obj_31,R.drawable.obj_32});
			startActivity(i);
		}
		
		
		if(v==anniversary)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_1,R.drawable.obj_2,R.drawable.obj_3,R.drawable.obj_4,R.drawable.obj_5,R.drawable.obj_6,R.drawable.obj_7,R.drawable.obj_8});
			startActivity(i);
		}
		
		if(v==wishes)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_42,R.drawable.obj_43,R.drawable.obj_44,R.drawable.obj_45,R.drawable.obj_46,R.drawable.obj_47,R.drawable.obj_48,R.drawable.obj_49,R.drawable.obj_50,R.drawable.obj_51});
			startActivity(i);
		}
		
		if(v==newyear)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_52,R.drawable.obj_53,R.drawable.obj_54,R.drawable.obj_55,R.drawable.obj_56,R.drawable.obj_57,R.drawable.obj_58,R.drawable.obj_59,R.drawable.obj_60,R.drawable.obj_61,R.drawable.obj_62,R.drawable.obj_63});
			startActivity(i);
		}
		
		if(v==quote)
		{
			Intent i=new Intent(getApplicationContext(),Grid.class);
			i.putExtra("obj", new int[]{R.drawable.obj_64,R.drawable.obj_65,R.drawable.obj_66,R.drawable.obj_67,R.drawable.obj_68,R.drawable.obj_69});
			startActivity(i);
		}
		
	}
	
	
	@Override
	public void onBackPressed() 
	{
	    // Back never leaves at once; only the Exit button runs the default back action, and
	    // cancelling the dialog keeps the user on this screen.
	    new AlertDialog.Builder(this)
	        .setTitle(R.string.app_name)
	        .setMessage("PRIVACY POLICY : https://privacy.example/policy/")
	        .setPositiveButton("Rate Us!", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
					
					try {
						// Opens a market URI built from this app's package name; if no app can
						// handle it, ActivityNotFoundException is caught and a toast is shown
						// instead of crashing.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(HomeScreen.this, "No app store is installed in your device !", Toast.LENGTH_SHORT).show();
					}
	            }
	        })
	        .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) 
	            {	   
	            	// Goes through the helper because inside this anonymous listener super would
	            	// refer to the listener's own superclass, not the activity's.
	            	exit();
	            }
	            
	        })
	        .setIcon(R.drawable.ic_launcher)
	        .show();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner view before the activity's own teardown; gbad is only null here if
		// onCreate failed before reaching its last line.
		gbad.adView.destroy();
		super.onDestroy();
	}

	// Runs the default back behaviour, skipping the dialog shown by onBackPressed.
	private void exit()
	{
		super.onBackPressed();
	}

}
