/*
 * Identifies instances through two required child elements, an instanceKeyCollection and an
 * instanceFilterCollection. The empty propOrder lets them appear in either order.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceSpecifier", propOrder = {

})
public class InstanceSpecifier {

    // Unlike the list getters, neither field is created on demand. Both start null, so callers
    // must set them before marshalling or check them for null after unmarshalling.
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
