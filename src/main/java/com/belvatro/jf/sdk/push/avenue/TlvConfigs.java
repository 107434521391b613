/*
 * Builds three static lookup tables when the class loads, from TlvConstants.serviceMaps, so a
 * field can be translated between its name, its numeric wire code and its value type within one
 * service. Every table key is the service id, a colon, then either the field name or the code, so
 * the same name or code can mean different things in different services.
 */
package com.belvatro.jf.sdk.push.avenue;

import com.nornetia.gameplus.util.StringUtils;

import java.util.HashMap;

public class TlvConfigs {

	private static HashMap<String, Short> keyToCodeMap;
	private static HashMap<String, String> codeToKeyMap;
	private static HashMap<String, Integer> codeToTypeMap;
	
	public final static int TYPE_STRING = 1;
	public final static int TYPE_INT = 2;
	public final static int TYPE_BYTES = 3;
	public final static int TYPE_STRINGLIST = 4;

	static {
		keyToCodeMap = new HashMap<String, Short>();
		codeToKeyMap = new HashMap<String, String>();
		codeToTypeMap = new HashMap<String, Integer>();
		// init() must run after all three maps are created because it fills them.
		init();
	}

	/**
	 * An unknown service/key pair yields code 0, so such a field is still encoded, under tag 0.
	 */
	public final static short getCode(int serviceId, String key) {
		Short value = keyToCodeMap.get(serviceId + ":" + key);
		if (value == null) {
			return 0;
		} else {
			return value.shortValue();
		}
	}

	public final static String getKey(int serviceId, short code) {
		return codeToKeyMap.get(serviceId + ":" + code);
	}

	/**
	 * Unknown codes give 0, which matches no TYPE_ constant, so TlvMessage.fromTlvMap drops that
	 * field.
	 */
	public final static int getType(int serviceId, short code) {
		Integer i = codeToTypeMap.get(serviceId + ":" + code);
		return i == null ? 0 : i;
	}

	private static void init() {
		for (int i = 0; i < TlvConstants.serviceMaps.length; i++) {
			Object[] map = TlvConstants.serviceMaps[i];
			int serviceId = (Integer) map[0];
			String[] configs = (String[]) map[1];
			initByServiceId(serviceId, configs);
		}
	}

	private static void initByServiceId(int serviceId, String[] configs) {
		for (String config : configs) {
			String[] parts = StringUtils.splitString(config, ",");
			// Each config is "code,key,type"; for service 3, "5,name,string" maps "3:name" to 5,
			// "3:5" to "name" and "3:5" to TYPE_STRING, and any type word other than string, int
			// or stringlist becomes TYPE_BYTES.
			keyToCodeMap.put(serviceId + ":" + parts[1], Short.valueOf(parts[0]));
			codeToKeyMap.put(serviceId + ":" + parts[0], parts[1]);
			codeToTypeMap.put(
					serviceId + ":" + parts[0],
					parts[2].equalsIgnoreCase("string") ? TYPE_STRING : (parts[2]
							.equalsIgnoreCase("int") ? TYPE_INT
							: (parts[2].equalsIgnoreCase("stringlist") ? TYPE_STRINGLIST
									: TYPE_BYTES)));
		}
	}

}
