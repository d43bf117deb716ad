/*
 * Forms one instance key from an ordered list of instanceKeyPart elements, each holding a property
 * and value pair.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKey", propOrder = {
    "instanceKeyPart"
})
public class InstanceKey {

    @XmlElement(required = true)
    protected List<InstanceKeyPart> instanceKeyPart;

    // The first call allocates an empty ArrayList, which callers then fill in place.
    public List<InstanceKeyPart> getInstanceKeyPart() {
        if (instanceKeyPart == null) {
            instanceKeyPart = new ArrayList<InstanceKeyPart>();
        }
        return this.instanceKeyPart;
    }

}
