/*
 * Wraps exactly one required manifest element in a single field rather than a list, so each
 * setManifest call replaces any earlier manifest.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ManifestCollection", propOrder = {

})
public class ManifestCollection {

    @XmlElement(required = true)
    protected Manifest manifest;

    public Manifest getManifest() {
        return manifest;
    }

    public void setManifest(Manifest value) {
        this.manifest = value;
    }

}
