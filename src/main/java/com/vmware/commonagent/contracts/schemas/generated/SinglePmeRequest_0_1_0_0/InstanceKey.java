/*
 * Represents an instance key as a list of property/value parts bound from repeated instanceKeyPart
 * elements.
 */
package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKey", propOrder = { "instanceKeyPart" })
public class InstanceKey {

    @XmlElement(required = true)
    protected List<InstanceKeyPart> instanceKeyPart;

    /* Gets the value of the instanceKeyPart property. */
    public List<InstanceKeyPart> getInstanceKeyPart() {
        // Lazily created so callers always get a live, non-null list and add parts to it directly;
        // there is no setter.
        if (instanceKeyPart == null) {
            instanceKeyPart = new ArrayList<InstanceKeyPart>();
        }
        return this.instanceKeyPart;
    }

}
