/*
 * Builds invoke instance operation requests from TestDataGen values with the single-PME and
 * multi-PME helpers, turns them into XML with the matching factory, and parses the text back to
 * check each part. assertHeader and assertJob check the header and the one job that both kinds of
 * request contain. texts, values and addIns flatten child elements into sorted strings, so the
 * checks do not depend on element order. The multi-PME case also passes an operation with an empty
 * parameter set and a non-ASCII name.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.XmlElement;
import com.vmware.commonagent.common.core.XmlUtils;
import com.vmware.commonagent.contracts.dependencies.MultiPmeRequest;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.SinglePmeRequest;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.junit.Assert;
import org.junit.Test;

/**
 * The XML that the request factories make carries every part of the request: the header's
 * properties and add-ins, and the job's class filters, instance keys and filters, parameters and
 * attachments. The test run's default charset is not UTF-8 (pom.xml), and a multi-PME request's
 * non-ASCII method name must come through.
 */
public class RequestFactoryXmlTest
{
    /**
     * Fixed ids, so the requestId attribute can be compared with a known value.
     */
    private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a0a0a00");
    private static final UUID _requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a0a0a01");

    @Test
    public void singlePmeRequestCarriesEveryPart()
    {
        SinglePmeRequest request = SinglePmeRequestHelper.createInvokeInstanceOperation(
            TestDataGen.createContext(_clientId, _requestId), TestDataGen.createRequestHeader(),
            TestDataGen.createProcessClassSpecifier(), TestDataGen.createProcessInstanceFilter(),
            TestDataGen.createProcessClassOperation(), TestDataGen.createAttachmentCollection());
        XmlElement root = XmlUtils.parseString(SinglePmeRequestFactory.createRequest(request), "ns2:singlePmeRequest");

        Assert.assertEquals(_requestId.toString(), root.findRequiredAttribute("requestId"));
        // The expected smid is the first entry of createSmidArr.
        Assert.assertEquals(TestDataGen.createSmidArr()[0].toString(), root.findRequiredAttribute("smid"));
        assertHeader(root.findRequiredChild("requestHeader"));
        XmlElement job = assertJob(root.findRequiredChild("batch"));
        // texts sorts its entries, so both parameters' name, type and value are checked whatever
        // their order in the XML.
        Assert.assertEquals("[cmdline String null-process.py, signal SInt32 9]",
            texts(job.findRequiredChild("operation").findRequiredChild("parameterCollection"), "name", "type", "value"));
    }

    @Test
    public void multiPmeRequestCarriesEveryPartAndLeavesOutNoParameters()
    {
        // The context covers two smids, so the request holds one jobOnSmids entry listing two smid
        // elements.
        MultiPmeRequest request = MultiPmeRequestHelper.createInvokeInstanceOperation(
            TestDataGen.createMultiPmeContext(_clientId, _requestId, 2), TestDataGen.createRequestHeader(),
            TestDataGen.createProcessClassSpecifier(), TestDataGen.createProcessInstanceFilter(),
            new Operation("t\u00f6te", new HashSet<Parameter>()), TestDataGen.createAttachmentCollection());
        XmlElement root = XmlUtils.parseString(MultiPmeRequestFactory.createRequest(request), "ns2:multiPmeRequest");

        assertHeader(root.findRequiredChild("requestHeader"));
        XmlElement jobOnSmids = root.findRequiredChild("jobOnSmidsCollection").findRequiredChild("jobOnSmids");
        Assert.assertEquals(2, jobOnSmids.findRequiredChild("smidCollection").findRequiredChildren("smid").size());
        XmlElement job = assertJob(jobOnSmids.findRequiredChild("batch"));
        // The non-ASCII name must come back unchanged after the factory and the parse.
        Assert.assertEquals("t\u00f6te", job.findRequiredChild("operation").findRequiredAttribute("name"));
        // An empty parameter set produces no parameterCollection element at all, not an empty one.
        Assert.assertNull(job.findRequiredChild("operation").findOptionalChild("parameterCollection"));
    }

