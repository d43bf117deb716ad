/*
 * Gathers several InstanceKey entries into one repeated child element list for XML binding.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKeyCollection", propOrder = {
        "instanceKey"
})
public class InstanceKeyCollection {

    @XmlElement(required = true)
    protected List<InstanceKey> instanceKey;


    // Creates an empty list on first call; callers add keys to the returned live list, since there
    // is no setter.
    public List<InstanceKey> getInstanceKey() {
        if (instanceKey == null) {
            instanceKey = new ArrayList<>();
        }
        return this.instanceKey;
    }

}
