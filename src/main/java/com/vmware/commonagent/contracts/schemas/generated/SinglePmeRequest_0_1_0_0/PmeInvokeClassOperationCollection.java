package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PmeInvokeClassOperationCollection complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeClassOperationCollection", propOrder = {
    "invokeClassOperation"
})
public class PmeInvokeClassOperationCollection {

    // The list is required, so it must hold at least one entry to be valid against the schema. An
    // empty list produced by the getter would still marshal, just without any child elements.
    @XmlElement(required = true)
    protected List<PmeInvokeClassOperation> invokeClassOperation;

    /**
     * Gets the value of the invokeClassOperation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the invokeClassOperation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInvokeClassOperation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PmeInvokeClassOperation }
     * 
     * 
     */
    public List<PmeInvokeClassOperation> getInvokeClassOperation() {
        // The list is created on the first call, so the getter never returns null. The returned
        // reference is the stored list, which means adding or removing items changes this object
        // directly.
        if (invokeClassOperation == null) {
            invokeClassOperation = new ArrayList<PmeInvokeClassOperation>();
        }
        return this.invokeClassOperation;
    }

}
