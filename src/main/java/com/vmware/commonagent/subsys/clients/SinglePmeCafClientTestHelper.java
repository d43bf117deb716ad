/*
 * Drives an ISinglePmeCafClient through each of its request overloads for a chosen number of
 * guests, so a test can send the same request to one to five guest ids in a row. Every public
 * method follows the same path. validateNumGuests rejects a count outside 1..5,
 * TestDataGen.createSmidArr supplies the guest ids, and a loop sends one request per id. Any
 * context, header, class, filter or parameter objects are built fresh from TestDataGen on each
 * pass. The methods neither return a result nor wait for one, so callers must watch for the
 * resulting events themselves.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.ISinglePmeCafClient;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for CAF Client test
 * 
 */
public class SinglePmeCafClientTestHelper
{
   /**
    * Takes a category string rather than this class, so helper debug lines land in the same log
    * category as the test class's own logger, which LogFactory.getLog(Class) names after the
    * class.
    */
   private static final Log _log = LogFactory.getLog("com.vmware.commonagent.subsys.clients.SinglePmeCafClientTest");

   /**
    * Private and empty so the class cannot be instantiated; every member is static.
    */
   private SinglePmeCafClientTestHelper()
   {
   }

   /**
    * collectSchema1
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void collectSchema1(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      // Validation runs before any request is sent, so a count such as 0 or 6 throws
      // BadParameterException with nothing dispatched.
      validateNumGuests(numGuests);

      // The loop reads entries 0 to numGuests-1, so the array must hold at least numGuests ids.
      // Otherwise an ArrayIndexOutOfBoundsException is thrown after the earlier requests have
      // already gone out.
      UUID[] smidArr = TestDataGen.createSmidArr();

      // With numGuests 3 this sends three requests, to smidArr[0], smidArr[1] and smidArr[2], all
      // under the same clientId and requestId.
      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling collectSchema - guestId: " + smidArr[iter]);
         client.collectSchema(clientId, requestId, smidArr[iter]);
      }
   }

   /**
    * collectSchema2
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void collectSchema2(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling collectSchema1 - guestId: " + smidArr[iter]);
         // Uses the context-and-header overload: the ids travel inside a context object built per
         // guest instead of as separate arguments.
         client.collectSchema(TestDataGen.createContext(clientId, requestId, smidArr[iter]),
                  TestDataGen.createRequestHeader());
      }
   }

   /**
    * collectInstances1
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void collectInstances1(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling collectInstances1 - guestId: " + smidArr[iter]);
         client.collectInstances(clientId, requestId, smidArr[iter], TestDataGen.createProcessFullyQualifiedClass());
      }
   }

   /**
    * collectInstances2
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void collectInstances2(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling collectInstances2 - guestId: " + smidArr[iter]);
         // Same request as collectInstances1, plus a filter named by the literal string and a
         // filter collection from TestDataGen.
         client.collectInstances(clientId, requestId, smidArr[iter], TestDataGen.createProcessFullyQualifiedClass(),
                  "CafInstanceFilter", TestDataGen.createCafInstanceFilterCollection());
      }
   }

   /**
    * collectInstances3
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void collectInstances3(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling collectInstances3 - guestId: " + smidArr[iter]);
         // Context-and-header overload carrying a class specifier, an instance filter, a parameter
         // collection and an attachment collection. Each is rebuilt on every pass, so no object is
         // shared between requests.
         client.collectInstances(TestDataGen.createContext(clientId, requestId, smidArr[iter]),
                  TestDataGen.createRequestHeader(), TestDataGen.createProcessClassSpecifier(),
                  TestDataGen.createProcessInstanceFilter(), TestDataGen.createProcessCIParameterCollection(),
                  TestDataGen.createAttachmentCollection());
      }
   }

   /**
    * invokeClassOperation1
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void invokeClassOperation1(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling invokeClassOperation1 - guestId: " + smidArr[iter]);
         // Class-level operation named by the literal string, with a class parameter collection
         // from TestDataGen.
         client.invokeClassOperation(clientId, requestId, smidArr[iter], TestDataGen.createProcessFullyQualifiedClass(),
                  "kill", TestDataGen.createProcessClassParameterCollection());
      }
   }

   /**
    * invokeClassOperation2
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void invokeClassOperation2(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling invokeClassOperation2 - guestId: " + smidArr[iter]);
         client.invokeClassOperation(TestDataGen.createContext(clientId, requestId, smidArr[iter]),
                  TestDataGen.createRequestHeader(), TestDataGen.createProcessClassSpecifier(),
                  TestDataGen.createProcessClassOperation(), TestDataGen.createAttachmentCollection());
      }
   }

   /**
    * invokeInstanceOperation1
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void invokeInstanceOperation1(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling invokeInstanceOperation1 - guestId: " + smidArr[iter]);
         // The argument after the operation name is null here and in the next two methods; the
         // instance key collection selects the targets.
         client.invokeInstanceOperation(clientId, requestId, smidArr[iter],
                  TestDataGen.createProcessFullyQualifiedClass(), "kill_by_instance", null,
                  TestDataGen.createProcessInstanceKeyCollection());
      }
   }

   /**
    * invokeInstanceOperation2
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void invokeInstanceOperation2(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling invokeInstanceOperation2 - guestId: " + smidArr[iter]);
         // Selects instances through the named filter and its collection instead of a key
         // collection.
         client.invokeInstanceOperation(clientId, requestId, smidArr[iter],
                  TestDataGen.createProcessFullyQualifiedClass(), "kill_by_instance", null,
                  "CafInstanceFilter", TestDataGen.createCafInstanceFilterCollection());
      }
   }

   /**
    * invokeInstanceOperation3
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void invokeInstanceOperation3(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling invokeInstanceOperation3 - guestId: " + smidArr[iter]);
         // Passes both the key collection and the filter, combining the two previous variants in
         // one call.
         client.invokeInstanceOperation(clientId, requestId, smidArr[iter],
                  TestDataGen.createProcessFullyQualifiedClass(), "kill_by_instance", null,
                  TestDataGen.createProcessInstanceKeyCollection(), "CafInstanceFilter",
                  TestDataGen.createCafInstanceFilterCollection());
      }
   }

   /**
    * invokeInstanceOperation4
    * 
    * @param clientId
    * @param requestId
    * @param client
    * @param numGuests
    */
   public static void invokeInstanceOperation4(UUID clientId, UUID requestId, ISinglePmeCafClient client, int numGuests)
   {
      validateNumGuests(numGuests);

      UUID[] smidArr = TestDataGen.createSmidArr();

      for (int iter = 0; iter < numGuests; iter++)
      {
         _log.debug("Calling invokeInstanceOperation4 - guestId: " + smidArr[iter]);
         // Context-and-header overload with an instance operation object in place of an operation
         // name string.
         client.invokeInstanceOperation(TestDataGen.createContext(clientId, requestId, smidArr[iter]),
                  TestDataGen.createRequestHeader(), TestDataGen.createProcessClassSpecifier(),
                  TestDataGen.createProcessInstanceFilter(), TestDataGen.createProcessInstanceOperation(),
                  TestDataGen.createAttachmentCollection());
      }
   }

   /**
    * Shared guard for every public method. It accepts 1 through 5 inclusive and throws
    * BadParameterException otherwise, so 5 passes and 6 fails.
    */
   private static void validateNumGuests(int numGuests)
   {
      if ((numGuests < 1) || (numGuests > 5))
      {
         throw new BadParameterException("numGuests invalid: " + numGuests);
      }
   }
}
