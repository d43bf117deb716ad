/*
 * Checks XmlUtils parsing and XmlElement lookups on small inline documents. The cases are the
 * root-name check, child lookups when a name repeats, child lists that contain a comment, and
 * copying an element with its text, attributes and nested child into another document.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.exceptions.CafException;

import org.junit.Assert;
import org.junit.Test;

public final class XmlElementTest {

    @Test
    public void parseStringRejectsWrongRootName() {
        // With a second argument, parseString also checks the root element's name and throws when
        // it differs.
        Assert.assertEquals("a", XmlUtils.parseString("<a/>", "a").getName());
        Assert.assertThrows(CafException.class, () -> XmlUtils.parseString("<a/>", "b"));
    }

    @Test
    public void childLookupRejectsAmbiguityAndNonElementNodes() {
        XmlElement root = XmlUtils.parseString("<a> <c/> <c/> </a>");
        // Two children named c make findRequiredChild throw, while findOptionalChild gives null,
        // the same answer as for an absent child.
        Assert.assertThrows(CafException.class, () -> root.findRequiredChild("c"));
        Assert.assertNull(root.findOptionalChild("c"));

        XmlElement commented = XmlUtils.parseString("<a><c/><!-- note --></a>");
        // getAllChildren throws when a comment sits among the child nodes.
        Assert.assertThrows(CafException.class, () -> commented.getAllChildren());
    }

    @Test
    public void appendChildCopiesElementFromAnotherDocument() {
        XmlElement source = XmlUtils.parseString("<src k=\"v\">text<inner n=\"1\">deep</inner></src>");
        XmlElement dest = XmlUtils.parseString("<root/>");

        dest.appendChild(source);

        // The copy is checked by saving dest to text and parsing it again, so it must be real
        // document content after the round trip.
        XmlElement copy = XmlUtils.parseString(dest.saveToString(false), "root").findRequiredChild("src");
        Assert.assertEquals("text", copy.getValue());
        Assert.assertEquals("v", copy.findRequiredAttribute("k"));
        XmlElement inner = copy.findRequiredChild("inner");
        Assert.assertEquals("deep", inner.getValue());
        Assert.assertEquals("1", inner.findRequiredAttribute("n"));
    }
}
