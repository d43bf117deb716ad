/*
 * Holds the JAXB-bound list of Attachment objects that marshals as the attachment elements. The
 * class has no setter, so callers fill it through the list that getAttachment returns.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Attachments, each a repeated attachment element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttachmentCollection", propOrder = { "attachment" })
public class AttachmentCollection {

    @XmlElement(required = true)
    protected List<Attachment> attachment;

    public List<Attachment> getAttachment() {
        // The list is made on the first call and reused after that. Edits to the returned list are
        // what JAXB writes out.
        if (attachment == null) {
            attachment = new ArrayList<Attachment>();
        }
        return this.attachment;
    }

}
