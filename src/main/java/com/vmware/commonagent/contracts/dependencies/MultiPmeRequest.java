package com.vmware.commonagent.contracts.dependencies;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Declaration of request over the wire that contacts collection of PME Batches and their associated Servers.
 * i.e. a request contains collection of PME batches payloads and a collection of server managed identifier of 
 * associated managed objects.
 */
public class MultiPmeRequest {

    //  
    //  PUBLIC METHODS
    //      
    /**
     * Constructor.
     *
     * @param version Version of PME.
     * @param clientId Client identifier.
     * @param requestId Request identifier.
     * @param sessionId Optional session identifier.
     * @param requestHeader Request header.
     * @param jobOnSmidsCollection collection of jobs on smids.
     */
    public MultiPmeRequest(String version,
            UUID clientId,
            UUID requestId,
            UUID sessionId,
            RequestHeader requestHeader,
            Set<JobOnSmids> jobOnSmidsCollection) {
        // The session identifier is not checked here and may be null. The job set must hold at
        // least one entry.
        ValidateParameter.NotNullOrEmpty("version", version);
        ValidateParameter.NotNullOrEmpty("clientId", clientId);
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        ValidateParameter.NotNullOrEmpty("jobOnSmidsCollection", jobOnSmidsCollection);

        _version = version;
        _clientId = clientId;
        _requestId = requestId;
        // May be null in this form.
        _sessionId = sessionId;
        _requestHeader = requestHeader;
        _jobOnSmidsCollection = jobOnSmidsCollection;
    }

    /**
     * Constructor for a single PME batch on the context's server-managed identifiers.
     *
     * @param version Version of PME.
     * @param multiPmeContext PME context.
     * @param requestHeader Request header.
     * @param pmeBatch PME batch.
     */
    public MultiPmeRequest(String version,
            MultiPmeContext multiPmeContext,
            RequestHeader requestHeader,
            PmeBatch pmeBatch) {
        // The context's smid set is not checked again here; JobOnSmids rejects it if it is null or
        // empty.
        ValidateParameter.NotNullOrEmpty("version", version);
        ValidateParameter.NotNull("multiPmeContext", multiPmeContext);
        ValidateParameter.NotNull("requestHeader", requestHeader);
        ValidateParameter.NotNull("pmeBatch", pmeBatch);

        _version = version;
        _clientId = multiPmeContext.getClientId();
        _requestId = multiPmeContext.getRequestId();
        // Null when the context was built without a session.
        _sessionId = multiPmeContext.getSessionId();
        _requestHeader = requestHeader;
        // Every smid in the context receives the same batch, as one job.
        JobOnSmids jobOnSmids = new JobOnSmids(multiPmeContext.getSmidCollection(), pmeBatch);
        // This form always yields a set that holds exactly one job.
        _jobOnSmidsCollection = new HashSet<JobOnSmids>(Arrays.asList(jobOnSmids));
    }

    /**
     * Get version of PME.
     *
     * @return Version of PME.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Get client identifier.
     *
     * @return client identifier.
     */
    public UUID getClientId() {
        return _clientId;
    }

    /**
     * Get the request identifier.
     *
     * @return The request identifier.
     */
    public UUID getRequestId() {
        return _requestId;
    }

    /**
     * Get the session identifier.
     *
     * @return The session identifier.
     */
    public UUID getSessionId() {
        return _sessionId;
    }

    /**
     * Get request header.
     *
     * @return Request header.
     */
    public RequestHeader getRequestHeader() {
        return _requestHeader;
    }

    /**
     * Get collection of JobOnSmids.
     *
     * @return collection of JobOnSmids.
     */
    public Set<JobOnSmids> getJobOnSmidsCollection() {
        return _jobOnSmidsCollection;
    }

//  
//  PRIVATE
//      
    /**
     * Version of PME.
     */
    private final String _version;

    /**
     * Client Identifier.
     */
    private final UUID _clientId;

    /**
     * Request identifier.
     */
    private final UUID _requestId;

    /**
     * Session identifier.
     */
    private final UUID _sessionId;

    /**
     * Request header.
     */
    private final RequestHeader _requestHeader;

    /**
     * Jobs on Smids collection.
     */
    private final Set<JobOnSmids> _jobOnSmidsCollection;
}
