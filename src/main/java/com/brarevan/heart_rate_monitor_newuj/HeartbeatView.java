/*
 * Draws one of two heart bitmaps centred in the view, choosing the image from HeartRateMonitor's
 * display colour on each draw. Both constructors decode the bitmaps into static fields. onMeasure
 * stores the size in static fields that onDraw reads, so all instances share the most recently
 * decoded images and the last measured size.
 */
package com.brarevan.heart_rate_monitor_newuj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HeartbeatView extends View {

	private static final Matrix matrix = new Matrix();
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private static Bitmap noneBitmap = null;
	private static Bitmap heartBitmap = null;

	private static int measuredWidth = 0, measuredHeight = 0;

	public HeartbeatView(Context context) {
		super(context);
		noneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_none);
		heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
	}

	public HeartbeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		noneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_none);
		heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas == null) {
			throw new NullPointerException();
		}

		Bitmap bitmap;
		// GREEN shows the heart_none image; any other colour shows the full heart.
		if (HeartRateMonitor.getDisplayColor() == HeartRateMonitor.BeatColor.GREEN) {
			bitmap = noneBitmap;
		} else {
			bitmap = heartBitmap;
		}

		// Example: a 200x100 bitmap in a 600x400 view gives w=100, h=50, x=300, y=200, so it is
		// translated to (200, 150) and its centre lands on the view's centre.
		int w = bitmap.getWidth() / 2;
		int h = bitmap.getHeight() / 2;
		int x = measuredWidth / 2;
		int y = measuredHeight / 2;

		// The matrix is static and reused on every draw, so it must be reset first or each draw's
		// translation would add to the previous one.
		matrix.reset();
		matrix.postTranslate(x - w, y - h);
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Takes the spec sizes whatever the spec mode, so the view claims the full size its parent
		// offers.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
