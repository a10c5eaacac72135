/*
 * Shows one feedback conversation in a RecyclerView. Messages of type 0 are drawn with the user
 * layout and type 1 with the service layout. setMessages swaps in the list and refreshes it.
 * setImageKey, which the page view calls just before setMessages, picks a cached avatar file named
 * from the MD5 of the key plus ".jpg" under the map image cache directory. User rows load up to
 * three attached pictures through ImageLoader and the avatar through Picasso. Service rows show
 * only content and time.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.ImageLoader;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackMessage;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Md5Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 反馈列表的适配器
 */
public class FeedBackDetailAdapter extends RecyclerView.Adapter {
	/**
	 * Null until setMessages is called. getItemCount then reports 0, so no row is bound.
	 */
	private List<FeedBackMessage> messages;
	/**
	 * Keeps its earlier value when the key is null or no cached file exists for it.
	 */
	private File imageFile;

	public void setImageKey(String imageKey) {
		if (null != imageKey) {
			String image = MapUtils.getImageCacheDir() + File.separator + Md5Utils.md5String(imageKey) + ".jpg";
			File image2 = new File(image);
			if (image2.exists()) {
				imageFile = image2;
			}
		}
	}

	public void setMessages(List<FeedBackMessage> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The view types here must match the values returned by getItemViewType.
		if (viewType == 0) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_feedback_detail_item_user,
					parent, false);
			return new UserViewHolder(view);
		} else if (viewType == 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.sogounav_feedback_detail_item_service, parent, false);
			return new ServiceViewHolder(view);
		}
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// Types other than 0 and 1 take the base class value, which RecyclerView.Adapter returns
		// as 0, so those messages use the user layout.
		FeedBackMessage message = messages.get(position);
		if (message.getType() == 0) {
			return 0;
		} else if (message.getType() == 1) {
			return 1;
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		try {
			if (holder instanceof UserViewHolder) {
				final FeedBackMessage message = messages.get(position);
				UserViewHolder viewHolder = (UserViewHolder) holder;
				viewHolder.content.setText(message.getContent());
				viewHolder.time.setText(message.getTime());
				// Each picture slot is shown only when its URL is non-empty and is hidden
				// otherwise. This keeps a recycled holder from keeping the previous message's
				// picture.
				if (EmptyUtils.isNotEmpty(message.getPic1Url())) {
					viewHolder.picture1.setVisibility(View.VISIBLE);
					ImageLoader.create().setUrl(message.getPic1Url())
							.setPlaceholderResource(R.drawable.sogounav_ic_loading_anim)
							.setFallbackResource(R.drawable.sogounav_ic_close)
							.loadInto(viewHolder.picture1);
				} else {
					viewHolder.picture1.setVisibility(View.GONE);
				}
				if (EmptyUtils.isNotEmpty(message.getPic2Url())) {
					viewHolder.picture2.setVisibility(View.VISIBLE);
					ImageLoader.create().setUrl(message.getPic2Url())
							.setPlaceholderResource(R.drawable.sogounav_ic_loading_anim)
							.setFallbackResource(R.drawable.sogounav_ic_close)
							.loadInto(viewHolder.picture2);
				} else {
					viewHolder.picture2.setVisibility(View.GONE);
				}
				if (EmptyUtils.isNotEmpty(message.getPic3Url())) {
					viewHolder.picture3.setVisibility(View.VISIBLE);
					ImageLoader.create().setUrl(message.getPic3Url())
							.setPlaceholderResource(R.drawable.sogounav_ic_loading_anim)
							.setFallbackResource(R.drawable.sogounav_ic_close)
							.loadInto(viewHolder.picture3);
				} else {
					viewHolder.picture3.setVisibility(View.GONE);
				}
				// The avatar is loaded only when a cached file was found and still exists at bind
				// time.
				if (imageFile != null && imageFile.exists()) {
					Picasso.get().load(imageFile).into(viewHolder.icon);
				}
			} else if (holder instanceof ServiceViewHolder) {
				// Service rows set only text. Their icon is left as the layout provides it.
				final FeedBackMessage message = messages.get(position);
				ServiceViewHolder viewHolder = (ServiceViewHolder) holder;
				viewHolder.content.setText(message.getContent());
				viewHolder.time.setText(message.getTime());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		return messages != null ? messages.size() : 0;
	}

	private static class UserViewHolder extends RecyclerView.ViewHolder {
		ImageView icon;
		TextView content;
		TextView time;
		ImageView picture1;
		ImageView picture2;
		ImageView picture3;

		UserViewHolder(View view) {
			super(view);
			content = view.findViewById(R.id.sogounav_feedback_content);
			time = view.findViewById(R.id.sogounav_feedback_time);
			icon = view.findViewById(R.id.sogounav_feedback_icon);
			picture1 = view.findViewById(R.id.sogounav_feedback_pic_1);
			picture2 = view.findViewById(R.id.sogounav_feedback_pic_2);
			picture3 = view.findViewById(R.id.sogounav_feedback_pic_3);
		}
	}

	private static class ServiceViewHolder extends RecyclerView.ViewHolder {
		ImageView icon;
		TextView content;
		TextView time;

		ServiceViewHolder(View view) {
			super(view);
			content = view.findViewById(R.id.sogounav_feedback_content);
			time = view.findViewById(R.id.sogounav_feedback_time);
			icon = view.findViewById(R.id.sogounav_feedback_icon);

		}
	}
}
