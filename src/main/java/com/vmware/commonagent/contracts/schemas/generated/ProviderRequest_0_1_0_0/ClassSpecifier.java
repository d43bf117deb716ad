package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Both children are optional and may come back null, so callers must check each one before use.
 * The propOrder fixes fullyQualifiedClass before classFilterCollection when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClassSpecifier", propOrder = {
    "fullyQualifiedClass",
    "classFilterCollection"
})
public class ClassSpecifier {

    protected FullyQualifiedClass fullyQualifiedClass;
    protected ClassFilterCollection classFilterCollection;

    /**
     * Gets the value of the fullyQualifiedClass property.
     * 
     * @return
     *     possible object is
     *     {@link FullyQualifiedClass }
     *     
     */
    public FullyQualifiedClass getFullyQualifiedClass() {
        return fullyQualifiedClass;
    }

    /**
     * Sets the value of the fullyQualifiedClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link FullyQualifiedClass }
     *     
     */
    public void setFullyQualifiedClass(FullyQualifiedClass value) {
        this.fullyQualifiedClass = value;
    }

    /**
     * Gets the value of the classFilterCollection property.
     * 
     * @return
     *     possible object is
     *     {@link ClassFilterCollection }
     *     
     */
    public ClassFilterCollection getClassFilterCollection() {
        return classFilterCollection;
    }

    /**
     * Sets the value of the classFilterCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link ClassFilterCollection }
     *     
     */
    public void setClassFilterCollection(ClassFilterCollection value) {
        this.classFilterCollection = value;
    }

}
