/*
 * Four public String fields, errorType, code, title and detail, with no behaviour.
 */
package epay.monitor;

public class ErrorInfo {
    public String errorType;
    public String code;
    public String title;
    public String detail;
}
