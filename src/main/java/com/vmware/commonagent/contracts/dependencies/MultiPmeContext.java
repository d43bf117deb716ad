package com.vmware.commonagent.contracts.dependencies;

import java.util.Set;
import java.util.UUID;

/**
 * Declaration for PME request context.
 */
public class MultiPmeContext {
//
// PUBLIC METHODS
//
    /**
     * Constructor.
     *
     * @param clientId Client identifier.
     * @param requestId Request identifier.
     * @param smidCollection Collection of server-managed identifier.
     * @param sessionId Session identifier.
     */
    public MultiPmeContext(UUID clientId,
                   UUID requestId,
                   Set<UUID> smidCollection,
                   UUID sessionId) {
        // Unlike Context, this form also requires the session identifier.
        ValidateParameter.NotNullOrEmpty("clientId", clientId); 
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        ValidateParameter.NotNullOrEmpty("sessionId", sessionId);

        _clientId  = clientId;
        _requestId = requestId;
        // The set is stored as given, not copied.
        _smidCollection      = smidCollection;
        _sessionId = sessionId;
    }

    /**
     * Constructor.
     *
     * @param clientId Client identifier.
     * @param requestId Request identifier.
     * @param smidCollection Collection of server-managed identifiers.
     */
    public MultiPmeContext(UUID clientId,
                   UUID requestId,
                   Set<UUID> smidCollection) {
        ValidateParameter.NotNullOrEmpty("clientId", clientId); 
        ValidateParameter.NotNullOrEmpty("requestId", requestId);
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);

        _clientId  = clientId;
        _requestId = requestId;
        _smidCollection= smidCollection;
        // The short form always has no session.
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
     * Get collection of server-managed identifiers.
     *
     * @return Collection of server-managed identifiers.
     */
    public Set<UUID> getSmidCollection() {
        return _smidCollection;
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
     * @return String representation.
     */
    @Override
    public String toString() {
        // Prints the number of smids, not the smids themselves. For example, three smids give
        // clientId::requestId::3.
        return new StringBuilder(_clientId.toString())
                    .append("::")
                    .append(_requestId.toString())
                    .append("::")
                    .append(_smidCollection.size())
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
     * Collection of server-managed identifiers.
     */
    private final Set<UUID> _smidCollection;

    /**
     * Session identifier. Optional.
     */
    private final UUID _sessionId;
}
