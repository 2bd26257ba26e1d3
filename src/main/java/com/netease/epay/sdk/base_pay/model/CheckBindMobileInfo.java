/*
 * Holds the result of a bound-mobile check and derives a grey-group label from it, caching the
 * label once computed.
 */
package com.netease.epay.sdk.base_pay.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base_pay.PayData;

import java.util.ArrayList;

public class CheckBindMobileInfo {
    private String greyGroup;

    public boolean needAuth;
    public boolean needSmsVerify;
    public String mobile;
    public String maskedMobile;
    public ArrayList<SignAgreementInfo> agreementInfos;

    public String getGreyGroup() {
        // An empty or null label counts as unset, so it is computed again.
        if (!TextUtils.isEmpty(greyGroup)) {
            return greyGroup;
        }
        // The label comes from the shared PayData.checkBindMobileInfo, not this object's fields;
        // if that is null, needAuth throws NullPointerException.
        CheckBindMobileInfo checkBindMobileInfo = PayData.checkBindMobileInfo;
        // Example: needAuth true, needSmsVerify true and an empty mobile give auth-noMobile.
        if (checkBindMobileInfo.needAuth) {
            if (checkBindMobileInfo.needSmsVerify) {
                if (!TextUtils.isEmpty(checkBindMobileInfo.mobile)) {
                    greyGroup = "auth-mobile";
                } else {
                    greyGroup = "auth-noMobile";
                }
            } else {
                greyGroup = "auth-default";
            }
        } else {
            greyGroup = "auth-no";
        }
        return greyGroup;
    }
}
