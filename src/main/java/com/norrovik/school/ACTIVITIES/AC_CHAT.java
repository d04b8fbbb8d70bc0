/*
 * Lists notifications or messages stored in the local Room database, for one sender or, when a
 * stu_id extra is given, for one student. The user can multi-select and delete them. onCreate
 * reads the extras, saves the sender id in prefs, picks texts by message_type and observes a DAO
 * query. Each emission goes to showMessages or showStudentMessages, which build the adapter on the
 * first call and afterwards only swap its data. A long-press starts an ActionMode through
 * startSelection, and confirming the dialog runs deleteSelected on a background AsyncTask.
 * IS_CHAT_STARTED is true only between onResume and onPause.
 */
package com.norrovik.school.ACTIVITIES;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.NotificationAdapter;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.DB_ROOM.App_DB;

import app.student.Branch;
import app.student.BranchDao;

import helpers.SpacingItemDecoration;

import java.util.List;

import utils.DeviceIds;

public class AC_CHAT extends BaseActivity2
{
    //#################################################################
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    private AlertDialog.Builder deleteDialogBuilder;
    //--------------------------------------------------------
    private ActionMode actionMode;

    /**
     * One callback instance is reused every time an action mode is started.
     */
    private ActionModeCallback actionModeCallback = new ActionModeCallback();

    /**
     * Set to true only for the per-student query, before any emission can reach setupAdapter, so
     * the adapter is built with that flag.
     */
    private Boolean isFiltered = false;
    //#################################################################
    @Override
    protected int getLayoutId()
    {
        return (R.layout.ac_chat);
    }
    //#################################################################
    //#################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Defaults to 1 when absent; it picks the texts below and is passed to both DAO queries.
        byte msgType = getIntent().getByteExtra("message_type", (byte)1);
        String senderId = getIntent().getStringExtra("sender_id");
        String contactName = getIntent().getStringExtra("sender_name");
        long studentId = getIntent().getLongExtra("stu_id", 0L);
        String studentName = getIntent().getStringExtra("stu_name");
        // Assigned before super.onCreate so the contact name is already the title during base
        // setup.
        title = contactName;
        super.onCreate(savedInstanceState);
        // #######################################
        prefs.edit().putString("CHAT_SENDER_ID", senderId).apply();
        // #######################################
        if (studentName != null) getSupportActionBar().setSubtitle(studentName);
        // #######################################
        deleteDialogBuilder = new AlertDialog.Builder(this);

        // Type 1 gets the notification wording for the delete prompt and empty card; every other
        // type gets the message wording.
        if (msgType == 1)
        {
            deleteDialogBuilder.setMessage("هل تريد بالتأكيد حذف الإشعارات المحددة ؟");
            ((TextView) findViewById(R.id.txt_no_data)).setText("لا توجد إشعارات");
        }
        else
        {
            deleteDialogBuilder.setMessage("هل تريد بالتأكيد حذف الرسائل المحددة ؟");
            ((TextView) findViewById(R.id.txt_no_data)).setText("لا توجد رسائل");
        }

