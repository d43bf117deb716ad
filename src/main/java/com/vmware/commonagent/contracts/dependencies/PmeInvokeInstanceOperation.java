package com.vmware.commonagent.contracts.dependencies;

import com.vmware.commonagent.contracts.IAttachment;

import java.util.Set;
import java.util.UUID;

/**
 * PME invoke instance operation request declaration.
 */
public class PmeInvokeInstanceOperation {
//
// PUBLIC METHODS
//
    /**
     * Constructor.
     *
     * @param jobId Job identifier.
     * @param classSpecifier Class specifier.
     * @param instanceSpecifier Instance specifier.
     * @param operation Operation.
     * @param attachmentCollection Attachment collection.  
     */
    public PmeInvokeInstanceOperation(UUID jobId,
                                      ClassSpecifier classSpecifier,
                                      InstanceSpecifier instanceSpecifier,
                                      Operation operation,
                                      Set<IAttachment> attachmentCollection) {
        // Unlike collect instances, an instance operation requires the instance specifier. Only
        // the attachments may be null.
        ValidateParameter.NotNullOrEmpty("jobId", jobId);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        ValidateParameter.NotNull("instanceSpecifier", instanceSpecifier);
        ValidateParameter.NotNull("operation", operation);
    
        _jobId = jobId;
        _classSpecifier = classSpecifier;
        _instanceSpecifier = instanceSpecifier;
        _operation = operation;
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
     * Get operation declaration.
     *
     * @return Operation declaration. 
     */
    public Operation getOperation() {
        return _operation;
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
     * Operation.
     */
    private final Operation _operation;

    /**
     * Attachment collection.
     */
    private final Set<IAttachment> _attachmentCollection;
}
