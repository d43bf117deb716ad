package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each AddInCollection entry becomes its own repeated element, kept in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddIns", propOrder = { "addInCollection" })
public class AddIns {

    // Required, but an empty list marshals to no elements at all.
    @XmlElement(required = true)
    protected List<AddInCollection> addInCollection;

    /*
     * Gets the value of the addInCollection property.
     * 
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the addInCollection property.
     * 
     * For example, to add a new item, do as follows: getAddInCollection(). add(
     * newItem);
     * 
     * Objects of the following type(s) are allowed in the list {@link
     * AddInCollection }
     */
    public List<AddInCollection> getAddInCollection() {
        // Created lazily, so this getter never returns null and the list it returns is the one
        // stored here.
        if (addInCollection == null) {
            addInCollection = new ArrayList<AddInCollection>();
        }
        return this.addInCollection;
    }

}
