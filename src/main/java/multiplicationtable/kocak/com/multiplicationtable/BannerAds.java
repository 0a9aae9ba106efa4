/*
 * Puts a banner ad into a layout the caller supplies. The constructor stores the host activity and
 * the target LinearLayout, then starts an AsyncTask. Its background step posts a Runnable through
 * runOnUiThread that builds a BANNER-sized AdView with a fixed ad unit id, adds it to the layout
 * and loads an ad request. The posting is needed because Android views may only be created and
 * attached on the UI thread.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds extends Activity {

    /**
     * Host activity whose context builds the AdView.
     */
    Activity act;
    /**
     * Layout that receives the AdView as a child.
     */
    LinearLayout banner;
    AsyncTask aTask;
    AdView adView;
    AdRequest request;

    /**
     * Construction alone starts the ad load, so callers need no further call.
     */
    public BannerAds(Activity act, LinearLayout banner) {
        this.act = act;
        this.banner = banner;
        aTask=new AdMob().execute();
    }

    /**
     * Its String type parameters are unused: nothing is passed in and doInBackground returns null.
     */
    private class AdMob extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                        // Everything from here on runs on the UI thread.
                        adView = new AdView(act);
                        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                        adView.setAdSize(AdSize.BANNER);

                        banner.addView(adView);

                        request = new AdRequest.Builder().build();
                        adView.loadAd(request);
                }
            });

            return null;
        }
    }
}
