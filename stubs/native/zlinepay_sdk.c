/* Stand-in for the NFC pay SDK's native library libzlinepay_sdk (loaded by Ur): it is not part of this project. */
