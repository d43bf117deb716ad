/*
 * Represents one instance key as an ordered list of InstanceKeyPart elements, each a property and
 * value pair.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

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


    // Creates the list on first access and hands back the same mutable list, so adding to it
    // changes this key.
    public List<InstanceKeyPart> getInstanceKeyPart() {
        if (instanceKeyPart == null) {
            instanceKeyPart = new ArrayList<>();
        }
        return this.instanceKeyPart;
    }

}
