package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Empty propOrder: the two required children may appear in either order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceSpecifier", propOrder = {

})
public class InstanceSpecifier {

    // Both are schema-required, but a null one is simply left out when marshalled.
    @XmlElement(required = true)
    protected InstanceKeyCollection instanceKeyCollection;
    @XmlElement(required = true)
    protected InstanceFilterCollection instanceFilterCollection;

    /* Gets the value of the instanceKeyCollection property. */
    public InstanceKeyCollection getInstanceKeyCollection() {
        return instanceKeyCollection;
    }

    /* Sets the value of the instanceKeyCollection property. */
    public void setInstanceKeyCollection(final InstanceKeyCollection value) {
        this.instanceKeyCollection = value;
    }

    /* Gets the value of the instanceFilterCollection property. */
    public InstanceFilterCollection getInstanceFilterCollection() {
        return instanceFilterCollection;
    }

    /* Sets the value of the instanceFilterCollection property. */
    public void setInstanceFilterCollection(final InstanceFilterCollection value) {
        this.instanceFilterCollection = value;
    }

}
