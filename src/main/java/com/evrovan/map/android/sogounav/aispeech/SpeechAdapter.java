/*
 * Supplies a chat-style list of speech bubbles, with LEFT items drawn as left-aligned bubbles and
 * RIGHT items as right-aligned ones, both in white text. addData either appends or rewrites the
 * latest RIGHT entry in place, then refreshes the list. getView inflates the item layout only for
 * new rows and caches its child views in a ViewHolder on the row's tag.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;

import java.util.ArrayList;
import java.util.List;

public class SpeechAdapter extends BaseAdapter {

	public class ViewHolder {
		public LinearLayout layout;
		public View background;
		public TextView summary;
		public TextView text;
	}

	List<SpeechData> mData = new ArrayList<SpeechData>();
	Context mContext;

	public SpeechAdapter(Context context) {
		mContext = context;
	}

	/**
	 * A new RIGHT item is matched against the most recent RIGHT entry, even when LEFT entries
	 * follow it. It is appended when that entry has mode true and the new item is not correct
	 * text; otherwise it overwrites that entry's mode, type and contents. Example: [RIGHT
	 * mode=false "go", LEFT "ok"] plus RIGHT "go home" gives [RIGHT "go home", LEFT "ok"]. LEFT
	 * items, and RIGHT items with no earlier RIGHT, are appended.
	 */
	public synchronized void addData(SpeechData data) {
		if(data == null) {
			return;
		}
		if(mData == null || mData.size() == 0) {
			mData.add(data);
		} else {
			boolean isFind = false;
			for(int i = mData.size() - 1; i >= 0; i--) {
				SpeechData temp = mData.get(i);
				if(temp != null && temp.type == SpeechData.TYPE.RIGHT && data.type == SpeechData.TYPE.RIGHT) {
					if(temp.mode && !data.isCorrectText) {
						mData.add(data);
					} else {
						temp.mode = data.mode;
						temp.type = data.type;
						temp.contents = data.contents;
					}
					isFind = true;
					break;
				}
			}
			if(!isFind) {
				mData.add(data);
			}
		}
		notifyDataSetChanged();
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// A negative position yields null, and getView then leaves the row unbound.
		if (position < 0) {
			return null;
		}
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder tag = null;
		// Recycled rows reuse the ViewHolder set on their tag, which avoids repeated findViewById
		// calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.sogounav_aispeech_sogou_item, null);
			tag = new ViewHolder();
			tag.layout = (LinearLayout) convertView
					.findViewById(R.id.sogounav_layout);
			tag.background = convertView
					.findViewById(R.id.sogounav_background);
			tag.summary = (TextView) convertView
					.findViewById(R.id.sogounav_summary);
			tag.text = (TextView) convertView
					.findViewById(R.id.sogounav_text);
			convertView.setTag(tag);
		} else {
			tag = (ViewHolder) convertView.getTag();
		}

		SpeechData data = (SpeechData) getItem(position);
		if (data != null && tag != null) {
			tag.text.setText(data.contents);
			if (data.type == SpeechData.TYPE.LEFT) {
				tag.layout.setGravity(Gravity.LEFT);
				tag.background
						.setBackgroundDrawable(SysUtils
								.getDrawable(R.drawable.sogounav_bubble_left));
				tag.text.setTextColor(Color.WHITE);
			} else {
				tag.layout.setGravity(Gravity.RIGHT);
				tag.background
						.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_bubble_right));
				tag.text.setTextColor(Color.WHITE);
			}
			// The summary line is hidden for every item type.
			tag.summary.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * The fields are package-private and set by callers in this package; only addData reads mode
	 * and isCorrectText.
	 */
	public static class SpeechData {

		public enum TYPE {
			LEFT,
			RIGHT
		}
		boolean isCorrectText;
		boolean mode;
		TYPE type;
		String contents;
	}
}
