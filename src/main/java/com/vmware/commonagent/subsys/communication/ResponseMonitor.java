package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.QueueReceiver;
import com.vmware.commonagent.contracts.communication.QueueSession;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Polls the "inbox" queue for management agent responses, copies any local file attachments into a
 * per-request output directory, rewrites the response XML to point at them and raises one event
 * per response. The thread ends once no qualifying message arrives within the poll window.
 */
final public class ResponseMonitor extends Thread {
	/**
	 * The logger is registered under ManagementAgentCommunication, so output from this thread
	 * appears under that category.
	 */
	private static final Log _log = LogFactory.getLog(ManagementAgentCommunication.class);

	// Subsystems
	private final IEventing _eventing;

	// Constants
	private static final String javaClientArea = "javaClient";

	public ResponseMonitor(IEventing eventing) {

		ValidateParameter.NotNull("eventing", eventing);
		_eventing = eventing;
	}

	@Override
	public void run() {

		MessageCenterNativeImpl messageCenter = new MessageCenterNativeImpl();
		QueueSession inboxSession = messageCenter.createQueueSession("inbox");
		QueueReceiver receiver = inboxSession.createReceiver();

		// Start listening for response messages from the management agent.  We stop
		// listening once no message arrives within the retry window.
		int retryCnt = 150; // number of retries 
		int sleepMs = 100;  // sleep time between retries in milliseconds
		// 150 polls with a 100 ms sleep give about 15 seconds of silence before the thread exits.
		// The window restarts after every message that is handed back.
		Message responseMessage = waitForResponse(receiver, retryCnt, sleepMs);
		while (responseMessage != null) {

			try {

				// Build context from the response message put on the inbox
				String fullContentId = responseMessage.getContentId();
				// The content id must be exactly "clientId|contentId". The first token must parse
				// as a UUID, or fromString throws and the message is logged and skipped.
				String[] contentIdTokens = fullContentId.split("\\|");
				if (contentIdTokens.length != 2) {
					throw new CafException("Invalid content id: " + fullContentId);
				}

				// Event consumer expects clientId, requestId, smid in the context,
				// and the content id in the event.
				UUID clientId = UUID.fromString(contentIdTokens[0]);
				String contentId = contentIdTokens[1];
				UUID requestId = responseMessage.getCorrelationId();
				UUID smid = responseMessage.getSmid();
				Context context = new Context(clientId, requestId, smid);

				// Process the response message by extracting the attachments 
				// and cross referencing them to the message body
				Set<Message.FileAttachment> fileAttachments = responseMessage.getFileAttachments();
				String responseMem = responseMessage.getBody();
				// Without attachments the raw body is forwarded unchanged and is never parsed as
				// XML.
				if (fileAttachments == null) {
					_log.warn("No attachments found in response message");
				} else {

					// Process the attachments
					File outputDir = buildOutputDir(context);
					responseMem = processAttachments(fileAttachments, outputDir, responseMem);
				}

				// Create and raise the event
				IEvent event = new ManagementAgentCommunicationEvent("ManagementAgentCommunicationEvent", "ManagementAgentCommunication", "Contains event from Management Agent", context, responseMem, contentId);
				_eventing.raiseEvent(event);

			} catch (Exception ex) {
				_log.error("Caught exception", ex);
			} finally {

				// Make sure we acknowledge the message so it does not
				// stay on the receiver queue
				responseMessage.acknowledge();
			}

			// Wait for the next message
			responseMessage = waitForResponse(receiver, retryCnt, sleepMs);
		} 

		receiver.close();
		inboxSession.close();
		messageCenter.close();
		_log.debug("Leaving thread");
	}

	/**
	 * Returns the next message that is not a CommService notification, or null once retryCnt empty
	 * polls have passed or the thread is interrupted. Notification messages are acknowledged and
	 * skipped, and they do not use up retries.
	 */
	private Message waitForResponse(QueueReceiver receiver, int retryCnt, int sleepMs) {

		ValidateParameter.NotNull("receiver", receiver);

		Message message = null;
		boolean isInterrupted = false;
		int retries = retryCnt;
		do {

			// Poll the receiver for the response to this request.
			message = receiver.receiveNoWait();
			if (message == null) {

				try {
					Thread.sleep(sleepMs);
				} catch (InterruptedException e) {
					_log.debug("Caught InterruptedException");
					// The flag is kept because catching InterruptedException clears the thread's
					// interrupt status, so isInterrupted() alone would miss the interrupt and the
					// loop would keep polling.
					isInterrupted = true;
				}
				retries--;
			} else {

				// Filter out communication service notification messages
				// since we only want computed results from the management agent.
				String contentId = message.getContentId();
				// Matching is a substring test, so any content id containing "CommService." is
				// dropped, wherever that text appears in it.
				if (contentId.contains("CommService.")) {
					_log.info("Received " + contentId + " notification message: " + message.getBody());
					message.acknowledge();
					message = null;
				}
			}
		} while ((message == null) && (retries > 0) && !Thread.currentThread().isInterrupted() && !isInterrupted); 

		return message;
	}

