package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder fixes the element order: the fully qualified class first, then the filter
 * collection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClassSpecifier", propOrder = { "fullyQualifiedClass", "classFilterCollection" })
public class ClassSpecifier {

    // Both are optional elements; a null one is left out of the XML.
    protected FullyQualifiedClass fullyQualifiedClass;
    protected ClassFilterCollection classFilterCollection;

    /*
     * Gets the value of the fullyQualifiedClass property.
     * 
     * @return possible object is {@link FullyQualifiedClass }
     */
    public FullyQualifiedClass getFullyQualifiedClass() {
        return fullyQualifiedClass;
    }

    /*
     * Sets the value of the fullyQualifiedClass property.
     * 
     * @param value allowed object is {@link FullyQualifiedClass }
     */
    public void setFullyQualifiedClass(final FullyQualifiedClass value) {
        this.fullyQualifiedClass = value;
    }

    /*
     * Gets the value of the classFilterCollection property.
     * 
     * @return possible object is {@link ClassFilterCollection }
     */
    public ClassFilterCollection getClassFilterCollection() {
        return classFilterCollection;
    }

    /*
     * Sets the value of the classFilterCollection property.
     * 
     * @param value allowed object is {@link ClassFilterCollection }
     */
    public void setClassFilterCollection(final ClassFilterCollection value) {
        this.classFilterCollection = value;
    }

}
