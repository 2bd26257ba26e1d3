/*
 * An interface without methods, so any class can implement it.
 */
package com.netease.epay.sdk.base.network;

public interface IParamsCallback {
}