	/**
	 * Copies each local attachment into outputDir and returns the response re-serialized with file
	 * locations filled in. Requires a non-empty attachment set and a non-empty body whose root
	 * element is "ns2:response". Any non-local attachment aborts the whole message.
	 */
	private String processAttachments(Set<Message.FileAttachment> fileAttachments, File outputDir, String responseMem) {

		ValidateParameter.NotNullOrEmpty("fileAttachments", fileAttachments);
		ValidateParameter.NotNull("outputDir", outputDir);
		ValidateParameter.NotNullOrEmpty("responseMem", responseMem);

		_log.debug("Response: " + responseMem);
		XmlElement responseRoot = XmlUtils.parseString(responseMem, "ns2:response");

		// Process all of the attachments
		for (Message.FileAttachment fileAttachment : fileAttachments) {

			// Handle the case where the file is located on disk
			if (fileAttachment.get_type() == Message.FileAttachment.FileAttachmentType.FILE_ATTACHMENT_LOCAL) {

				// Parse the attachment name into it's component parts
				String attachmentName = parseRequiredAttachmentName(fileAttachment.get_name());

				// Copy the attachment from it's current location to it final input folder location
				File sourceFile = new File(fileAttachment.get_uri());
				File destFile = FileSystemUtils.buildPath(outputDir, attachmentName);
				// The attachment name comes from the message, so a name such as "../x" could
				// resolve outside outputDir. The canonical prefix check rejects it before anything
				// is copied.
				if (!isWithinDirectory(outputDir, destFile)) {
					throw new CafException("Attachment name resolves outside the output directory: " + attachmentName);
				}
				_log.debug("Copying attachment from \"" + sourceFile.getAbsolutePath() + "\" to \"" + destFile.getAbsolutePath() + "\"");
				FileSystemUtils.copyFile(sourceFile, destFile);

				// If the attachment is the request file itself, add the requestPath attribute 
				// to the response root.
				if (attachmentName.equals("request.xml")) {

					// TODO: Make requestPath a constant somewhere
					responseRoot.addAttribute("requestPath", destFile.getAbsolutePath());

				} else {

					// Parse the attachment name
					String jobId = parseOptionalJobId(fileAttachment.get_name());

					// Find all the attachments in the response root
					List<XmlElement> attachmentCollection = findAttachmentCollection(responseRoot, jobId);

					// Find the attachment element we need to update
					XmlElement attachment = findRequiredAttachment(attachmentCollection, attachmentName);

					// Update the attachemnt uri with the location on disk.
					attachment.addAttribute("uri", "file:///" + destFile.getAbsolutePath());					
				}

			} else {
				// Attachments copied before this point remain on disk even though the message
				// fails.
				throw new CafException("Attachment type not supported (" + fileAttachment.get_type().toString() + ") - " + fileAttachment.get_uri());
			}
		}

		return responseRoot.saveToString(true);
	}

	/**
	 * Compares canonical paths against the directory path with a trailing separator. This way
	 * "/out/a" does not count "/out/ab/f" as inside, and the directory itself is not inside
	 * itself. An I/O failure while resolving either path counts as outside.
	 */
	private static boolean isWithinDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Layout is outputDir/javaClient/clientId/requestId/smid. The directory is created if absent,
	 * and the AppConfig "outputDir" setting must exist.
	 */
	private File buildOutputDir(Context context) {

		ValidateParameter.NotNull("context", context);

		// Build the output directory - (outputDir)\javaClient\(clientId)\(requestId)\(smid)
		AppConfig appConfig = AppConfig.newInstance();
		File rc = FileSystemUtils.buildPath(
				new File(appConfig.findRequiredString("outputDir")),
				javaClientArea,
				context.getClientId().toString(),
				context.getRequestId().toString(),
				context.getSmid().toString());

		// Verify (or create it if it doesn't exist)
		FileSystemUtils.createDirectory(rc);

		return rc;
	}

