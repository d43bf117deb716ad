/*
 * Groups several InstanceKey entries, bound by JAXB from repeated instanceKey elements, into one
 * list.
 */
package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKeyCollection", propOrder = { "instanceKey" })
public class InstanceKeyCollection {

    @XmlElement(required = true)
    protected List<InstanceKey> instanceKey;

    /* Gets the value of the instanceKey property. */
    public List<InstanceKey> getInstanceKey() {
        // A null field becomes an empty list on the first call, and later calls return that same
        // object, so edits persist.
        if (instanceKey == null) {
            instanceKey = new ArrayList<InstanceKey>();
        }
        return this.instanceKey;
    }

}
