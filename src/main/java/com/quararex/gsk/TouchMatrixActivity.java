/*
 * Shows a TouchMatrix view with four HTML text areas and a back button, and reports what the user
 * does to one static listener. Callers register the listener with setTouchMatrixEventListener
 * before launch, then reach the live activity through getInstance to set texts or mark an error.
 * Each setter parses HTML, loads inline images from drawable resources and rewrites the links so
 * that a click finishes the activity and calls onLinkClick. Any other finish reports
 * onTouchFinished(1, "") to the listener.
 */
package com.quararex.gsk;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quararex.gsk.ui.TouchMatrix;
import com.quararex.gsk.utils.ResourceHelper;

import java.util.ArrayList;

public class TouchMatrixActivity extends Activity {
	TouchMatrix touchMatrix;
	Button btnBack;
	TextView txtTitle, txtTip, txtMessage, txtFooter;
	/**
	 * Assigned in onCreate and not cleared in this class, so getInstance returns null only before
	 * the first creation.
	 */
	static TouchMatrixActivity instance = null;
	
	/**
	 * Read in onCreate, so it must be set before the activity starts for the view and the
	 * onTouchMatrixWillShown call to receive it.
	 */
	static TouchMatrix.TouchMatrixEventListener touchMatrixEventListener = null;
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);

		setContentView(ResourceHelper.getId(this, "R.layout.youyun_activity_touch_matrix"));
		
		instance = this;
		touchMatrix = (TouchMatrix)findViewById(ResourceHelper.getId(this, "R.id.touch_matrix"));
        touchMatrix.setTouchMatrixEventListener(touchMatrixEventListener);
		btnBack = (Button)findViewById(ResourceHelper.getId(this, "R.id.btn_back"));
		
		txtTitle = (TextView)findViewById(ResourceHelper.getId(this, "R.id.txt_title"));
		// LinkMovementMethod is what makes the URLSpans, and so the onClick replacements made by
		// observeUrlClick, respond to taps.
		txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
		
		txtTip = (TextView)findViewById(ResourceHelper.getId(this, "R.id.txt_tip"));
		txtTip.setMovementMethod(LinkMovementMethod.getInstance());
		
		txtMessage = (TextView)findViewById(ResourceHelper.getId(this, "R.id.txt_message"));
		txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
		
		txtFooter = (TextView)findViewById(ResourceHelper.getId(this, "R.id.txt_footer"));
		txtFooter.setMovementMethod(LinkMovementMethod.getInstance());
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		if (touchMatrixEventListener != null)
		{
			// Runs after all views are bound, so the listener can already call the setters through
			// getInstance.
			touchMatrixEventListener.onTouchMatrixWillShown();
		}
        
    }
	
    public static TouchMatrixActivity getInstance()
    {
    	return instance;
    }
    
	public void showBackButton(boolean isShown)
	{
		// Hiding the button also makes onKeyDown swallow the back key.
		btnBack.setVisibility(isShown ? View.VISIBLE : View.GONE);
	}
	
	public void showError(String title, String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	public void setTitle(String title)
	{
		txtTitle.setText(Html.fromHtml(title, new Html.ImageGetter() {
			public Drawable getDrawable(String source) {
				// Before layout the height is 0, so images fall back to their intrinsic size.
				return getIconForHtmlText(source, txtTitle.getHeight());
			}
		}, null));
		
		// Has to follow setText, since it rewrites the spans of the text just set.
		observeUrlClick(txtTitle);
	}
	
	public void setTip(String tip)
	{
		txtTip.setText(Html.fromHtml(tip, new Html.ImageGetter() {
			public Drawable getDrawable(String source) {
				return getIconForHtmlText(source, txtTip.getHeight());
			}
		}, null));
		
		observeUrlClick(txtTip);
	}
	
	public void setMessage(String msg)
	{
		txtMessage.setText(Html.fromHtml(msg, new Html.ImageGetter() {
			public Drawable getDrawable(String source) {
				return getIconForHtmlText(source, txtMessage.getHeight());
			}
		}, null));
		
		observeUrlClick(txtMessage);
	}
	
	public void setFooter(String footer)
	{
		txtFooter.setText(Html.fromHtml(footer, new Html.ImageGetter() {
			public Drawable getDrawable(String source) {
				return getIconForHtmlText(source, txtFooter.getHeight());
			}
		}, null));
		
		observeUrlClick(txtFooter);
	}
	
	public void showPasswordErrorMark()
	{
		touchMatrix.showPasswordErrorMark();
	}
	
	public static void setTouchMatrixEventListener(
			TouchMatrix.TouchMatrixEventListener touchMatrixEventListener) {
		TouchMatrixActivity.touchMatrixEventListener = touchMatrixEventListener;
	}

	Drawable getIconForHtmlText(String resource, int txtHeight)
	{
		// The img src is looked up as a drawable resource name in the app's own package; 0 means
		// there is no such resource, and no image is returned.
		int id = getResources().getIdentifier(resource, "drawable", getPackageName());
		if (id == 0)
			return null;
		
		Drawable drawable = getResources().getDrawable(id);
		if (drawable == null)
			return null;
		
		// A 48-pixel-high view gives bounds 0,0,48,48, a square fitted to the line, whatever the
		// image's proportions.
		if (txtHeight > 0)
        	drawable.setBounds(0, 0, txtHeight, txtHeight);
		else
        	drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		
        return drawable;		
	}
	
	void replaceURLSpan()
	{
		
	}
	
	void observeUrlClick(TextView tv)
	{
		class SpanInfo {
			public int Start, End, Flags;
			public Object Span;
		}
		
		Spannable sp;
		
		// collect span info first, then replace all spans at once
		ArrayList<SpanInfo> spanList = new ArrayList<SpanInfo>();
		
		CharSequence text = tv.getText();
		// Without spans there are no links to rewrite, so the view is only redrawn.
		if (!(text instanceof Spannable))
		{
			tv.invalidate();
			return; 
		}
		
		sp = (Spannable) text;
		
		// Every span type is collected so that styles and images are put back with their original
		// start, end and flags.
		Object[] spans = sp.getSpans(0, text.length(), Object.class);
		for (Object o : spans)
		{
			SpanInfo si = new SpanInfo();
			si.Start = sp.getSpanStart(o);
			si.End = sp.getSpanEnd(o);
			si.Flags = sp.getSpanFlags(o);
			
			if (o instanceof URLSpan)
			{
				final String url = ((URLSpan) o).getURL();
				
				si.Span = new URLSpan(url)
				{
					@Override
					public void onClick(View widget) 
					{
						if (touchMatrixEventListener != null)
						{
							// Set before finish so that finish does not also report a cancel, and
							// the listener then gets only onLinkClick.
							skipUserCancelCallback = true;
							TouchMatrixActivity.this.finish();
							touchMatrixEventListener.onLinkClick(url);
						}
					}
				};
			} else {
				si.Span = o;
			}
			
			spanList.add(si);
		}
		
		// The old spans are removed only after all replacements are built, then everything is
		// re-added in the original order.
		for (Object o : spans)
			sp.removeSpan(o);
		
		for (SpanInfo si : spanList)
			sp.setSpan(si.Span, si.Start, si.End, si.Flags);
		
		tv.invalidate();
	}
	
	/**
	 * Marks a finish caused by a link click; it is not reset afterwards.
	 */
	boolean skipUserCancelCallback = false;
	@Override
	public void finish() 
	{
		super.finish();
		
		// The back button, an allowed back key and any other finish not caused by a link all
		// report code 1 with an empty message.
		if (touchMatrixEventListener != null && skipUserCancelCallback == false)
			touchMatrixEventListener.onTouchFinished(1, "");
	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// While the back button is hidden, the back key is consumed and the activity stays
			// open.
			if (btnBack.getVisibility() != View.VISIBLE)
			{
			    return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
}
