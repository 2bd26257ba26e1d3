/*
 * An interface with no methods, so implementing it requires nothing.
 */
package com.netease.epay.sdk.base.model;

public interface IPayChooser {
}
