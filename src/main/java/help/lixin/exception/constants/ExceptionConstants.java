/*
 * Integer result codes written into Response bodies; the advice uses INTERNAL_SERVER_ERROR and the
 * validation handlers use VALIDATOR_PARAM_FAIL.
 */
package help.lixin.exception.constants;

public class ExceptionConstants {

    public static final Integer SUCCESS = 200;

    public static final Integer INTERNAL_SERVER_ERROR = 500;

    public static final Integer UN_AUTHORIZED = 401;

    public static final Integer VALIDATOR_PARAM_TYPE_FAIL = 7000;

    public static final Integer VALIDATOR_PARAM_FAIL = 7001;
}
