/*
 * Reports an "env" error with code FC8805 through the given reporter when
 * HostChecker.targetSdkVersion is above 33. At 33 or lower, nothing is reported.
 */
package epay.monitor;

import com.netease.epay.sdk.host.HostChecker;

public class TargetSdkChecker implements RuleChecker {

    @Override
    public void check(ErrorReporter callback) {
        if (HostChecker.targetSdkVersion > 33) {
            ErrorInfo localError = new ErrorInfo();
            localError.errorType = "env";
            localError.code = "FC8805";
            localError.title = "targetSdkVersion未适配";
            localError.detail = "支付SDK支持的targetSdkVersion为33" + ", 当前为" + HostChecker.targetSdkVersion;
            callback.report(localError);
        }
    }
}
