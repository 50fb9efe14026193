/*
 * Turns raw touch events into scroll, pinch-scale, fling and tap callbacks on a listener.
 * handleTouchEvent first records pointer counts and two-finger positions. It then offers the event
 * to the inherited gesture detector and handles it by action only if the detector declines it. A
 * scale starts when a second finger goes down, reports the span relative to the starting span, and
 * ends when one of two fingers lifts. onSingleTapUp uses the recorded counts to choose between a
 * one-finger and a two-finger tap.
 */
package ru.yandex;

import android.content.Context;
import android.view.MotionEvent;

public class TwoFingerGestureDetector extends BaseGestureDetector {
	
	public int maxPointerCount;
	public int pointerCount;
	
	public float firstX, firstY, secondX, secondY;
	
	public float initialSpan;
	public boolean isScaling = false;
	
	public long scaleStartTime;
	public boolean twoFingerTapPending = false;
	
	public TwoFingerGestureDetector(Context context, GestureListener listener) {
		super(context, listener);
	}

	@Override
	public void handleTouchEvent(MotionEvent event) {
		pointerCount = event.getPointerCount();
		// Keeps the most fingers seen in the current gesture, which onSingleTapUp still needs
		// after fingers lift.
		if (pointerCount > maxPointerCount) maxPointerCount = pointerCount;
		if (maxPointerCount >= 2) {
			if (pointerCount == 2) {
				firstX = event.getX(0);
				firstY = event.getY(0);
				secondX = event.getX(1);
				secondY = event.getY(1);
			}
		}
		
		
		if (listener == null) return;
		if (!gestureDetector.onTouchEvent(event)) {
			int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			
			case MotionEvent.ACTION_DOWN: {
				lastY = lastX = 0;
				scrollEnabled = true;
				
				isScaling = false;
				singleTouch = true;
				

				break;
			}

			case MotionEvent.ACTION_POINTER_DOWN:
				if (pointerCount == 2) {
					final float dX = firstX - secondX;
					final float dY = firstY - secondY;
					initialSpan = (float) Math.sqrt(dX * dX + dY * dY);
					// A zero span becomes 1 so span / initialSpan never divides by zero. For
					// example, fingers at (0,0) and (30,40) give span 50 and focus (15,20), and a
					// later span of 100 reports scale 2.
					if (initialSpan == 0) initialSpan = 1;
					float focusX = (firstX + secondX) * 0.5f;
					float focusY = (firstY + secondY) * 0.5f;
					
					listener.onScaleBegin(focusX, focusY);
					isScaling = true;
					scrollEnabled = false;
					singleTouch = false;	
					
					scaleStartTime = System.currentTimeMillis();
					twoFingerTapPending = true;
				}
				break;
				
			case MotionEvent.ACTION_POINTER_UP:		
				if (pointerCount == 2) {
					isScaling = false;
					scrollEnabled = true;
					lastY = lastX = 0;
					listener.onScaleEnd();
				}
				break;
			

			case MotionEvent.ACTION_MOVE:
				if (isScaling) {
					final float dX = firstX - secondX;
					final float dY = firstY - secondY;
					float spanSq = dX * dX + dY * dY;
					float span  = (float) Math.sqrt(spanSq);
					float focusX = (firstX + secondX) * 0.5f;
					float focusY = (firstY + secondY) * 0.5f;

					listener.onScale(focusX, focusY, span / initialSpan);
					
					scrolled = false;
					// A two-finger tap stays possible only until a move arrives more than 250 ms
					// after the scale began.
					if (System.currentTimeMillis() - scaleStartTime > 250) {
						twoFingerTapPending =  false;
					}
					return;
				}
				if (scrollEnabled) {
					// Both values at 0 mean there is no previous point, so the first move only
					// records a position.
					if (lastX == lastY && lastY == 0) {
						lastX = event.getX();
						lastY = event.getY();
					} else {	
						float x = event.getX();
						float y = event.getY();
						// Deltas are negated: a finger moving 10 px right reports -10.
						listener.onScroll(-(x - lastX), -(y - lastY), lastX, lastY); 
						lastX = x;
						lastY = y;
						scrolled = true;
					}
				}
				break;
			
			case MotionEvent.ACTION_UP:
				listener.onUp(event.getX(), event.getY());
				scrollEnabled = false;
				maxPointerCount = 1;
				break;
			
			}
		}
		
		// also reset when the up event was consumed by the gesture detector
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {			
			maxPointerCount = 1;
		}
		
	}
	

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling that follows no scroll is consumed without reaching the base handler.
		if (scrolled)
			return super.onFling(e1, e2, velocityX, velocityY);
		else 
			return true;
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (listener == null) return true;
		
		// Reported as a two-finger tap when two fingers were down, one remains, and the time limit
		// wasn't passed, at the last midpoint of both fingers.
		if (maxPointerCount == 2 && pointerCount == 1 && twoFingerTapPending) {
			maxPointerCount = 1;
			float x = (firstX + secondX) * 0.5f;
			float y = (firstY + secondY) * 0.5f;
			listener.onTwoFingersSingleTap(x, y);			
		} else if (maxPointerCount == 1) {
			float x = e.getX();
			float y = e.getY();
			listener.onSingleTapUp(x, y);	
		}
		return true;
	}

}
