package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps several InstanceKey entries, each of which can select one instance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKeyCollection", propOrder = {
    "instanceKey"
})
public class InstanceKeyCollection {

    @XmlElement(required = true)
    protected List<InstanceKey> instanceKey;

    /**
     * Gets the value of the instanceKey property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instanceKey property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstanceKey().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstanceKey }
     * 
     * 
     */
    public List<InstanceKey> getInstanceKey() {
        // A fresh list is created only when the field is null. Later calls return the same list.
        if (instanceKey == null) {
            instanceKey = new ArrayList<InstanceKey>();
        }
        return this.instanceKey;
    }

}
