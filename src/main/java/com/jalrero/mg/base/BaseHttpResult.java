/*
 * Abstract base for HTTP response beans, holding result and status flags plus an error message and
 * error code, with a toString that prints all four fields.
 */
package com.jalrero.mg.base;

public abstract class BaseHttpResult {

    public boolean result;
    public boolean status;
    public String error_msg;
    public String error_code;
    @Override
    public String toString() {
        return "BaseHttpResult{" +
                "result=" + result +
                ", status=" + status +
                ", error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                '}';
    }
}
