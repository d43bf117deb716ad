package com.vmware.commonagent.contracts.dependencies;

import java.util.Set;
import java.util.UUID;

/**
 * Job request for a set of server-managed IDs declaration.
 */
public class JobOnSmids {
//  
//  PUBLIC METHODS
//  
    /**
     * Constructor.
     *
     * @param smidCollection Collection of server-managed IDs.
     * @param pmeBatch PME batch associated with server-managed IDs.
     */ 
    public JobOnSmids(Set<UUID> smidCollection, 
                      PmeBatch pmeBatch) {
        // A job must cover at least one smid and carry a batch.
        ValidateParameter.NotNullOrEmpty("smidCollection", smidCollection);
        ValidateParameter.NotNull("pmeBatch", pmeBatch);
        
        // The set is stored as given, so later changes by the caller show through
        // getSmidCollection.
        _smidCollection = smidCollection;
        _pmeBatch = pmeBatch;
    }
    
    /**
     * Get collection of server-managed identifiers.
     *
     * @return The server-managed identifiers associated with this PME batch.
     */
    public Set<UUID> getSmidCollection() {
        return _smidCollection;
    }
    
    /**
     * Get PME batch.
     *
     * @return The PME batch associated with the server-managed identifiers
     */
    public PmeBatch getPmeBatch() {
        return _pmeBatch;
    }
 
//
// PRIVATE
//
    /**
     * Collection of server-managed IDs.
     */
    private final Set<UUID> _smidCollection;

    /**
     * PME Batch. A collection of PME Jobs
     */
    private final PmeBatch _pmeBatch;
}
