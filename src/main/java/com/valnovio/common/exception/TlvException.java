package com.valnovio.common.exception;

public class TlvException extends Exception {

	public TlvException(String message) {
		super(message);
	}
}
