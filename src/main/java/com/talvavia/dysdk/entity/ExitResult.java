/*
 * Holds the outcome of an exit-game request as a mutable record whose setters each return the same
 * instance, so a caller can chain them, e.g. new ExitResult().setSeccuss().setCode(c). A fresh
 * instance starts as FAIL with code "0_-1", so a result that is never updated reads as a failure.
 * isSeccuss is derived solely from the status field; code and errorMsg are independent and are not
 * checked against the status.
 */
package com.talvavia.dysdk.entity;

/**
 * 退出游戏结果实体类
 * @Description: 退出结果 - 实体类
 */

public class ExitResult {
    /**============================fields=================================*/
    //退出游戏状态
    private Status status;

    //退出状态码
    private String code;

    //失败信息描述
    private String errorMsg;

    /**============================construct=================================*/
    public ExitResult() {
        this.status = Status.FAIL;
        this.code = "0_-1";
    }

    /**============================public method=================================*/
    public boolean isSeccuss() {
        // Identity comparison is enough because enum constants are singletons; a null status
        // passed to setStatus makes this false.
        return status == Status.SECCUSS;
    }

    public ExitResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public ExitResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public ExitResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public ExitResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public ExitResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ExitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public ExitResult setErrorMsg(Exception e) {
        // A null exception still yields a non-null message, so callers can log errorMsg after this
        // call without a null check.
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    @Override
    public String toString() {
        // code is printed unquoted and errorMsg quoted, so a fresh instance prints
        // {status=Status{code=1}, code=0_-1, errorMsg='null'}.
        return "{" +
                "status=" + status +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**============================inner class=================================*/

    /**
     * 退出游戏状态
     */
    public enum Status {
        SECCUSS(0), FAIL(1), CANCEL(2);
        private int code;

        /**
         * @param code 0:成功;1: 失败;2:取消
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
            // Only the number is shown, not the constant name, so SECCUSS prints as
            // Status{code=0}.
            return "Status{" +
                    "code=" + code +
                    '}';
        }
    }
}
