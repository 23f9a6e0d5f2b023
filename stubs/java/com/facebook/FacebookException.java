// Stand-in for the Facebook SDK's error type (not rebuilt).
package com.facebook;

/**
 * Only a no-argument constructor, unlike the SDK's message constructors.
 */
public class FacebookException extends RuntimeException {
}
