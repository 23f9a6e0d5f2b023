/*
 * Carries the state of SDK initialization: a Status, a separate seccuss flag, a code, an error
 * message and the cpId/appId in use. Each status setter updates status and seccuss together, so
 * isSeccuss agrees with getStatus() == SECCUSS as long as only these setters are used. A fresh
 * instance is UNINIT with code "0_-1" and cpId/appId "-1", the same placeholder that
 * InitParams.checkValidity reports as not set. copy builds a new instance field by field for
 * callers that need a snapshot.
 */
package com.talvavia.dysdk.entity;

/**
 * DySDK初始化结果
 * @Description: 初始化结果 - 实体类
 */

public class InitResult {
    /**============================fields=================================*/
    //初始化状态码
    private String code;
    //初始化状态
    private Status status;
    //初始化状态是否OK
    private boolean seccuss;
    //初始化结果提示
    private String errorMsg;
    //游戏分模块编号
    private String cpId;
    //游戏appId
    private String appId;

    /**============================construct=================================*/
    public InitResult() {
        status = Status.UNINIT;
        code = "0_-1";
        cpId = "-1";
        appId = "-1";
    }

    /**============================public method=================================*/

    public InitResult copy() {
        // setStatus runs after setSeccuss so the original status wins: for an ING result,
        // setSeccuss(false) first sets FAIL, then setStatus(ING) restores ING and recomputes
        // seccuss as false.
        return new InitResult()
                .setSeccuss(seccuss)
                .setCode(code)
                .setStatus(status)
                .setErrorMsg(errorMsg)
                .setCpId(cpId)
                .setAppId(appId);
    }

    public String getCpId() {
        return cpId;
    }

    public InitResult setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public InitResult setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public InitResult setStatus(Status status) {
        this.status = status;
        // Any status other than SECCUSS, including null, clears the flag.
        if (status == Status.SECCUSS) {
            this.seccuss = true;
        } else {
            this.seccuss = false;
        }
        return this;
    }

    public boolean isSeccuss() {
        return seccuss;
    }

    public InitResult setSeccuss() {
        this.seccuss = true;
        this.status = Status.SECCUSS;
        return this;
    }

    public InitResult setSeccuss(boolean success) {
        this.seccuss = success;
        // Only two outcomes are reachable here: true gives SECCUSS and false gives FAIL, never
        // UNINIT or ING.
        this.status = success ? Status.SECCUSS : Status.FAIL;
        return this;
    }

    public InitResult setFail() {
        this.seccuss = false;
        this.status = Status.FAIL;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public InitResult setCode(String code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public InitResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public InitResult setErrorMsg(Exception e) {
        // A null exception is replaced by a fixed message, so errorMsg stays non-null on this
        // path.
        this.errorMsg = e == null ? "发生异常" : e.toString();
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "seccuss=" + seccuss +
                ", code='" + code + '\'' +
                ", status=" + status +
                ", errorMsg='" + errorMsg + '\'' +
                ", cpId='" + cpId + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }

    /**============================inner class=================================*/

    /**
     * 初始化状态
     */
    public enum Status {
        UNINIT(0, "未初始化"),
        SECCUSS(1, "初始化成功"),
        FAIL(2, "初始化失败"),
        /**
         * The numbers 0 to 3 and the texts are what code() and desc() return; toString shows both,
         * e.g. SECCUSS prints {code=1, desc='初始化成功'}.
         */
        ING(3, "初始化中...");

        private int code;
        private String desc;

        public int code() {
            return code;
        }

        public String desc() {
            return desc;
        }

        Status(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        Status() {
        }

        @Override
        public String toString() {
            return "{" +
                    "code=" + code +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}
