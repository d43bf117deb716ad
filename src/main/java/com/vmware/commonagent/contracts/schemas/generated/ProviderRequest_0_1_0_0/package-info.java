/**
 * Places the XML elements of this package in the namespace given here.
 */
@XmlSchema(namespace = "http://schemas.vmware.com/commonagent/1.0")
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlSchema;
