/*
 * Looks up default album art for a song name. A lazily created single instance loads two parallel
 * string arrays, name fragments and image paths. getAlbum matches the song name against the
 * fragments and decodes the paired image file to a 200 by 200 bitmap. When the art list directory
 * is missing, the arrays stay null and every lookup returns null.
 */
package teldavik.frameworks.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

import teldavik.com.R;

public class AlbumDefault {
	private static final String ART_LIST_PATH = "/data/artlist/";
	private static AlbumDefault defaultInstance = null;
	private static final String TAG = "AlbumDefault";
	private String songNames[] = null;
	private String songPaths[] = null;
	private HashMap<String, String> albumCache = null;

	/**
	 * The arrays are read only when /data/artlist/ exists. songPaths[i] must pair with
	 * songNames[i], since findAlbumPath indexes both with the same i.
	 */
	private AlbumDefault(Context mContext) {
		File songArtList = new File(ART_LIST_PATH);
		if (songArtList.exists()) {
			songNames = mContext.getResources().getStringArray(
					R.array.song_name);

			songPaths = mContext.getResources().getStringArray(
					R.array.song_path);
		}
	}

	private Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
		Log.d(TAG, "decodeBitmap path:" + path);
		File artFile = new File(path);
		Bitmap alumBitmap = null;

		if (artFile.exists()) {

			// Scales to exactly reqWidth by reqHeight with filtering, so the aspect ratio of the
			// source image is not kept.
			alumBitmap = Bitmap.createScaledBitmap(
					BitmapFactory.decodeFile(path), reqWidth, reqHeight, true);

		}
		return alumBitmap;
	}

	private String findAlbumPath(String name) {
		Log.d(TAG, "getAlubmPath " + name);

		// Case-insensitive substring test in array order, where the first fragment found in the
		// name wins. For example, the name "My Song.mp3" with fragment "song" gives index 3 and
		// returns the paired path.
		for (int i = 0; i < songNames.length; i++) {
			int index = name.toUpperCase().indexOf(songNames[i].toUpperCase());
			if (index > -1) {
				Log.d(TAG, "getAlubmPath " + songPaths[i]);
				return songPaths[i];
			}
		}
		return null;
	}

	public static AlbumDefault getAlbumDefault(Context mContext) {
		// The context is used only on the first call; later calls return the existing instance and
		// ignore their argument.
		if (defaultInstance == null)
			defaultInstance = new AlbumDefault(mContext);
		return defaultInstance;
	}

	public Bitmap getAlbum(String file) {
		Bitmap ret = null;
		if (null == songNames)
			return ret;

		String path = findAlbumPath(file);
		if (null != path) {
			ret = decodeScaledBitmap(path, 200, 200);
		}
		

		return ret;
	}
}
