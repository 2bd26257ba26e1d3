/*
 * Takes one ErrorInfo; RuleChecker.check receives an implementation as its callback.
 */
package epay.monitor;

public interface ErrorReporter {
    void report(ErrorInfo errorInfo);
}
