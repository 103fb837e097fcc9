/*
 * Connects to a caption server named by a URL resource and shows the caption text it streams,
 * clearing it after a quiet period. onCreate builds a SubtitleReader from the URL's host and port
 * and starts it. The reader reports back through the SubtitleListener callbacks, which update a
 * status view or stop the session. Received text is appended to a buffer that is trimmed past a
 * size limit. A timer task empties the buffer when no caption has arrived for ten seconds. The
 * refresh button restarts the session with an empty buffer and a fresh timer. The buffer and timer
 * are read and written under the activity's lock.
 */
package com.belravel.nba.mobile.closedcaption;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.closedcaption.SubtitleListener;
import com.belravel.common.android.closedcaption.SubtitleReader;
import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class ClosedCaptionActivity extends YinzMenuActivity implements android.view.View.OnClickListener, SubtitleListener 
{
	private URL captionsUrl;
	private IconButton refreshButton;
	private SubtitleReader captionsReader;
	private String text_string;
	private TextView output;
	private TextView status;
	private boolean captionsActive;
	private Timer timer;
	private TimerTask clear_text_task;
	/**
	 * Delay in milliseconds, ten seconds, before the clear task empties the captions.
	 */
	private final static int CAPTION_DISPLAY_DURATION = 10000;
	/**
	 * Buffer length above which older text is dropped before a new caption is appended.
	 */
	private final static int MAX_CHAR_COUNT = 400;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        captionsActive = false;
        
        try {
			captionsUrl = new URL(getResources().getString(R.string.url_captions));
		} catch (MalformedURLException | Resources.NotFoundException e) {
			e.printStackTrace();
		}
        
        if(captionsUrl!=null)
        	captionsReader = new SubtitleReader(captionsUrl.getHost(), captionsUrl.getPort());
        
        startCaptions();
    }

    @Override
    protected void populateViews() 
    {
        this.setContentView(R.layout.captions_activity);
        status= (FontTextView) findViewById(R.id.captions_activity_status);
        status.setText("Disconnected");
        output = (TextView) findViewById(R.id.captions_activity_output);
    }
    
    @Override
    protected void populateTitlebar() 
    {
    	titlebar.setCenterTitle("Closed Captions");
    	refreshButton = titlebar.setAdditionalRightIconButton(this, R.drawable.icon_refresh, this, 1);
        refreshButton.findViewById(R.id.view_button_titlebar_icon).setContentDescription(getString(R.string.acc_titlebar_button_refresh));
    }

	@Override
	public void onClick(View v) 
	{
		// Refresh clears the view, then stops and restarts the reader.
		if (v.equals(refreshButton)){
			output.setText("");
			stopCaptions();
			startCaptions();
		}
	} 
	    
	private void stopCaptions(){
		captionsActive = false;
		status.setText("Disconnected");
		captionsReader.stop();
		return;
	}
	
	private void startCaptions(){
		
		captionsActive = true;
		status.setText("Connecting...");
		// The buffer and timer are swapped under the lock onSubtitlesReceived holds, so a late
		// caption never schedules on a cancelled timer.
		synchronized (this) {
			text_string = "";
			Timer oldTimer = timer;
			timer = new Timer();
			// Cancelling the old timer also discards a clear task still pending on it.
			if (oldTimer != null)
				oldTimer.cancel();
		}
		captionsReader.start(this);
	}
	
	@Override
	public void onConnected() {
		runOnUiThread(new Runnable() 
		{
	        @Override
	        public void run()
	        {
	        	status.setText("Connected");
	        }

		});
	}
	      
	@Override
	public void onSubtitleError() {
		runOnUiThread(new Runnable() 
		{
	        @Override
	        public void run()
	        {
	        	// Error and end callbacks post stopCaptions to the UI thread because it updates
	        	// the status view.
	        	stopCaptions();
	        }

		});
	}
	      
	@Override
	public void onSubtitlesEnded() {
		runOnUiThread(new Runnable() 
		{
	        @Override
	        public void run()
	        {
	        	stopCaptions();
	        }

		});
	
	}

	@Override
	public synchronized void onSubtitlesReceived(String captions)
	{
		if(captions != null){
			// Drop older text once the buffer grows past the limit
			if(text_string.length() > MAX_CHAR_COUNT){
				// The number of characters dropped equals the new caption's length, capped at 400.
				// With a 450-character buffer and a 30-character caption, 30 are dropped and 420
				// remain before the append. A 500-character caption drops 400, leaving 50.
				text_string = text_string.substring(Math.min(captions.length(), MAX_CHAR_COUNT));
			}

			text_string += captions;
			DLog.v("Subtitles: " + text_string);
			
			runOnUiThread(new Runnable() 
			{
		        @Override
		        public void run()
		        {
		        	synchronized (ClosedCaptionActivity.this) {
		        		// The lock is taken because the clear task may empty the buffer at the
		        		// same moment.
		        		output.setText(text_string);
		        	}
		        }
			});

			// Restart the timer that clears the captions after a period without new text
			if (clear_text_task != null) 
				clear_text_task.cancel();
			// Each caption replaces the pending clear task, so clearing happens ten seconds after
			// the last caption.
			clear_text_task = new CaptionTimerTask();
			// timer is null after onDestroy, so a late caption schedules nothing.
			if (timer != null)
				timer.schedule(clear_text_task, CAPTION_DISPLAY_DURATION);

		}
		
	}

	
	class CaptionTimerTask  extends TimerTask
	{
		@Override
		public void run()
		{
			// The timer fires on its own thread, so the clear is posted to the UI thread.
			runOnUiThread(new Runnable() 
			{
		        @Override
		        public void run()
		        {
		        	synchronized (ClosedCaptionActivity.this) {
		        		text_string = "";
		        		output.setText("");
		        	}
		        }
			});
		}
	}

    @Override
    protected void onDestroy()
    {
    	// The reader is stopped first so no new captions arrive, then the timer is cancelled under
    	// the lock.
    	if (captionsReader != null)
    		captionsReader.stop();
    	synchronized (this) {
    		if (timer != null)
    			timer.cancel();
    		timer = null;
    	}
    	super.onDestroy();
    }

    @Override
    protected int getAnalyticsMajorResource()
    {
    	return R.string.analytics_res_major_caption;
    }
}
