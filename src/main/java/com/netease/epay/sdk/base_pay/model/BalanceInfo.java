/*
 * A class with no members; only the default constructor exists.
 */
package com.netease.epay.sdk.base_pay.model;

public class BalanceInfo {
}
