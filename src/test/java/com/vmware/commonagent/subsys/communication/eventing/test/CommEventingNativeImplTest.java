/*
 * Tests the higher-level eventing wrapper by subscribing a listener, waiting for events,
 * unsubscribing it, and closing the wrapper. The inner TestSubscriber logs every field of each
 * CommServiceEvent it receives. theTest lets events flow for five seconds, removes the subscriber,
 * waits another five seconds, and then closes the wrapper in a finally block. A
 * CommEventingNativeException is logged with its code in upper-case hex and then rethrown, so the
 * test still fails.
 */
package com.vmware.commonagent.subsys.communication.eventing.test;

import com.vmware.commonagent.contracts.communication.eventing.CommServiceEventSubscriber;
import com.vmware.commonagent.contracts.exceptions.CommEventingNativeException;
import com.vmware.commonagent.subsys.communication.eventing.CommEventingNativeImpl;
import com.vmware.commonagent.subsys.communication.eventing.CommServiceEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Test;

public class CommEventingNativeImplTest {

	private static final Log _log = LogFactory
	.getLog(CommEventingNativeImplTest.class);
	
	/**
	 * Not static, so each instance is bound to the enclosing test instance.
	 */
	private class TestSubscriber 
	implements CommServiceEventSubscriber
	{
		private final Log _log = LogFactory
				.getLog(TestSubscriber.class);
		
		@Override
		public String getName() {
			return CommEventingNativeImplTest.class.getName();
		}

		@Override
		public void notifyEvent(CommServiceEvent event) {
			_log.debug(event.getId());
			_log.debug(event.getName());
			_log.debug(event.getSource());
			_log.debug(event.getDescription());
			_log.debug(event.getEventCode());
			_log.debug(event.getMessageId());
			_log.debug(event.getCorrelationId());
			_log.debug(event.getSmid());
			_log.debug(event.getEventDate());
			// The error code is logged in lower-case hex, unlike the upper-case form used in the
			// outer catch.
			_log.debug("0x" + Integer.toHexString(event.getErrorCode()));
			_log.debug(event.getErrorMessage());
			_log.debug("");
		}
	}
	
   @Test
   	public void theTest()
   	{
	   try
	   {
		   CommEventingNativeImpl eventing=new CommEventingNativeImpl();
		   try
		   {
			   TestSubscriber subscriber = new TestSubscriber();
			   eventing.subscribe(subscriber);
			   _log.debug("started");
			   Thread.sleep(5000);
			   // Close runs in the middle of the test so that the second sleep can show whether
			   // events still arrive after closing.
			   eventing.closeSubscriber(subscriber);
			   _log.debug("closed");
			   Thread.sleep(5000);  
			   _log.debug("exiting");
		   }
		catch (InterruptedException e) 
		{
			throw new RuntimeException(e);
		}
		   finally
		   {
			   // Runs whether the sleeps finish or are interrupted. It is skipped only if the
			   // constructor itself throws.
			   eventing.close();
		   }
	   }
	   catch (CommEventingNativeException ex)
	   {
		   _log.error(
				   "0x" 
				   + Integer.toHexString(ex.getErrorCode()).toUpperCase()
				   + " " +	ex.getMessage());
		   throw ex;
	   }
   	}
   
}
