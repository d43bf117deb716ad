package com.vmware.commonagent.contracts.dependencies;

import java.util.UUID;

/**
 * PME request context declaration.
 */
public class Context {
//
// PUBLIC METHODS
//
    /**
     * Constructor.
     *
     * @param clientId Client identifier.
     * @param requestId Request identifier.
     * @param smid Server-managed identifier of target.
     * @param sessionId Optional session identifier.
     */
    public Context(UUID clientId,
                   UUID requestId,
                   UUID smid,
                   UUID sessionId) {
        // Client, request and smid must be present; the session identifier alone may be null.
        ValidateParameter.NotNullOrEmpty("clientId", clientId); 
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);

        _clientId  = clientId;
        _requestId = requestId;
        _smid      = smid;
        // May be null; toString leaves it out in either case.
        _sessionId = sessionId;
    }

    /**
     * Constructor.
     *
     * @param clientId Client identifier.
     * @param requestId Request identifier.
     * @param smid Server-managed identifier of target.
     */
    public Context(UUID clientId,
                   UUID requestId,
                   UUID smid) {
        ValidateParameter.NotNullOrEmpty("clientId", clientId); 
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smid", smid);

        _clientId  = clientId;
        _requestId = requestId;
        _smid      = smid;
        // The short form always builds a context with no session.
        _sessionId = null;
    }

    /**
     * Get client identifier.
     *
     * @return Client identifier.
     */
    public UUID getClientId() {
        return _clientId;
    }

    /**
     * Get request identifier.
     *
     * @return Request identifier.
     */
    public UUID getRequestId() {
        return _requestId;
    }

    /**
     * Get server-managed identifier of target instance.
     *
     * @return Server-managed identifier of target instance.
     */
    public UUID getSmid() {
        return _smid;
    }

    /**
     * Get session identifier.
     *
     * @return Session identifier.
     */
    public UUID getSessionId() {
        return _sessionId;
    }

    /**
     * Return string representation of this context.
     *
     * @return String representation of this context.
     */
    @Override
    public String toString() {
        // Result has the form clientId::requestId::smid. The session is not part of it, so two
        // contexts that differ only by session print the same.
        return new StringBuilder(_clientId.toString())
                    .append("::")
                    .append(_requestId.toString())
                    .append("::")
                    .append(_smid.toString())
                    .toString();
    }

//
// PRIVATE
//
    /**
     * Client identifier.
     */
    private final UUID _clientId;

    /**
     * Request identifier.
     */
    private final UUID _requestId;

    /**
     * Server-managed identifier of managed object target of invokation.
     */
    private final UUID _smid;

    /**
     * Session identifier. Optional.
     */
    private final UUID _sessionId;
}
