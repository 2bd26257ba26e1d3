/*
 * Gets an ErrorReporter as its callback, whose report takes an ErrorInfo.
 */
package epay.monitor;

public interface RuleChecker {
    void check(ErrorReporter callback);
}