	/**
	 * "job|name" yields "job"; "name" yields the empty string. Three or more parts are rejected,
	 * and an empty job before the bar is also rejected.
	 */
	private String parseOptionalJobId(String attachmentNameFull) {

		ValidateParameter.NotNullOrEmpty("attachmentNameFull", attachmentNameFull);

		// A single token means no jobId was specified; this is an inprocess attachment
		String jobId = "";
		String[] attachmentNameTokens = attachmentNameFull.split("\\|");
		if (attachmentNameTokens.length == 2) {

			// Parse the jobId
			jobId = attachmentNameTokens[0];
			ValidateParameter.NotNullOrEmpty("jobId", jobId);

		} else if (attachmentNameTokens.length != 1) {
			throw new CafException("AttachmentName is invalid: " + attachmentNameFull);
		}

		return jobId;
	}

	private String parseRequiredAttachmentName(String attachmentNameFull) {

		ValidateParameter.NotNullOrEmpty("attachmentNameFull", attachmentNameFull);

		String attachmentName = "";
		// Mirrors parseOptionalJobId. "job|name" yields "name", and a bare "name" is returned as
		// is. An empty result fails validation.
		String[] attachmentNameTokens = attachmentNameFull.split("\\|");
		if (attachmentNameTokens.length == 1) {

			// No jobId specified; this is an inprocess attachment
			attachmentName = attachmentNameTokens[0];

		} else if (attachmentNameTokens.length == 2) {

			// Parse the jobId and the attachment item id
			attachmentName = attachmentNameTokens[1];

		} else {
			throw new CafException("AttachmentName is invalid with " + attachmentNameTokens.length + " parts: " + attachmentNameFull);
		}

		ValidateParameter.NotNullOrEmpty("attachmentName", attachmentName);
		return attachmentName;
	}

	/**
	 * For an empty jobId, gathers the top-level attachmentCollection plus every manifest's
	 * attachmentCollection. Otherwise returns the collection of the single manifest whose jobId
	 * matches. Throws if nothing is found.
	 */
	private List<XmlElement> findAttachmentCollection(XmlElement responseRoot, String jobId) {

		ValidateParameter.NotNull("responseRoot", responseRoot);

		// Find the list of attachments to add the new one to
		List<XmlElement> rc = null;
		if (jobId.isEmpty()) {

			// Find attachmentCollection with no jobId's
			XmlElement topAttachmentCollection = responseRoot.findOptionalChild("attachmentCollection");
			if (topAttachmentCollection != null) {
				rc = topAttachmentCollection.getAllChildren();
			}
		}

		// Find all of the manifests with a jobId
		XmlElement manifestCollection = responseRoot.findRequiredChild("manifestCollection");
		List<XmlElement> manifestChildren = manifestCollection.getAllChildren();
		for (XmlElement manifest : (manifestChildren == null) ? Collections.<XmlElement>emptyList() : manifestChildren) {

			// Find the attachmentCollections matching the jobId
			List<XmlElement> attachmentCollection = null;
			if (jobId.isEmpty()) {

				// No jobId specified; process all non-jobId attachmentCollections
				attachmentCollection = manifest.findRequiredChild("attachmentCollection").getAllChildren();

			} else if (manifest.findRequiredAttribute("jobId").equals(jobId)) {

				// Verify there are not more than one attachmentCollection in responseroot for jobId
				if (rc != null) {
					throw new CafException("Duplicate jobIds in response: " + jobId);
				}

				// Get all the attachments for the matching jobId
				attachmentCollection = manifest.findRequiredChild("attachmentCollection").getAllChildren();
			}

			// Concatenate the attachmentCollections for each manifest item into single collection
			if (attachmentCollection != null) {
				if (rc == null) {
					rc = attachmentCollection;
				} else {
					// addAll appends into the list returned by the first getAllChildren call, so
					// later collections are added to that list.
					rc.addAll(attachmentCollection);
				}
			}
		}

		// Verify the attachments are found if requested
		if (rc == null) {
			throw new CafException("Attachments not found - jobId: " + jobId);
		}

		return rc;
	}

	private XmlElement findRequiredAttachment(List<XmlElement> attachmentCollection, String attachmentName) {

		ValidateParameter.NotNullOrEmpty("attachmentCollection", attachmentCollection);
		ValidateParameter.NotNullOrEmpty("attachmentName", attachmentName);

		XmlElement rc = null;
		// The scan does not stop at the first hit, so when names repeat, the last matching element
		// wins.
		for (XmlElement attachment : attachmentCollection) {
			if (attachment.findRequiredAttribute("name").equals(attachmentName)) {
				rc = attachment;
			}
		}

		// Verify we found the attachment
		if (rc == null) {
			throw new CafException("Attachment not found - name: " + attachmentName);
		}

		return rc;
	}
}
