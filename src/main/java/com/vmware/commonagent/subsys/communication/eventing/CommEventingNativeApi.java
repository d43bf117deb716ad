package com.vmware.commonagent.subsys.communication.eventing;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.UUID;

/**
 * JNA interface to the CommEventingNative wrapper C library.
 */
public interface CommEventingNativeApi extends Library {
	
	/**
	 * Name of the CommService event to subscribe.
	 */
	final String EVENT_NAME_COMM_SERVICE = "com.vmware.commonagent.comm.eventing.event.commservice";
		
	/**
	 * The exception code and message.
	 */
	@Structure.FieldOrder({"code", "message"})
	public class Status extends Structure {
		
		/**
		 * ByValue lets native functions return this struct by value, as every API call does.
		 */
		public static class ByValue extends Status implements Structure.ByValue {}

		/**		
		 * Contains an error code.
		 */
		public int code;

        /**
         * The message associated with the error code, or null if 
         * there is no message associated with the error code.
         */		
		public String message;
	};
	
	/**
	 * A 16-byte GUID passed to and from the native library.
	 */
	@Structure.FieldOrder({"data"})
	public class SGuid extends Structure {
		
		public static class ByValue extends SGuid implements Structure.ByValue {}
		public static class ByReference extends SGuid implements Structure.ByReference {}

		/**
		 * The GUID's 16 bytes.
		 */
		public byte[] data = new byte[16]; 
	
		/**
		 * Converts the 16-byte long to the string of hex bytes.
		 * 
		 * @return GUID in the string of hex bytes.
		 */
		public String toHexString() {
		   StringBuffer buffer = new StringBuffer(data.length * 2);
		   for(int idx = 0; idx < data.length; idx++) {
		      // The mask turns a signed byte into 0..255, and values below 16 get a leading zero.
		      // For example, the byte -1 becomes "FF" and the byte 10 becomes "0A", so the result
		      // is always 32 characters.
		      int v = data[idx] & 0xFF;
		      if (v < 16) {
		         buffer.append( '0' );
		      }
		      buffer.append(Integer.toHexString(v));
		   }
		   return buffer.toString().toUpperCase();
		}
		
		/**
		 * Converts the 16-byte GUID to the Java UUID string in the format 00000000-0000-0000-0000-000000000000.
		 * 
		 * @return GUID in the Java UUID format.
		 */
		public String toUUIDString() {
			String hexString = toHexString();
			// Splits the 32 hex characters into groups of 8-4-4-4-12, adding 4 hyphens. Bytes are
			// taken in array order, with no per-field byte swapping.
			StringBuffer buffer = new StringBuffer(hexString.length() + 4);
			buffer.append(hexString.substring(0, 8));
			buffer.append('-');
			buffer.append(hexString.substring(8, 12));
			buffer.append('-');
			buffer.append(hexString.substring(12, 16));
			buffer.append('-');
			buffer.append(hexString.substring(16, 20));
			buffer.append('-');
			buffer.append(hexString.substring(20));		
			return buffer.toString();
		}
		
		/**
		 * Converts a UUID to its 16 bytes, most significant byte first.
		 * 
		 * @param uuid
		 *      The UUID to convert.
		 * @return The 16 bytes of the UUID.
		 */
		public static byte[] fromUUID(UUID uuid) {
			byte[] buffer = new byte[16];
			long msb = uuid.getMostSignificantBits();
			long lsb = uuid.getLeastSignificantBits();		
			for (int idx = 0; idx < 8; idx++) {
				// Byte 0 takes the top 8 bits of msb; for example, idx 7 shifts by 0 and gets the
				// lowest byte.
				buffer[idx] = (byte)(msb >>> 8 * (7 - idx));
			}
			for (int idx = 8; idx < 16; idx++) {
				// Here 7 - idx is negative (-1 to -8), so the shift count is negative. Java masks
				// a long shift to 6 bits, so the bytes come out as shifts of 56, 48, down to 0,
				// which gives lsb most significant byte first, the same as for msb.
				buffer[idx] = (byte)(lsb >>> 8 * (7 - idx));
			}
			return buffer;
		}		
	}
	
	/**
	 * The base event information.
	 */
	@Structure.FieldOrder({"id", "name", "source", "description"})
	public class SBaseEventInfo extends Structure {   

