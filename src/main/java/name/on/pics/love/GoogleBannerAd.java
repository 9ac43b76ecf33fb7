/*
 * Wraps a smart-banner AdView that is placed into the LinearLayout with id bannerAd and starts
 * loading at once, so the activity's content view must already be set before construction.
 */
package name.on.pics.love;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleBannerAd {
	
	public GoogleBannerAd(Activity act)
	{
	adView = new AdView(act);
	adView.setAdSize(AdSize.SMART_BANNER);
	adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	adlayout=(LinearLayout)act.findViewById(R.id.bannerAd);
	adlayout.addView(adView);
	AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);
	}
	
	LinearLayout adlayout;
	public AdView adView;

}
