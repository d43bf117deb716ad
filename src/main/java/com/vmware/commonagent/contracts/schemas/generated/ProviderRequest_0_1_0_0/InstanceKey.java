package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One key is the list of its property/value parts. Part order follows the document, and duplicate
 * properties are not rejected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKey", propOrder = {
    "instanceKeyPart"
})
public class InstanceKey {

    @XmlElement(required = true)
    protected List<InstanceKeyPart> instanceKeyPart;

    /**
     * Gets the value of the instanceKeyPart property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the instanceKeyPart property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstanceKeyPart().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InstanceKeyPart }
     * 
     * 
     */
    public List<InstanceKeyPart> getInstanceKeyPart() {
        // Lazily created, so a newly constructed key marshals with no parts until entries are
        // added.
        if (instanceKeyPart == null) {
            instanceKeyPart = new ArrayList<InstanceKeyPart>();
        }
        return this.instanceKeyPart;
    }

}
