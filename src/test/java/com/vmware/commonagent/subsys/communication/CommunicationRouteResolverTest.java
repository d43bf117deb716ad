/*
 * Checks that CommunicationRouteResolver maps a listed client id to its service's id and binding
 * and returns the reply-to address. It also checks that an unknown client id, or a client whose
 * service entry is gone, raises BadParameterException with a message naming the cause. The second
 * case edits addressResolver.conf in place and writes the saved bytes back in a finally block,
 * because the file is shared by every test run in that folder.
 */
package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import org.junit.Assert;
import org.junit.Test;

/**
 * Routes come from addressResolver.conf in the working folder: a client (smid) to its service's
 * address, and the reply-to address.
 */
public class CommunicationRouteResolverTest
{
    /**
     * The service id that the listed clients resolve to; the second test removes its service entry
     * by replacing this id where it follows <service id=".
     */
    private static final String _serviceId = "5a8b2d0e-1c3f-4e6a-9b7d-2f4c6e8a0b1d";

    @Test
    public void knownClientIsRoutedToItsService()
    {
        Message.Address route = CommunicationRouteResolver.ResolveRoute(UUID.fromString("969d778d-0e59-4f79-84cb-8228e5642003"));
        Assert.assertEquals(UUID.fromString(_serviceId), route.get_serviceId());
        // The binding is passed as the assertion message, so a failure shows the binding that was
        // actually resolved.
        Assert.assertTrue(route.get_binding(), route.get_binding().startsWith("vmcf:managementAgent@"));
        Assert.assertEquals(UUID.fromString("7c1e9f3a-5b2d-4a8c-8e6f-0d3b5a7c9e21"), CommunicationRouteResolver.GetReplyTo().get_serviceId());
    }

    @Test
    public void missingClientOrServiceIsReported() throws Exception
    {
        // A random UUID is in no client entry, so the lookup fails at the client step.
        assertRejected(UUID.randomUUID(), "Client id not found");

        // The client's service is not in the file.
        Path conf = Paths.get("addressResolver.conf");
        // The whole file is kept in memory so the finally block can restore it byte for byte, even
        // when an assertion fails.
        byte[] shipped = Files.readAllBytes(conf);
        try
        {
            // Only the service element's id changes, so this client still points at _serviceId but
            // no service carries that id.
            Files.writeString(conf, new String(shipped, "UTF-8").replace("<service id=\"" + _serviceId, "<service id=\"" + UUID.randomUUID()));
            assertRejected(UUID.fromString("969d778d-0e59-4f79-84cb-8228e5642001"), "Service id = " + _serviceId);
        }
        finally
        {
            Files.write(conf, shipped);
        }
    }

    /**
     * Passes only when ResolveRoute throws BadParameterException with the given text in its
     * message. Assert.fail's AssertionError is not caught here, so a lookup that succeeds still
     * fails the test.
     */
    private static void assertRejected(UUID smid, String message)
    {
        try
        {
            CommunicationRouteResolver.ResolveRoute(smid);
            Assert.fail("resolved " + smid);
        }
        catch (BadParameterException ex)
        {
            Assert.assertTrue(ex.getMessage(), ex.getMessage().contains(message));
        }
    }
}
