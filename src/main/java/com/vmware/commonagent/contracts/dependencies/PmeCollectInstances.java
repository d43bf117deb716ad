package com.vmware.commonagent.contracts.dependencies;

import com.vmware.commonagent.contracts.IAttachment;

import java.util.Set;
import java.util.UUID;

/**
 * PME collect instance request declaration.
 */
public class PmeCollectInstances {
//
// PUBLIC METHODS
//
    /**
     * Constructor.
     *
     * @param jobId Job identifier.
     * @param classSpecifier Class specifier.
     * @param instanceSpecifier Instance specifier.
     * @param parameterCollection Parameter collection.
     * @param attachmentCollection Attachment collection.
     */
    public PmeCollectInstances(UUID jobId,
                               ClassSpecifier classSpecifier,
                               InstanceSpecifier instanceSpecifier,
                               Set<Parameter> parameterCollection,
                               Set<IAttachment> attachmentCollection) {
        // The job ID and the class are required. The instance specifier, the parameters and the
        // attachments may be null.
        ValidateParameter.NotNullOrEmpty("jobId", jobId);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);

        _jobId = jobId;
        _classSpecifier = classSpecifier;
        _instanceSpecifier = instanceSpecifier;
        _parameterCollection = parameterCollection;
        // Stored without copying.
        _attachmentCollection = attachmentCollection;
    }

    /**
     * Get job identifier.
     *
     * @return Job identifier.
     */
    public UUID getJobId() {
        return _jobId;
    }

    /**
     * Get class specifier.
     *
     * @return Class specifier. 
     */
    public ClassSpecifier getClassSpecifier() {
        return _classSpecifier;
    }

    /**
     * Get instance specifier.
     *
     * @return Instance specifier. 
     */
    public InstanceSpecifier getInstanceSpecifier() {
        return _instanceSpecifier;
    }

    /**
     * Get parameter collection.
     *
     * @return Parameter collection. 
     */
    public Set<Parameter> getParameterCollection() {
        return _parameterCollection;
    }

    /**
     * Get attachment collection.
     *
     * @return Attachment collection. 
     */
    public Set<IAttachment> getAttachmentCollection() {
        return _attachmentCollection;
    }

//
// PRIVATE
//
    /**
     * Job identifier.
     */
    private final UUID _jobId;

    /**
     * Class specifier.
     */
    private final ClassSpecifier _classSpecifier;

    /**
     * Instance specifier.
     */
    private final InstanceSpecifier _instanceSpecifier;

    /**
     * Parameter collection.
     */
    private final Set<Parameter> _parameterCollection;

    /**
     * Attachment collection.
     */
    private final Set<IAttachment> _attachmentCollection;
}
