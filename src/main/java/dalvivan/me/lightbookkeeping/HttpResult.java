/*
 * Holds a JSON response envelope whose code, message and data fields Gson fills through the
 * SerializedName keys. Callers read them through getters only. equals, hashCode and toString are
 * value-based over all three fields.
 */
package dalvivan.me.lightbookkeeping;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResult<T> {
    @SerializedName("code")
    private int code;
    
    public final int getCode() {
        return this.code;
    }
    
    @SerializedName("message")
    private String message;
    
    public final String getMessage() {
        return this.message;
    }
    
    @SerializedName("data")
    private T data;
    
    public final T getData() {
        return this.data;
    }
    
    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be an HttpResult
        // with equal code, message and data. Intrinsics.areEqual counts two nulls as equal, and
        // the type argument T is never compared.
        if (this != other) {
            if (other instanceof HttpResult) {
                HttpResult result = (HttpResult) other;
                if (this.code == result.code && Intrinsics.areEqual(this.message, result.message)
                        && Intrinsics.areEqual(this.data, result.data)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public final int hashCode() {
        int hash = this.code;
        String message = this.message;
        int fieldHash = message != null ? message.hashCode() : 0;
        // Combines the fields as (code*31 + messageHash)*31 + dataHash, using 0 for a null field.
        // For example, code 2 with null message and data gives (2*31+0)*31+0 = 1922.
        hash = (hash * 31 + fieldHash) * 31;
        T data = this.data;
        fieldHash = data != null ? data.hashCode() : 0;
        return hash + fieldHash;
    }
    
    @Override
    public final String toString() {
        return new StringBuilder("HttpResult(code=").append(this.code).append(", message=")
                .append(this.message).append(", data=").append(this.data).append(")").toString();
    }
    
}
