/*
 * Plain mutable record for one conversation summary row, holding its last message and its unread
 * count.
 */
package app.student;

import java.util.Date;

/**
 * A row of the Messages_Summery table: one conversation per message type, sender and receiver.
 */
public class Division {
    public byte messageType;
    public String senderId;
    public String receiverId;
    public String senderName;
    public String senderImgUrl;
    public String lastMessage;
    public Date lastMessageTime;
    /**
     * The constructor takes the count before lastMessage and lastMessageTime, unlike this field
     * order.
     */
    public int countOfUnread;

    public Division(byte messageType, String senderId, String receiverId, String senderName,
                    String senderImgUrl, int countOfUnread, String lastMessage, Date lastMessageTime) {
        this.messageType = messageType;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.senderName = senderName;
        this.senderImgUrl = senderImgUrl;
        this.countOfUnread = countOfUnread;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
    }
}
