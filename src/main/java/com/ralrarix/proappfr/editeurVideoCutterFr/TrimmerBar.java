/*
 * A custom View for TrimActivity's selection. setValues and setCurrentPosition store millisecond
 * values and redraw; toX maps those values to pixels across the width; onDraw paints the track,
 * the shaded selection, its two handles and the position mark. Touch maps the finger's x back to
 * milliseconds: a down event picks the nearer handle, and each move updates that handle and
 * reports it to the listener. The listener must be set before the first drag.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the selection's start and end handles over the whole duration and a mark for the
 * current position. Dragging a handle tells the listener the new position in ms.
 */
class TrimmerBar extends View {
	private final Paint paint = new Paint();
	private final float dp;
	private long start, end;
	private int duration, position;
	/** 1 while dragging the start handle, 2 the end handle. */
	private int dragged;
	private TrimmerListener listener;

	TrimmerBar(Context context) {
		super(context);
		dp = context.getResources().getDisplayMetrics().density;
	}

	void setValues(long start, long end, int duration) {
		this.start = start;
		this.end = end;
		this.duration = duration;
		invalidate();
	}

	void setCurrentPosition(int position) {
		this.position = position;
		invalidate();
	}

	void setOnTrimmerBarListener(TrimmerListener listener) {
		this.listener = listener;
	}

	private float toX(long ms) {
		// A zero duration maps everything to x 0 instead of dividing by zero; otherwise 15000 ms
		// of 30000 on a 600 px bar gives x 300.
		return duration == 0 ? 0 : (float) ms * getWidth() / duration;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width follows the parent's spec, and the height is fixed at 48 dp.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (48 * dp));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		float s = toX(start), e = toX(end), w = 6 * dp;
		paint.setColor(0xFF555555);
		canvas.drawRect(0, h / 2 - 2 * dp, getWidth(), h / 2 + 2 * dp, paint);
		paint.setColor(0x80E53935);
		canvas.drawRect(s, 8 * dp, e, h - 8 * dp, paint);
		paint.setColor(0xFFE53935);
		// The start handle is drawn to the right of its x and the end handle to the left of its x,
		// so both stay inside the selection.
		canvas.drawRect(s, 0, s + w, h, paint);
		canvas.drawRect(e - w, 0, e, h, paint);
		paint.setColor(0xFFFFFFFF);
		canvas.drawRect(toX(position) - dp, 0, toX(position) + dp, h, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a duration or a width no position can be computed, so the touch is refused.
		if (duration == 0 || getWidth() == 0) {
			return false;
		}
		// x is scaled to milliseconds and clamped to 0..duration; for example, x 150 on a 600 px
		// bar of 60000 ms gives 15000.
		long ms = Math.max(0, Math.min(duration, (long) (event.getX() * duration / getWidth())));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Ties go to the start handle.
			dragged = Math.abs(ms - start) <= Math.abs(ms - end) ? 1 : 2;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged == 1) {
				// The handles cannot cross: start stops at end, and end stops at start.
				start = Math.min(ms, end);
				listener.onStartChanged(start);
			} else {
				end = Math.max(ms, start);
				listener.onEndChanged(end);
			}
			invalidate();
			break;
		}
		return true;
	}
}
