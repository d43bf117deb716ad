/*
 * Holds the list of instance keys, one per instanceKey element, used by InstanceSpecifier.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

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

    // Returns the same mutable list on every call, creating it when null. There is no setter, so
    // replacing the keys means clearing and refilling this list.
    public List<InstanceKey> getInstanceKey() {
        if (instanceKey == null) {
            instanceKey = new ArrayList<InstanceKey>();
        }
        return this.instanceKey;
    }

}
