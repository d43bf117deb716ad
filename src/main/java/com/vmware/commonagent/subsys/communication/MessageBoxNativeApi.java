/*
 * Declares the native message-box library for JNA. Each function returns a Status by value,
 * holding a code and a message. Connections, sessions, senders, receivers, browsers and messages
 * are int handles, and results come back through IntByReference, LongByReference,
 * PointerByReference or SGuid.ByReference arguments that the native side fills in. SGuid converts
 * between a Java UUID and 16 raw bytes, and SFileAttachment mirrors one native attachment record.
 */
package com.vmware.commonagent.subsys.communication;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public interface MessageBoxNativeApi extends Library
{
  /**
   * Takes no arguments and reports only a Status.
   */
  Status.ByValue Init ();

  /**
   * The new connection handle is written into the IntByReference. Every call below that takes a
   * connectionHandle needs this value.
   */
  Status.ByValue Connect(IntByReference connectionHandle);

  Status.ByValue Disconnect(int connectionHandle);

  /**
   * Each Close function takes the same chain of handles that was used to create the object it
   * releases.
   */
  Status.ByValue CloseMessage(int connectionHandle,
                              int messageHandle);

  Status.ByValue CloseReceiver(int connectionHandle,
                               int sessionHandle,
                               int receiverHandle);

  Status.ByValue CloseSender(int connectionHandle,
                             int sessionHandle,
                             int senderHandle);

  Status.ByValue CloseBrowser(int connectionHandle,
                              int sessionHandle,
                              int browserHandle);

  Status.ByValue CloseSession(int connectionHandle,
                              int sessionHandle);

  /**
   * Ids and addresses are passed as SGuid structures by value. CreateMessageWithAttachments passes
   * the same fields as strings plus an attachment count.
   */
  Status.ByValue IMessageBox_CreateMessage(int messageBoxHandle,
                                           SGuid.ByValue correlationId,
                                           SGuid.ByValue smid,
                                           String contentId,
                                           String body,
                                           SGuid.ByValue sendTo,
                                           String sendToBinding,
                                           SGuid.ByValue replyTo,
                                           String replyToBinding,
                                           IntByReference outMessageHandle);
  
  Status.ByValue IMessageBox_CreateMessageWithAttachments(int messageBoxHandle,
                                                          String correlationId,
                                                          String smid,
                                                          String contentId,
                                                          String body,
                                                          String sendTo,
                                                          String sendToBinding,
                                                          String replyTo,
                                                          String replyToBinding,
                                                          int attachmentsSize,
                                                          IntByReference outMessageHandle);

  Status.ByValue IMessageBox_CreateQueueSession(int messageBoxHandle,
                                                String queue,
                                                IntByReference outSessionHandle);

  Status.ByValue IMessageBox_CreateQueueAdminSession(int messageBoxHandle,
                                                     String queue,
                                                     IntByReference outSessionHandle);

  Status.ByValue IQueueSession_CreateReceiver(int connectionHandle,
                                              int sessionHandle,
                                              IntByReference outReceiverHandle);

  Status.ByValue IQueueSession_CreateSender(int connectionHandle,
                                            int sessionHandle,
                                            IntByReference outSenderHandle);

  Status.ByValue IQueueSession_CreateBrowser(int connectionHandle,
                                             int sessionHandle,
                                             IntByReference outBrowserHandle);

  Status.ByValue IQueueAdminSession_PurgeMessages(int connectionHandle,
                                                  int adminSessionHandle);
  
  /**
   * The message handle must come from one of the CreateMessage calls, and the session and sender
   * handles from CreateQueueSession and CreateSender.
   */
  Status.ByValue IQueueSender_Send(int connectionHandle,
                                   int sessionHandle,
                                   int senderHandle,
                                   int messageHandle,
                                   int priority,
                                   int timeToLive);

  Status.ByValue IQueueReceiver_ReceiveNoWait(int connectionHandle,
                                              int sessionHandle,
                                              int receiverHandle,
                                              IntByReference outMessage);

  /**
   * Receives a specific message, selected by the id in messageId, rather than the next one.
   */
  Status.ByValue IQueueReceiver_GetMessage(int connectionHandle,
                                           int sessionHandle,
                                           int receiverHandle,
                                           SGuid.ByValue messageId,
                                           IntByReference outMessage);

  /**
   * GetNext writes each message handle into outMessage.
   */
  Status.ByValue IQueueBrowser_BeginEnumeration(int connectionHandle,
                                                int sessionHandle,
                                                int browserHandle);

  Status.ByValue IQueueBrowser_GetNext(int connectionHandle,
                                       int sessionHandle,
                                       int browserHandle,
                                       IntByReference outMessage);

  Status.ByValue IMessage_Acknowledge(int connectionHandle,
                                      int messageHandle);
  
  Status.ByValue IMessage_GetMessageId(int connectionHandle,
                                       int messageHandle,
                                       SGuid.ByReference outMessageId);
  
  Status.ByValue IMessage_GetCorrelationId(int connectionHandle,
                                           int messageHandle,
                                           SGuid.ByReference outCorrelationId);
  
  Status.ByValue IMessage_GetSmid(int connectionHandle,
                                  int messageHandle,
                                  SGuid.ByReference outSmid);
  
  /**
   * PointerByReference returns a native pointer rather than a Java String, so the caller reads the
   * text from that pointer.
   */
  Status.ByValue IMessage_GetContentId(int connectionHandle,
                                       int messageHandle,
                                       PointerByReference outContentId);

  Status.ByValue IMessage_GetBody(int connectionHandle,
                                  int messageHandle,
                                  PointerByReference outBody);

  Status.ByValue IMessage_GetPriority(int connectionHandle,
                                      int messageHandle,
                                      IntByReference outPriority);

  /**
   * Returns the address as an SGuid and the binding as a native string pointer, the same pair that
   * CreateMessage takes for sendTo.
   */
  Status.ByValue IMessage_GetSendTo(int connectionHandle,
                                    int messageHandle,
                                    SGuid.ByReference outAddress,
                                    PointerByReference outBinding);
  
  Status.ByValue IMessage_GetReplyTo(int connectionHandle,
                                     int messageHandle,
                                     SGuid.ByReference outAddress,
                                     PointerByReference outBinding);
  
  /**
   * The time is written into a LongByReference as a count of seconds.
   */
  Status.ByValue IMessage_GetExpirationTime(int connectionHandle,
                                            int messageHandle,
                                            LongByReference outSeconds);

  Status.ByValue IMessage_GetSubmissionTime(int connectionHandle,
                                            int messageHandle,
                                            LongByReference outSeconds);

  /**
   * The pointer and size written here are the input that SFileAttachment.extractAttachments reads.
   */
  Status.ByValue IMessage_GetFileAttachments(int connectionHandle, 
                                             int messageHandle, 
                                             PointerByReference outAttachments, 
                                             IntByReference outAttachmentsSize);

  Status.ByValue IMessage_GetFileAttachment(int connectionHandle, 
                                            int messageHandle, 
                                            String name, 
                                            PointerByReference outAttachment);
      
  /**
   * JNA lays out structure fields in the order given by FieldOrder, so this order must match the
   * native struct.
   */
  @Structure.FieldOrder({"code", "message"})
  public static class Status extends Structure
  {
    // Implementing Structure.ByValue makes JNA return the struct itself rather than a pointer to
    // it. Every function above uses this subtype as its return type.
    public static class ByValue
    extends
      MessageBoxNativeApi.Status
    implements
      Structure.ByValue
    {/*Empty*/}


    public int    code;
    public String message;
  }

  /**
   * Nested classes in an interface are implicitly public and static, so SGuid can be created
   * without an enclosing instance.
   */
  @Structure.FieldOrder({"data"})
  class SGuid 
  extends 
    Structure
  {
    // Used for out arguments: JNA passes a pointer, and the native side writes the 16 bytes into
    // data.
    public static class ByReference
    extends
      SGuid
    implements
      Structure.ByReference
    {/*Empty*/}

    public static class ByValue
    extends
      SGuid
    implements
      Structure.ByValue
    {
      /**
       * Fills data from the UUID, so the struct can be passed by value straight into a call.
       */
      public ByValue (UUID uuid)
      {
        super();
      
        data = fromUUID(uuid);
      }
    }
    
    // Exactly 16 bytes, matching the size of a UUID.
    public byte[] data = new byte[16];  

    public String toHexString()
    {
      StringBuffer buffer = new StringBuffer(data.length * 2);
      for (int idx = 0; idx < data.length; ++idx)
      {
        // Masking with 0xff turns a negative byte into 0 to 255. For example, the byte -1 becomes
        // 255 and prints as ff.
        int v = data[idx] & 0xff;
        // Pads values under 16 with a leading zero so that every byte gives two characters. For
        // example, 10 gives 0A, and the result is always 32 characters.
        if (v < 16)
        {
          buffer.append('0');
        }
        buffer.append(Integer.toHexString(v));
      }
      return buffer.toString().toUpperCase();
    }

    // Splits the 32 hex characters into groups of 8, 4, 4, 4 and 12 with dashes, giving 36
    // characters in upper case.
    public String toUUIDString()
    {
      String hexString = toHexString();
      StringBuffer buffer = new StringBuffer(hexString.length() + 4);
      buffer.append(hexString.substring(0,8));
      buffer.append('-');
      buffer.append(hexString.substring(8,12));
      buffer.append('-');
      buffer.append(hexString.substring(12,16));
      buffer.append('-');
      buffer.append(hexString.substring(16,20));
      buffer.append('-');
      buffer.append(hexString.substring(20));

      return buffer.toString();
    }
  
    public static byte[] fromUUID(UUID uuid)
    {
      byte[] buffer = new byte[16];
    
      long msb = uuid.getMostSignificantBits();
      long lsb = uuid.getLeastSignificantBits();
    
      // Writes msb in big-endian order: index 0 shifts by 56 to get the top byte, and index 7
      // shifts by 0 to get the low byte.
      for (int idx = 0; idx < 8; ++idx)
      {
        buffer[idx] = (byte)(msb >>> 8 * (7-idx));
      }
      for (int idx = 8; idx < 16; ++idx)
      {
        // For idx 8 the shift is 8*(-1); Java uses only the low six bits of a long shift count, so
        // -8 acts as 56 and byte 8 is the top byte of lsb. Byte 15 gives -64, which acts as 0, so
        // the last byte is the low byte of lsb.
        buffer[idx] = (byte)(lsb >>> 8 * (7-idx));
      }
    
      return buffer;
    }
  }

  /**
   * Mirrors the native attachment record. The field order name, type, uri must match its layout.
   */
  @Structure.FieldOrder({"name", "type", "uri"})
  class SFileAttachment
  extends 
    Structure
  {
    public String name;
    public int type;
    public String uri;

    public SFileAttachment(String name,
                           int type,
                           String uri) 
    {
      this.name = name;
      this.type = type;
      this.uri = uri;
    }

    // Each attachment takes three consecutive slots in the pointer array: name, type and uri.
    // Attachment 1 therefore reads slots 3, 4 and 5. Only the first count attachments are read.
    public static Set<SFileAttachment> extractAttachments(PointerByReference ptr, int count)
    {
      Set <SFileAttachment> atts = new HashSet<>();

      /* We are expecting an array of SFileAttachment*, but according to
       * documentation, Structure.ByReference does not support such depth of recursion.
       * Here we are using approach to use method that gives us access to internal
       * fields of the Structure */    

      Pointer[] ptrs = ptr.getPointer().getPointer(0).getPointerArray(0);

      for(int idx = 0; idx < count; idx++)
      {
        String name = ptrs[3 * idx].getString(0);
        // The type slot points at an int, so it is read with getInt, while the name and uri slots
        // point at native strings.
        int type = ptrs[3 * idx + 1].getInt(0);
        String uri = ptrs[3 * idx + 2].getString(0);
    
        atts.add(new SFileAttachment(name, type, uri));
      }
    
      return atts;
    }
  }
}
