/*
 * Lists message threads kept as Division rows, observed live from DivisionDao for the stored user
 * id. Each emitted list goes to onMessagesLoaded, which builds the adapter and listeners on the
 * first result and only swaps data after that. It also toggles the empty-state card and recounts
 * entries on a background thread to set the launcher badge. Tapping an item opens AC_CHAT for its
 * sender. A long press stores the item in selectedMessage and opens a bottom sheet whose delete
 * action asks for confirmation, then deletes the sender's branch rows and the division in one
 * transaction on a new thread.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_CHAT;
import com.norrovik.school.DB_ROOM.App_DB;

import app.student.BranchDao;
import app.student.Division;
import app.student.DivisionDao;
import app.ui.adapters.MessageAdapter;
import badge.BadgeHelper;
import helpers.SpacingItemDecoration;
import utils.DeviceIds;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment extends Fragment {
    /**
     * Built once per view; onDeleteClicked sets its message again before each dialog it creates.
     */
    AlertDialog.Builder confirmDialogBuilder;
    RecyclerView messagesList;
    MessageAdapter adapter;

    List<String> deleteList = new ArrayList<>();
    SharedPreferences prefs;
    /**
     * Set on long press and read later by both the confirmation text and the background delete.
     */
    Division selectedMessage = null;
    View bottomSheetView;
    BottomSheetDialog bottomSheet;


    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_messages_list, container, false);
        // prefs is filled in onCreate, which runs before this method.
        String user_id = prefs.getString("REF_USER_ID", "-1");

        confirmDialogBuilder = new AlertDialog.Builder(getContext());
        // "Yes" starts the delete; the null handler on "No" just closes the dialog.
        confirmDialogBuilder.setPositiveButton("نعم", (dialog, which) -> {
            deleteSelectedMessages();
        });
        confirmDialogBuilder.setNegativeButton("لا", null);

        messagesList = view.findViewById(R.id.RV);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        messagesList.setLayoutManager(mLayoutManager);

        SpacingItemDecoration itemOffsetDecoration = new SpacingItemDecoration(DeviceIds.dpToPx(getContext(), 5.0F), DeviceIds.dpToPx(getContext(), 40.0F));
        messagesList.addItemDecoration(itemOffsetDecoration);


        // The bottom sheet and its view are inflated once per created view and reused for every
        // long press.
        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.bs_messages_main, null);
        bottomSheet.setContentView(bottomSheetView);

        DivisionDao divisionDao = App_DB.getInstance(getActivity().getApplicationContext()).divisionDao();
        // A new view gets its own adapter and listeners from the first result.
        adapter = null;
        // Observing with the fragment as lifecycle owner delivers every change to onMessagesLoaded
        // while the fragment is active.
        divisionDao.observeDivisions(user_id, (byte) 2).observe(this, messages -> onMessagesLoaded(view, divisionDao, user_id, messages));


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }


    void updateBadgeCountAsync(DivisionDao divisionDao, String user_id) {
        // Read here, while the fragment is attached; the count may come after it has left.
        Context appContext = getActivity().getApplicationContext();
        Runnable runnable = () -> {
            int unreadNumber = divisionDao.countDivisions(user_id);
            // A negative count is clamped so the badge is never set below 0.
            if (unreadNumber >= 0) {
                BadgeHelper.setBadgeCount(appContext, unreadNumber);
            } else {
                BadgeHelper.setBadgeCount(appContext, 0);
            }
        };

        // Starts a new thread for each call, so every emitted list triggers its own count.
        new Thread(runnable).start();
    }

    void setupAdapterListener() {

        adapter.setListener(new MessageAdapter.MessageActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Passes the tapped item's type, sender id and sender name to the chat screen;
                    // any failure here is swallowed.
                    Intent intent = new Intent(getContext(), AC_CHAT.class);
                    Division message = adapter.getItem(position);

                    intent.putExtra("message_type", message.messageType);
                    intent.putExtra("sender_id", message.senderId);
                    intent.putExtra("sender_name", message.senderName);
                    getContext().startActivity(intent);
                } catch (Exception ex) {

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                selectedMessage = adapter.getItem(position);
                bottomSheet.show();
            }
        });
    }


    void onDeleteClicked(View view) {

        // The prompt names the selected sender, so it is rebuilt for each delete.
        confirmDialogBuilder.setMessage("هل تريد بالتأكيد حذف كل الرسائل الواردة من\n" + selectedMessage.senderName + " ؟");
        confirmDialogBuilder.create().show();
        // The sheet is closed once the confirmation dialog has been shown.
        bottomSheet.dismiss();
    }

    /**
     * The first result for a view creates the adapter and wires the listeners once; later results
     * only swap the data, so listeners are never attached twice.
     */
    void onMessagesLoaded(View view, DivisionDao divisionDao, String user_id, List<Division> messages) {
        if (adapter == null) {
            adapter = new MessageAdapter(messages);
            messagesList.setAdapter(adapter);
            setupAdapterListener();

            bottomSheetView.findViewById(R.id.bs_delete_student).setOnClickListener(view1 -> {
                onDeleteClicked(view1);
            });
        } else {
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
        }

        // Counted after either branch, so the empty-state card always matches the current list; a
        // count of 0 shows it.
        int studentCount = adapter.getItemCount();
        view.findViewById(R.id.card_no_data).setVisibility(studentCount == 0 ? View.VISIBLE : View.GONE);

        // Runs on every emission, so the badge follows inserts and deletes.
        updateBadgeCountAsync(divisionDao, user_id);
    }

    /**
     * Deletes the selected sender's messages on a background thread.
     */
    private void deleteSelectedMessages() {
        App_DB db = App_DB.getInstance(getActivity().getApplicationContext());
        BranchDao branchDao = db.branchDao();
        DivisionDao divisionDao = db.divisionDao();

        Runnable runnable = () -> runDbTask(db, branchDao, divisionDao);

        new Thread(runnable).start();
    }

    private void runDbTask(App_DB db, BranchDao branchDao, DivisionDao divisionDao) {

        // Running both deletes in one transaction means either both the branch rows and the
        // division are removed or neither is.
        db.runInTransaction(() -> removeMessage(branchDao, divisionDao));
    }

    private void removeMessage(BranchDao branchDao, DivisionDao divisionDao) {
        // Branch rows are matched by the selected item's message type and sender id, then the
        // division row itself is deleted.
        branchDao.deleteBranchesByKey(selectedMessage.messageType, selectedMessage.senderId);
        divisionDao.deleteDivision(selectedMessage);
    }


}
