package com.valnovio.common.exception;

public class CardException extends Exception {

	public CardException(String message) {
		super(message);
	}
}
