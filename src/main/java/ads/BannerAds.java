package ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.settings.AppSettings;

/**
 * Puts an adaptive banner as wide as the screen into a container.
 */
public abstract class BannerAds {

    public static void loadBanner(Activity activity, LinearLayout container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        AdView adView = new AdView(activity);
        adView.setAdUnitId(AppSettings.adUnitIdThird);
        adView.setAdSize(AdSize.a(activity, (int) (metrics.widthPixels / metrics.density)));

        // Replaces whatever the container held, so repeated loads keep one banner.
        container.removeAllViews();
        container.addView(adView);

        adView.loadAd(new AdRequest.Builder().build());
    }
}
