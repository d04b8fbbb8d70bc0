/*
 * Plain mutable record for one message row. The constructor sets every field except id, which
 * stays 0 until it is set from the database.
 */
package app.student;

import java.util.Date;

/**
 * A row of the Messages table; id is given by the database on insert.
 */
public class Branch {
    public String messageId;
    /**
     * Type and direction are stored as bytes, so their values range from -128 to 127.
     */
    public byte messageType;
    public byte messageDirection;
    public String senderId;
    public String senderAid;
    public String senderToken;
    public String senderName;
    public String receiverId;
    public String stuId;
    /**
     * Flags are stored as chars, as are isSeen, isSent, isDeliverd and isRemoteSee below.
     */
    public char isTopic;
    public String content;
    public String contentType;
    /**
     * The constructor stores the Date objects it was given, not copies, so later changes to them
     * show here.
     */
    public Date messageTime;
    public Date receivingTime;
    /**
     * Left at 0 by the constructor; it gets a value only when assigned after insert.
     */
    public int id;
    public char isSeen;
    public char isSent;
    public char isDeliverd;
    public char isRemoteSee;

    public Branch(String messageId, byte messageType, byte messageDirection, String senderId,
                  String senderAid, String senderToken, String senderName, String receiverId,
                  String stuId, char isTopic, String content, String contentType, Date messageTime,
                  Date receivingTime, char isSeen, char isSent, char isDeliverd, char isRemoteSee) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.messageDirection = messageDirection;
        this.senderId = senderId;
        this.senderAid = senderAid;
        this.senderToken = senderToken;
        this.senderName = senderName;
        this.receiverId = receiverId;
        this.stuId = stuId;
        this.isTopic = isTopic;
        this.content = content;
        this.contentType = contentType;
        this.messageTime = messageTime;
        this.receivingTime = receivingTime;
        this.isSeen = isSeen;
        this.isSent = isSent;
        this.isDeliverd = isDeliverd;
        this.isRemoteSee = isRemoteSee;
    }
}
