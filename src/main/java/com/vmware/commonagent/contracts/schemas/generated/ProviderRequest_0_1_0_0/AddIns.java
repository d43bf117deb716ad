package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so the getter below is not involved in unmarshalling. Each
 * addInCollection child element lands in the list in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddIns", propOrder = {
    "addInCollection"
})
public class AddIns {

    // required = true applies only to the schema and to schemagen. Unmarshalling an element with
    // no children still leaves this field null until the getter is called.
    @XmlElement(required = true)
    protected List<AddInCollection> addInCollection;

    /**
     * Gets the value of the addInCollection property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addInCollection property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddInCollection().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AddInCollection }
     * 
     * 
     */
    public List<AddInCollection> getAddInCollection() {
        // The list is created lazily, so callers never see null. The getter writes to the object,
        // so two threads calling it at once on a fresh instance can each create a separate list.
        if (addInCollection == null) {
            addInCollection = new ArrayList<AddInCollection>();
        }
        return this.addInCollection;
    }

}
