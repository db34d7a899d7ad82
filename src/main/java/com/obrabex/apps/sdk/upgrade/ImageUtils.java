/*
 * Turns any Drawable into a Bitmap and a Bitmap into PNG bytes; the two calls can be chained to
 * get bytes from any drawable.
 */
package com.obrabex.apps.sdk.upgrade;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// The drawable's own bitmap is returned, so recycling it, as bitmapToBytes can, also
			// recycles the drawable's bitmap.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, so max(..., 1) keeps the bitmap at least
		// 1x1, since createBitmap rejects sizes of zero or less.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
	
	/**
	 * PNG bytes of the bitmap, which is recycled afterwards when asked.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			// Recycling happens only after compress has written every byte into out.
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
