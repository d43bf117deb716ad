package com.vmware.commonagent.subsys.communication.eventing;

import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;
import com.vmware.commonagent.contracts.communication.eventing.CommEventing;
import com.vmware.commonagent.contracts.communication.eventing.CommServiceEventSubscriber;
import com.vmware.commonagent.contracts.exceptions.CommEventingNativeException;

import java.util.HashMap;

/**
 * This class implements the CommService event subscription by interfacing to the
 * native CommEventing C library.
 * <p> 
 * Notes:
 * <ul>
 * <li>This class is not thread safe.
 * <li>Each delivered event is acknowledged back to the native library so it is
 * 		removed from the event queue.
 * </ul>
 *
 */
final public class CommEventingNativeImpl implements CommEventing {

	// The C Library private interface
	private CommEventingNativeApi _api;
	
	/**
	 * Keyed by subscriber name, and names must be unique. Holding the callback here also keeps it
	 * reachable, because JNA does not hold a strong reference to a callback passed to native code.
	 */
	private HashMap<String, SubscriberNativeImpl> _subscribers;	
	
	/**
	 * Loads and initializes the native library.
	 */
	public CommEventingNativeImpl() {
		
		// Init must succeed before any other call. A non-zero status throws, and the instance is
		// not created.
		_api = Native.loadLibrary("DmiCommEventingNativeCliShim", CommEventingNativeApi.class);
		CommEventingNativeApi.Status.ByValue status = _api.Init();
		checkAndThrowStatus(status);
		_subscribers = new HashMap<String, SubscriberNativeImpl>();		
	}

	/* (non-Javadoc)
	 * @see com.vmware.commonagent.contracts.communication.eventing.CommEventing#subscribe(com.vmware.commonagent.contracts.communication.eventing.CommServiceEventSubscriber)
	 */
	@Override
	public void subscribe(CommServiceEventSubscriber subscriber) {
		
		// Validate parameters
		String subscriberName = subscriber.getName();
		// Because of this check, subscribing the same name twice is rejected before any native
		// subscriber is created.
		if (_subscribers.containsKey(subscriberName)) {
			throw new IllegalArgumentException("Subscriber already registered: " + subscriberName);
		}			
		
		// Create the JAVA callback that the C library will invoke
		SubscriberNativeImpl subscriberImpl = new SubscriberNativeImpl();

		// Create the C library subscriber
		IntByReference subscriberHandle = new IntByReference();
		CommEventingNativeApi.Status.ByValue status = _api.CreateSubscriber(subscriberName, subscriberImpl, subscriberHandle);
		checkAndThrowStatus(status);
		
		// Save the JAVA Subscriber			
		_subscribers.put(subscriberName, subscriberImpl);
		
		// Initialize the JAVA Subscriber with the C subscriber before events can arrive
		subscriberImpl.initialize(_api, subscriberHandle.getValue(), subscriber);
		
		// Subscribe the subscriber to the CommService Event
		status = _api.IEventing_Subscribe(subscriberHandle.getValue(), CommEventingNativeApi.EVENT_NAME_COMM_SERVICE);
		if (status.code != 0) {
			// A failed subscribe leaves nothing registered
			_subscribers.remove(subscriberName);
			subscriberImpl.close();
		}
		checkAndThrowStatus(status);
	}

	/* (non-Javadoc)
	 * @see com.vmware.commonagent.contracts.communication.eventing.CommEventing#closeSubscriber(com.vmware.commonagent.contracts.communication.eventing.CommServiceEventSubscriber)
	 */
	@Override
	public void closeSubscriber(CommServiceEventSubscriber subscriber) {
		
		// Validate parameters
		// Make sure the subscriber is registered		
		String subscriberName = subscriber.getName();
		if (!_subscribers.containsKey(subscriberName)) {
			throw new IllegalArgumentException("Subscriber is not registered: " + subscriberName);
		}					
		SubscriberNativeImpl subscriberImpl = _subscribers.get(subscriberName);
		
		// Close the native subscriber
		subscriberImpl.close();

		// Remove the subscriber
		_subscribers.remove(subscriberName);
	}

	/* (non-Javadoc)
	 * @see com.vmware.commonagent.contracts.communication.eventing.CommEventing#close()
	 */
	@Override
	public void close() {
		
		CommEventingNativeApi.Status.ByValue status = null;
		try {			
			// Term is called without closing the individual subscribers. The map and the API
			// reference are cleared even if Term fails, so the instance cannot be used after
			// close.
			status = _api.Term();
			checkAndThrowStatus(status);
		} finally {			
			_subscribers.clear();
			_api = null;			
		}			
	}	
 	
	/**
	 * Checks the status code and throws an exception if non-zero.
	 * 
	 * @param status
	 *      The status.
	 */
	private void checkAndThrowStatus(CommEventingNativeApi.Status.ByValue status) {
		// Zero means success. Any other code is thrown with the native message.
		if (status.code != 0) {
			throw new CommEventingNativeException(status.code, status.message);	
		}
	}
	
