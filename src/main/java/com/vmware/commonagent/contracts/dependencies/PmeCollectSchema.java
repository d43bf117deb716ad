package com.vmware.commonagent.contracts.dependencies;

import java.util.UUID;

/**
 * PME collect schema request declaration.
 */
public class PmeCollectSchema {
//
// PUBLIC METHODS
//
    /**
     * Constructor.
     *
     * @param jobId Job identifier.
     */
    public PmeCollectSchema(UUID jobId) {
        // Every schema job needs a job identifier.
        ValidateParameter.NotNullOrEmpty("jobId", jobId);

        _jobId = jobId;
    }

    /**
     * Get job identifier.
     *
     * @return Job identifier.
     */
    public UUID getJobId() {
        return _jobId;
    }

//
// PRIVATE
//
    /**
     * Job identifier.
     */
    private final UUID _jobId;
}
