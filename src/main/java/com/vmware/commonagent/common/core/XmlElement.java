/*
 * Wraps one DOM Element together with its owning Document and a path label that appears in every
 * error message and is passed to each wrapper made for a child. Lookups go through convert, which
 * wraps the direct child elements, skips text nodes and rejects other node types. The required and
 * optional finders then apply count rules to that list. Mutators write straight into the shared
 * DOM, appendChild deep-copies another wrapper's element into this document, and saving serializes
 * the whole owning document rather than just this element.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * An xml element
 */
public class XmlElement {	
	
	/**
	 * Shared by every wrapper derived from this one; new elements are created from it, and it is
	 * what gets serialized.
	 */
	private Document _document;
	private Element _element;
	/**
	 * Children inherit this label unchanged, so it names the source, such as a file path, not the
	 * element's position in the tree.
	 */
	private String _pathStr;
	private String _name;

	/**
	 * Constructor
	 * @param document
	 * @param element
	 * @param pathStr
	 */
	public XmlElement(Document document, Element element, String pathStr) {
		ValidateParameter.NotNull("document", document);
		ValidateParameter.NotNull("element", element);
		ValidateParameter.NotNullOrEmpty("pathStr", pathStr);
		
		_document = document;
		_element = element;
		_pathStr = pathStr;
		// Cached at construction; getNodeName includes any namespace prefix.
		_name = element.getNodeName();
	}
	
	/**
	 * Find a required attribute
	 * @param name
	 * @return
	 */
	public String findRequiredAttribute(String name) {
		ValidateParameter.NotNullOrEmpty("name", name);
		
		// DOM getAttribute returns an empty string, not null, for a missing attribute, so absent
		// and empty-valued attributes both throw.
		String rc = _element.getAttribute(name);
		if (rc == null || rc.isEmpty())
			throw new CafException("Attribute not found (" + _name + "::" + name + ") - " + _pathStr);
		
		return rc;
	}
	
	/**
	 * Find an optional attribute
	 * @param name
	 * @return
	 */
	public String findOptionalAttribute(String name) {
		ValidateParameter.NotNullOrEmpty("name", name);
		
		// Returns an empty string rather than null when the attribute is missing.
		String rc = _element.getAttribute(name);
		return rc;
	}
	
	/**
	 * Get all attributes
	 * @return
	 */
	public Map<String, String> getAttributes() {
		// A fresh HashMap copy: editing it does not change the element, and attribute order is not
		// kept.
		Map<String, String> rc = new HashMap<String, String>();
		NamedNodeMap attributes = _element.getAttributes();
		for (int attrCnt = 0; attrCnt < attributes.getLength(); attrCnt++) {
			Node attribute = attributes.item(attrCnt);
			rc.put(attribute.getNodeName(), attribute.getNodeValue());
		}
		return rc;
	}
	
	/**
	 * Find required child element (exception if not found)
	 * @param name
	 * @return
	 */
	public XmlElement findRequiredChild(String name) {
		ValidateParameter.NotNullOrEmpty("name", name);
		
		XmlElement rc = null;
		List<XmlElement> children = findOptionalChildren(name);
		if (children != null && !children.isEmpty()) {
			// Exactly one match is required: two same-named children throw here, and none falls
			// through to the not-found throw.
			if (children.size() > 1)
				throw new CafException("Multiple elements found (" + _name + "::" + name + ") - " + _pathStr);
						
			rc = children.toArray(new XmlElement[0])[0];
			return rc;
		}
		
		throw new CafException("Element not found (" + _name + "::" + name + ") - " + _pathStr);
	}
	
	/**
	 * Find optional child element (null if not found)
	 * @param name
	 * @return
	 */
	public XmlElement findOptionalChild(String name) {
		ValidateParameter.NotNullOrEmpty("name", name);
		
		XmlElement rc = null;
		List<XmlElement> children = findOptionalChildren(name);
		if (children != null && !children.isEmpty()) {
			// Unlike findRequiredChild, more than one match is not an error; it yields null, the
			// same as no match.
			if (children.size() == 1) {
				rc = children.toArray(new XmlElement[0])[0];
			}
		}
		
		return rc;
	}
	