	/**
	 * JAVA callback implementation that forwards the CommService events delivered by
	 * the native library to the registered JAVA subscriber.
	 */
	private class SubscriberNativeImpl implements CommEventingNativeApi.SubscribeCallbackFunc {
	
		// The CommService Native C library
		private CommEventingNativeApi _api = null;
		
		// The handle to the native C subscriber
		private int _handle = 0;	
		
		// The JAVA subscriber that will ultimately be passed the native C event.
		private CommServiceEventSubscriber _subscriber = null;
		
		// The name of the subscriber
		private String _name = null;

		// Native status code returned when the event does not support the requested interface
		private static final int STATUS_CODE_NO_SUCH_INTERFACE = -2147467262;
		
		public void initialize(CommEventingNativeApi api, int handle, CommServiceEventSubscriber subscriber) {
    		synchronized(this) {			
    			_api = api;
    			_handle = handle;
    			_subscriber = subscriber;
    			_name = _subscriber.getName();
    		}		
		}	

		/* (non-Javadoc)
		 * @see com.vmware.commonagent.subsys.communication.eventing.CommEventingNativeApi.SubscribeCallbackFunc#invoke(int)
		 */
		@Override
		public void invoke(int eventHandle) {
			
			// Synchronizing on this serializes callbacks with initialize and close, so fields are
			// never seen half set.
			synchronized(this) {			
				
				if (_subscriber != null) {
					
					try {
		    			
		    			// Get the base event information
						CommEventingNativeApi.SBaseEventInfo.ByReference baseInfo = new CommEventingNativeApi.SBaseEventInfo.ByReference();
						CommEventingNativeApi.Status.ByValue status = _api.IEvent_GetBaseEventInfo(eventHandle, baseInfo);
						checkAndThrowStatus(status);
						// getValue() dereferences native char pointers filled in by the call
						// above.
						String eventName = baseInfo.name.getValue().getString(0);
						
		    			// Verify we support the event
		    			if (!eventName.equals(CommEventingNativeApi.EVENT_NAME_COMM_SERVICE)) {
		    				throw new IllegalArgumentException("Subscriber " + _name + " is not implemented to handle [" + eventName + "] events"); 
		    			}
		    		
		    			// Get the CommService event information
						CommEventingNativeApi.SCommServiceEventInfo.ByReference svcEventInfo = new CommEventingNativeApi.SCommServiceEventInfo.ByReference();
						status = _api.IEvent_GetCommServiceEventInfo(eventHandle, svcEventInfo);
						// This status is checked by hand, so the no-such-interface code can be
						// reported as a cast failure.
						if (status.code != 0) {
							
							// Special handling of the no such interface status code to add more details
							// to the JAVA exception.
							if (status.code == STATUS_CODE_NO_SUCH_INTERFACE) {
								throw new ClassCastException(
										"Event name is " + CommEventingNativeApi.EVENT_NAME_COMM_SERVICE + 
										" but it cannot be casted to the appropriate interface.");
							} else {							
								throw new CommEventingNativeException(status.code, status.message);
							}
						}					
						
						// Create the JAVA CommService event
						CommServiceEvent commSvcEvent = new CommServiceEvent(
								baseInfo.id.toUUIDString(),
								eventName,
								baseInfo.source.getValue().getString(0),
								baseInfo.description.getValue().getString(0),
								svcEventInfo.eventCode.getValue(),
								svcEventInfo.messageId.toUUIDString(),
								svcEventInfo.correlationId.toUUIDString(),
								svcEventInfo.smid.toUUIDString(),
								svcEventInfo.eventTimeSeconds.getValue(),
								svcEventInfo.errorCode.getValue(),
								svcEventInfo.errorMessage.getValue().getString(0));					

						// Notify the subscriber of the CommService event.
						_subscriber.notifyEvent(commSvcEvent);
						
					} finally {
						
				    	// Acknowledge the event so it is removed from the native event queue.
				    	CommEventingNativeApi.Status.ByValue status = _api.IEvent_Acknowledge(eventHandle);
				    	checkAndThrowStatus(status);						
					}		
				} else if (CommEventingNativeImpl.this._api != null) {
					// An event for a closed subscriber is not delivered, but it is still acknowledged
					// so it is removed from the native event queue.
					checkAndThrowStatus(CommEventingNativeImpl.this._api.IEvent_Acknowledge(eventHandle));
				}
			}
		}

		/**
		 * Closes the native subscriber and releases the references held by this callback.
		 */
		public void close() {
			
			synchronized(this) {
				try {
					
					// The references are cleared even if the native close fails, so the callback
					// then ignores further events.
					CommEventingNativeApi.Status.ByValue status = _api.CloseSubscriber(_handle);
					checkAndThrowStatus(status);	
					
				} finally {
					
					_api = null;
					_handle = 0;
					_subscriber = null;
					_name = null;
				}		
			}		
		}		
		
	}

}
