/*
 * Splits one multi-PME request document into one single-PME request per smid and hands each to the
 * communication object; building a Multiplexor also subscribes a client-side event subscriber.
 * sendRequest parses the root and reads clientId and requestId once. Then, for every jobOnSmids
 * entry, it pairs the shared requestHeader with that entry's batch for each smid the entry lists.
 * Each single request goes out with a Context of clientId, requestId and smid, and is also saved
 * to disk when the "debug" setting is "true". cafClose passes the close on to the communication
 * object.
 */
package com.vmware.commonagent.subsys.multiplexor;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.ICafObject;
import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.IMultiplexor;
import com.vmware.commonagent.contracts.ISubscriber;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.subsys.clients.CafClientSubscriber;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class Multiplexor
	implements IMultiplexor, ICafObject
{

    private static final Log _log = LogFactory.getLog(Multiplexor.class);

    private final IEventing _eventing;

    private final ICommunication _communication;

    /**
     * Static, so one config is loaded with the class and shared by every instance;
     * writeRequestIfDebug reads it on each request.
     */
    private static final AppConfig _appConfig = AppConfig.newInstance();

    /**
     * Instantiates a new Multiplexor.
     *
     * @param eventing   the eventing
     * @param communication the communication
     */
    public Multiplexor(final IEventing eventing, final ICommunication communication)
    {
        ValidateParameter.NotNull("eventing", eventing);
        ValidateParameter.NotNull("communication", communication);

        _eventing = eventing;

        _communication = communication;

        // Each construction adds another CafClientSubscriber to the given eventing, so two
        // Multiplexors built over one eventing subscribe two.
        subscribeDefaultSubscriber(_eventing);

    }

    @Override
    public void cafClose()
    {
        _log.debug("Calling close on _communication");

        // The cast throws ClassCastException if the communication object does not implement
        // ICafObject; otherwise closing the multiplexor closes the communication object it was
        // given.
        final ICafObject cafObject = (ICafObject)_communication;
        if (cafObject != null)
        {
            cafObject.cafClose();
        }
    }

    @Override
    public void sendRequest(final String multiPmeRequestMem)
    {
        ValidateParameter.NotNullOrEmpty("multiPmeRequestMem",
                                         multiPmeRequestMem);

        // parse request
        final XmlElement multiPmeRoot = XmlUtils.parseString(
            multiPmeRequestMem, "ns2:multiPmeRequest");

        // Both IDs are required, and UUID.fromString on the next lines throws
        // IllegalArgumentException for text that is not a UUID, so a bad ID stops the call before
        // any request is sent.
        final String clientIdStr = multiPmeRoot.findRequiredAttribute("clientId");
        final String requestIdStr = multiPmeRoot.findRequiredAttribute("requestId");

        final UUID clientId = UUID.fromString(clientIdStr);
        final UUID requestId = UUID.fromString(requestIdStr);

        // The counter runs across every job and smid of one call, so file names stay distinct
        // within a request: two jobs with three and two smids give singlePmeRequest_0 through
        // singlePmeRequest_4.
        int cnt = 0;

        // requestHeader is read once and appended to every single-PME request, while batch comes
        // from the current jobOnSmids, so each smid gets the batch of the job that lists it.
        final XmlElement requestHeader = multiPmeRoot.findRequiredChild("requestHeader");
        final XmlElement jobOnSmidsCollection = multiPmeRoot.findRequiredChild("jobOnSmidsCollection");
        final List<XmlElement> jobOnSmidsChildren = jobOnSmidsCollection.findRequiredChildren("jobOnSmids");
        for (final XmlElement jobOnSmids : jobOnSmidsChildren)
        {
            final XmlElement batch = jobOnSmids.findRequiredChild("batch");
            final XmlElement smidCollection = jobOnSmids.findRequiredChild("smidCollection");
            final List <XmlElement> smidChildren = smidCollection.findRequiredChildren("smid");
            for (final XmlElement smidChild : smidChildren)
            {
                final String smidStr = smidChild.getValue();
                ValidateParameter.NotNullOrEmpty("smidStr", smidStr);
                // A malformed smid throws here, after the smids before it in the same call have
                // already been sent.
                final UUID smid = UUID.fromString(smidStr);
                ValidateParameter.NotNullOrEmpty("smid", smid);

                // construct a single-PME request for this smid
                final XmlElement singlePmeRoot = XmlUtils.createRootElement("ns2:singlePmeRequest", "http://schemas.vmware.com/commonagent/1.0");
                singlePmeRoot.addAttribute("version", "0.0.1.0");

                singlePmeRoot.addAttribute("clientId", clientIdStr);
                singlePmeRoot.addAttribute("requestId", requestIdStr);
                singlePmeRoot.addAttribute("smid", smidStr);

                singlePmeRoot.appendChild(requestHeader);

                singlePmeRoot.appendChild(batch);

                final String singlePmeRequestMem = singlePmeRoot.saveToString(true);

                // cnt++ yields the value before incrementing, so the first file is
                // singlePmeRequest_0.xml.
                final String filename = "singlePmeRequest_" + (cnt++) + ".xml";

                // Debugging stuff - write out the request
                writeRequestIfDebug(clientId, requestId, smid, singlePmeRequestMem, filename);

                final Context context = new Context(clientId, requestId, smid);

                // call the communication api
                _communication.sendRequest(context, singlePmeRequestMem);
            }
        }
    }

    /**
     * Subscribe the default subscriber.
     *
     * @param eventing the eventing
     */
    private static void subscribeDefaultSubscriber(final IEventing eventing)
    {
        ValidateParameter.NotNull("eventing", eventing);

        final ISubscriber subscriber = new CafClientSubscriber(eventing);

        eventing.subscribe(subscriber, "ManagementAgentCommunicationEvent", Pattern.compile("\\w"));
    }

    private static void writeRequestIfDebug(
        final UUID clientId,
        final UUID requestId,
        final UUID smid,
        final String requestMem,
        final String filename)
    {
        // smid is not checked here because the path step below allows it to be null.
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("requestMem", requestMem);
        ValidateParameter.NotNullOrEmpty("filename", filename);

        final String debug = _appConfig.findOptionalString("debug");
        // Writing happens only for the exact string "true"; any other value, including an empty
        // one, skips it.
        if (!debug.isEmpty() && debug.equals("true"))
        {
            final String outputDir = _appConfig.findRequiredString("outputDir");
            _log.debug("outputDir: " + outputDir);
            // Files land in outputDir/javaClient/clientId/requestId/smid/filename, and the smid
            // level is left out when smid is null.
            File requestDir = FileSystemUtils.buildPath(new File(outputDir), "javaClient", clientId.toString(), requestId.toString());
            if (smid != null)
            {
                requestDir = FileSystemUtils.buildPath(requestDir, smid.toString());
            }

            final File requestPath = FileSystemUtils.buildPath(requestDir, filename);
            _log.debug("Writing request file: " + requestPath.getAbsolutePath());
            // The directory is created before saving so the text file has a parent to be written
            // into.
            FileSystemUtils.createDirectory(requestDir);

            FileSystemUtils.saveTextFile(requestPath, requestMem);
        }
    }
}
