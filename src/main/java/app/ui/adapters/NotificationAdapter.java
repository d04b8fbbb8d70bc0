/*
 * Binds Branch notification rows, formats their time, forwards taps and long presses to an
 * optional listener and tracks a multi-selection by position. Binding a row whose isSeen is 'f'
 * starts a thread that marks it seen and lowers its division's unread count in one database
 * transaction. Selection lives in a SparseBooleanArray keyed by adapter position; toggleSelection
 * and clearSelection change it and request a rebind, and each bind shows or hides the selection
 * overlay from it. setNotifications swaps the list without notifying.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.DB_ROOM.App_DB;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.student.Branch;
import app.student.BranchDao;
import app.student.DivisionDao;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private List<Branch> notifications;
    private Context context;
    private NotificationActionListener listener = null;
    /**
     * Decides once for the whole adapter whether the sender line is shown or hidden on every row.
     */
    private Boolean showSender;
    /**
     * Holds only selected positions as true entries, since deselecting deletes the key; its size
     * is therefore the selected count.
     */
    private SparseBooleanArray selectedItems;

    public NotificationAdapter(List<Branch> notifications, Context context, Boolean showSender) {
        this.notifications = notifications;
        this.context = context;
        this.showSender = showSender;
        selectedItems = new SparseBooleanArray();
    }


    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(v);
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView senderView;
        TextView contentView;
        TextView timeView;
        View itemParent;
        View selectionView;

        NotificationViewHolder(View v) {
            super(v);
            senderView = v.findViewById(R.id.txt_sender);
            contentView = v.findViewById(R.id.txt_content);
            timeView = v.findViewById(R.id.txt_time);
            itemParent = v.findViewById(R.id.V_ITEM_PARENT);
            selectionView = v.findViewById(R.id.V_SELECTION);
        }
    }

    private void updateSelectionVisibility(View selectionView, int position) {
        // A missing key reads as false, so unselected rows get GONE.
        if (selectedItems.get(position, false)) {
            selectionView.setVisibility(View.VISIBLE);
        } else {
            selectionView.setVisibility(View.GONE);
        }
    }

    private void runInBackground(Branch branch) {
        // A new thread per call keeps the database writes off the thread that binds views.
        Thread background = new Thread(() -> {
            saveNotification(branch);
        });
        background.start();
    }

    /**
     * The row is stored as seen and its division's unread count drops by one.
     */
    private static void markNotified(Branch branch, BranchDao branchDao, DivisionDao divisionDao) {
        branch.isSeen = 'y';
        branchDao.updateBranch(branch);
        divisionDao.decrementUnreadCount(branch.messageType, branch.senderId, branch.receiverId);
    }

    private void saveNotification(Branch branch) {
        try {
            // Uses the application context for the database so the background work holds no screen
            // context; any failure is swallowed.
            BranchDao dao = App_DB.getInstance(context.getApplicationContext()).branchDao();
            DivisionDao divisionDao = App_DB.getInstance(context.getApplicationContext()).divisionDao();
            // Both writes run in one transaction so the branch and its division row change together
            // or not at all.
            App_DB.getInstance(context.getApplicationContext()).runInTransaction(() -> markNotified(branch, dao, divisionDao));
        } catch (Exception ignored) {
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
            return false;
        }
        listener.onItemLongClick(v, position);
        // True consumes the long press so no click follows.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        try {
            Branch not = notifications.get(position);
            // Example: a time of 14:05 shows as 02:05 PM after the dd-MM-yyyy date in an English
            // locale.
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
            if (showSender) {
                holder.senderView.setText(not.senderName);
                holder.senderView.setVisibility(View.VISIBLE);
            } else {
                holder.senderView.setVisibility(View.GONE);
            }
            holder.contentView.setText(not.content);
            String time = formatter.format(not.messageTime.getTime());
            holder.timeView.setText(time);
            holder.itemParent.setOnClickListener((View v) -> dispatchClick(position, v));
            holder.itemParent.setOnLongClickListener((View v) -> dispatchLongClick(position, v));
            // Items still flagged 'f' are updated in the background
            if (notifications.get(position).isSeen == 'f') {
                runInBackground(not);
            }
            // Runs on every bind, so a recycled holder reflects this position's selection rather
            // than its previous one's.
            updateSelectionVisibility(holder.selectionView, position);
        } catch (Exception ignored) {
        }
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void setNotifications(List<Branch> notifications) {
        this.notifications = notifications;
    }

    public void setListener(NotificationActionListener listener) {
        this.listener = listener;
    }

    public Branch getItem(int position) {
        return notifications.get(position);
    }

    public interface NotificationActionListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // Rebinds just this row so its selection overlay updates.
        notifyItemChanged(position);
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>(selectedItems.size());
        // Keys come back in ascending order, so positions are listed smallest first.
        for (int i = 0; i < selectedItems.size(); i++) {
            positions.add(selectedItems.keyAt(i));
        }
        return positions;
    }

}