		/**
		 * Passed by reference so the native call fills the fields in place.
		 */
		public static class ByReference extends SBaseEventInfo implements Structure.ByReference {}

        /**
         * The event ID.
         */
        public SGuid.ByReference id = new SGuid.ByReference();

        /**
         * The event name.
         */
        public PointerByReference name = new PointerByReference();

        /**
         * The event source.
         */
        public PointerByReference source = new PointerByReference();

        /**
         * The event description.
         */
        public PointerByReference description = new PointerByReference();
	} 	
	
    /**
     * The CommService event information.
     */
	@Structure.FieldOrder({"eventCode", "messageId", "correlationId", "smid", "eventTimeSeconds", "errorCode", "errorMessage"})
	public class SCommServiceEventInfo extends Structure {   

		/**
		 * Each field is a by-reference holder the native side writes through.
		 */
		public static class ByReference extends SCommServiceEventInfo implements Structure.ByReference {}

		/**
		 * The event code.
		 */
		public IntByReference eventCode = new IntByReference();

		/**
		 * The message ID (as a GUID).
		 */
		public SGuid.ByReference messageId = new SGuid.ByReference();

        /**
         * The correlation ID (as a GUID).
         */	
		public SGuid.ByReference correlationId = new SGuid.ByReference();

        /**
         * The SMID (as a GUID).
         */	
		public SGuid.ByReference smid = new SGuid.ByReference();

        /**
         * The event creation time (as the number of seconds since UNIX Epoch time).
         */	
		public LongByReference eventTimeSeconds = new LongByReference();

        /**
         * The error code associated with the event (if applicable).
         */	
		public IntByReference errorCode = new IntByReference();

        /**
         * Pointer to the error message associated with the event (if applicable).
         */
		public PointerByReference errorMessage = new PointerByReference();
	} 	
    
    /**
     * Callback function to notify client about registered events through the 
     * subscription mechanism.
     *
     */
	public interface SubscribeCallbackFunc extends Callback {
		/**
		 * Notifies client about registered events.
		 * 
		 * @param eventHandle
		 *      The event handle of the event.
		 */
		void invoke(int eventHandle);
	}
	
	/**
	 * Initializes the C library.
	 * 
	 * @return StatusCode value.
	 */
	Status.ByValue Init();
		
	/**
	 * Terminates the C library.
	 * 
	 * @return StatusCode value.
	 */
	Status.ByValue Term();
	
    /**
     * Creates a native subscriber that notifies the given callback.
     * 
     * @param subscriberName
     *      The subscriber name.
     * @param callback
     *      The callback function.
     * @param subscriber
     *      Receives the handle of the created subscriber.
     * @return StatusCode value.
     */
	Status.ByValue CreateSubscriber(String subscriberName, SubscribeCallbackFunc callback, IntByReference subscriber);

	/**
	 * Closes a native subscriber.
	 * 
	 * @param subscriber
	 *      The subscriber handle.
	 * @return StatusCode value.
	 */
	Status.ByValue CloseSubscriber(int subscriber);
	
	/**
	 * Subscribes the subscriber callback to receive the specified event.
	 * 
	 * @param subscriber
	 *      The subscriber handle.
	 * @param eventName
	 *      The name of the event.
	 * @return StatusCode value.
	 */
	Status.ByValue IEventing_Subscribe(int subscriber, String eventName);
	
	/**
	 * Gets the base event information.
	 * 
	 * @param eventHandle
	 *      The event handle.
	 * @param baseEventInfo
	 *      The base event information to retrieve.
	 * @return StatusCode value.
	 */
	Status.ByValue IEvent_GetBaseEventInfo(int eventHandle, SBaseEventInfo.ByReference baseEventInfo);

	/**
	 * Gets the CommService event information. 
	 * 
	 * @param eventHandle
	 *      The event handle.
	 * @param svcEventInfo
	 *      The CommService event information to retrieve.
	 * @return StatusCode value.
	 */	
	Status.ByValue IEvent_GetCommServiceEventInfo(int eventHandle, SCommServiceEventInfo.ByReference svcEventInfo);
	
	/**
	 * The receiving side must acknowledge the event for it to be removed from the event queue.
	 * 
	 * @param eventHandle
	 *      The event handle.
	 * @return StatusCode value.
	 */
	Status.ByValue IEvent_Acknowledge(int eventHandle);	
	
}
