/*
 * Binds a list of MessageItem records to RecyclerView rows. Each row shows the title, the content
 * and a time string. Read items get the gray color on all three texts and a hidden unread dot, and
 * the detail arrow appears only when hasDetail allows it. setMessages supplies the list later,
 * replacing it and redrawing every row; until then getItemCount reports zero rows. Taps and long
 * presses are passed, with the bound item and its position, to the OnMessageActionListener given
 * at construction, but only when that listener is not null.
 */
package com.evrovan.map.android.sogounav.message;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.message.MessageItem;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PersonalMessageAdapter extends RecyclerView.Adapter {
    /**
     * May be null; both row handlers check it before calling it.
     */
    private OnMessageActionListener listener;
    /**
     * Held by reference as passed to setMessages; rows are rebuilt only when setMessages calls
     * notifyDataSetChanged.
     */
    private List<MessageItem> messages;

    public PersonalMessageAdapter(OnMessageActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the root's layout params apply.
        View view = inflater.inflate(R.layout.sogounav_personal_message_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            // getItemCount bounds position, so messages is non-null whenever a row is bound.
            final MessageItem item = this.messages.get(position);
            viewHolder.title.setText(item.getTitle());
            viewHolder.message.setText(item.getContent());
            if (item.isRead()) {
                // 已读
                viewHolder.indicator.setVisibility(View.INVISIBLE);

                viewHolder.title.setTextColor(SysUtils.getColor(R.color.sogounav_common_text_gray));
                viewHolder.message.setTextColor(SysUtils.getColor(R.color.sogounav_common_text_gray));
                viewHolder.time.setTextColor(SysUtils.getColor(R.color.sogounav_common_text_gray));
            } else {
                viewHolder.indicator.setVisibility(View.VISIBLE);

                // Unread rows restore the colors captured from the freshly inflated layout;
                // without this, a recycled row that last showed a read item would stay gray.
                viewHolder.title.setTextColor(viewHolder.titleColors);
                viewHolder.message.setTextColor(viewHolder.messageColors);
                viewHolder.time.setTextColor(viewHolder.timeColors);
            }
            // A null date makes formatTime return null, which TextView shows as empty text.
            viewHolder.time.setText(formatTime(item.getTime()));
            viewHolder.arrow.setVisibility(hasDetail(item) ? View.VISIBLE : View.GONE);
            // Listeners are replaced on every bind, so a recycled row reports the item and
            // position captured in this bind, not a previous one.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item, v, position);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(item, v, position);
                        // Returning true consumes the long press so no click follows; with no
                        // listener, false leaves normal touch handling in place.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Before the first setMessages call the list is null and counts as zero rows.
        return this.messages != null ? this.messages.size() : 0;
    }

    /**
     * A tap opens something for messages from source 1 and for types 4 to 6, when they carry
     * content (see PersonalMessageFragment's onItemClick).
     */
    private static boolean hasDetail(MessageItem item) {
        return EmptyUtils.isNotEmpty(item.getContent())
                && (item.getSource() == 1 || (item.getType() >= 4 && item.getType() <= 6));
    }

    public void setMessages(List<MessageItem> messages) {
        // notifyDataSetChanged rebinds every visible row, because no per-item change events are
        // sent.
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Compares calendar days in GMT+8 whatever the device zone. For example, at 00:30 a message
     * from 23:50 the previous day gets the yesterday label, while one from 00:10 today shows as
     * 00:10:00.
     */
    public String formatTime(Date date) {
        if (date != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //设置日期格式
            // Both formatters use the same fixed zone, so the day strings compared below agree
            // with the time shown.
            df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            String dateStr = df.format(date);
            SimpleDateFormat d2 = new SimpleDateFormat("HH:mm:ss"); //设置日期格式
            d2.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Today's string uses the day-only pattern, so equality means the same calendar day,
            // not the same moment.
            String nowDateStr = df.format(new Date());
            if (nowDateStr.equals(dateStr)) {
                // 当天
                return d2.format(date);
            } else {
                // 1000 * 60 * 60 * 24 is 86,400,000, within int range, so no overflow occurs
                // before it widens to long. The result steps back exactly 24 hours from now.
                long yesterdayTime = new Date().getTime() - 1000 * 60 * 60 * 24;
                String yesterdayStr = df.format(new Date(yesterdayTime));
                if (yesterdayStr.equals(dateStr)) {
                    // 昨天
                    return "昨天";
                } else {
                    // 昨天以前显示日期
                    return df.format(date);
                }
            }
        }
        // Only reached for a null date.
        return null;
    }

    private static class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView message;
        View indicator;
        View arrow;
        /**
         * Captured once from the inflated layout, before any gray is applied, so unread styling
         * can be restored on recycled rows.
         */
        ColorStateList titleColors;
        ColorStateList timeColors;
        ColorStateList messageColors;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.sogounav_point);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            message = itemView.findViewById(R.id.message);
            arrow = itemView.findViewById(R.id.next);
            titleColors = title.getTextColors();
            timeColors = time.getTextColors();
            messageColors = message.getTextColors();
        }
    }

    /**
     * Each callback receives the item, the row view that was touched and the adapter position
     * captured at bind time.
     */
    public interface OnMessageActionListener {

        void onItemClick(MessageItem item, View view, int position);

        void onItemLongClick(MessageItem item, View view, int position);
    }
}