	/**
	 * Find required multiple children (exception if none found)
	 * @param name
	 * @return
	 */
	public List<XmlElement> findRequiredChildren(String name) {
		ValidateParameter.NotNullOrEmpty("name", name);
		
		List<XmlElement> rc = findOptionalChildren(name);
		// convert returns null when the element has no child nodes at all and an empty list when
		// it has children but none with this name; both count as not found.
		if (rc == null || rc.isEmpty())
			throw new CafException("Element not found (" + _name + "::" + name + ") - " + _pathStr);
		
		return rc;
	}
	
	/**
	 * Find optional children
	 * @param name
	 * @return
	 */
	public List<XmlElement> findOptionalChildren(String name) {
		ValidateParameter.NotNullOrEmpty("name", name);
		
		return convert(_element.getChildNodes(), name);
	}
	
	/**
	 * Get all children
	 * @return
	 */
	public List<XmlElement> getAllChildren() {
		return convert(_element.getChildNodes(), null);
	}
	
	/**
	 * Convert from node list to xml children
	 * @param elementList
	 * @param name
	 * @return
	 */
	private List<XmlElement> convert(NodeList elementList, String name) {
		List<XmlElement> rc = null;
		if (elementList != null && elementList.getLength() > 0) {
			rc = new LinkedList<XmlElement>();
			for (int elementCnt = 0; elementCnt < elementList.getLength(); elementCnt++) {
				Node elementNode = elementList.item(elementCnt);
				// Text nodes, including whitespace between elements, are skipped; any other kind,
				// such as a comment, CDATA section or processing instruction, throws instead.
				if (elementNode.getNodeType() != Node.TEXT_NODE) {
					if (elementNode.getNodeType() != Node.ELEMENT_NODE)
						throw new CafException("Unexpected node type (" + elementNode.getNodeType() + ") - " + _pathStr);
					
					Element element = (Element)elementNode;
					// A null or empty name matches every element; otherwise the match is an exact,
					// case-sensitive comparison with getNodeName.
					if (name == null || name.isEmpty() || element.getNodeName().equals(name)) {
						XmlElement xmlElement = new XmlElement(_document, element, _pathStr);
						rc.add(xmlElement);
					}				
				}
			}
		 }
		
		return rc;
	}
	
	/**
	 * Get name
	 * @return
	 */
	public String getName() {
		return _name;
	}
	
	/**
	 * Get path string
	 * @return
	 */
	public String getPathStr() {
		return _pathStr;
	}
	
	/**
	 * Get inner element
	 * @return
	 */
	public Element getElement() {
		return _element;
	}
	
	/**
	 * Get the internal text
	 * @return
	 */
	public String getValue() {
		String rc = null;
		// Only the first child is examined, and only if it is text: "<a> x </a>" gives "x",
		// "<a><b/>x</a>" gives null, and "<a> <b/></a>" gives an empty string.
		if (_element.hasChildNodes()) {
			Node elementNode = _element.getFirstChild();
			if (elementNode.getNodeType() == Node.TEXT_NODE) {
				rc = elementNode.getNodeValue().trim();
			}
		}
		return rc;
	}
	
	/**
	 * Add an attribute
	 * @param name
	 * @param value
	 */
	public void addAttribute(String name, String value) {
		ValidateParameter.NotNullOrEmpty("name", name);
		ValidateParameter.NotNullOrEmpty("value", value);
		
		// setAttribute overwrites any existing value under the same name.
		_element.setAttribute(name, value);
	}
	
	/**
	 * Create and add an element
	 * @param name
	 * @return
	 */
	public XmlElement createAndAddElement(String name) {
		ValidateParameter.NotNullOrEmpty("name", name);
		
		// Created in this wrapper's document and appended as the last child; the returned wrapper
		// shares the document and path label.
		Element element = _document.createElement(name);
		_element.appendChild(element);
		return new XmlElement(_document, element, _pathStr);
	}
	
