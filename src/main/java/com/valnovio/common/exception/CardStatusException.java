package com.valnovio.common.exception;

/**
 * 卡片返回的状态字不是 9000
 */
public class CardStatusException extends CardException {

	public CardStatusException(String message) {
		super(message);
	}
}
