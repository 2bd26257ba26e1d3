/*
 * Sets HostChecker's static targetSdkVersion and runs TargetSdkChecker, collecting reports through
 * reported::add. 33 yields nothing and 34 yields one env error. The list is shared, so a size of 1
 * afterwards also proves the 33 run added nothing.
 */
package epay.monitor;

import static org.junit.Assert.assertEquals;

import com.netease.epay.sdk.host.HostChecker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TargetSdkCheckerTest {

    @Test
    public void onlyTargetsAboveThirtyThreeAreReported() {
        List<ErrorInfo> reported = new ArrayList<>();
        HostChecker.targetSdkVersion = 33;
        new TargetSdkChecker().check(reported::add);
        assertEquals(0, reported.size());

        HostChecker.targetSdkVersion = 34;
        new TargetSdkChecker().check(reported::add);
        assertEquals(1, reported.size());
        assertEquals("FC8805", reported.get(0).code);
        assertEquals("env", reported.get(0).errorType);
        assertEquals("支付SDK支持的targetSdkVersion为33, 当前为34", reported.get(0).detail);
    }
}
