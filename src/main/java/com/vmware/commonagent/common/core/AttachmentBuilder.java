/*
 * Gathers attachments into a sorted set and rejects duplicates.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.util.Set;
import java.util.TreeSet;

/**
 * The IAttachment Builder
 */
public class AttachmentBuilder 
{
    /**
     * TreeSet uses the elements' natural ordering, so each must be Comparable; for Attachment that
     * compares names, so two attachments with one name count as duplicates and make add return
     * false.
     */
    public static Set<IAttachment> create(
            final IAttachment... attachmentArr
    )
    {
        ValidateParameter.NotNullOrEmpty("attachmentArr", attachmentArr);

        Set<IAttachment> attachmentCollection = new TreeSet<IAttachment>();
        for (IAttachment attachment: attachmentArr)
        {
            if (!attachmentCollection.add(attachment))
            {
                throw new BadParameterException("Duplicate attachment: " + attachment.getName());
            }
        }
        return (attachmentCollection);
    }
}
