package com.vmware.commonagent.subsys.communication.eventing;

import java.util.Date;
import java.util.UUID;

/**
 * Implements a CommService event.
 */
public class CommServiceEvent {

	/**
	 * Returns the ID of the event.
	 * 
	 * @return
	 * 		The event ID.
	 */
	public UUID getId() {
		return _id;
	}

	/**
	 * Returns the name of the event.
	 * 
	 * @return
	 * 		The event name.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Returns the source of the event.
	 * 
	 * @return
	 * 		The originating event source, or null if the source is unknown.
	 */
	public String getSource() {
		return _source;
	}

	/**
	 * Returns the description of the event.
	 * 
	 * @return
	 *      The event description.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * CommService event code.
	 */
	public enum EventCode { 

	    /**
	     * The event code is not set.
	     */
	    CODE_UNSET,
	    
	    /**
	     * The message has been delivered to the peer's message center.
	     */
	    CODE_MESSAGE_DELIVERED,

	    /**
	     * The message has failed to delivered to the peer.
	     */
	    CODE_MESSAGE_SEND_FAILED,

	    /**
	     * The message has been aborted by the client.
	     */
	    CODE_MESSAGE_ABORTED_BY_CLIENT,

	    /**
	     * The message has been aborted by the peer.
	     */
	    CODE_MESSAGE_ABORTED_BY_PEER,

	    /**
	     * The message has failed to delivered as per the 
	     * MessagePriority requirements to the local message 
	     * center's local database.
	     */
	    CODE_MESSAGE_FAILED_DELIVERY_REQUIREMENT,

	    /**
	     * The message has failed to delivered to the peer before the 
		 * expiration date.
	     */
	    CODE_MESSAGE_EXPIRED
	}

	/**
	 * Returns the event code. 
	 * 
	 * @return
	 * 		The event code.
	 */
	public EventCode getEventCode() {
		return _eventCode;
	}

	/**
	 * Returns the message ID associated with the event.
	 * 
	 * @return
	 * 		The message ID associated with the event.
	 */
	public UUID getMessageId() {
		return _messageId;
	}

	/**
	 * Returns the correlation ID associated with the event.
	 * 
	 * @return
	 * 		The correlation ID associated with the event.
	 */
	public UUID getCorrelationId() {
		return _correlationId;
	}

	/**
	 * Returns the SMID associated with the event.
	 * 
	 * @return
	 * 		The SMID associated with the event.
	 */
	public UUID getSmid() {
		return _smid;
	}

	/**
	 * Returns the date of the event.
	 * 
	 * @return
	 * 		The date of the event.
	 */
	public Date getEventDate() {
		return _eventDate;
	}

	/**
	 * Returns the error code associated with the event	.
	 * 
	 * @return
	 * 		The error code associated with the event
	 */
	public int getErrorCode() {
		return _errorCode;
	}

	/**
	 * Returns the error message associated with the event.
	 * 
	 * @return
	 * 		The error message associated with the event or null if there is no error message.
	 */
	public String getErrorMessage() {
		return _errorMessage;
	}
	
	private UUID _id;
	private String _name;
	private String _source;
	private String _description;	
	private EventCode _eventCode;
	private UUID _messageId;
	private UUID _correlationId;
	private UUID _smid;
	private Date _eventDate;
	private int _errorCode;
	private String _errorMessage;

	/**
	 * Constructs a CommService event.
	 * 
	 * @param id
	 *      The event ID.
	 * @param name
	 *      The event name.
	 * @param source
	 *      The event source, or null if the source is unknown.
	 * @param description
	 *      The event description.
	 * @param eventCode
	 *      The event code.
	 * @param messageId
	 *      The event message ID.
	 * @param correlationId
	 *      The event correlation ID.
	 * @param smid
	 *      The event SMID.
	 * @param eventTimeSeconds
	 *      The creation time in number of seconds since UNIX Epoch time.
	 * @param errorCode
	 *      The error code, or zero (0) for no error.
	 * @param errorMessage
	 *      The error message, or null if the error code is zero.
	 */
	public CommServiceEvent(String id, String name, String source, String description, int eventCode, String messageId, String correlationId, String smid, long eventTimeSeconds, int errorCode, String errorMessage) {
		
		_id = UUID.fromString(id);
		_name = name;
		_source = source;
		_description = description;
		// The native integer code maps onto EventCode by ordinal order, 0 to 6. Any other value
		// rejects the whole event.
		switch (eventCode) {
		case 0:
			_eventCode = EventCode.CODE_UNSET;
			break;
		case 1:
			_eventCode = EventCode.CODE_MESSAGE_DELIVERED;
			break;
		case 2:
			_eventCode = EventCode.CODE_MESSAGE_SEND_FAILED;
			break;
		case 3:
			_eventCode = EventCode.CODE_MESSAGE_ABORTED_BY_CLIENT;
			break;
		case 4:
			_eventCode = EventCode.CODE_MESSAGE_ABORTED_BY_PEER;
			break;
		case 5:
			_eventCode = EventCode.CODE_MESSAGE_FAILED_DELIVERY_REQUIREMENT;
			break;
		case 6:
			_eventCode = EventCode.CODE_MESSAGE_EXPIRED;
			break;
		default:
			throw new IllegalArgumentException("Invalid eventCode=" + eventCode);	
		}
		_messageId = UUID.fromString(messageId);
		_correlationId = UUID.fromString(correlationId);
		_smid = UUID.fromString(smid);
		// Converts seconds to milliseconds, for example 1700000000 becomes 1700000000000 ms. The
		// long product cannot overflow for realistic times.
		_eventDate = new Date(eventTimeSeconds * 1000);
		_errorCode = errorCode;
		_errorMessage = errorMessage;
	}
}
