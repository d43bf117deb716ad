/*
 * Selects instances through an InstanceKeyCollection and an InstanceFilterCollection, both marked
 * as required child elements.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder maps the two children to an unordered group, so they may appear in either
 * order in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceSpecifier", propOrder = {

})
public class InstanceSpecifier {

    @XmlElement(required = true)
    protected InstanceKeyCollection instanceKeyCollection;
    @XmlElement(required = true)
    protected InstanceFilterCollection instanceFilterCollection;


    public InstanceKeyCollection getInstanceKeyCollection() {
        return instanceKeyCollection;
    }


    public void setInstanceKeyCollection(InstanceKeyCollection value) {
        this.instanceKeyCollection = value;
    }


    public InstanceFilterCollection getInstanceFilterCollection() {
        return instanceFilterCollection;
    }


    public void setInstanceFilterCollection(InstanceFilterCollection value) {
        this.instanceFilterCollection = value;
    }

}
