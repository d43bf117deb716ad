/**
 * Sets the default XML namespace for schema types declared in this package.
 */
@XmlSchema(namespace = "http://schemas.vmware.com/commonagent/1.0")
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlSchema;
