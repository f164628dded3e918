/*
 * Empty interface in the API package that declares no methods.
 */
package com.zalteren.gxsdk.api;

public interface Api {

}
