/*
 * A class with no fields or methods beyond its default constructor.
 */
package com.netease.epay.sdk.base.model;

public class SignAgreementInfo {
}
