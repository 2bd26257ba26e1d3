/*
 * Checks how CheckBindMobileInfo.getGreyGroup picks a group from the info stored in
 * PayData.checkBindMobileInfo, not from the instance it is called on. No auth gives auth-no, auth
 * without SMS verification gives auth-default, and auth with SMS verification gives auth-noMobile
 * or auth-mobile depending on whether the mobile is empty.
 */
package com.netease.epay.sdk.base_pay.model;

import static org.junit.Assert.assertEquals;

import com.netease.epay.sdk.base_pay.PayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckBindMobileInfoTest {

    @Test
    public void greyGroupFollowsThePaymentsBindInfo() {
        assertEquals("auth-no", groupOf(false, false, null));
        assertEquals("auth-default", groupOf(true, false, null));
        assertEquals("auth-noMobile", groupOf(true, true, ""));
        assertEquals("auth-mobile", groupOf(true, true, "13800000000"));
    }

    @Test
    public void greyGroupKeepsItsFirstAnswer() {
        CheckBindMobileInfo info = bindInfo(false, false, null);
        PayData.checkBindMobileInfo = info;
        assertEquals("auth-no", info.getGreyGroup());
        // Changing the stored info after the first call leaves the answer unchanged, because the
        // group is fixed once computed.
        info.needAuth = true;
        assertEquals("auth-no", info.getGreyGroup());
    }

    private static String groupOf(boolean needAuth, boolean needSmsVerify, String mobile) {
        PayData.checkBindMobileInfo = bindInfo(needAuth, needSmsVerify, mobile);
        return new CheckBindMobileInfo().getGreyGroup();
    }

    private static CheckBindMobileInfo bindInfo(boolean needAuth, boolean needSmsVerify, String mobile) {
        CheckBindMobileInfo info = new CheckBindMobileInfo();
        info.needAuth = needAuth;
        info.needSmsVerify = needSmsVerify;
        info.mobile = mobile;
        return info;
    }
}
