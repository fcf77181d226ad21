/*
 * Holds the outcome fields that every response bean in this document inherits: two flags, an error
 * message and an error code, each with a plain getter and setter. toString prints all four fields.
 * Subclasses add one payload field beside these and read or set the outcome through the inherited
 * accessors.
 */
package com.jalrero.mg.nets.bean.abstact;

public class ApiBeanAbstact {

    /**
     * 请求结果
     */
    private boolean result = false;

    /**
     * 请求状态
     */
    protected boolean status = false;

    /**
     * 错误返回消息
     */
    protected String error_msg;
    /**
     * 错误请求码
     */
    protected String error_code;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * Both flags are primitive booleans, so a bean whose flags are never set reads as
     * unsuccessful. status is protected, so subclasses may assign it directly; result is private
     * and changes only through setResult.
     */
    public boolean isResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * A null message or code is printed as the text null inside its quotes, for example
     * error_msg='null'. It is not left out.
     */
    @Override
    public String toString() {
        return "ApiBeanAbstact{" +
                "result=" + result +
                ", status=" + status +
                ", error_msg='" + error_msg + '\'' +
                ", error_code='" + error_code + '\'' +
                '}';
    }
}
