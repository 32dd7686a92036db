/*
 * Generic response envelope of code, message and payload. It is filled either through setters or
 * through the nested Builder, whose build copies the builder's three fields into a new Response.
 */
package help.lixin.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 响应对象
 *
 */
@ApiModel(value = "响应对象", description = "响应对象Response")
public class Response<T> {

    /**
     * 响应码
     */
    @ApiModelProperty(value = "响应码")
    private Integer code;

    /**
     * 响应消息
     */
    @ApiModelProperty(value = "响应消息")
    private String msg;

    /**
     * 响应数据
     */
    @ApiModelProperty(value = "响应数据")
    private T data;

    /**
     * Returns a raw Builder, like PageResponse.newBuilder(), so callers assign the result to the
     * Response type they return.
     */
    public static Builder newBuilder() {
        // The return type is the raw Builder. Callers assign it to a typed Builder, as the
        // controller does with Builder<User>, which is an unchecked conversion that lets data take
        // that type.
        return new Builder<>();
    }

    /**
     * Fields are protected, so subclass builders can read and set them. Nothing is checked, so any
     * field left unset stays null in the built Response.
     */
    public static class Builder<T> {
        /**
         * 响应码
         */
        protected Integer code;

        /**
         * 响应消息
         */
        protected String msg;

        /**
         * 响应数据
         */
        protected T data;

        public Builder<T> code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder<T> msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder<T> data(T data) {
            this.data = data;
            return this;
        }

        /**
         * Each call makes a fresh Response from the builder's current values, so one builder can
         * produce several responses. The data object is shared by reference, not copied.
         */
        public Response<T> build() {
            Response<T> response = new Response<>();
            response.setCode(code);
            response.setMsg(msg);
            response.setData(data);
            return response;
        }
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only msg is wrapped in quotes; code and data print through string concatenation, so null
        // values show as "null".
        return "Response{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
