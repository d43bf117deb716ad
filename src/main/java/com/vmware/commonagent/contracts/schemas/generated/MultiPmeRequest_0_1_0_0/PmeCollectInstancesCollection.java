/*
 * Wraps the list of collect-instances requests, bound by JAXB as repeated collectInstances
 * elements. It has no setter, so callers add items through the list the getter returns.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeCollectInstancesCollection", propOrder = {
    "collectInstances"
})
public class PmeCollectInstancesCollection {

    @XmlElement(required = true)
    protected List<PmeCollectInstances> collectInstances;

    // Creates the list on first call, so the result is never null. It returns the live list, and
    // changes to it change this object.
    public List<PmeCollectInstances> getCollectInstances() {
        if (collectInstances == null) {
            collectInstances = new ArrayList<PmeCollectInstances>();
        }
        return this.collectInstances;
    }

}
