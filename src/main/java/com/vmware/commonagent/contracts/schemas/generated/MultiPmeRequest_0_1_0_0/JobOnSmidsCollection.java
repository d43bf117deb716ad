/*
 * Wraps a repeated list of JobOnSmids elements, one per job in the request.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobOnSmidsCollection", propOrder = {
        "jobOnSmids"
})
public class JobOnSmidsCollection {

    @XmlElement(required = true)
    protected List<JobOnSmids> jobOnSmids;


    // Creates the list on first call and returns it live; jobs are added through this list because
    // there is no setter.
    public List<JobOnSmids> getJobOnSmids() {
        if (jobOnSmids == null) {
            jobOnSmids = new ArrayList<>();
        }
        return this.jobOnSmids;
    }

}
