/*
 * Exercises the native eventing library through its JNA binding by registering a callback and
 * letting events arrive for a few seconds. The library is loaded once into the shared static _api
 * before any test runs, and both the test method and the callback call through it. theTest calls
 * Init, registers a TestSubscriber to get a subscriber handle, subscribes that handle to two event
 * names, sleeps five seconds, and then calls Term in a finally block. Each delivered event reaches
 * TestSubscriber.invoke as an integer handle. invoke logs the event's base info, adds the service
 * info for commservice events, and acknowledges the handle whether or not the reads succeeded.
 */
package com.vmware.commonagent.subsys.communication.eventing.test;

import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;
import com.vmware.commonagent.contracts.exceptions.CommEventingNativeException;
import com.vmware.commonagent.subsys.communication.eventing.CommEventingNativeApi;

import junit.framework.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommEventingNativeApiTest {

   private static final Log _log = LogFactory.getLog(CommEventingNativeApiTest.class);
   /**
    * Set by setupBeforeClass. It must be loaded before theTest runs or a callback fires.
    */
   private static CommEventingNativeApi _api;

   
   private static class TestSubscriber implements 
	   CommEventingNativeApi.SubscribeCallbackFunc {

	// Status code returned when the event does not carry the requested info type.
	private static int _noSuchInterfaceStatus = 0x80004002;

	private static final Log _log = LogFactory
			.getLog(TestSubscriber.class);
	
	/**
	 * Runs on whatever thread the native library uses for delivery. An exception thrown here does
	 * not fail theTest, which only sleeps.
	 */
	@Override
	   public void invoke(int eventHandle) {
	
		   try {
		
			   _log.debug("invoke");
			   // Call the native API directly for testing
			   // IEvent_GetBaseEventInfo
			   CommEventingNativeApi.SBaseEventInfo.ByReference info = new 
				CommEventingNativeApi.SBaseEventInfo.ByReference();
			   CommEventingNativeApi.Status.ByValue status = _api.IEvent_GetBaseEventInfo(eventHandle, 
					   info);
			   // A nonzero code means the info struct was not filled, so its fields are not read.
			   if (status.code != 0)
			   {
				   throw new CommEventingNativeException(status.code, 
						   status.message);
			   }				
			   _log.debug(info.id.toUUIDString());
			   // Each name, source and description field is a pointer to a native string, read
			   // from offset 0 until its terminator.
			   String nameStr = info.name.getValue().getString(0);
			   _log.debug(nameStr);
			   _log.debug(info.source.getValue().getString(0));
			   _log.debug(info.description.getValue().getString(0));
			   
			   // IEvent_GetCommServiceEventInfo
			   // Only commservice events carry the commservice event info.
			   if (nameStr.equals("com.vmware.commonagent.comm.eventing.event.commservice"))
			   {
				   CommEventingNativeApi.SCommServiceEventInfo.ByReference svcEventInfo = new CommEventingNativeApi.SCommServiceEventInfo.ByReference();
				   status = _api.IEvent_GetCommServiceEventInfo(eventHandle, 
						   svcEventInfo);
				   if (status.code != 0)
				   {
					   // The commservice name was already matched, so a missing service interface
					   // is reported as an unexpected event type rather than as a plain native
					   // error.
					   if (status.code == _noSuchInterfaceStatus)
					   {
						   throw new RuntimeException("The event is not a commService event as expected.");  
					   }

					   throw new CommEventingNativeException(status.code, 
							   status.message);
				   }				
					   _log.debug(svcEventInfo.eventCode.getValue());
					   _log.debug(svcEventInfo.messageId.toUUIDString());
					   _log.debug(svcEventInfo.correlationId.toUUIDString());
					   _log.debug(svcEventInfo.smid.toUUIDString());
					   _log.debug(svcEventInfo.eventTimeSeconds.getValue());
					   _log.debug("0x" + Integer.toHexString(svcEventInfo.errorCode.getValue()).toUpperCase());
					   _log.debug(svcEventInfo.errorMessage.getValue().getString(0));
			   }
			   
		   }
		   finally
		   {
			   // Every handle passed to invoke is acknowledged, even when a read throws.
			   _api.IEvent_Acknowledge(eventHandle);
			   _log.debug("acknowledged");
		   }
	   }
   }
   
   @BeforeClass
   	public static void setupBeforeClass() {
	   _api = Native.loadLibrary(
			   "DmiCommEventingNativeCliShim", CommEventingNativeApi.class);
   }
   
   @Test
   	public void theTest()
   	{
	   // Init runs outside the try block, so if it fails, Term is not called.
	   CommEventingNativeApi.Status.ByValue status = _api.Init();
	   checkAndThrowStatus(status);
	   try
	   {
		   TestSubscriber subscriber = new TestSubscriber();
		   
		   // CreateSubscriber
		   IntByReference subscriberHandle = new IntByReference();
		   status = _api.CreateSubscriber( 
				   "CommEventingNativeApiTest.TestSubscriber",
				   subscriber, 
				   subscriberHandle);
		   // Here a failure shows up as an assertion error with the native message. The later
		   // calls throw CommEventingNativeException instead.
		   Assert.assertEquals(status.message,
				   0, status.code);
		   
		   // IEventing_Subscribe
		   status = _api.IEventing_Subscribe( 
				   subscriberHandle.getValue(), 
				   "testEvent");
		   checkAndThrowStatus(status);
		   
		   status = _api.IEventing_Subscribe( 
				   subscriberHandle.getValue(), 
				   "com.vmware.commonagent.comm.eventing.event.commservice");
		   checkAndThrowStatus(status);

			  // The subscription stays open only during this sleep, so any events must arrive
			  // within five seconds. An interrupt becomes a RuntimeException, and Term still runs.
			  Thread.sleep(5000);
			} catch (InterruptedException e) {
				throw new RuntimeException(e.getMessage());
			}
	   finally
	   {
		   // Term
		   _log.debug("calling term");
		   _api.Term();
		   _log.debug("terminated");
	   }
   }
   
	/**
	 * Turns any nonzero native status into a CommEventingNativeException that carries both the
	 * code and the message.
	 */
	private void checkAndThrowStatus(CommEventingNativeApi.Status.ByValue status) 
	{
		if (status.code != 0)
		{
			throw new CommEventingNativeException(status.code, 
					status.message);
		}
	}
}
