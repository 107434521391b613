/*
 * Stand-in for the NFC pay SDK's card screen (reads the card number, or pays with the card): the same plain
 * screen as the pay screen stand-in, answering cancelled.
 */
package com.brivofen.nfc.ui;

public class SwiperCardActivity extends PayStartActivity {
}
