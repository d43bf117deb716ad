package com.vmware.commonagent.contracts.schemas.generated.AddressResolver;

import javax.xml.bind.annotation.XmlRegistry;

/** 
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.vmware.commonagent.contracts.schemas.generated.AddressResolver package.
 * <p>An ObjectFactory allows you to programatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and classes representing the
 * binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{


	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.vmware.commonagent.contracts.schemas.generated.AddressResolver
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Create an instance of {@link Root.Services }
	 */
	public Root.Services createRootServices()
	{
		// The nested types are static classes, so they can be built without an enclosing Root.
		return new Root.Services();
	}

	/**
	 * Create an instance of {@link Root }
	 */
	public Root createRoot()
	{
		return new Root();
	}

	/**
	 * Create an instance of {@link Root.ReplyTo }
	 */
	public Root.ReplyTo createRootReplyTo()
	{
		return new Root.ReplyTo();
	}

	/**
	 * Create an instance of {@link Root.Clients.Client }
	 */
	public Root.Clients.Client createRootClientsClient()
	{
		return new Root.Clients.Client();
	}

	/**
	 * Create an instance of {@link Root.Clients }
	 */
	public Root.Clients createRootClients()
	{
		return new Root.Clients();
	}

	/**
	 * Create an instance of {@link Root.Services.Service }
	 */
	public Root.Services.Service createRootServicesService()
	{
		return new Root.Services.Service();
	}

}
