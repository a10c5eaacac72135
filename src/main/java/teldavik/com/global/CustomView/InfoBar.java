/*
 * Builds the parts of a bar-style dialog: a message TextView, plus positive and negative Buttons
 * whose backgrounds are rounded rectangles with a white outline. The buttons switch to a faint
 * white fill when pressed and focused. Builder is an inner class, so it is created from an InfoBar
 * instance. Each setter makes a new view, replaces the previous one and returns the builder for
 * chaining. The DialogInterface methods cancel and dismiss do nothing.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class InfoBar implements DialogInterface{

	/**
	 * setTextSize(float) reads this as scaled pixels, so text is 35 sp.
	 */
	private static final int TEXT_SIZE = 35;
	private static final int BAR_HEIGHT = 100;
	//DialogInterface
	@Override
	public void cancel() {

	}
	@Override
	public void dismiss() {

	}
	
	public class Builder{
		private Context mContext;
		private Button positiveButton;
		private Button negativeButton;
		private TextView messageView;
		private int pressedState = android.R.attr.state_pressed;
		private int focusedState = android.R.attr.state_focused;
		public Builder(Context context){
			mContext = context;
		}
		public Builder setMessage(String message){
			messageView = new TextView(mContext);
		    messageView.setText(message);
		    messageView.setTextSize(TEXT_SIZE);
	        return this;		
		}
		
		public Builder setNegativeButton(String message,
		          View.OnClickListener listener){
			negativeButton = new Button(mContext);
			negativeButton.setText(message);
			negativeButton.setTextSize(TEXT_SIZE);
			negativeButton.setOnClickListener(listener);

			RoundRectDrawable bgColor = new RoundRectDrawable(0);
			RoundRectDrawable focusedBgColor = new RoundRectDrawable(0x33FFFFFF);
			StateListDrawable mButtonDrawable = new StateListDrawable();
			// StateListDrawable uses the first matching state set, so the catch-all empty set goes
			// last; the 0x33FFFFFF fill (white at alpha 0x33) shows only when the button is both
			// pressed and focused, otherwise the transparent fill leaves just the outline.
			mButtonDrawable.addState(new int[] { pressedState, focusedState }, focusedBgColor);
			mButtonDrawable.addState(new int[] {}, bgColor);
			negativeButton.setBackground(mButtonDrawable);

	        return this;		
		}
		
		public Builder setPositiveButton(String message,
		          View.OnClickListener listener){
			positiveButton = new Button(mContext);
			positiveButton.setText(message);
			positiveButton.setTextSize(TEXT_SIZE);
			positiveButton.setOnClickListener(listener);

			RoundRectDrawable bgColor = new RoundRectDrawable(0);
			RoundRectDrawable focusedBgColor = new RoundRectDrawable(0x33FFFFFF);
			StateListDrawable mButtonDrawable = new StateListDrawable();
			mButtonDrawable.addState(new int[] { pressedState, focusedState }, focusedBgColor);
			mButtonDrawable.addState(new int[] {}, bgColor);
			positiveButton.setBackground(mButtonDrawable);

	        return this;		
		}
	}
	
	/**
	 * Draws its bounds as a rounded rectangle of radius 5 px: first the fill in the given color,
	 * then a 3 px white stroke on top so the outline stays visible.
	 */
	private class RoundRectDrawable extends Drawable {
		
		private Paint fillPaint;
		private Paint strokePaint;

		public RoundRectDrawable(int color) {
	        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        fillPaint.setColor(color);
	        fillPaint.setStyle(Paint.Style.FILL);
	        
	        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	        strokePaint.setColor(Color.WHITE);
	        strokePaint.setStyle(Paint.Style.STROKE);
	        strokePaint.setStrokeWidth(3);
	    }

		@Override
		public void draw(Canvas canvas) {
			RectF r1 = new RectF(this.getBounds().left,this.getBounds().top,this.getBounds().right,this.getBounds().bottom);
			canvas.drawRoundRect(r1, 5, 5, fillPaint);
			RectF r2 = new RectF(this.getBounds().left,this.getBounds().top,this.getBounds().right,this.getBounds().bottom); 
			canvas.drawRoundRect(r2, 5, 5, strokePaint);
		}

		@Override
		public int getOpacity() {
			return 0;
		}

		/**
		 * Alpha and color filters are ignored; drawing always uses the two Paints as set in the
		 * constructor.
		 */
		@Override
		public void setAlpha(int alpha) {
			
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			
		}

	}
}
