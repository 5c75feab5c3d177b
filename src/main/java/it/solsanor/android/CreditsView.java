package it.solsanor.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class CreditsView extends Activity {
	
	AdView adView;
	AdRequest adRequest;
	Handler handler;
	String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID"; //rilascio

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credits);
        
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
        // setContentView must run first, or the adv container is not found.
        LinearLayout layout = findViewById(R.id.adv);
        layout.addView(adView);
        // Initiate a generic request to load it with an ad
        adRequest = new AdRequest();
        adRequest.setTesting(true); //per test 
        
        //btn indietro
        final ImageButton bt = findViewById(R.id.btnIndietro);
		bt.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// Any caller that started this activity for a result receives RESULT_OK with an
				// empty intent.
				setResult(Activity.RESULT_OK,new Intent());
				finish();
			}
		});
		//pubblicita'
		//controlliamo se abbiamo una connessione attiva per inserire l'advertising
        if ( isMobileConnected() ){
        	adView.setVisibility(View.VISIBLE);
        	addADV();
        }
        else {
        	// INVISIBLE keeps the banner's space in the layout, unlike GONE.
        	adView.setVisibility(View.INVISIBLE);
        }
    }
    
    public void addADV(){
    	//carico la pubblicita' dopo 5 sec.
        handler = new Handler();
        // The ad loads 5000 ms after onCreate, on the handler of the thread that created the
        // activity, unless the screen is destroyed first.
        handler.postDelayed(new Runnable() {
           public void run() {
        	 //Inserisco l'adv
               adView.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
           }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
    	// the delayed ad load must not run into a closed screen
    	if (handler != null) {
    		handler.removeCallbacksAndMessages(null);
    	}
    	super.onDestroy();
    }
    
    @SuppressWarnings("deprecation")
	public boolean isMobileConnected() {
		 boolean isConnected = false;
		 ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 if (connMgr != null)
		 {
			 NetworkInfo[] infonetworks = connMgr.getAllNetworkInfo();
			 // Only a network whose type name is "MOBILE", connected and available, counts, so
			 // Wi-Fi alone returns false and hides the banner.
			 for (NetworkInfo opr : infonetworks) {
			 if (opr.getTypeName().equalsIgnoreCase("MOBILE")) {
			    if (opr.isConnected() && opr.isAvailable()) {
			      isConnected = true;
			    }
			 }
			 }
		 }
		 return isConnected;   
		}

}
