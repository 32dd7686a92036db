/*
 * Turns a ConstraintViolationException into a response with code VALIDATOR_PARAM_FAIL, passing the
 * exception's message through unchanged; the advice selects it through its type argument.
 */
package help.lixin.exception.service.impl;

import help.lixin.exception.constants.ExceptionConstants;
import help.lixin.exception.service.IExceptionHandler;
import help.lixin.response.Response;

import javax.validation.ConstraintViolationException;

public class ConstraintViolationExceptionHandler implements IExceptionHandler<ConstraintViolationException> {
    @Override
    public Response<Object> handler(ConstraintViolationException e) {
        return Response.newBuilder().code(ExceptionConstants.VALIDATOR_PARAM_FAIL).msg(e.getMessage()).build();
    }
}
