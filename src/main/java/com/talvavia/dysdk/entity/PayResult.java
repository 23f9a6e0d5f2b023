/*
 * Describes how a payment ended: a status, a result code, an error message and a free-form extra
 * string. A new instance is NONE with code "0_-1", which isSeccuss reports as not successful, and
 * chained setters move it to SECCUSS, FAIL or CANCEL. extra is only stored and returned; toString
 * leaves it out.
 */
package com.talvavia.dysdk.entity;

/**
 * 支付结果实体类
 * @Description: 支付结果 - 实体类
 */

public class PayResult {
    /**============================fields=================================*/

    //支付状态码
    private Status status;
    //支付结果码
    private String code;
    //支付失败信息描述
    private String errorMsg;
    private String extra;

    /**============================construct=================================*/
    public PayResult() {
        this.status = Status.NONE;
        this.code = "0_-1";
    }

    /**============================public method=================================*/
    public String getExtra() {
        return extra;
    }

    public PayResult setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public boolean isSeccuss() {
        // True only for SECCUSS; NONE means no outcome has been recorded yet, and it reads as not
        // successful just like FAIL or CANCEL.
        return status == Status.SECCUSS;
    }

    public PayResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public PayResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public PayResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public PayResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public PayResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PayResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public PayResult setErrorMsg(Exception e) {
        // A null exception is replaced with a fixed message rather than leaving errorMsg null.
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    @Override
    public String toString() {
        // extra is not printed, so this string never shows it.
        return "{" +
                "status=" + status +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**============================inner class=================================*/

    /**
     * 支付状态
     */
    public enum Status {
        /**
         * Unlike the exit and logout status enums, this one adds NONE(3), the state a fresh
         * PayResult starts in before any outcome is set.
         */
        SECCUSS(0), FAIL(1), CANCEL(2), NONE(3);
        private int code;

        /**
         * @param code 0:成功;1: 失败;2:取消;3:无
         */
        Status(int code) {
            this.code = code;
        }

        Status() {
        }

        public int code() {
            return code;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "code=" + code +
                    '}';
        }
    }
}
