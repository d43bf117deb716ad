/*
 * Checks QueueBrowserNativeImpl on handles taken straight from the native library. Two messages
 * sent to a purged queue are expected from getNext in send order, followed by null. After close, a
 * native GetNext call on the browser handle is expected to return an error code. A receive
 * afterwards shows the messages are still on the queue. Each handle is needed to create the next:
 * Connect, then CreateQueueSession, then CreateBrowser.
 */
package com.vmware.commonagent.subsys.communication.test;

import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.QueueSession;
import com.vmware.commonagent.subsys.communication.MessageBoxNativeApi;
import com.vmware.commonagent.subsys.communication.MessageCenterNativeImpl;
import com.vmware.commonagent.subsys.communication.QueueBrowserNativeImpl;

import java.util.UUID;

import junit.framework.Assert;

import org.junit.Test;

public class QueueBrowserNativeImplTest {

	@Test
    public void testBrowseLeavesMessagesOnQueue() {
		MessageCenterNativeImpl messageCenter = new MessageCenterNativeImpl();
		// Purged so that only the two messages sent here are on the queue and the order checks
		// hold.
		messageCenter.createQueueAdminSession("browseQueue").purgeMessages();
		QueueSession queueSession = messageCenter.createQueueSession("browseQueue");
		Message.Address address = new Message.Address(UUID.randomUUID(), "vmcf:server@tcp:host=localhost,port=1234?timeout=30");
		UUID[] messageId = new UUID[2];
		for (int idx = 0; idx < 2; ++idx) {
			Message message = messageCenter.createMessage(UUID.randomUUID(), UUID.randomUUID(),
					"browse " + idx, "body " + idx, address, address, null);
			// The ids are kept so that the browse and receive results can be matched to the send
			// order.
			messageId[idx] = message.getMessageId();
			queueSession.createSender().send(message, 0, 300);
		}

		// The library is loaded directly to obtain the raw int handles that the browser's
		// constructor takes.
		MessageBoxNativeApi api = Native.loadLibrary("CommMsgBoxNativeCliShim", MessageBoxNativeApi.class);
		IntByReference contextHandle = new IntByReference();
		MessageBoxNativeApi.Status status = api.Connect(contextHandle);
		// A status code of 0 is expected; the status message is shown when it is not.
		Assert.assertEquals(status.message, 0, status.code);
		IntByReference sessionHandle = new IntByReference();
		status = api.IMessageBox_CreateQueueSession(contextHandle.getValue(), "browseQueue", sessionHandle);
		Assert.assertEquals(status.message, 0, status.code);
		IntByReference browserHandle = new IntByReference();
		status = api.IQueueSession_CreateBrowser(contextHandle.getValue(), sessionHandle.getValue(), browserHandle);
		Assert.assertEquals(status.message, 0, status.code);

		// The wrapper is given the context, session and browser handles that were just created.
		QueueBrowserNativeImpl browser = new QueueBrowserNativeImpl(api, contextHandle.getValue(),
				sessionHandle.getValue(), browserHandle.getValue());
		browser.beginEnumeration();
		Assert.assertEquals(messageId[0], browser.getNext().getMessageId());
		Assert.assertEquals(messageId[1], browser.getNext().getMessageId());
		// After the last message, getNext returns null rather than throwing.
		Assert.assertNull(browser.getNext());
		browser.close();
		// The closed handle is refused like any other invalid handle.
		status = api.IQueueBrowser_GetNext(contextHandle.getValue(), sessionHandle.getValue(),
				browserHandle.getValue(), new IntByReference());
		Assert.assertEquals(status.message, 0x80070006, status.code);

		// Browsing removed nothing: a receiver still gets the first message.
		Assert.assertEquals(messageId[0], queueSession.createReceiver().receiveNoWait().getMessageId());
		// The second message can still be found by its id.
		Assert.assertNotNull(queueSession.createReceiver().getMessage(messageId[1]));
		messageCenter.close();
	}
}
