package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A batch holds three independent lists, each of which may be empty. When marshalled, every
 * collectInstances element comes before every invokeClassOperation element, which in turn comes
 * before every invokeInstanceOperation element. This is fixed by propOrder, not by the order in
 * which items were added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderBatch", propOrder = {
    "collectInstances",
    "invokeClassOperation",
    "invokeInstanceOperation"
})
public class ProviderBatch {

    // The three list fields are unannotated, so their elements are optional and any of them may
    // repeat. A field stays null until its getter creates an empty list.
    protected List<ProviderCollectInstances> collectInstances;
    protected List<ProviderInvokeClassOperation> invokeClassOperation;
    protected List<ProviderInvokeInstanceOperation> invokeInstanceOperation;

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
     * {@link ProviderCollectInstances }
     * 
     * 
     */
    public List<ProviderCollectInstances> getCollectInstances() {
        // Lazily created, so an empty batch marshals with none of these elements.
        if (collectInstances == null) {
            collectInstances = new ArrayList<ProviderCollectInstances>();
        }
        return this.collectInstances;
    }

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
     * {@link ProviderInvokeClassOperation }
     * 
     * 
     */
    public List<ProviderInvokeClassOperation> getInvokeClassOperation() {
        // A new list is created only when the field is null. Later calls return that same live
        // list.
        if (invokeClassOperation == null) {
            invokeClassOperation = new ArrayList<ProviderInvokeClassOperation>();
        }
        return this.invokeClassOperation;
    }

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
     * {@link ProviderInvokeInstanceOperation }
     * 
     * 
     */
    public List<ProviderInvokeInstanceOperation> getInvokeInstanceOperation() {
        // The getter writes the field, so it is not safe for concurrent first use without outside
        // locking.
        if (invokeInstanceOperation == null) {
            invokeInstanceOperation = new ArrayList<ProviderInvokeInstanceOperation>();
        }
        return this.invokeInstanceOperation;
    }

}
