/*
 * Base class for server response models. parseBody checks that the raw body looks like a JSON
 * object, reads its code and msg, and records a code string and a success flag. On code 1 it also
 * keeps the data member as text and calls parseData. parseData copies values by reflection into
 * the subclass's own JsonField fields, picking a conversion by field type. Setters return self(),
 * so calls chain, as in markFailure().setCode(..).
 */
package com.talvavia.dysdk.business.model;

import com.talvavia.dysdk.business.annotation.JsonField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseResponse<T extends BaseResponse> {
    /**
     * <p> true-success</p>
     */
    protected boolean success;
    /**
     * Form is prefix, underscore, number: parseBody writes "1_" plus the server code, "1_-1" for a
     * body that is not a JSON object, and "0_-1" after an exception.
     */
    protected String code = "0_-1";
    protected String errorMsg;
    /**
     * Text of the response's data member, set on a code-1 response and read by parseData;
     * subclasses may also set it directly before parsing.
     */
    protected String data;
    protected byte[] bytes;
    protected RequestConfig config;

    public boolean isSuccess() {
        return success;
    }

    public T markSuccess() {
        this.success = true;
        return self();
    }


    public T setSuccess(boolean success) {
        this.success = success;
        return self();
    }

    public T markFailure() {
        this.success = false;
        return self();
    }


    public String getCode() {
        return code;
    }

    public T setCode(String code) {
        this.code = code;
        return self();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return self();
    }

    public T setError(Exception e) {
        this.errorMsg = e == null ? "Exception" : e.toString();
        return self();
    }

    public String getData() {
        return data;
    }

    public T setData(String data) {
        this.data = data;
        return self();
    }

    public byte[] getBytes() {
        return bytes;
    }

    public T setConfig(RequestConfig config) {
        this.config = config;
        return self();
    }

    /**
     * A null config yields a new RequestConfig that is not stored, so changes to it are lost
     * unless passed to setConfig.
     */
    public RequestConfig getConfig() {
        return config == null ? new RequestConfig() : config;
    }

    @Override
    public String toString() {
        return "{" +
                "seccuss=" + success +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }


    /**
     * Only fields declared by the runtime class itself are scanned, not inherited ones;
     * setAccessible lets private subclass fields be written later.
     */
    protected List<Field> getAnnotatedFields() {
        List<Field> fields = new ArrayList<Field>();
        Field[] declaredFields = this.getClass().getDeclaredFields();
        if (declaredFields != null) {
            for (Field f : declaredFields) {
                f.setAccessible(true);
                JsonField jsonField = f.getAnnotation(JsonField.class);
                if (jsonField == null) {
                    continue;
                }
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * body must be non-null, since new String(body) runs before the try. Example:
     * {"code":1,"msg":"ok","data":{"id":"7"}} gives code "1_1", success, data {"id":"7"} and a
     * parseData call. {"code":0,"msg":"x"} gives "1_0", failure and errorMsg "x". A missing code
     * reads as 0 and fails the same way.
     */
    public void parseBody(byte[] body) {
        this.bytes = body;
        String bodyText = new String(body).trim();
        if (!bodyText.startsWith("{") || !bodyText.endsWith("}")) {
            markFailure().setCode("1_-1").setErrorMsg("非法json数据");
            return;
        }
        try {
            JSONObject json = new JSONObject(bodyText);
            int code = json.optInt("code");
            errorMsg = json.optString("msg");
            setCode("1_" + code);
            if (code != 1) {
                markFailure();
                return;
            }
            markSuccess();
            // optString returns a nested object or array as its JSON text, and an absent data as
            // an empty string, which parseData then skips.
            this.data = json.optString("data");
            parseData();
        } catch (Exception e) {
            e.printStackTrace();
            setCode("0_-1").markFailure().setError(e);
        }
    }

    /**
     * Fills the annotated fields from the JSON object in data. An empty annotation value falls
     * back to its name, then to the field name.
     */
    protected void parseData() {
        try {
            List<Field> fields = getAnnotatedFields();
            if (fields.size() == 0 || data == null || data.trim().isEmpty()) {
                return;
            }
            // data must be a JSON object; an array or other text throws here, and the outer catch
            // marks the whole response failed with "0_-1".
            JSONObject json = new JSONObject(this.data);
            for (Field f : fields) {
                f.setAccessible(true);
                JsonField jsonField = f.getAnnotation(JsonField.class);
                String key = jsonField.value().isEmpty() ? jsonField.name() : jsonField.value();
                key = key == null || key.trim().isEmpty() ? f.getName() : key;
                Class type = Object.class;
                try {
                    type = f.getType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Missing keys become 0, false or "", which overwrites initializers such as
                    // "0" or 5. set boxes the value, so primitive and boxed fields both take it.
                    if (type.equals(Long.class) || type.equals(long.class)) {
                        f.set(BaseResponse.this, json.optLong(key));
                    } else if (type.equals(Integer.class) || type.equals(int.class)) {
                        f.set(BaseResponse.this, json.optInt(key));
                    } else if (type.equals(Double.class) || type.equals(double.class)) {
                        f.set(BaseResponse.this, json.optDouble(key));
                    } else if (type.equals(Float.class) || type.equals(float.class)) {
                        f.set(BaseResponse.this, (float) json.optDouble(key));
                    } else if (type.equals(Short.class) || type.equals(short.class)) {
                        f.set(BaseResponse.this, (short) json.optInt(key));
                    } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                        f.set(BaseResponse.this, json.optBoolean(key));
                    } else if (type.equals(Byte.class) || type.equals(byte.class)) {
                        f.set(BaseResponse.this, (byte) json.optInt(key));
                    } else if (type.equals(char.class)) {
                        // A missing key or an empty string becomes a space, because charAt(0)
                        // would fail on an empty string.
                        String text = json.optString(key);
                        text = text == null || text.length() == 0 ? " " : text;
                        f.setChar(BaseResponse.this, text.charAt(0));
                    } else if (type.equals(String.class)) {
                        f.set(BaseResponse.this, json.optString(key));
                    } else {
                        // Other types receive the raw JSON value. A mismatch, such as a JSONObject
                        // into a List field, throws in set and is caught below; that field is left
                        // as it was and the loop goes on.
                        f.set(BaseResponse.this, json.opt(key));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            setCode("0_-1").markFailure().setError(e);
        }

    }

    protected abstract T self();
}
