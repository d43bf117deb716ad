/*
 * Same shape, a message plus an int error code outside the CafException hierarchy; the field's
 * default of 0 is always replaced by the constructor.
 */
package com.vmware.commonagent.contracts.exceptions;

public class CommunicationNativeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	private int _errorCode = 0;
	
	public CommunicationNativeException(int errorCode, String message)
	{
		super(message);
		_errorCode = errorCode;
	}
	
	public int getErrorCode()
	{
		return _errorCode;
	}
}
