/*
 * Wraps the IMultiPmeCafClient overloads that the tests use in static methods. Each method fills
 * every argument except the ids and the client with fixtures from TestDataGen. Each method makes
 * one call and returns nothing, so a caller has to observe the reply some other way. Two call
 * shapes appear. One passes clientId and requestId directly, beside a smid collection built from
 * numGuests. The other folds all three into a multi-PME context and adds a request header.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.contracts.IMultiPmeCafClient;

import java.util.UUID;

/**
 * Both test suites drive their client calls through these methods, so changing an argument here
 * changes the requests that both suites send.
 */
public class MultiPmeCafClientTestHelper {
	
	// disable class construct method
	private MultiPmeCafClientTestHelper() {
	}
    
	//Call IMultiPmeCafClient.collectSchema.
    public static void collectSchema1(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {
        
        // In this method numGuests is used only to build the smid collection. The two ids go to
        // the client as they were given.
        client.collectSchema(clientId, requestId, TestDataGen.createSmidCollection(numGuests));
    }
    
    //Call IMultiPmeCafClient.collectSchema.
    public static void collectSchema2(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {
        
        // Here clientId, requestId and numGuests reach the client only inside the context, and the
        // request header follows as the second argument.
        client.collectSchema(TestDataGen.createMultiPmeContext(clientId, requestId, numGuests), TestDataGen.createRequestHeader());
    }
    
    //Call IMultiPmeCafClient.collectInstances.
    public static void collectInstances1(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {
    	
        // Adds a fully qualified class from TestDataGen and passes no filter arguments.
        client.collectInstances(clientId, requestId, TestDataGen.createSmidCollection(numGuests), 
                TestDataGen.createProcessFullyQualifiedClass());
    }
    
    //Call IMultiPmeCafClient.collectInstances.
    public static void collectInstances2(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {
       
        // This is the same call as collectInstances1 plus a filter name and a filter collection.
        // The name is a literal string, so a different filter type has to be changed here.
        client.collectInstances(clientId, requestId, TestDataGen.createSmidCollection(numGuests), 
                TestDataGen.createProcessFullyQualifiedClass(), 
                "CafInstanceFilter", TestDataGen.createCafInstanceFilterCollection());
    }
    
    //Call IMultiPmeCafClient.collectInstances.
    public static void collectInstances3(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {
    
        // This is the six-argument form. It takes the context, header, class specifier, instance
        // filter, parameter collection and attachment collection, in that order.
        client.collectInstances(TestDataGen.createMultiPmeContext(clientId, requestId, numGuests),
                TestDataGen.createRequestHeader(), 
                TestDataGen.createProcessClassSpecifier(),
                TestDataGen.createProcessInstanceFilter(), //Use instance filter rather than instance key collection 
                TestDataGen.createProcessCIParameterCollection(),
                TestDataGen.createAttachmentCollection()
               );
    }
    
    //Call IMultiPmeCafClient.invokeClassOperation.
    public static void invokeClassOperation1(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {

        // The operation is named by the literal "kill" and comes with a class parameter
        // collection.
        client.invokeClassOperation(clientId, requestId, 
        TestDataGen.createSmidCollection(numGuests), TestDataGen.createProcessFullyQualifiedClass(), 
                "kill", TestDataGen.createProcessClassParameterCollection());
    }
    
    //Call IMultiPmeCafClient.invokeClassOperation.
    public static void invokeClassOperation2(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {

        // The operation comes as an object from TestDataGen rather than as a name string. It sits
        // between the class specifier and the attachments.
        client.invokeClassOperation(TestDataGen.createMultiPmeContext(clientId, requestId, numGuests), 
        TestDataGen.createRequestHeader(), 
                TestDataGen.createProcessClassSpecifier(), 
                TestDataGen.createProcessClassOperation(), 
                TestDataGen.createAttachmentCollection());
    }
    
    //Call IMultiPmeCafClient.invokeInstanceOperation.
    public static void invokeInstanceOperation1(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {

        // The fifth argument is passed as null, and an instance key collection follows it.
        client.invokeInstanceOperation(clientId, requestId, 
                TestDataGen.createSmidCollection(numGuests), 
                TestDataGen.createProcessFullyQualifiedClass(), "kill_by_instance", 
                null, TestDataGen.createProcessInstanceKeyCollection());
    }
    
    //Call IMultiPmeCafClient.invokeInstanceOperation.
    public static void invokeInstanceOperation2(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {

        // This uses the same operation name and null argument as invokeInstanceOperation1, but a
        // filter name and a filter collection take the place of the key collection.
        client.invokeInstanceOperation(clientId, requestId, 
                TestDataGen.createSmidCollection(numGuests), 
                TestDataGen.createProcessFullyQualifiedClass(), "kill_by_instance", 
                null, "CafInstanceFilter", TestDataGen.createCafInstanceFilterCollection());
    }
    
    //Call IMultiPmeCafClient.invokeInstanceOperation.
    public static void invokeInstanceOperation3(UUID clientId, UUID requestId, IMultiPmeCafClient client, int numGuests)  {

        // Passes the key collection and the filter pair together, so this overload receives nine
        // arguments.
        client.invokeInstanceOperation(clientId, requestId, 
                TestDataGen.createSmidCollection(numGuests), 
                TestDataGen.createProcessFullyQualifiedClass(), 
                "kill_by_instance", null, TestDataGen.createProcessInstanceKeyCollection(),
                "CafInstanceFilter", TestDataGen.createCafInstanceFilterCollection());
    }
    
    //Call IMultiPmeCafClient.invokeInstanceOperation.
    public static void invokeInstanceOperation4(UUID clientId, UUID requestId,  IMultiPmeCafClient client, int numGuests)  {

        // This is the context form of the instance operation. The instance filter and the
        // operation object follow the class specifier, and the attachments come last.
        client.invokeInstanceOperation(TestDataGen.createMultiPmeContext(clientId, requestId, numGuests), 
                TestDataGen.createRequestHeader(), 
                TestDataGen.createProcessClassSpecifier(), 
                TestDataGen.createProcessInstanceFilter(), 
                TestDataGen.createProcessInstanceOperation(), 
                TestDataGen.createAttachmentCollection());
    }
}