	/**
	 * Append a child
	 * @param child
	 */
	public void appendChild(XmlElement child) {
		ValidateParameter.NotNull("child", child);
		
		// Copies rather than moves, so the source may belong to another document and is left
		// unchanged.
		appendChildRecurs(_document, child, _element);
	}
	
	/**
	 * Add value
	 * @param value
	 */
	public void setValue(String value) {
		ValidateParameter.NotNullOrEmpty("value", value);
		
		// Appends another text node instead of replacing existing text, and getValue reads only
		// the first child, so a value set after other children is not what getValue returns.
		Text text = _document.createTextNode(value);
		_element.appendChild(text);
	}
	
	/**
	 * Save to file
	 * @param path
	 * @param isIndented 
	 */
	public void saveToFile(File path, boolean isIndented) {
		ValidateParameter.NotNull("path", path);
		
		Writer output = null;
		try {
			// FileWriter uses the platform default charset and truncates any existing file.
			output = new BufferedWriter(new FileWriter(path));
			output.write(saveToString(isIndented));
			// Closing here reports a failed flush; the close in the finally block is then a no-op.
			output.close();
		} catch (IOException ex) {
			throw new CafException(ex);
		}
		finally {
			if (output != null)
			{
				try {
					output.close();
				} catch (IOException ex) { }
			}
		}
	}
	
	/**
	 * Save to string
	 * @param isIndented 
	 */
    public String saveToString(boolean isIndented) {
    	String rc = null;
    	try {
    		// A Transformer with no stylesheet performs an identity copy of the DOM into text.
    		Transformer transformer = TransformerFactory.newInstance().newTransformer();
    		if (isIndented) {
	    		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	    		// INDENT alone leaves the width up to the transformer; this output property,
	    		// recognized by the JDK's Apache-derived transformer, sets four spaces per level.
	    		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
    		}
    		StreamResult result = new StreamResult(new StringWriter());
    		DOMSource source = new DOMSource(_document);
    		transformer.transform(source, result);
    		rc = result.getWriter().toString();
    		return rc;
    	}
    	catch (TransformerConfigurationException ex) {
    		throw new CafException(ex);
    	}
    	catch (TransformerException ex) {
    		throw new CafException(ex);
    	}
    }
    
    /**
     * Append a child recursively
     * @param document
     * @param source
     * @param dest
     */
    private static void appendChildRecurs(Document document, XmlElement source, Element dest) {
    	ValidateParameter.NotNull("source", source);
    	ValidateParameter.NotNull("dest", dest);
    	
    	// createElement gives the copy no namespace URI, so only the node name, including any
    	// prefix, is carried over.
    	Element destChild = document.createElement(source.getName());
    	
    	// getValue yields only the trimmed first text child, so text after other children and
    	// surrounding whitespace are lost in the copy.
    	String sourceValue = source.getValue();
    	// Text is added before child elements so that it is the copy's first child, where getValue
    	// on the copy reads it back.
    	if (sourceValue != null && !sourceValue.isEmpty()) {
    		Text text = document.createTextNode(sourceValue);
    		destChild.appendChild(text);
    	}
    	
    	Map<String, String> sourceAttributes = source.getAttributes();
    	if (sourceAttributes != null) {
    		for (Map.Entry<String, String> sourceAttributeIter : sourceAttributes.entrySet()) {
    			destChild.setAttribute(sourceAttributeIter.getKey(), sourceAttributeIter.getValue());
    		}
    	}
    	
    	List<XmlElement> sourceChildren = source.getAllChildren();
    	if (sourceChildren != null) {
    		for (XmlElement sourceChild : sourceChildren) {
    			// Recursion builds the whole subtree under destChild, which is attached to dest
    			// only once complete.
    			appendChildRecurs(document, sourceChild, destChild);
    		}
    	}
    	
    	dest.appendChild(destChild);
    }
}
