/*
 * Draws progress as a ring: a full light grey circle, then a blue arc starting at the top.
 * setProgress stores the value and invalidates, so the next onDraw repaints.
 */
package com.ralrarix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress view: a grey ring with a blue arc from the top, clockwise, for the progress.
 */
public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int progress = 0;
	
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
	}
	
	/** Progress in percent, 0..100. */
	public void setProgress(int percent) {
		progress = percent;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// A stroke is centred on its path, so insetting by half its width keeps the ring inside
		// the view's edges.
		float inset = paint.getStrokeWidth() / 2;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(bounds, 0, 360, false, paint);
		paint.setColor(Color.rgb(33, 150, 243));
		// -90 degrees is the top, and each percent sweeps 3.6 degrees; for example, 50 gives 180
		// degrees, ending at the bottom.
		canvas.drawArc(bounds, -90, progress * 3.6f, false, paint);
	}
}
