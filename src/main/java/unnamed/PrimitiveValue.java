/*
 * Holds one Boolean, Number or String as a JSON value and converts it on request. Number values
 * convert directly and String values are parsed. getAsNumber returns the text form of any of the
 * three, while getAsNumber2 returns a Number, wrapping a String lazily. equals and hashCode
 * compare numbers by value across types, so integers and whole doubles match.
 */
package unnamed;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

/**
 * 基本的类型封装成的 Json 节点， 像 Boolean，Number，String；
 */
public final class PrimitiveValue extends BaseJsonElement {

    /** 基本类型的值真正存储在这个内部 */
    public final Object value;

    /** 使用布尔值构建一个基本类型的元素；  */
    public PrimitiveValue(Boolean bool) {
        // checkNotNull rejects null, so each constructor leaves value non-null.
        value = $Gson$Preconditions.checkNotNull(bool);
    }

    /** 使用 Number 构建一个基本类型的元素 */
    public PrimitiveValue(Number value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }

    /** 使用字符串构建一个基本类型的元素  */
    public PrimitiveValue(String value) {
        this.value = $Gson$Preconditions.checkNotNull(value);
    }

    /** 检查值是否是整数类型（BigInteger、Long、Integer、Short、Byte）的 Number */
    public static boolean isIntegralNumber(PrimitiveValue primitive) {
        // Only the five listed types count; a String such as "5", a Double, or any other Number
        // subtype is not integral and is compared through doubles instead.
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger
                    || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    /** 判断自己的值是否是布尔值 */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean getAsBoolean() {
        if (isBoolean()) {
            return (Boolean) value;
        }
        // A non-Boolean is judged by its text: "true" in any case gives true, anything else,
        // including the Number 1 whose text is "1", gives false.
        return Boolean.parseBoolean(getAsNumber());
    }

    /** 判断自己的值是否是一个 Number 类型的值*/
    public boolean isNumber() {
        return value instanceof Number;
    }

    public double getAsDouble() {
        // A String is parsed with Double.parseDouble, so text that is not a number throws
        // NumberFormatException.
        return isNumber() ? getAsNumber2().doubleValue() : Double.parseDouble(getAsNumber());
    }

    public long getAsLong() {
        return isNumber() ? getAsNumber2().longValue() : Long.parseLong(getAsNumber());
    }

    public int getAsInt() {
        // Narrowing keeps only the low bits, so a Long of 4294967297 gives 1; a String such as
        // "3.5" makes Integer.parseInt throw.
        return isNumber() ? getAsNumber2().intValue() : Integer.parseInt(getAsNumber());
    }

    @Override public String getAsNumber() {
        if (isNumber()) {
            return getAsNumber2().toString();
        } else if (isBoolean()) {
            return ((Boolean) value).toString();
        } else {
            return (String) value;
        }
    }

    /** 返回一个 Number 类型的值 */
    public Number getAsNumber2() {
        // The String is wrapped unparsed; LazilyParsedNumber parses it only when a value is asked
        // for.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    /** 判断自己的值是否是字符串 */
    public boolean isString() {
        return value instanceof String;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        // Folds the high and low halves of the long, so the value 1 hashes to 1.
        if (isIntegralNumber(this)) {
            long value = getAsNumber2().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Whole floating values hash like the equal integral value, since equals treats them as equal.
            double d = getAsNumber2().doubleValue();
            // A value like 2.5 is not whole, so its IEEE bit pattern is hashed instead.
            long value = d == (long) d ? (long) d : Double.doubleToLongBits(d);
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PrimitiveValue other = (PrimitiveValue) obj;
        if (value == null) {
            return other.value == null;
        }

        // Integral types compare by long value, so Integer 7, Long 7 and Byte 7 are all equal.
        if (isIntegralNumber(this) && isIntegralNumber(other)) {
            return getAsNumber2().longValue() == other.getAsNumber2().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber2().doubleValue();
            double b = other.getAsNumber2().doubleValue();
            // Java doubles are IEEE754 64-bit values which have a NaN value, which does
            // not equal itself.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Booleans and Strings fall back to equals, so the String "1" never equals the Number 1.
        return value.equals(other.value);
    }

}
