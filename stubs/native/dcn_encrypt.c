/* Stand-in for the Dorrevik SDK's native libdcn_encrypt (request signing and encryption): an empty library, so
   that DatabaseUtil's System.loadLibrary("dcn_encrypt") succeeds; no job calls its native methods. */
