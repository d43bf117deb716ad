package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PmeCollectInstancesCollection complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeCollectInstancesCollection", propOrder = {
    "collectInstances"
})
public class PmeCollectInstancesCollection {

    // The list is required by the schema, so a valid document holds at least one entry. The field
    // stays null until the getter is first called or JAXB fills it in.
    @XmlElement(required = true)
    protected List<PmeCollectInstances> collectInstances;

    /**
     * Gets the value of the collectInstances property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the collectInstances property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCollectInstances().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PmeCollectInstances }
     * 
     * 
     */
    public List<PmeCollectInstances> getCollectInstances() {
        // The list is created on first access, so callers never receive null and can add items
        // straight to the returned list. Because it is live, changes to it go into this object,
        // and that is why no setter exists.
        if (collectInstances == null) {
            collectInstances = new ArrayList<PmeCollectInstances>();
        }
        return this.collectInstances;
    }

}
