/*
 * Generic outcome of an operation: success flag, string code, message and either one item or a
 * list, with setters that return this. The public constructor starts as a failure with code "0_-1"
 * and message "unknown error". The Builder instead starts from false and nulls, and copies its
 * fields into a new Result on build.
 */
package com.talvavia.dysdk.common.entity;

import java.util.List;

public class Result<T> {
    private boolean success;
    private String code;
    private String message;// 提示语，当异常时为异常信息

    private T data;
    private List<T> dataList;

    /**
     * Copies the Builder's field values, so later calls on the Builder do not change this result.
     */
    private Result(Builder<T> builder) {
        code = builder.code;
        message = builder.message;
        success = builder.success;
        data = builder.data;
        dataList = builder.dataList;
    }

    /**
     * Reads as an unknown failure until a caller sets success or a code.
     */
    public Result() {
        success = false;
        code = "0_-1";
        message = "unknown error";
    }

    public String getCode() {
        return code;
    }

    public Result<T> setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Restores the same "0_-1" code the no-argument constructor starts with.
     */
    public Result<T> resetCode() {
        this.code = "0_-1";
        return this;
    }

    public String getMessage() {
        return message;
    }

    public Result<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * A null exception gives a fixed fallback text; otherwise the message is the exception's
     * toString, its class name and message.
     */
    public Result<T> setException(Exception e) {
        this.message = e == null ? "发生异常" : e.toString();
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public Result<T> markSuccess() {
        this.success = true;
        return this;
    }

    public Result<T> markFailure() {
        this.success = false;
        return this;
    }

    /**
     * Equivalent to markSuccess for true and markFailure for false.
     */
    public Result<T> setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "Result{" +
                "seccuss=" + success +
                ", code='" + code + '\'' +
                ", msg='" + message + '\'' +
                ", obj=" + data +
                ", objList=" + dataList +
                '}';
    }

    public T getData() {
        return data;
    }

    public Result<T> setData(T data) {
        this.data = data;
        return this;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Result<T> setDataList(List<T> dataList) {
        this.dataList = dataList;
        return this;
    }


    /**
     * Unset fields build a failure with null code and message, unlike the public constructor's
     * defaults.
     */
    public static class Builder<T> {

        private boolean success;
        private String code;
        private String message;

        private T data;
        private List<T> dataList;

        public Builder withSuccess() {
            this.success = true;
            return this;
        }

        public Builder withFailure() {
            this.success = false;
            return this;
        }

        public Builder withCode(String code) {
            this.code = code;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Same null handling as setException, applied to the built message.
         */
        public Builder withError(Exception e) {
            this.message = e == null ? "发生异常" : e.toString();
            return this;
        }

        public Builder withData(T data) {
            this.data = data;
            return this;
        }

        public Builder withDataList(List<T> dataList) {
            this.dataList = dataList;
            return this;
        }

        /**
         * Each call makes a new Result from the current fields, so one Builder can produce
         * several.
         */
        public Result<T> build() {
            return new Result<T>(this);
        }
    }// end of Builder class
}
