package com.vmware.commonagent.contracts.schemas.generated.AddressResolver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="services"/>
 *         &lt;element name="clients"/>
 *         &lt;element name="replyTo"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
	"services",
	"clients",
	"replyTo"
})
@XmlRootElement(name = "root")
public class Root
{

	// JAXB writes the three elements in propOrder order, services, clients, then replyTo. Renaming
	// a field means updating propOrder too.
	@XmlElement(required = true)
	protected Root.Services services;
	// required marks the element as mandatory in the schema, but the setter still accepts null.
	@XmlElement(required = true)
	protected Root.Clients clients;
	@XmlElement(required = true)
	protected Root.ReplyTo replyTo;

	/** 
	 * Gets the value of the services property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Root.Services }
	 *     
	 */
	public Root.Services getServices()
	{
		return services;
	}

	/** 
	 * Sets the value of the services property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Root.Services }
	 *     
	 */
	public void setServices(Root.Services value)
	{
		this.services = value;
	}

	/** 
	 * Gets the value of the clients property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Root.Clients }
	 *     
	 */
	public Root.Clients getClients()
	{
		return clients;
	}

	/** 
	 * Sets the value of the clients property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Root.Clients }
	 *     
	 */
	public void setClients(Root.Clients value)
	{
		this.clients = value;
	}

	/** 
	 * Gets the value of the replyTo property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Root.ReplyTo }
	 *     
	 */
	public Root.ReplyTo getReplyTo()
	{
		return replyTo;
	}

	/** 
	 * Sets the value of the replyTo property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Root.ReplyTo }
	 *     
	 */
	public void setReplyTo(Root.ReplyTo value)
	{
		this.replyTo = value;
	}

	/** 
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="client" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder =
	{
		"client"
	})
	public static class Clients
	{

		// Each Client in the list becomes one repeated client element.
		@XmlElement(required = true)
		protected List<Root.Clients.Client> client;

		/** 
		 * Gets the value of the client property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the client property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getClient().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Root.Clients.Client }
		 * 
		 * 
		 */
		public List<Root.Clients.Client> getClient()
		{
			// The list is created lazily, so the getter never returns null. A caller that wants to
			// add items must use the returned live list, because there is no setter.
			if (client == null)
			{
				client = new ArrayList<>();
			}
			return this.client;
		}

		/** 
		 * <p>Java class for anonymous complex type.
		 * 
		 * <p>The following schema fragment specifies the expected content contained within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="serviceId" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Client
		{

			/**
			 * Both values are XML attributes, not child elements, and are null when missing from
			 * the input.
			 */
			@XmlAttribute
			protected String id;
			@XmlAttribute
			protected String serviceId;

			/** 
			 * Gets the value of the id property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getId()
			{
				return id;
			}

			/** 
			 * Sets the value of the id property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setId(String value)
			{
				this.id = value;
			}

			/** 
			 * Gets the value of the serviceId property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getServiceId()
			{
				return serviceId;
			}

			/** 
			 * Sets the value of the serviceId property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setServiceId(String value)
			{
				this.serviceId = value;
			}

		}

	}

	/** 
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="binding" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class ReplyTo
	{

		/**
		 * Field order does not matter for attributes, which is why this class lists no propOrder.
		 */
		@XmlAttribute
		protected String binding;
		@XmlAttribute
		protected String id;

		/** 
		 * Gets the value of the binding property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getBinding()
		{
			return binding;
		}

		/** 
		 * Sets the value of the binding property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setBinding(String value)
		{
			this.binding = value;
		}

		/** 
		 * Gets the value of the id property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getId()
		{
			return id;
		}

		/** 
		 * Sets the value of the id property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setId(String value)
		{
			this.id = value;
		}

	}

	/** 
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="service" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder =
	{
		"service"
	})
	public static class Services
	{

		@XmlElement(required = true)
		protected List<Root.Services.Service> service;

		/** 
		 * Gets the value of the service property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the service property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getService().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Root.Services.Service }
		 * 
		 * 
		 */
		public List<Root.Services.Service> getService()
		{
			// Same lazy creation as Clients.getClient: the list is never null, and it is live and
			// shared with this object.
			if (service == null)
			{
				service = new ArrayList<>();
			}
			return this.service;
		}

		/** 
		 * <p>Java class for anonymous complex type.
		 * 
		 * <p>The following schema fragment specifies the expected content contained within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="binding" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Service
		{

			/**
			 * The binding and id attributes are plain strings with no format check here.
			 */
			@XmlAttribute
			protected String binding;
			@XmlAttribute
			protected String id;

			/** 
			 * Gets the value of the binding property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getBinding()
			{
				return binding;
			}

			/** 
			 * Sets the value of the binding property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setBinding(String value)
			{
				this.binding = value;
			}

			/** 
			 * Gets the value of the id property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getId()
			{
				return id;
			}

			/** 
			 * Sets the value of the id property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setId(String value)
			{
				this.id = value;
			}

		}

	}

}
