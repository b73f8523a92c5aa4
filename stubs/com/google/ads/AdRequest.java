package com.google.ads;

/**
 * Stand-in for the ad service's request (see AdView).
 */
public class AdRequest {
}
