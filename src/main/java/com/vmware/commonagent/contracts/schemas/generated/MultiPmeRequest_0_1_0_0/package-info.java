/**
 * Assigns one XML namespace to every type in this package, so their XML names are qualified by it
 * when marshalled and unmarshalled.
 */
@XmlSchema(namespace = "http://schemas.vmware.com/commonagent/1.0")
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlSchema;
