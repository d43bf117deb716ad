/*
 * Shows the client used as a Spring bean. Each test loads spring/SinglePmeCafClient.xml,
 * subscribes an example subscriber to the context's eventing bean, sends one request for a fixed
 * guest id and polls until the subscriber has counted an event. setUpBeforeClass runs once
 * beforehand, resetting the per-component directories for the shared client id and wrapping any
 * failure in CafException. Each test builds its own application context, so no client or
 * subscriber carries over between tests.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.ISinglePmeCafClient;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.util.UUID;
import java.util.regex.Pattern;

import junit.framework.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Examples for SinglePmeCafClient
 * 
 */
public class SinglePmeCafClientExample
{
   private static final Log _log = LogFactory.getLog(SinglePmeCafClientExample.class);

   /**
    * main method to kick this example
    */
   public static void main(String[] args) throws Exception
   {
      try
      {
         // Hands the named test class to JUnitCore; an exception thrown out of the run is passed
         // to UnitTestUtils.log.
         JUnitCore.main(SinglePmeCafClientWithSpringTest.class.getName());
      }
      catch (Exception ex)
      {
         UnitTestUtils.log(ex);
      }
   }

   @BeforeClass
   public static void setUpBeforeClass()
   {
      // Must match the clientId used by the tests, since the directories reset here are keyed by
      // it.
      UUID clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a00");

      try
      {
         // Resets three directories for the same client id. An exception from any of them skips
         // the remaining resets and fails class setup.
         UnitTestUtils.resetDir("javaClient", clientId);
         UnitTestUtils.resetDir("managementAgent", clientId);
         UnitTestUtils.resetDir("providerHost", clientId);
      }
      catch (Exception ex)
      {
         _log.debug("Caught Exception", ex);
         throw new CafException(ex);
      }
   }

   @Test
   public void collectSchema1()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a01");
      UUID clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a00");
      UUID smid = UUID.fromString("969D778D-0E59-4f79-84CB-8228E5642001");

      try
      {
         // load spring application context
         ApplicationContext appContext = new ClassPathXmlApplicationContext("spring/SinglePmeCafClient.xml");
         // subscribe for the raised event
         CafClientSubscriberExample subscriber = subscribeForEvent(appContext);

         // call the interface method to perform the operation
         ISinglePmeCafClient client = (ISinglePmeCafClient) appContext.getBean("singlePmeCafClient");
         // The subscriber was registered before this call, so it is already in place for any event
         // the request raises.
         client.collectSchema(clientId, requestId, smid);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent(subscriber));
      }
      catch (Exception ex)
      {
         _log.debug("Caught Exception", ex);
         throw new CafException(ex);
      }
   }

   @Test
   public void collectInstances1()
   {
      UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a01");
      UUID clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a00");
      UUID smid = UUID.fromString("969D778D-0E59-4f79-84CB-8228E5642001");

      try
      {
         // load spring application context
         ApplicationContext appContext = new ClassPathXmlApplicationContext("spring/SinglePmeCafClient.xml");
         // subscribe for the raised event
         CafClientSubscriberExample subscriber = subscribeForEvent(appContext);

         // call the interface method to perform the operation
         ISinglePmeCafClient client = (ISinglePmeCafClient) appContext.getBean("singlePmeCafClient");

         FullyQualifiedClass fullyQualifiedClass = new FullyQualifiedClass("vCM", "Process", "1.0.0.0");

         client.collectInstances(clientId, requestId, smid, fullyQualifiedClass);

         // wait for the operation to finish
         Assert.assertEquals(true, waitForEvent(subscriber));
      }
      catch (Exception ex)
      {
         _log.debug("Caught Exception", ex);
         throw new CafException(ex);
      }
   }

   /**
    * Polls the subscriber's event count up to five times, sleeping 500 ms before each check, so it
    * gives up after about 2.5 seconds. An event counted at 700 ms is seen on the second check, and
    * the method returns true after about 1 second. Any count above zero counts as success.
    */
   private boolean waitForEvent(CafClientSubscriberExample subscriber) throws Exception
   {
      boolean isEventReceived = false;
      int intervalNum = 0;

      while ((intervalNum < 5) && (!isEventReceived))
      {
         Thread.sleep(500);
         isEventReceived = (subscriber.getNumEventReceived() > 0);

         intervalNum++;
      }

      return isEventReceived;
   }

   // subscribes for the CafClientEvent to be raised
   private static CafClientSubscriberExample subscribeForEvent(ApplicationContext appContext)
   {
      CafClientSubscriberExample subscriber = new CafClientSubscriberExample();

      IEventing eventing = (IEventing) appContext.getBean("eventing");
      // Subscribes to the CafClientEvent topic with the pattern \w, then returns the same
      // subscriber object so the test can read its count.
      eventing.subscribe(subscriber, "CafClientEvent", Pattern.compile("\\w"));

      return subscriber;
   }
}
