/*
 * Unit-tests the client without Spring by wiring it by hand to a fresh Eventing instance and to a
 * ManagementAgentCommunicationMock given that same eventing object. setUpBeforeClass builds this
 * once and stores the client and subscriber in static fields shared by every test. Each test
 * resets the subscriber, sends one helper batch for a single guest under its own request id, then
 * polls waitForEvent and asserts that an event arrived. Because the subscriber is shared, the
 * reset before each batch keeps a previous test's events from satisfying the next one.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.ISinglePmeCafClient;
import com.vmware.commonagent.eventing.Eventing;
import com.vmware.commonagent.mocks.ManagementAgentCommunicationMock;

import java.util.UUID;
import java.util.regex.Pattern;

import junit.framework.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;

/**
 * Tests for SinglePmeCafClient
 * 
 */
public class SinglePmeCafClientTest
{
   private static final Log _log = LogFactory.getLog(SinglePmeCafClientTest.class);

   /**
    * Passed to every helper call and must stay within the helper's 1..5 range, or each test throws
    * BadParameterException before sending.
    */
   private static int _numGuests = 1;
   /**
    * Set once in setUpBeforeClass and reused by all tests; it stays null if setup throws before
    * construction.
    */
   private static ISinglePmeCafClient _client;
   /**
    * Shared event counter that waitForEvent reads and each test resets first.
    */
   private static CafClientSubscriberTest _cafClientTestSubscriber = null;

   /**
    * Keys both the directories reset in setup and every request sent by the tests.
    */
   private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a00");

   public static void main(String[] args) throws Exception
   {
      try
      {
         // Runs this class's own tests through JUnitCore when started directly.
         JUnitCore.main(SinglePmeCafClientTest.class.getName());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @BeforeClass
   public static void setUpBeforeClass()
   {
      try
      {
         _log.debug("Entering setUpBeforeClass");

         // create the CAF Client subscriber
         _cafClientTestSubscriber = new CafClientSubscriberTest("singlePmeCafClient");

         // instantiate Eventing framework and the subscriber to the raised event
         IEventing eventing = new Eventing();
         // Subscribed before the client exists, so the subscriber is registered before any request
         // can be sent.
         eventing.subscribe(_cafClientTestSubscriber, "CafClientEvent", Pattern.compile("\\w"));

         // create communication mock
         ICommunication communication = new ManagementAgentCommunicationMock(eventing);

         // The client and the mock receive the same eventing instance that holds the subscription.
         _client = new SinglePmeCafClient(eventing, communication);

         // Directory resets come after the wiring, so if one throws, the client and subscriber are
         // already set.
         UnitTestUtils.resetDir("javaClient", _clientId);
         UnitTestUtils.resetDir("managementAgent", _clientId);
         UnitTestUtils.resetDir("providerHost", _clientId);
      }
      catch (Exception ex)
      {
         // UnitTestUtils.log rethrows, so a failed setup fails the class.
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void collectSchema1()
   {
      // Each test uses a distinct request id, ending a01 here and running up to a11 in
      // invokeInstanceOperation4.
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a01");

      try
      {
         _log.debug("Entering collectSchema1");

         // Clears the shared count before sending. Without this, an event counted in an earlier
         // test would make waitForEvent succeed at once.
         _cafClientTestSubscriber.reset();
         // With _numGuests at 1, this sends a single collectSchema request.
         SinglePmeCafClientTestHelper.collectSchema1(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         // UnitTestUtils.log rethrows the exception, so a thrown Exception fails the test as a
         // failed assertion does.
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void collectSchema2()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a02");

      try
      {
         _log.debug("Entering collectSchema2");

         _cafClientTestSubscriber.reset();
         // Sends through the context-and-header overload, but otherwise follows the same
         // reset-send-wait steps as collectSchema1.
         SinglePmeCafClientTestHelper.collectSchema2(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void collectInstances1()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a03");

      try
      {
         _log.debug("Entering collectInstances1");

         _cafClientTestSubscriber.reset();
         SinglePmeCafClientTestHelper.collectInstances1(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void collectInstances2()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a04");

      try
      {
         _log.debug("Entering collectInstances2");

         _cafClientTestSubscriber.reset();
         SinglePmeCafClientTestHelper.collectInstances2(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void collectInstances3()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a05");

      try
      {
         _log.debug("Entering collectInstances3");

         _cafClientTestSubscriber.reset();
         // Sends the widest collectInstances overload; a failure building any TestDataGen argument
         // throws before the wait.
         SinglePmeCafClientTestHelper.collectInstances3(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void invokeClassOperation1()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a06");

      try
      {
         _log.debug("Entering invokeClassOperation1");

         _cafClientTestSubscriber.reset();
         SinglePmeCafClientTestHelper.invokeClassOperation1(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void invokeClassOperation2()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a07");

      try
      {
         _log.debug("Entering invokeClassOperation2");

         _cafClientTestSubscriber.reset();
         SinglePmeCafClientTestHelper.invokeClassOperation2(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void invokeInstanceOperation1()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a08");

      try
      {
         _log.debug("Entering invokeInstanceOperation1");

         _cafClientTestSubscriber.reset();
         SinglePmeCafClientTestHelper.invokeInstanceOperation1(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void invokeInstanceOperation2()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a09");

      try
      {
         _log.debug("Entering invokeInstanceOperation2");

         _cafClientTestSubscriber.reset();
         SinglePmeCafClientTestHelper.invokeInstanceOperation2(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void invokeInstanceOperation3()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a10");

      try
      {
         _log.debug("Entering invokeInstanceOperation3");

         _cafClientTestSubscriber.reset();
         SinglePmeCafClientTestHelper.invokeInstanceOperation3(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @Test
   public void invokeInstanceOperation4()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a000a11");

      try
      {
         _log.debug("Entering invokeInstanceOperation4");

         _cafClientTestSubscriber.reset();
         // Last batch, following the same reset-send-wait pattern; it passes only if an event is
         // counted within the polling window.
         SinglePmeCafClientTestHelper.invokeInstanceOperation4(_clientId, requestId, _client, _numGuests);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   /**
    * Polls up to five times, sleeping 500 ms before each read, for about 2.5 seconds at most, and
    * logs the count each round. It returns true on the first read above zero, so with more than
    * one guest only the first event is awaited. A false result makes the caller's assertion fail.
    */
   private boolean waitForEvent() throws Exception
   {
      int numEventReceived;

      boolean isEventReceived = false;
      int intervalNum = 0;

      // Stops as soon as an event is seen, and after the fifth round it stops regardless.
      while ((intervalNum < 5) && !isEventReceived)
      {
         // sleep to allow the queued message to be processed
         Thread.sleep(500);

         numEventReceived = _cafClientTestSubscriber.getNumEventReceived();
         isEventReceived = (numEventReceived > 0);

         _log.debug("Received events: " + numEventReceived);

         intervalNum++;
      }

      _log.debug("isEventReceived: " + isEventReceived);

      return isEventReceived;
   }
}
