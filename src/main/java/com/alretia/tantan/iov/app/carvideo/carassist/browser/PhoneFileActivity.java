/*
 * Shows a PhoneFilesView as the whole screen, asks it for permission on creation, and hands it
 * back presses, menu creation and menu item choices, closing the activity only when the view does
 * not take the back press.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.browser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.carvideo.carassist.BaseCarAssistActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.PhoneFilesView;

public class PhoneFileActivity extends BaseCarAssistActivity {

    /**
     * Null until onCreate runs; every later callback dereferences it without a check.
     */
    PhoneFilesView mPhoneFilesView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhoneFilesView = new PhoneFilesView(this);
        setContentView(mPhoneFilesView);
        mPhoneFilesView.setBackgroundColor(Color.WHITE);
        mPhoneFilesView.requestPermission();

    	setActionBarMidtitleAndUpIndicator(this, getString(R.string.tab_phone_file));
    }
    
    @Override
    public void onBackPressed() {
    	// A true result means the view handled back itself, so the screen stays open and the title
    	// is reset to the phone-file tab name.
    	if(mPhoneFilesView.onBackPressed()){
        	setActionBarMidtitleAndUpIndicator(this, getString(R.string.tab_phone_file));
    	}else{
    		finish();
    	}
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return mPhoneFilesView.onCreateOptionsMenu(getMenuInflater(), menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow goes through onBackPressed, so it first steps back inside the
		// view before it finishes the activity.
		if(item.getItemId()==android.R.id.home){
			onBackPressed();
			return true;
		}
		return mPhoneFilesView.onOptionsItemSelected(item);
	}
}
