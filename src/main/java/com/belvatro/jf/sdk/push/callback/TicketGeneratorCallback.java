/*
 * Callback contract returning a ticket string for a context, appId and areaId.
 */
package com.belvatro.jf.sdk.push.callback;

import android.content.Context;

public interface  TicketGeneratorCallback extends AbstractCallback{
	public String getTicket(Context cxt, String appId,String areaId);
}
