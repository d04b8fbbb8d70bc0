/*
 * Binds a list of Division rows to conversation items showing sender, last message, a relative
 * time stamp and an unread badge. Taps and long presses on a row are forwarded with the bound
 * position to an optional MessageActionListener. setMessages swaps the list without notifying, so
 * the caller must trigger a refresh.
 */
package app.ui.adapters;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovik.AelamAlhuda.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import app.student.Division;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private List<Division> messages;
    private MessageActionListener listener = null;

    public MessageAdapter(List<Division> messages) {
        this.messages = messages;
    }


    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_main, parent, false);
        return new MessageViewHolder(v);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView bodyView;
        TextView timeView;
        TextView counterView;
        View itemParent;

        MessageViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.txt1);
            bodyView = v.findViewById(R.id.txt2);
            timeView = v.findViewById(R.id.txt_last_message_time);
            counterView = v.findViewById(R.id.txt_counter);
            itemParent = v.findViewById(R.id.V_PARENT);
        }
    }

    private void dispatchClick(int position, View v) {
        if (listener == null) {
            return;
        }
        listener.onItemClick(v, position);
    }

    private boolean dispatchLongClick(int position, View v) {
        if (listener == null) {
            // Returning false with no listener leaves the long press unconsumed; true consumes it
            // so no click follows.
            return false;
        }
        listener.onItemLongClick(v, position);
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        try {
            Division msg = messages.get(position);
            holder.titleView.setText(msg.senderName);
            holder.bodyView.setText(msg.lastMessage);
            // Example: a message at 14:05 today shows as 02:05 PM in an English locale, since hh
            // is the 12-hour field and a the AM/PM marker.
            DateFormat timeFormatter = new SimpleDateFormat("hh:mm a");
            DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
            if (DateUtils.isToday(msg.lastMessageTime.getTime())) {
                holder.timeView.setText(timeFormatter.format(msg.lastMessageTime.getTime()));
            } else if (DateUtils.isToday(msg.lastMessageTime.getTime() + DateUtils.DAY_IN_MILLIS)) {
                holder.timeView.setText("أمس");
            } else {
                holder.timeView.setText(dateFormatter.format(msg.lastMessageTime.getTime()));
            }
            // Both branches set visibility, so a recycled holder that showed a badge hides it when
            // the count is zero.
            if (messages.get(position).countOfUnread == 0) {
                holder.counterView.setVisibility(View.GONE);
            } else {
                holder.counterView.setVisibility(View.VISIBLE);
                holder.counterView.setText(String.valueOf(messages.get(position).countOfUnread));
            }
            // The lambdas capture the position given to this bind, not the holder's current
            // adapter position.
            holder.itemParent.setOnClickListener((View v) -> dispatchClick(position, v));
            holder.itemParent.setOnLongClickListener((View v) -> dispatchLongClick(position, v));
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setMessages(List<Division> messages) {
        this.messages = messages;
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    public Division getItem(int position) {
        return messages.get(position);
    }

    public interface MessageActionListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

}
