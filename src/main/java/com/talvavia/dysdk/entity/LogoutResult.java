/*
 * Holds the outcome of a logout request: a status, a code and an optional error message, with
 * chained setters that return the same instance. It starts as FAIL with code "0_-1", so a result
 * never marked otherwise reports failure through isSeccuss. The code string is stored as given and
 * is not tied to the status.
 */
package com.talvavia.dysdk.entity;

/**
 * 登出结果
 */

public class LogoutResult {
    /**============================fields=================================*/

    //登出游戏状态
    private Status status;

    //登出状态码
    private String code;

    //失败信息描述
    private String errorMsg;

    /**============================construct=================================*/
    public LogoutResult() {
        this.status = Status.FAIL;
        this.code = "0_-1";
    }

    /**============================public method=================================*/
    public boolean isSeccuss() {
        // Enum constants are singletons, so == is the right comparison; a null status makes this
        // false.
        return status == Status.SECCUSS;
    }

    public LogoutResult setSeccuss() {
        this.status = Status.SECCUSS;
        return this;
    }

    public LogoutResult setCancel() {
        this.status = Status.CANCEL;
        return this;
    }

    public LogoutResult setStatus(Status status) {
        this.status = status;
        return this;
    }

    public LogoutResult setFail() {
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public LogoutResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LogoutResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public LogoutResult setErrorMsg(Exception e) {
        // A null exception yields a fixed message; otherwise the text comes from the exception's
        // toString, i.e. its class name and message.
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    @Override
    public String toString() {
        // code is printed unquoted while errorMsg is quoted, e.g. {status=Status{code=1},
        // code=0_-1, errorMsg='null'} for a fresh instance.
        return "{" +
                "status=" + status +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**============================inner class=================================*/

    /**
     * 登出状态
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
            // Only the number appears, so CANCEL prints as Status{code=2}.
            return "Status{" +
                    "code=" + code +
                    '}';
        }
    }
}
