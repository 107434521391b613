/*
 * Holds the SDK version string as a public compile-time constant.
 */
package com.quararex.ghome.sdk;

/**
 * GHome Version
 * 
 */
public class Version {
    public static final String VERSION = "3.3.5.1";
    
}
