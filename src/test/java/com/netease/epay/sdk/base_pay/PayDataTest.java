/*
 * Checks that PayData.resetData returns the static payment state to its defaults: references
 * become null, flags false, counters zero, and PrepayInfo.selected true again. It also asserts
 * that pwdInputTimeStamps is replaced by a new empty list instead of merely emptied, so code still
 * holding the old list does not share the new one.
 */
package com.netease.epay.sdk.base_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.epay.sdk.base_pay.model.BalanceInfo;
import com.netease.epay.sdk.base_pay.model.CheckBindMobileInfo;
import com.netease.epay.sdk.base_pay.model.PrepayInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayDataTest {

    @Test
    public void resetDataClearsWhatAPaymentSet() {
        PayData.balanceInfo = new BalanceInfo();
        PayData.isOpenFingerprintPay = true;
        PayData.nowVerifyPolicyIndex = 2;
        PayData.mainOrderId = "order-1";
        PayData.checkBindMobileInfo = new CheckBindMobileInfo();
        PayData.pwdInputTimeStamps.add("1700000000000");
        // Keeps the pre-reset list so that assertNotSame can show resetData installed a new one.
        List<String> earlier = PayData.pwdInputTimeStamps;
        PrepayInfo.selected = false;

        PayData.resetData();

        assertNull(PayData.balanceInfo);
        assertFalse(PayData.isOpenFingerprintPay);
        assertEquals(0, PayData.nowVerifyPolicyIndex);
        assertNull(PayData.mainOrderId);
        assertNull(PayData.checkBindMobileInfo);
        assertTrue(PayData.pwdInputTimeStamps.isEmpty());
        assertNotSame(earlier, PayData.pwdInputTimeStamps);
        assertTrue(PrepayInfo.selected);
    }
}
