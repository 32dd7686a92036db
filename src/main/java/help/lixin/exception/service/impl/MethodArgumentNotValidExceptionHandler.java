/*
 * Turns a MethodArgumentNotValidException into a response with code VALIDATOR_PARAM_FAIL,
 * reporting one error message rather than the exception's full text.
 */
package help.lixin.exception.service.impl;

import help.lixin.exception.constants.ExceptionConstants;
import help.lixin.exception.service.IExceptionHandler;
import help.lixin.response.Response;

import java.util.List;

import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;

public class MethodArgumentNotValidExceptionHandler implements IExceptionHandler<MethodArgumentNotValidException> {
    @Override
    public Response<Object> handler(MethodArgumentNotValidException e) {
        List<ObjectError> allErrors = e.getAllErrors();
        String message = e.getMessage();
        // With two failing fields, say a blank name and a negative age, only the first error in
        // the binding result's order reaches the client; the exception's own message is used only
        // when there are no errors.
        if (null != allErrors && allErrors.size() > 0) {
            message = allErrors.get(0).getDefaultMessage();
        }
        return Response.newBuilder().code(ExceptionConstants.VALIDATOR_PARAM_FAIL).msg(message).build();
    }
}
