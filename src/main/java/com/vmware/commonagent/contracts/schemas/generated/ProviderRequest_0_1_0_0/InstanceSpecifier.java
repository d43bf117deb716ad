package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder maps to xs:all, so the two children may arrive in either order. Both are
 * marked required, but they are not checked at runtime.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceSpecifier", propOrder = {

})
public class InstanceSpecifier {

    @XmlElement(required = true)
    protected InstanceKeyCollection instanceKeyCollection;
    @XmlElement(required = true)
    protected InstanceFilterCollection instanceFilterCollection;

    /**
     * Gets the value of the instanceKeyCollection property.
     * 
     * @return
     *     possible object is
     *     {@link InstanceKeyCollection }
     *     
     */
    public InstanceKeyCollection getInstanceKeyCollection() {
        return instanceKeyCollection;
    }

    /**
     * Sets the value of the instanceKeyCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstanceKeyCollection }
     *     
     */
    public void setInstanceKeyCollection(InstanceKeyCollection value) {
        this.instanceKeyCollection = value;
    }

    /**
     * Gets the value of the instanceFilterCollection property.
     * 
     * @return
     *     possible object is
     *     {@link InstanceFilterCollection }
     *     
     */
    public InstanceFilterCollection getInstanceFilterCollection() {
        return instanceFilterCollection;
    }

    /**
     * Sets the value of the instanceFilterCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link InstanceFilterCollection }
     *     
     */
    public void setInstanceFilterCollection(InstanceFilterCollection value) {
        this.instanceFilterCollection = value;
    }

}
