/*
 * Turns the asynchronous GamePlus.my_getTicket callback into a blocking call that returns the
 * ticket string or null. The callback stores the ticket in a shared map under a shared lock and
 * then notifies. Meanwhile the calling thread waits on that lock, bounded by a timeout, and reads
 * the map. The instance method meets TicketGeneratorCallback by delegating to the static
 * five-second variant.
 */
package com.belvatro.jf.sdk.push.util;

import android.content.Context;

import com.belvatro.jf.sdk.push.callback.TicketGeneratorCallback;
import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.GetTicketCallback;

import java.util.HashMap;
import java.util.Map;

public class TicketHelper implements TicketGeneratorCallback {
    @Override
    public String getTicket(Context context, String appId, String areaId) {
        return requestTicket(context, appId, areaId);
    }

    public static String requestTicket(Context context, String appId, String areaId) {
        return requestTicket(context, appId, areaId, 5 * 1000);
    }

    public static String requestTicket(Context context, String appId, String areaId, final int timeoutInMs) {
        PushLog.debug(TicketHelper.class.getSimpleName(), "appId: " + appId + ", areaId: " + areaId);
        
        // The lock and map are shared with the callback, which may run on another thread; whether
        // the map has the key tells whether a ticket arrived.
        final Object lock = new Object();
        final HashMap<String, String> ticketMap = new HashMap<String, String>();
        String ticket = null;

        try {
            GamePlus.my_getTicket(context, appId, areaId, new GetTicketCallback() {
                @Override
                public void callback(int code, String msg, Map<String, String> data) {
                    synchronized (lock) {
                        // A nonzero code stores nothing but still notifies, so the waiter wakes
                        // early and returns null.
                        if (code == 0) {
                            if (data != null) {
                                String ticketValue = data.get("ticket");
                                ticketMap.put("ticket", ticketValue);
                            }
                        }
                        lock.notify();
                    }
                }
            });

            // Block until the callback delivers the ticket or the timeout expires
            synchronized (lock) {
                // If the callback stored the ticket before this block ran, waiting is skipped;
                // otherwise the wait ends on notify or after timeoutInMs.
                if (!ticketMap.containsKey("ticket")) {
                    lock.wait(timeoutInMs);
                }
            }

            ticket = ticketMap.get("ticket");
        } catch (Exception e) {
            PushLog.error(TicketHelper.class.getSimpleName(), "requestTicket exception");
        }

        return ticket;
    }
}
