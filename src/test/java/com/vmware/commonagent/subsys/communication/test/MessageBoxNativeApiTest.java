/*
 * Tests the message-box native library directly through its JNA binding, covering connection
 * handles, message creation, queue send and receive, and purging. The library is loaded once into
 * the static _api before the tests and initialised repeatedly. Every native call returns a Status
 * whose code is 0 on success, and the tests assert on that code with the native message as the
 * failure text. The send and receive tests share one queue named "test", so they purge it first to
 * start empty. validateMessage reads each field of a message handle back and compares it with the
 * values used to create the message.
 */
package com.vmware.commonagent.subsys.communication.test;

import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.subsys.communication.MessageBoxNativeApi;
import com.vmware.commonagent.subsys.communication.MessageBoxNativeApi.SGuid;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import junit.framework.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MessageBoxNativeApiTest {

	private static final Log _log = LogFactory
	.getLog(MessageBoxNativeApiTest.class);
	
	/**
	 * Shared by all tests and helpers. setUpBeforeClass assigns it before any test runs.
	 */
	private static MessageBoxNativeApi _api;

	// Status code returned for an invalid (e.g. already closed) handle.
	private static int _invalidHandleStatus = 0x80070006;

	@BeforeClass
    public static void setUpBeforeClass() {
		_log.debug("setUpBeforeClass");
		_api = Native.loadLibrary("CommMsgBoxNativeCliShim", MessageBoxNativeApi.class);
		// Init is called ten times in a row, and each call must return 0. So repeated
		// initialisation is expected to succeed, not fail.
		for (int idx = 0; idx < 10; ++idx) {
			MessageBoxNativeApi.Status status = _api.Init();
			Assert.assertEquals(status.message, 0, status.code);
		}
    }

	@AfterClass
    public static void tearDownAfterClass() {

	}
	
	@Test
    public void testConnectDisconnect() {
		IntByReference contextHandle = new IntByReference();
		MessageBoxNativeApi.Status status = new MessageBoxNativeApi.Status();
		for (int idx = 0; idx < 500; ++idx) {
			status = _api.Connect(contextHandle);
			Assert.assertEquals(status.message, 0, status.code);
			status = _api.Disconnect(contextHandle.getValue());
			Assert.assertEquals(status.message, 0, status.code);
			// A second Disconnect on the same handle must return the invalid-handle status, which
			// shows the handle is invalidated rather than reused silently.
			status = _api.Disconnect(contextHandle.getValue());
			Assert.assertEquals(status.message, _invalidHandleStatus, status.code);
		}

		List<IntByReference> handles = new LinkedList<IntByReference>();
		for (int idx = 0; idx < 500; ++idx) {
			status = _api.Connect(contextHandle);
			Assert.assertEquals(status.message, 0, status.code);
			// The value is copied into a new reference because contextHandle is overwritten by the
			// next Connect.
			handles.add(new IntByReference(contextHandle.getValue()));
		}
		for (IntByReference handleRef : handles) {
			int handle = handleRef.getValue();
			status = _api.Disconnect(handle);
			Assert.assertEquals(status.message, 0, status.code);
		}
		for (IntByReference handleRef : handles) {
			int handle = handleRef.getValue();
			status = _api.Disconnect(handle);
			Assert.assertEquals(status.message, _invalidHandleStatus, status.code);
		}
	}

	@Test
    public void testMessage() {
		IntByReference contextHandle = new IntByReference();
		MessageBoxNativeApi.Status status = _api.Connect(contextHandle);
		Assert.assertEquals(status.message, 0, status.code);

		UUID correlationId = UUID.randomUUID();
		UUID smid = UUID.randomUUID();
		String contentId = "test content";
		String body = "test message body";
		Message.Address sendTo = new Message.Address(UUID.randomUUID(),
				"vmcf:server@tcp:host=localhost,port=1234?timeout=30");
		Message.Address replyTo = new Message.Address(UUID.randomUUID(),
				"vmcf:client@tcp:host=localhost,port=1234?timeout=30");
		
		IntByReference messageHandle = new IntByReference();
		status = _api.IMessageBox_CreateMessage(contextHandle.getValue(),
				new SGuid.ByValue(correlationId), 
				new SGuid.ByValue(smid), 
				contentId, body, 
				new SGuid.ByValue(sendTo.get_serviceId()),
				sendTo.get_binding(),
				new SGuid.ByValue(replyTo.get_serviceId()),
				replyTo.get_binding(),
				messageHandle);
		Assert.assertEquals(status.message, 0, status.code);
		validateMessage(contextHandle.getValue(), messageHandle.getValue(), 
				correlationId, smid, contentId, body, sendTo, replyTo);
		status = _api.CloseMessage(contextHandle.getValue(), messageHandle.getValue());
		Assert.assertEquals(status.message, 0, status.code);
		SGuid.ByReference uuidByRef = new SGuid.ByReference();
		// The message handle is used after CloseMessage on purpose. A getter must now reject it.
		status = _api.IMessage_GetCorrelationId(
				contextHandle.getValue(),
				messageHandle.getValue(), 
				uuidByRef);
		Assert.assertEquals(status.message, _invalidHandleStatus, status.code);

		status = _api.Disconnect(contextHandle.getValue());
		Assert.assertEquals(status.message, 0, status.code);
	}

	@Test
    public void testPurgeMessages() {
		purgeMessages();
	}

	@Test
    public void testSendReceiveMessage() {
		// Clears the shared "test" queue so the later receive can only return the message sent in
		// this test.
		purgeMessages();
		
		IntByReference contextHandle = new IntByReference();
		MessageBoxNativeApi.Status status = _api.Connect(contextHandle);
		Assert.assertEquals(status.message, 0, status.code);

		UUID correlationId = UUID.randomUUID();
		UUID smid = UUID.randomUUID();
		String contentId = "test content";
		String body = "test message body";
		Message.Address sendTo = new Message.Address(UUID.randomUUID(),
				"vmcf:server@tcp:host=localhost,port=1234?timeout=30");
		Message.Address replyTo = new Message.Address(UUID.randomUUID(),
				"vmcf:client@tcp:host=localhost,port=1234?timeout=30");

		IntByReference messageHandle = new IntByReference();
		status = _api.IMessageBox_CreateMessage(contextHandle.getValue(),
				new SGuid.ByValue(correlationId), 
				new SGuid.ByValue(smid), 
				contentId, body, 
				new SGuid.ByValue(sendTo.get_serviceId()),
				sendTo.get_binding(),
				new SGuid.ByValue(replyTo.get_serviceId()),
				replyTo.get_binding(),
				messageHandle);
		Assert.assertEquals(status.message, 0, status.code);

		IntByReference queueHandle = new IntByReference();
		status = _api.IMessageBox_CreateQueueSession(
				contextHandle.getValue(), "test", queueHandle);
		Assert.assertEquals(status.message, 0, status.code);

		IntByReference senderHandle = new IntByReference();
		status = _api.IQueueSession_CreateSender(contextHandle.getValue(),
				 queueHandle.getValue(), senderHandle);
		Assert.assertEquals(status.message, 0, status.code);
		
		// Sends the created message. The sender only needs the message handle, not a copy of the
		// fields.
		status = _api.IQueueSender_Send(contextHandle.getValue(), 
				queueHandle.getValue(), senderHandle.getValue(), 
				messageHandle.getValue(), 100, 1000);
		Assert.assertEquals(status.message, 0, status.code);

		IntByReference receiverHandle = new IntByReference();
		status = _api.IQueueSession_CreateReceiver(contextHandle.getValue(), 
				queueHandle.getValue(), receiverHandle);
		Assert.assertEquals(status.message, 0, status.code);
		
		IntByReference receivedMessageHandle = new IntByReference();
		// Receives without blocking. The message returned must carry the same fields as the one
		// that was sent.
		status = _api.IQueueReceiver_ReceiveNoWait(
				contextHandle.getValue(), 
				queueHandle.getValue(), 
				receiverHandle.getValue(),
				receivedMessageHandle);
		Assert.assertEquals(status.message, 0, status.code);
		validateMessage(contextHandle.getValue(), receivedMessageHandle.getValue(), 
				correlationId, smid, contentId, body, sendTo, replyTo);
		
		status = _api.IMessage_Acknowledge(contextHandle.getValue(), receivedMessageHandle.getValue());
		Assert.assertEquals(status.message, 0, status.code);
		
		// A fresh reference is used so the value left from the first receive cannot satisfy the
		// zero check below.
		receivedMessageHandle = new IntByReference();
		status = _api.IQueueReceiver_ReceiveNoWait(
				contextHandle.getValue(), 
				queueHandle.getValue(), 
				receiverHandle.getValue(),
				receivedMessageHandle);
		Assert.assertEquals(status.message, 0, status.code);
		// After the only message is acknowledged, a non-blocking receive still returns success,
		// but with handle 0, which means nothing is waiting.
		Assert.assertEquals(0, receivedMessageHandle.getValue());

		// Handles are released from the innermost outward: receiver, sender, session, message,
		// then connection. The statuses of these calls are not checked.
		_api.CloseReceiver(contextHandle.getValue(), queueHandle.getValue(), receiverHandle.getValue());
		_api.CloseSender(contextHandle.getValue(), queueHandle.getValue(), senderHandle.getValue());
		_api.CloseSession(contextHandle.getValue(), queueHandle.getValue());
		_api.CloseMessage(contextHandle.getValue(), messageHandle.getValue());
		_api.Disconnect(contextHandle.getValue());
	}

	@Test
    public void testSendReceiveMessageById() {
		purgeMessages();
		
		IntByReference contextHandle = new IntByReference();
		MessageBoxNativeApi.Status status = _api.Connect(contextHandle);
		Assert.assertEquals(status.message, 0, status.code);

		// Filled from the ids the native side assigns at creation, since the test cannot choose
		// them.
		UUID[] messageId = new UUID[2];
		UUID[] correlationId = { UUID.randomUUID(), UUID.randomUUID() };
		UUID[] smid = { UUID.randomUUID(), UUID.randomUUID() };
		String[] contentId = { "test content 1", "test content 2" };
		String[] body = { "test message body 1", "test message body 2" };
		Message.Address sendTo = new Message.Address(UUID.randomUUID(),
				"vmcf:server@tcp:host=localhost,port=1234?timeout=30");
		Message.Address replyTo = new Message.Address(UUID.randomUUID(),
				"vmcf:client@tcp:host=localhost,port=1234?timeout=30");
		
		IntByReference messageHandle[] = new IntByReference[] {
				new IntByReference(), new IntByReference() };
		for (int idx = 0; idx < 2; ++idx) {
			status = _api.IMessageBox_CreateMessage(contextHandle.getValue(),
					new SGuid.ByValue(correlationId[idx]), 
					new SGuid.ByValue(smid[idx]), 
					contentId[idx], body[idx], 					
					new SGuid.ByValue(sendTo.get_serviceId()),
					sendTo.get_binding(),
					new SGuid.ByValue(replyTo.get_serviceId()),
					replyTo.get_binding(),
					messageHandle[idx]);
			Assert.assertEquals(status.message, 0, status.code);
			SGuid.ByReference messageIdByRef = new SGuid.ByReference();
			status = _api.IMessage_GetMessageId(
					contextHandle.getValue(),
					messageHandle[idx].getValue(),
					messageIdByRef);
			Assert.assertEquals(status.message, 0, status.code);
			// The native GUID is turned into a Java UUID by way of its string form, the same way
			// every other UUID comparison here works.
			messageId[idx] = UUID.fromString(messageIdByRef.toUUIDString());
		}

		IntByReference queueHandle = new IntByReference();
		status = _api.IMessageBox_CreateQueueSession(
				contextHandle.getValue(), "test", queueHandle);
		Assert.assertEquals(status.message, 0, status.code);

		IntByReference senderHandle = new IntByReference();
		status = _api.IQueueSession_CreateSender(contextHandle.getValue(),
				 queueHandle.getValue(), senderHandle);
		Assert.assertEquals(status.message, 0, status.code);
		
		status = _api.IQueueSender_Send(contextHandle.getValue(), 
				queueHandle.getValue(), senderHandle.getValue(), 
				messageHandle[0].getValue(), 100, 1000);
		Assert.assertEquals(status.message, 0, status.code);
		// The second message is sent with 200 where the first used 100. The other arguments are
		// the same.
		status = _api.IQueueSender_Send(contextHandle.getValue(), 
				queueHandle.getValue(), senderHandle.getValue(), 
				messageHandle[1].getValue(), 200, 1000);
		Assert.assertEquals(status.message, 0, status.code);

		IntByReference receiverHandle = new IntByReference();
		status = _api.IQueueSession_CreateReceiver(contextHandle.getValue(), 
				queueHandle.getValue(), receiverHandle);
		Assert.assertEquals(status.message, 0, status.code);
		
		IntByReference receivedMessageHandle = new IntByReference();
		// The first receive is expected to return message 0, the one sent first, as
		// validateMessage below checks.
		status = _api.IQueueReceiver_ReceiveNoWait(
				contextHandle.getValue(), 
				queueHandle.getValue(), 
				receiverHandle.getValue(),
				receivedMessageHandle);
		Assert.assertEquals(status.message, 0, status.code);

		SGuid.ByReference uuidByRef = new SGuid.ByReference();
		status = _api.IMessage_GetMessageId(
				contextHandle.getValue(),
				messageHandle[0].getValue(), 
				uuidByRef);
		Assert.assertEquals(status.message, 0, status.code);
		Assert.assertEquals(messageId[0], UUID.fromString(uuidByRef.toUUIDString()));
		
		validateMessage(contextHandle.getValue(), receivedMessageHandle.getValue(), 
				correlationId[0], smid[0], contentId[0], body[0], sendTo, replyTo);

		// Runs index 1 first, then 0. Message 0 was already received but never acknowledged, yet
		// the test still expects GetMessage to find it by id.
		for (int idx = 1; idx >= 0; --idx) {
			receivedMessageHandle = new IntByReference();
			status = _api.IQueueReceiver_GetMessage(
					contextHandle.getValue(), 
					queueHandle.getValue(), 
					receiverHandle.getValue(),
					new SGuid.ByValue(messageId[idx]),
					receivedMessageHandle);
			Assert.assertEquals(status.message, 0, status.code);

			uuidByRef = new SGuid.ByReference();
			status = _api.IMessage_GetMessageId(
					contextHandle.getValue(),
					messageHandle[idx].getValue(), 
					uuidByRef);
			Assert.assertEquals(status.message, 0, status.code);
			Assert.assertEquals(messageId[idx], UUID.fromString(uuidByRef.toUUIDString()));
		
			validateMessage(contextHandle.getValue(), receivedMessageHandle.getValue(), 
					correlationId[idx], smid[idx], contentId[idx], body[idx], sendTo, replyTo);
			// Only the handle returned at creation is closed. The handle returned by GetMessage is
			// not closed here.
			_api.CloseMessage(contextHandle.getValue(), messageHandle[idx].getValue());
		}

		_api.CloseReceiver(contextHandle.getValue(), queueHandle.getValue(), receiverHandle.getValue());
		_api.CloseSender(contextHandle.getValue(), queueHandle.getValue(), senderHandle.getValue());
		_api.CloseSession(contextHandle.getValue(), queueHandle.getValue());
		_api.Disconnect(contextHandle.getValue());
	}

	/**
	 * Uses its own connection and an admin session on the "test" queue, so it can run before any
	 * test without sharing handles. The connection is closed, but the admin session handle is not
	 * closed explicitly.
	 */
	private void purgeMessages() {
		IntByReference contextHandle = new IntByReference();
		MessageBoxNativeApi.Status status = _api.Connect(contextHandle);
		Assert.assertEquals(status.message, 0, status.code);

		IntByReference queueHandle = new IntByReference();
		status = _api.IMessageBox_CreateQueueAdminSession(
				contextHandle.getValue(), 
				"test", 
				queueHandle);
		Assert.assertEquals(status.message, 0, status.code);
		
		status = _api.IQueueAdminSession_PurgeMessages(
				contextHandle.getValue(),
				queueHandle.getValue());
		Assert.assertEquals(status.message, 0, status.code);

		status = _api.Disconnect(contextHandle.getValue());
		Assert.assertEquals(status.message, 0, status.code);
	}
	
	/**
	 * Each getter receives a new reference object, so a value left over from an earlier call
	 * cannot pass a later check. Native strings are read from their returned pointer at offset 0.
	 * Each assertion names its field so a failure shows which one did not match.
	 */
	private void validateMessage(int contextHandle, int messageHandle, 
			UUID correlationId, UUID smid, String contentId, String body,
			Message.Address sendTo, Message.Address replyTo) {
		
		MessageBoxNativeApi.Status status = null;
		SGuid.ByReference uuidByRef = new SGuid.ByReference();
		status = _api.IMessage_GetCorrelationId(
				contextHandle,
				messageHandle, 
				uuidByRef);
		Assert.assertEquals(status.message, 0, status.code);
		Assert.assertEquals("correlationId", 
				correlationId, UUID.fromString(uuidByRef.toUUIDString()));

		uuidByRef = new SGuid.ByReference();
		status = _api.IMessage_GetSmid(
				contextHandle,
				messageHandle, 
				uuidByRef);
		Assert.assertEquals(status.message, 0, status.code);
		Assert.assertEquals("smid", 
				smid, UUID.fromString(uuidByRef.toUUIDString()));
		
		PointerByReference ptrByRef = new PointerByReference();
		status = _api.IMessage_GetContentId(
				contextHandle,
				messageHandle, 
				ptrByRef);
		Assert.assertEquals(status.message, 0, status.code);
		Assert.assertEquals("contentId", 
				contentId, ptrByRef.getValue().getString(0));

		ptrByRef = new PointerByReference();
		status = _api.IMessage_GetBody(
				contextHandle,
				messageHandle, 
				ptrByRef);
		Assert.assertEquals(status.message, 0, status.code);
		Assert.assertEquals("body", 
				body, ptrByRef.getValue().getString(0));
		
		uuidByRef = new SGuid.ByReference();
		ptrByRef = new PointerByReference();
		status = _api.IMessage_GetSendTo(
				contextHandle,
				messageHandle, 
				uuidByRef,
				ptrByRef);
		Assert.assertEquals(status.message, 0, status.code);
		Assert.assertEquals("sendTo.serviceId", 
				sendTo.get_serviceId(), UUID.fromString(uuidByRef.toUUIDString()));
		Assert.assertEquals("sendTo.binding", 
				sendTo.get_binding(), ptrByRef.getValue().getString(0));
	
		uuidByRef = new SGuid.ByReference();
		ptrByRef = new PointerByReference();
		status = _api.IMessage_GetReplyTo(
				contextHandle,
				messageHandle, 
				uuidByRef,
				ptrByRef);
		Assert.assertEquals(status.message, 0, status.code);
		Assert.assertEquals("replyTo.serviceId", 
				replyTo.get_serviceId(), UUID.fromString(uuidByRef.toUUIDString()));
		Assert.assertEquals("replyTo.binding", 
				replyTo.get_binding(), ptrByRef.getValue().getString(0));
	}
}
