package com.vmware.commonagent.contracts.dependencies;

import com.vmware.commonagent.contracts.IAttachment;

import java.util.Set;
import java.util.UUID;

/**
 * PME invoke class operation request declaration.
 */
public class PmeInvokeClassOperation {
//
// PUBLIC METHODS
//
    /**
     * Constructor.
     *
     * @param jobId Job identifier.
     * @param classSpecifier Class specifier.
     * @param operation Operation.
     * @param attachmentCollection Attachment collection.
     */
    public PmeInvokeClassOperation(UUID jobId,
                                   ClassSpecifier classSpecifier,
                                   Operation operation,
                                   Set<IAttachment> attachmentCollection) {
        // The attachments may be null; everything else is required.
        ValidateParameter.NotNullOrEmpty("jobId", jobId);
        ValidateParameter.NotNull("classSpecifier", classSpecifier);
        ValidateParameter.NotNull("operation", operation);
    
        _jobId = jobId;
        _classSpecifier = classSpecifier;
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
     * Operation.
     */
    private final Operation _operation;

    /**
     * Attachment collection.
     */
    private final Set<IAttachment> _attachmentCollection;
}