        // The No button has no listener, so it only closes the dialog and the selection stays
        // active.
        deleteDialogBuilder.setPositiveButton("نعم", (dialog, which) -> onDeleteConfirmed(dialog, which));
        deleteDialogBuilder.setNegativeButton("لا", null);
        try
        {
            // #######################################
            recyclerView = findViewById(R.id.reyclerview_message_list);
            layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            // ##################################################
            String localId = prefs.getString("REF_USER_ID", "-1");
            BranchDao branchDao = App_DB.getInstance(getApplicationContext()).branchDao();
            // ##################################################
            if (studentId == 0)
            {
                // studentId 0 means no student filter: rows are matched by local user id, type and
                // sender, and the observer is tied to this activity as its owner.
                branchDao.observeBranches(localId, msgType, senderId)
                        .observe(this, branches -> showMessages(branches));
            }
            else
            {
                // Student view: rows are matched by local user id, type and student id instead of
                // sender.
                isFiltered = true;
                branchDao.observeBranchesById(localId, msgType, studentId)
                        .observe(this, branches -> showStudentMessages(branches));
            }
            // ##################################################
        }
        catch (Exception exc) {Toast.makeText(getBaseContext(), exc.getMessage(), Toast.LENGTH_LONG).show();}
    }
    //#################################################################
    @Override
    protected void onResume()
    {
        super.onResume();
        // Stays true while this screen is in the foreground; onPause resets it.
        prefs.edit().putBoolean("IS_CHAT_STARTED", true).apply();
    }
    //#################################################################
    @Override
    protected void onPause()
    {
        super.onPause();
        prefs.edit().putBoolean("IS_CHAT_STARTED", false).apply();
    }
    //#################################################################
    private void onDeleteConfirmed(DialogInterface dialog, int which)
    {
        deleteSelected();
    }
    //#################################################################
    private void showMessages(List chats)
    {
        // The first result builds the adapter and jumps to the first unseen item; later results
        // only replace the data, so the list is not scrolled again.
        if (adapter == null)
        {
            setupAdapter(chats);
            scrollToLatest(chats);
        }
        else
        {
            adapter.setNotifications(chats);
            adapter.notifyDataSetChanged();
        }
        // #######################################################

        if (adapter.getItemCount() == 0)
        {
            // Checked on every emission, so the empty card reappears after the last item is
            // deleted.
            findViewById(R.id.card_no_data).setVisibility(View.VISIBLE);
        }
        else findViewById(R.id.card_no_data).setVisibility(View.GONE);
        // #######################################################

    }
    //#################################################################
    private void showStudentMessages(List chats)
    {
        // Same handling as showMessages, fed by the per-student query.
        if (adapter == null)
        {
            setupAdapter(chats);
            scrollToLatest(chats);
        }
        else
        {
            adapter.setNotifications(chats);
            adapter.notifyDataSetChanged();
        }
        // #######################################################

        if (adapter.getItemCount() == 0)
        {
            findViewById(R.id.card_no_data).setVisibility(View.VISIBLE);
        }
        else findViewById(R.id.card_no_data).setVisibility(View.GONE);
        // #######################################################

    }
    //#################################################################
    private void startSelection(int pos)
    {
        // Only one action mode exists at a time; another long-press while it is open just toggles
        // one more item.
        if (actionMode == null) actionMode = startSupportActionMode(actionModeCallback);

        AppCompatImageView img = ((AppCompatImageView)findViewById(R.id.action_mode_close_button));
        Drawable closeIcon = img.getDrawable();

        if(closeIcon != null)
        {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same drawable.
            closeIcon.mutate();
            closeIcon.setColorFilter(getResources().getColor(R.color.ActionModeCloseButtonColor), PorterDuff.Mode.SRC_ATOP);
        }

        toggleSelection(pos);
    }
    //########################################################
    private void toggleSelection(int pos)
    {
        adapter.toggleSelection(pos);
        int count = adapter.getSelectedCount();

        // Deselecting the last item closes the mode, which runs onDestroyActionMode and sets
        // actionMode back to null.
        if (count == 0)
        {
            actionMode.finish();
        }
        else
        {
            // The mode's title shows the selected count, e.g. "3" after three items are picked.
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }
    //#################################################################
    //#################################################################
    private class ActionModeCallback implements ActionMode.Callback
    {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            DeviceIds.tintMenu(menu, appTheme.menuTint);
            return true;
        }

        /**
         * Returning false tells the framework the menu needed no change after invalidate().
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {return false;}

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            switch (item.getItemId())
            {
                // Delete does not act at once; it opens the confirmation dialog, whose Yes button
                // leads to deleteSelected.
                case R.id.action_delete:
                    deleteDialogBuilder.create().show();
                    return true;
                default:
                    return false;
            }
        }
        //--------------------------------------------------------
        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
            // Clears the highlights and nulls actionMode so the next long-press starts a fresh
            // mode.
            adapter.clearSelection();
            actionMode = null;
        }
    }
    //#################################################################
    private void setupAdapter(List<Branch> chatMessage)
    {
        adapter = new NotificationAdapter(chatMessage, this, isFiltered);
        // 5 dp spacing; this runs only when the adapter is first created, so decorations do not
        // stack up.
        SpacingItemDecoration decoration = new SpacingItemDecoration(DeviceIds.dpToPx(this, 5), DeviceIds.dpToPx(this, 5));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new NotificationAdapter.NotificationActionListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Plain taps change the selection only while at least one item is already
                // selected; otherwise they do nothing here.
                if (adapter.getSelectedCount() > 0) {AC_CHAT.selectFromAdapter(AC_CHAT.this, position);}
            }
            @Override
            public void onItemLongClick(View view, int position)
            {
                // A long-press always selects, opening the action mode if needed.
                selectFromAdapter(AC_CHAT.this, position);
            }
        });
    }
    //#################################################################
    private static void selectFromAdapter(AC_CHAT activity, int pos)
    {
        activity.startSelection(pos);
    }
    //#################################################################
    private void scrollToLatest(List<Branch> messages)
    {
        // Finds the last item with isSeen 'y' and scrolls to the one after it. Five items, last
        // seen at 2: index becomes 3 and the list scrolls to 3. Last seen at 4: index becomes 5,
        // equal to the size, so it scrolls to 4. With no seen item, index goes from 0 to 1.
        int index = 0;
        for (int i = (messages.size()-1); i >= 0; --i)
        {
            if (messages.get(i).isSeen == 'y')
            {
                index = i;
                break;
            }
        }

        ++index;

        if (index == messages.size()) layoutManager.scrollToPosition(index - 1);
        else                          layoutManager.scrollToPosition(index);
    }
    //#################################################################
    private void deleteSelected()
    {
        // Positions are read on the main thread before the background task starts.
        final List<Integer> selected = adapter.getSelectedPositions();
        final BranchDao dao = App_DB.getInstance(getApplicationContext()).branchDao();

        @SuppressLint("StaticFieldLeak")
        class DeleteMessagesTask extends AsyncTask
        {
            @Override
            protected Object doInBackground(Object[] objects)
            {
                // Walks the selected positions from last to first, fetching each Branch by adapter
                // position and deleting it through the DAO off the main thread.
                for (int i = (selected.size()-1); i >= 0; --i)
                {
                    Branch chat = adapter.getItem(selected.get(i));
                    dao.deleteBranch(chat);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o)
            {
                // Ends selection mode once all deletes are done, unless the user closed it first.
                if (actionMode != null) actionMode.finish();
                // Runs on the main thread once every delete in doInBackground has returned.
                Toast.makeText(AC_CHAT.this, "تمت عملية الحذف بنجاح", Toast.LENGTH_LONG).show();
            }
        }

        new DeleteMessagesTask().execute();
    }
    //#################################################################
}
