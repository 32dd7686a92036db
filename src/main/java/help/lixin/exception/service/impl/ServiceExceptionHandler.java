/*
 * Passes a ServiceException's own code and message straight into the response, so the service
 * layer decides which code the client receives.
 */
package help.lixin.exception.service.impl;

import help.lixin.exception.ServiceException;
import help.lixin.exception.service.IExceptionHandler;
import help.lixin.response.Response;

public class ServiceExceptionHandler implements IExceptionHandler<ServiceException> {
    @Override
    public Response<Object> handler(ServiceException e) {
        return Response.newBuilder().code(e.getCode()).msg(e.getMessage()).build();
    }
}
