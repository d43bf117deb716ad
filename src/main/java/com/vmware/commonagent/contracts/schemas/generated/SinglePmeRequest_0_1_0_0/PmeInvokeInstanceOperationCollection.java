package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PmeInvokeInstanceOperationCollection complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeInstanceOperationCollection", propOrder = {
    "invokeInstanceOperation"
})
public class PmeInvokeInstanceOperationCollection {

    // The list is required by the schema, so a valid document has at least one entry. The field is
    // null until the getter or JAXB fills it.
    @XmlElement(required = true)
    protected List<PmeInvokeInstanceOperation> invokeInstanceOperation;

    /**
     * Gets the value of the invokeInstanceOperation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the invokeInstanceOperation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInvokeInstanceOperation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PmeInvokeInstanceOperation }
     * 
     * 
     */
    public List<PmeInvokeInstanceOperation> getInvokeInstanceOperation() {
        // The list is created on first access, so callers always get a live, non-null list. That
        // live list is the only way to change the contents, since there is no setter.
        if (invokeInstanceOperation == null) {
            invokeInstanceOperation = new ArrayList<PmeInvokeInstanceOperation>();
        }
        return this.invokeInstanceOperation;
    }

}
