/*
 * Unchecked exception for a failed conversion between two value types that records the source and
 * target Value.Type. Every constructor passes through the four-argument one, using the shared
 * MESSAGE when no message is given and a null cause when no cause is given.
 */
package instore.content;

public class ValueConversionException extends RuntimeException {

    private static final long serialVersionUID = -4921058866606889607L;

    public static final String MESSAGE = "Invalid value conversion.";

    private Value.Type srcType;
    private Value.Type trgType;

    public ValueConversionException(Value.Type srcType, Value.Type trgType) {
        this(srcType, trgType, ValueConversionException.MESSAGE, null);
    }

    public ValueConversionException(Value.Type srcType, Value.Type trgType, String message) {
        this(srcType, trgType, message, null);
    }

    public ValueConversionException(Value.Type srcType, Value.Type trgType, Throwable cause) {
        this(srcType, trgType, ValueConversionException.MESSAGE, cause);
    }

    /**
     * The types are stored as given, without a null check.
     */
    public ValueConversionException(Value.Type srcType, Value.Type trgType, String message, Throwable cause) {
        super(message, cause);
        this.srcType = srcType;
        this.trgType = trgType;
    }

    public Value.Type getSourceType() {
        return this.srcType;
    }

    public Value.Type getTargetType() {
        return this.trgType;
    }

}
