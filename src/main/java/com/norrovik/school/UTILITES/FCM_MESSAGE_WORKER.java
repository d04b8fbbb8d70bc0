/*
 * Handles one incoming push message: it filters the message by receiver, stores it in the local
 * database, then sets a badge count and posts a notification unless the open chat is with the same
 * sender. doWork fills the instance fields from the input data. persistMessage and insertMessage
 * read those fields instead of taking them as arguments, and updateBadge writes unreadCount, which
 * doWork later reads. The fields must therefore be set before those helpers run. Any exception,
 * from parsing or from storage, ends the job with Result.failure().
 */
package com.norrovik.school.UTILITES;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Worker;

import app.student.Branch;
import app.student.BranchDao;
import app.student.Division;
import app.student.DivisionDao;

import com.norrovik.school.DB_ROOM.App_DB;

import notifications.NotificationHelper;

import java.util.Date;

import badge.BadgeHelper;

public class FCM_MESSAGE_WORKER extends Worker {
    /**
     * Written by updateBadge and then read by the notification call in doWork.
     */
    private int unreadCount;
    private String messageContent, studentId, senderName, senderToken, senderAccountId, senderId, receiverId, messageBody;
    private Date sentTime, receivedTime;
    private byte messageType;
    private char mediaFlag = 'f';
    public FCM_MESSAGE_WORKER(Context context, androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
    }
    @Override
    public Result doWork()
    {
        try
        {
            // Every field is reset to its default before parsing, so any key missing from the
            // input is stored with these values: empty strings, "0" ids, message type 2, and both
            // times set to the moment the worker started.
            unreadCount = 0;
            messageContent = ("");
            studentId = ("");
            senderName = ("");
            messageBody = "";

            messageType = 2;
            senderToken = "0";
            senderAccountId = "0";
            senderId = "0";
            receiverId = "0";
            mediaFlag = 'f';
            sentTime = new Date();
            receivedTime = new Date();


            androidx.work.Data  extras = getInputData();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            //check if the message is for the current user
            String refUserId = sharedPreferences.getString("REF_USER_ID", "-1");
            if (extras.getString("r_id") != null) {
                receiverId = extras.getString("r_id");
            }
            // Example: with REF_USER_ID 42, an r_id of 42 or -1 continues, while an r_id of 7
            // returns success without storing. A missing r_id leaves "0", which is dropped unless
            // the stored id is itself "0".
            if (!receiverId.equals(refUserId)&&!receiverId.equals("-1")) {
                return Result.success();
            }
            // An r_id of -1 is replaced by the local user's id, so stored rows carry that id; if
            // REF_USER_ID is unset, both values are -1.
            receiverId = refUserId;

            if (extras.getString("m_t") != null){
                // Byte.parseByte throws on non-numeric text or on values outside -128..127, which
                // fails the whole job.
                messageType = Byte.parseByte(extras.getString("m_t"));
            }

            if (extras.getString("s_id") != null){
                senderId = extras.getString("s_id");
            }


            if (extras.getString("s_aid") != null){
                senderAccountId = extras.getString("s_aid");
            }

            if (extras.getString("s_token") != null){
                senderToken = extras.getString("s_token");
            }

            if (extras.getString("s_name") != null){
                senderName = extras.getString("s_name");
            }


            if (extras.getString("stu_id") != null){
                studentId = extras.getString("stu_id");
            }

            if (extras.getString("m_c") != null){
                messageContent = extras.getString("m_c");
            }

            if (extras.getString("s_time") != null){
                // s_time is read as epoch milliseconds; without it, sentTime keeps the moment the
                // worker started.
                sentTime.setTime(Long.parseLong(extras.getString("s_time")));
            }

            // A storage error ends in the catch below, so no notification is shown for it.
            persistMessage();
            // The notification is skipped only when a chat is open and CHAT_SENDER_ID equals this
            // sender. Otherwise both branches run the same badge-then-notify steps, after the
            // message is already stored.
            if (!sharedPreferences.getBoolean("IS_CHAT_STARTED", false))
            {
                handleInBackground(receiverId);
                NotificationHelper.showNotification(getApplicationContext(), senderName, messageContent, unreadCount);
            }
            else if (!sharedPreferences.getString("CHAT_SENDER_ID", "").equals(senderId))
            {
                handleInBackground(receiverId);
                NotificationHelper.showNotification(getApplicationContext(), senderName, messageContent, unreadCount);
            }
            return Result.success();
        }
        catch (Exception ignore)
        {
            return Result.failure();
        }
    }

    /**
     * The count is read on the worker's own thread, so unreadCount is set before the
     * notification uses it.
     */
    private void handleInBackground(String currentRefUserId)
    {
        DivisionDao divisionDao = App_DB.getInstance(getApplicationContext()).divisionDao();
        Runnable r = () -> updateBadge(divisionDao, currentRefUserId);
        r.run();
    }

    private void persistMessage()
    {
        App_DB database = App_DB.getInstance(getApplicationContext());
        BranchDao branchDao = database.branchDao();
        DivisionDao divisionDao = database.divisionDao();

        // The branch write and the division insert or update go through one runInTransaction call,
        // so they are grouped as a single transaction.
        database.runInTransaction(() -> insertMessage(divisionDao, branchDao));
    }

    private void updateBadge(DivisionDao divisionDao, String currentRefUserId)
    {
        unreadCount = divisionDao.countDivisions(currentRefUserId);
        // A negative count is shown as 0 on the badge, though the negative value still reaches the
        // notification through unreadCount.
        if (unreadCount >= 0)
        {
            BadgeHelper.setBadgeCount(getApplicationContext(), unreadCount);
        }
        else
        {
            BadgeHelper.setBadgeCount(getApplicationContext(), 0);
        }
    }

    private void insertMessage(DivisionDao divisionDao, BranchDao branchDao)
    {
        Branch Branch = new Branch(messageBody, messageType, (byte) 1, senderId, senderAccountId, senderToken, senderName, receiverId, studentId, mediaFlag, messageContent, "text", sentTime, receivedTime, 'f', 'f', 'f', 'f');
        // The lookup by the (type, sender, receiver) triple runs before the branch insert, and its
        // result decides between creating and updating a Division.
        Division Division = divisionDao.getDivision(messageType, senderId, receiverId);
        branchDao.insertBranch(Branch);

        // The first message for a triple inserts a new Division; each later one raises
        // countOfUnread by one, so 3 becomes 4.
        if (Division == null)
        {
            Division = new Division(messageType, senderId, receiverId, senderName, "", 1, "", receivedTime);
            divisionDao.insertDivision(Division);
        }
        else
        {
            Division.countOfUnread = (Division.countOfUnread + 1);
            divisionDao.updateDivision(Division);
        }
    }
}
