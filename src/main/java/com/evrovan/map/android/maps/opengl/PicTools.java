/*
 * Captures pixels either from a View's drawing cache or from the current OpenGL read buffer, and
 * turns them into JPEG bytes at quality 50. recordView scales the cached view image to the
 * requested size through zoomBitmap. recordGL reads pixels through SavePixels. Both end in
 * compressBitmap, which recycles the bitmap it encodes, so callers get bytes and must not reuse
 * that bitmap. saveBitmap writes a bitmap to a file instead and does not recycle it.
 */
package com.evrovan.map.android.maps.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLES10;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;

public class PicTools {
	
	public static byte[] recordView(View view, int width, int height) {
		Bitmap bitmap = null;
		// 获取绘图缓存
		Bitmap cb = view.getDrawingCache();
		if (null != cb) {
			bitmap = zoomBitmap(Bitmap.createBitmap(cb), width, height);
		}
		// 销毁view的绘图缓存
		view.destroyDrawingCache();
		// A view with no drawing cache yields null rather than bytes, and the cache is destroyed
		// in either case before encoding starts.
		if (null == bitmap) {
			return null;
		}
		return compressBitmap(bitmap);
	}
	
	private static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Bitmap newbmp=null;
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// RGB_565 has no alpha, so transparency is lost, and the whole source is stretched
			// into the target rectangle without keeping its aspect ratio: a 400x200 source drawn
			// into 100x100 is shrunk 4 times horizontally and 2 times vertically.
			newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565); // 创建目标宽高的新位图
			Canvas cv = new Canvas(newbmp);
			cv.drawBitmap(bitmap, new Rect(0, 0, w, h), new Rect(0, 0, width,
					height), null);
			cv.save(Canvas.ALL_SAVE_FLAG);// 保存
			cv.restore();// 恢复
		}
		return newbmp;
	}
	
	public static byte[] recordGL(int width, int height) {
		return recordGL(0, 0, width, height);
	}
	
	public static byte[] recordGL(int x, int y, int width, int height) {
		return compressBitmap(SavePixels(x, y, width, height));
	}
	
	// 从当前GL缓冲区截取图片，交换红蓝通道并上下翻转
	public static Bitmap SavePixels(int x, int y, int w, int h) {
		// The buffer holds y + h full rows because the read starts at row 0, while the loop below
		// uses only the first h rows of it.
		int b[] = new int[w * (y + h)];
		int bt[] = new int[w * h];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		GLES10.glReadPixels(x, 0, w, y + h, GLES10.GL_RGBA, GLES10.GL_UNSIGNED_BYTE,
		        ib);
		for (int i = 0, k = 0; i < h; i++, k++) {
			for (int j = 0; j < w; j++) {
				int pix = b[i * w + j];
				// The lowest and third bytes of each int are swapped and the other two kept:
				// 0x11223344 gives pb = 0x22, pr = 0x440000 and 0x11003300 from the mask, so
				// 0x11443322.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0x00ff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;
				// GL rows start at the bottom of the image and bitmap rows at the top, so source
				// row k lands in target row h - k - 1.
				bt[(h - k - 1) * w + j] = pix1;
			}
		}

		Bitmap sb = Bitmap.createBitmap(bt, w, h, Bitmap.Config.RGB_565);
		return sb;
	}
	
	public static byte[] compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);
		// The input bitmap is recycled, so this call consumes it.
		bitmap.recycle();
		return bao.toByteArray();
	}
	
	public static void saveBitmap(Bitmap bitmap, String path, String file) {
		File d = new File(path);
		// mkdir creates only the last directory level, and any write failure is printed, not
		// thrown, so the caller cannot tell whether the file was written.
		if (!d.exists()) {
			d.mkdir();
		}
		File f = new File(d, file);
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream fos = null;
		try {
			f.createNewFile();
			fos = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
}
