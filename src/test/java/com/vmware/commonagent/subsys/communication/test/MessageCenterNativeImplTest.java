/*
 * Exercises MessageCenterNativeImpl on a queue named "test": opening and closing the center,
 * building a message and reading its fields back, and sending two messages, then reading them by
 * position and by message ID. testSendMessages follows the order the queue API needs: an admin
 * session to purge, then a session, a sender, the sends, a receiver, the receives and
 * acknowledgements, and finally closing in reverse. validateMessage is the field-by-field check
 * shared by the tests.
 */
package com.vmware.commonagent.subsys.communication.test;

import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.Message.Address;
import com.vmware.commonagent.contracts.communication.QueueAdminSession;
import com.vmware.commonagent.contracts.communication.QueueReceiver;
import com.vmware.commonagent.contracts.communication.QueueSender;
import com.vmware.commonagent.contracts.communication.QueueSession;
import com.vmware.commonagent.contracts.exceptions.CommunicationNativeException;
import com.vmware.commonagent.subsys.communication.MessageCenterNativeImpl;

import java.util.UUID;

import junit.framework.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.Test;

public class MessageCenterNativeImplTest
{
	private static final Log _log = LogFactory.getLog(MessageCenterNativeImplTest.class);


	//--------------------------------------------------------------------------

	@Test
	public void testClose()
	{
		try
		{
			final MessageCenterNativeImpl messageCenter = new MessageCenterNativeImpl();

			messageCenter.close();
		}
		catch (final CommunicationNativeException ex)
		{
			// Logs the native error code in upper-case hex, e.g. code 255 prints as 0xFF, then
			// rethrows so the test still fails.
			_log.error("0x" + Integer.toHexString(ex.getErrorCode()).toUpperCase()
							   + " " + ex.getMessage());

			throw ex;
		}
	}

	//--------------------------------------------------------------------------

	@Test
	public void testCreateMessage()
	{
		try
		{
			final MessageCenterNativeImpl messageCenter = new MessageCenterNativeImpl();

			final UUID          correlationId  = UUID.randomUUID();
			final UUID          smid           = UUID.randomUUID();
			final String        contentId      = "test content";
			final String        body           = "test message body";
			final Address sendTo         = new Address(UUID.randomUUID(), "vmcf:server@tcp:host=localhost,port=1234?timeout=30");
			final Address replyTo        = new Address(UUID.randomUUID(), "vmcf:client@tcp:host=localhost,port=1234?timeout=30");

			final Message message;

			// The last argument is passed as null; the test checks only the other fields.
			message = messageCenter.createMessage(
					correlationId,
					smid,
					contentId,
					body,
					sendTo,
					replyTo,
					null);

			validateMessage(message, correlationId, smid, contentId, body, sendTo, replyTo);

			// The message is acknowledged and closed before the center is closed, the reverse of
			// the order in which they were opened.
			message.acknowledge();

			message.close();
			messageCenter.close();
		}
		catch (final CommunicationNativeException ex)
		{
			_log.error("0x" + Integer.toHexString(ex.getErrorCode()).toUpperCase()
							   + " " + ex.getMessage());

			throw ex;
		}
	}

	//--------------------------------------------------------------------------

	@Test
	public void testSendMessages()
	{
		final MessageCenterNativeImpl messageCenter = new MessageCenterNativeImpl();

		final QueueAdminSession queueAdminSession = messageCenter.createQueueAdminSession("test");

		// Purging first removes messages left by earlier runs, so the receives below see only the
		// two sent here, in send order.
		queueAdminSession.purgeMessages();

		final UUID[]         correlationId  = { UUID.randomUUID(),        UUID.randomUUID() };
		final UUID[]         smid           = { UUID.randomUUID(),        UUID.randomUUID() };
		final String[]       contentId      = { "test content 1",         "test content 2" };
		final String[]       body           = { "test message body 1",    "test message body 2" };
		final Address sendTo         = new Address(UUID.randomUUID(), "vmcf:server@tcp:host=localhost,port=1234?timeout=30");
		final Address replyTo        = new Address(UUID.randomUUID(), "vmcf:client@tcp:host=localhost,port=1234?timeout=30");
		final UUID[]         messageId      = new UUID[2];

		final QueueSession  queueSession = messageCenter.createQueueSession("test");
		final QueueSender   sender       = queueSession.createSender();

		for (int idx = 0   ;   idx < 2   ;   ++ idx)
		{
			final Message message = messageCenter.createMessage(
					correlationId[idx],
					smid[idx],
					contentId[idx],
					body[idx],
					sendTo,
					replyTo,
					null);

			// The IDs are kept so the receiver can later fetch each message directly by ID.
			messageId[idx] = message.getMessageId();

			sender.send(
					message,
					75 + idx,
					300);
			// The sent message is closed right away; every message checked below is read back
			// through the receiver.
			message.close();
		}

		final QueueReceiver receiver = queueSession.createReceiver();

		// This first receive is not acknowledged, so the same first message comes back again from
		// the receiveNoWait after the lookups.
		Message message = receiver.receiveNoWait();
		Assert.assertNotNull(message);
		validateMessage(message, correlationId[0], smid[0], contentId[0], body[0], sendTo, replyTo);

		// Lookup by ID works out of queue order: the second message is fetched here before the
		// first.
		message = receiver.getMessage(messageId[1]);
		Assert.assertNotNull(message);
		validateMessage(message, correlationId[1], smid[1], contentId[1], body[1], sendTo, replyTo);

		message = receiver.getMessage(messageId[0]);
		Assert.assertNotNull(message);
		validateMessage(message, correlationId[0], smid[0], contentId[0], body[0], sendTo, replyTo);

		// Receive the first message, acknowledge it and receive the second.

		message = receiver.receiveNoWait();
		Assert.assertNotNull(message);
		validateMessage(message, correlationId[0], smid[0], contentId[0], body[0], sendTo, replyTo);
		// Acknowledging removes the first message, so the next receiveNoWait returns the second.
		message.acknowledge();

		message = receiver.receiveNoWait();
		Assert.assertNotNull(message);
		validateMessage(message, correlationId[1], smid[1], contentId[1], body[1], sendTo, replyTo);
		message.acknowledge();

		// With both messages acknowledged the queue is empty.
		message = receiver.receiveNoWait();
		Assert.assertNull(message);

		// Closed in reverse of creation order: receiver, sender, session, then center.
		receiver.close();
		sender.close();
		queueSession.close();
		messageCenter.close();
	}

	//--------------------------------------------------------------------------

	private void validateMessage(
			final Message        message,
			final UUID          correlationId,
			final UUID          smid,
			final String        contentId,
			final String        body,
			final Address sendTo,
			final Address replyTo)
	{
		// Addresses are compared through serviceId and binding one by one rather than as whole
		// objects.
		Assert.assertEquals("correlationId",      correlationId,                message.getCorrelationId());
		Assert.assertEquals("smid",               smid,                         message.getSmid());
		Assert.assertEquals("contentId",          contentId,                    message.getContentId());
		Assert.assertEquals("body",               body,                         message.getBody());
		Assert.assertEquals("sendTo.serviceId",   sendTo.get_serviceId(),    message.getSendTo().get_serviceId());
		Assert.assertEquals("sendTo.binding",     sendTo.get_binding(),      message.getSendTo().get_binding());
		Assert.assertEquals("replyTo.serviceId",  replyTo.get_serviceId(),   message.getReplyTo().get_serviceId());
		Assert.assertEquals("replyTo.binding",    replyTo.get_binding(),     message.getReplyTo().get_binding());
	}
}
