package com.evrovan.map.android.maps.widget;

import android.content.Context;

import com.evrovan.map.android.maps.widget.toast.SogouMapToast;

/**
 * One entry point for the app's toasts: makeText gives a SogouMapToast, and CustomToast shows
 * text through the toast.CustomToast that the navigation UI displays.
 */
public class MessageToastManager {

	public static SogouMapToast makeText(String text, int duration) {
		return SogouMapToast.makeText(text, duration);
	}

	public static SogouMapToast makeText(Context context, String text, int duration) {
		return SogouMapToast.makeText(context, text, duration);
	}

	public static SogouMapToast makeText(Context context, int resId, int duration) {
		return SogouMapToast.makeText(context, resId, duration);
	}

	/**
	 * Configures toast.CustomToast; call show() on the result.
	 */
	public static class CustomToast {

		public static com.evrovan.map.android.maps.widget.toast.CustomToast showText(String msg, int duration) {
			return com.evrovan.map.android.maps.widget.toast.CustomToast.showText(msg, duration);
		}

		public static com.evrovan.map.android.maps.widget.toast.CustomToast showText(String msg, int duration, int category) {
			return com.evrovan.map.android.maps.widget.toast.CustomToast.showText(msg, duration, category);
		}

		public static com.evrovan.map.android.maps.widget.toast.CustomToast showText(Context context, String msg, int duration) {
			return com.evrovan.map.android.maps.widget.toast.CustomToast.showTextInContext(context, msg, duration);
		}

		public static com.evrovan.map.android.maps.widget.toast.CustomToast showTextInContext(Context context, String msg, int duration) {
			return com.evrovan.map.android.maps.widget.toast.CustomToast.showTextInContext(context, msg, duration);
		}

		public static com.evrovan.map.android.maps.widget.toast.CustomToast showResText(int resId, int duration) {
			return com.evrovan.map.android.maps.widget.toast.CustomToast.showResText(resId, duration);
		}

		public static com.evrovan.map.android.maps.widget.toast.CustomToast showResTextInContext(Context context, int resId, int duration) {
			return com.evrovan.map.android.maps.widget.toast.CustomToast.showResTextInContext(context, resId, duration);
		}

		public static com.evrovan.map.android.maps.widget.toast.CustomToast configureWithMessages(int duration, int category, String... msgs) {
			return com.evrovan.map.android.maps.widget.toast.CustomToast.configureWithMessages(duration, category, msgs);
		}

		public static void cancel() {
			com.evrovan.map.android.maps.widget.toast.CustomToast.cancelToast();
		}
	}
}
