/*
 * Holds two nested static classes, EbankInfo and PromoteLimitDto, all three without members.
 */
package com.netease.epay.sdk.base_pay.model;

public class HomeData {

    public static class EbankInfo {
    }

    public static class PromoteLimitDto {
    }
}
