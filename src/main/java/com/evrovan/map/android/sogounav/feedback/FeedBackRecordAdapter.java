/*
 * Lists feedback records in a RecyclerView and can add a trailing footer row whose tap is reported
 * through onFooterClick. setRecords replaces the records and appendRecords extends them; both call
 * notifyDataSetChanged. The page view sets the footer flag before calling either, so the refresh
 * includes the new flag. Rows whose flag is not 1 show a dot and keep the layout's own text
 * colors. Flag-1 rows hide the dot and use the skin's gray. A tap on a record passes the item, its
 * view and its current adapter position to the ItemListener.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackItem;

import java.util.List;

public class FeedBackRecordAdapter extends RecyclerView.Adapter {

	private List<FeedBackItem> records;
	ItemListener listener;
	boolean showEmpty = false;
	/**
	 * When true, adds one row after the records. getItemCount and getItemViewType both read it.
	 */
	boolean showFooter = false;

	public FeedBackRecordAdapter(ItemListener listener) {
		this.listener = listener;
	}

	public interface ItemListener {
		void onItemClick(FeedBackItem item, View view, int i);
		void onFooterClick();

	}

	public void setRecords(List<FeedBackItem> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	/**
	 * If there is no current list, the given one is adopted as is, even when it is null. Otherwise
	 * the new items are added into the existing list object, which is the one passed in earlier.
	 */
	public void appendRecords(List<FeedBackItem> records) {
		if (this.records == null) {
			this.records = records;
		} else if (records != null && records.size() > 0) {
			this.records.addAll(records);
		}

		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 1 is the footer. Every other type inflates a record row.
		if (viewType == 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_feedback_footer_view, parent, false);
			return new FooterViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_feedback_record_item, parent, false);
			return new RecordViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		try {
			if (holder instanceof FooterViewHolder) {
				// The click listener is set again on every bind, so it always reaches the current
				// listener.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (null != listener) {
							listener.onFooterClick();
						}

					}
				});


			} else {
				final FeedBackItem item = records.get(position);
				final RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
				recordViewHolder.title.setText(item.getContent());
				recordViewHolder.time.setText(item.getRspTime());
				// Both branches set the dot and the colors, because a recycled holder may still
				// carry the other state.
				if (item.getFlag() == 1) {
					recordViewHolder.point.setVisibility(View.INVISIBLE);
					recordViewHolder.title.setTextColor(MapUtils.getSkinInt(R.color.sogounav_common_text_gray));
					recordViewHolder.time.setTextColor(MapUtils.getSkinInt(R.color.sogounav_common_text_gray));
				} else {
					recordViewHolder.point.setVisibility(View.VISIBLE);
					recordViewHolder.title.setTextColor(recordViewHolder.titleColors);
					recordViewHolder.time.setTextColor(recordViewHolder.timeColors);
				}
				recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {


						if (null != listener) {
							// The position is read when the tap happens, so it stays correct after
							// rows shift.
							listener.onItemClick(item,v,recordViewHolder.getAdapterPosition());
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		// For example, 20 records with the footer on gives 21 rows, and the footer is at position
		// 20.
		int count = records != null ? records.size() : 0;
		if (showEmpty) {
			count++;
		}
		if (showFooter) {
			count++;
		}
		return count;
	}

	void setShowFooter(boolean b) {
		showFooter = b;
	}

	@Override
	public int getItemViewType(int position) {
		if (records != null && records.size() == 0 && showEmpty) {
			return 0;
		} else if (records != null && records.size() == position && showFooter) {
			return 1;
		} else {
			return 2;
		}
	}

	private static class RecordViewHolder extends RecyclerView.ViewHolder {

		TextView title;
		TextView time;
		View point;
		ColorStateList titleColors;
		ColorStateList timeColors;

		RecordViewHolder(View view) {
			super(view);
			title = view.findViewById(R.id.sogounav_feedback_title);
			time = view.findViewById(R.id.sogounav_feedback_time);
			point = view.findViewById(R.id.sogounav_feedback_point);
			// The layout's original colors are saved so that rows whose flag is not 1 can restore
			// them after a recycled holder was grayed.
			titleColors = title.getTextColors();
			timeColors = time.getTextColors();
		}
	}

	private static class FooterViewHolder extends RecyclerView.ViewHolder {

		FooterViewHolder(View view) {
			super(view);

		}
	}
}
