/*
 * Builds XmlElement wrappers by parsing a file or a string, or by creating an empty document with
 * one namespaced root. Both parse paths follow the same sequence: configure a
 * DocumentBuilderFactory with external entities turned off, add XSD validation when a schema
 * location is given, parse, normalize, and check the root name when one is requested. JAXP and I/O
 * failures are rethrown as CafException. The path label given to XmlElement is the file's absolute
 * path, or a fixed method name for strings and created roots.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Xml utils
 */
public class XmlUtils {

	/**
	 * Parse a file
	 * @param path
	 * @return
	 */
	public static XmlElement parseFile(File path) {
		// Same as the three-argument form with no root check and no validation.
		return parseFile(path, null, null);
	}
	
	/**
	 * Parse a file
	 * @param path
	 * @param rootName
	 * @return
	 */
	public static XmlElement parseFile(File path, String rootName) {
		return parseFile(path, rootName, null);
	}
	
	/**
	 * Basic xml file parse
	 * @param path
	 * @param rootName
	 * @param schemaUri
	 * @return
	 */	
	public static XmlElement parseFile(File path, String rootName, String schemaUri) {
		ValidateParameter.NotNull("path", path);
		
		XmlElement rc = null;
		try {
			// Checked up front so a missing file is reported with its absolute path rather than as
			// a parser I/O error.
			if (!path.exists())
				throw new CafException("File not found: " + path.getAbsolutePath());
			
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If a parser does not support a feature, setFeature throws
			// ParserConfigurationException, which is wrapped in CafException below.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A null or empty schemaUri skips validation entirely.
			if (schemaUri != null && !schemaUri.isEmpty()) {
				setupValidation(docBuilderFactory, schemaUri);
			}
			
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(path);
			// normalize merges adjacent text nodes, so XmlElement.getValue sees an element's whole
			// text in its first child.
			doc.getDocumentElement().normalize();
			Element element = doc.getDocumentElement();
			String rootNameDoc = element.getNodeName();
			// The comparison uses getNodeName, which includes any namespace prefix, so rootName
			// must use the same prefix as the document.
			if (rootName != null && !rootName.isEmpty() && !rootName.equals(rootNameDoc))
				throw new CafException("Unexpected root name: " + rootName + " != " + rootNameDoc);
			
			// The absolute path becomes the label shown in every error raised from this tree.
			rc = new XmlElement(doc, element, path.getAbsolutePath());
			return rc;	
		} catch (ParserConfigurationException ex) {
			throw new CafException(ex);
		} catch (IOException ex) {
			throw new CafException(ex);
		} catch (SAXException ex) {
			throw new CafException(ex);
		}
	}
	
	/**
	 * Parse a string
	 * @param xml
	 * @return
	 */
	public static XmlElement parseString(String xml) {
		return parseString(xml, null, null);
	}
	
	/**
	 * Parse a string
	 * @param xml
	 * @param rootName
	 * @return
	 */
	public static XmlElement parseString(String xml, String rootName) {
		return parseString(xml, rootName, null);
	}
	
	/**
	 * Parse a string
	 * @param xml
	 * @param rootName
	 * @param schemaUri
	 * @return
	 */
	public static XmlElement parseString(String xml, String rootName, String schemaUri) {
		ValidateParameter.NotNullOrEmpty("xml", xml);
		
		XmlElement rc = null;
		try {
			// The string is encoded as UTF-8 bytes and passed to the parser as a byte stream, so
			// the parser decodes those bytes rather than the original characters.
			InputStream inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			if (schemaUri != null && !schemaUri.isEmpty()) {
				setupValidation(docBuilderFactory, schemaUri);
			}
			
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(inputStream);
			doc.getDocumentElement().normalize();
			Element element = doc.getDocumentElement();
			String rootNameDoc = element.getNodeName();
			if (rootName != null && !rootName.isEmpty() && !rootName.equals(rootNameDoc))
				throw new CafException("Unexpected root name: " + rootName + " != " + rootNameDoc);
			
			// Parsed strings have no file, so this fixed label appears in their error messages.
			rc = new XmlElement(doc, element, "parseString");
			return rc;	
		} catch (ParserConfigurationException ex) {
			throw new CafException(ex);
		} catch (IOException ex) {
			throw new CafException(ex);
		} catch (SAXException ex) {
			throw new CafException(ex);
		}
	}
	
	/**
	 * Create new root element
	 * @param rootName
	 * @param namespace
	 * @return
	 */
	public static XmlElement createRootElement(String rootName, String namespace) {
		ValidateParameter.NotNullOrEmpty("rootName", rootName);
		ValidateParameter.NotNullOrEmpty("namespace", namespace);
		
		XmlElement rc = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			DOMImplementation impl = builder.getDOMImplementation();
			// Creates a document whose root has the given namespace URI and qualified name, with
			// no document type.
			Document doc = impl.createDocument(namespace, rootName, null);
			Element element = doc.getDocumentElement();
			rc = new XmlElement(doc, element, "createRootElement");
			return rc;
		}
		catch (ParserConfigurationException ex)
		{
			throw new CafException(ex);
		}
	}

	/**
	 * Setup validation
	 * @param docBuilderFactory
	 * @param schemaUri
	 */
	private static void setupValidation(DocumentBuilderFactory docBuilderFactory, String schemaUri) {
		// setValidating together with the schemaLanguage attribute selects W3C XML Schema
		// validation instead of DTD validation, and schemaSource names the schema to validate
		// against.
		docBuilderFactory.setValidating(true);
		docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", "http://www.w3.org/2001/XMLSchema");
		docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", schemaUri);
	}
}