    /**
     * Checks the one echo property and both kinds of processor add-ins in the request config.
     */
    private static void assertHeader(XmlElement header)
    {
        Assert.assertEquals("[echoName String echoValue]",
            texts(header.findRequiredChild("echoPropertyBag"), "name", "type", "value"));
        XmlElement config = header.findRequiredChild("requestConfig");
        Assert.assertEquals("[requestAddIn1a requestAddIn1b, requestAddIn2a requestAddIn2b]", addIns(config, "requestProcessorAddIns"));
        Assert.assertEquals("[responseAddIn1a responseAddIn1b, responseAddIn2a responseAddIn2b]", addIns(config, "responseProcessorAddIns"));
    }

    /**
     * The batch's one invoke instance operation: its class, filters, keys and attachment.
     */
    private static XmlElement assertJob(XmlElement batch)
    {
        // The batch must hold exactly one invokeInstanceOperation, inside its collection element.
        XmlElement job = batch.findRequiredChild("invokeInstanceOperationCollection").findRequiredChild("invokeInstanceOperation");
        XmlElement classSpecifier = job.findRequiredChild("classSpecifier");
        XmlElement fullyQualifiedClass = classSpecifier.findRequiredChild("fullyQualifiedClass");
        // Joining the namespace, name and version with " | " checks all three attributes in one
        // comparison.
        Assert.assertEquals("vCM | Process | 1.0.0.0", fullyQualifiedClass.findRequiredAttribute("classNamespace") + " | "
            + fullyQualifiedClass.findRequiredAttribute("className") + " | " + fullyQualifiedClass.findRequiredAttribute("classVersion"));
        XmlElement classFilters = classSpecifier.findRequiredChild("classFilterCollection");
        Assert.assertEquals("CafClassFilter", classFilters.findRequiredAttribute("dialect"));
        // The dialect sits on the collection element, and each filter is an element's text.
        Assert.assertEquals("[cafClassFilter1, cafClassFilter2]", values(classFilters));

        XmlElement instanceSpecifier = job.findRequiredChild("instanceSpecifier");
        // The instance specifier holds one key, which is checked by its property and value.
        Assert.assertEquals("[cmdline null-process.py]", texts(instanceSpecifier.findRequiredChild("instanceKeyCollection")
            .findRequiredChild("instanceKey"), "property", "value"));
        XmlElement instanceFilters = instanceSpecifier.findRequiredChild("instanceFilterCollection");
        Assert.assertEquals("CafInstanceFilter", instanceFilters.findRequiredAttribute("dialect"));
        Assert.assertEquals("[someCafFilter]", values(instanceFilters));

        // The single attachment is checked by its name, type and uri.
        Assert.assertEquals("[TestAttachment file file:///tmp/file.txt]",
            texts(job.findRequiredChild("attachmentCollection"), "name", "type", "uri"));
        return job;
    }

    /**
     * The named attributes of each child, space separated, in sorted order.
     */
    private static String texts(XmlElement parent, String... attributes)
    {
        // A TreeSet sorts the entries and merges repeats, so two children with identical attribute
        // text count only once.
        Set<String> rc = new TreeSet<String>();
        for (XmlElement child : parent.getAllChildren())
        {
            String text = "";
            for (String attribute : attributes)
            {
                // For a child with name "signal", type "SInt32" and value "9", the attributes
                // name, type and value give "signal SInt32 9", with no space before the first one;
                // a missing attribute throws.
                text += (text.isEmpty() ? "" : " ") + child.findRequiredAttribute(attribute);
            }
            rc.add(text);
        }
        return rc.toString();
    }

    private static String values(XmlElement parent)
    {
        Set<String> rc = new TreeSet<String>();
        for (XmlElement child : parent.getAllChildren())
        {
            // Each child's text content becomes one entry of the sorted set.
            rc.add(child.getValue());
        }
        return rc.toString();
    }

    private static String addIns(XmlElement config, String name)
    {
        Set<String> rc = new TreeSet<String>();
        for (XmlElement addInCollection : config.findRequiredChild(name).getAllChildren())
        {
            // values gives "[requestAddIn1a, requestAddIn1b]", and removing the brackets and
            // commas leaves "requestAddIn1a requestAddIn1b" for that add-in collection.
            rc.add(values(addInCollection).replaceAll("[\\[\\],]", ""));
        }
        return rc.toString();
    }
}
