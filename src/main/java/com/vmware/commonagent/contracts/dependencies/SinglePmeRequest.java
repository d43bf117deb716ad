/*
 * Wraps one request, made of a version string, a Context, a RequestHeader and a PmeBatch, all
 * checked on construction, with shortcut getters for the identifiers held in the Context.
 */
package com.vmware.commonagent.contracts.dependencies;

import java.util.UUID;

public class SinglePmeRequest 
{
	private final String 			_version;
	private final Context 			_context;
	private final RequestHeader 	_requestHeader;
	private final PmeBatch 		    _pmeBatch;

	/**
	 * Checks run in argument order, so the first bad argument is the one named in the thrown
	 * BadParameterException; an empty version string fails the same way as null.
	 */
	public SinglePmeRequest(String version, Context context,
							RequestHeader requestHeader, PmeBatch pmeBatch)
	{
		ValidateParameter.NotNullOrEmpty("version", version);
		ValidateParameter.NotNull("context", context);
		ValidateParameter.NotNull("requestHeader", requestHeader);
		ValidateParameter.NotNull("pmeBatch", pmeBatch);

		_version 		= version;
		_context 		= context;
		_requestHeader 	= requestHeader;
		_pmeBatch 		= pmeBatch;
	}

	public String getVersion() { 
		return _version; 
	}

	public Context getContext() { 
		return _context; 
	}

	/**
	 * Each id getter reads through to the Context on every call instead of keeping its own copy.
	 */
	public UUID getClientId() { 
		return _context.getClientId(); 
	}

	public UUID getRequestId() { 
		return _context.getRequestId(); 
	}

	public UUID getSmid() { 
		return _context.getSmid(); 
	}

	public UUID getSessionId() { 
		return _context.getSessionId(); 
	}

	public RequestHeader getRequestHeader() { 
		return _requestHeader; 
	}

	public PmeBatch getPmeBatch() { 
		return _pmeBatch; 
	}
}
