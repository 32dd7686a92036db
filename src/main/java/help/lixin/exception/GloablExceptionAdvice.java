/*
 * Catches every exception thrown from Spring MVC controllers and turns it into a Response body.
 * Registered IExceptionHandler beans are tried in list order. Each handler's exception type is
 * read from the type argument it declares on IExceptionHandler. The first handler whose type is
 * the thrown class or a superclass of it handles the exception. When none matches, the full stack
 * trace is logged with the request URI, and a 500 response naming only the URI is returned.
 */
package help.lixin.exception;

import help.lixin.exception.constants.ExceptionConstants;
import help.lixin.exception.service.IExceptionHandler;
import help.lixin.response.Response;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ResolvableType;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GloablExceptionAdvice {

    private Logger logger = LoggerFactory.getLogger(GloablExceptionAdvice.class);

    /**
     * Injection is optional: with no handler beans the empty list stays, and every exception falls
     * through to the 500 path.
     */
    @Autowired(required = false)
    private List<IExceptionHandler> exceptionHandlers = new ArrayList<>(0);

    private static final String EXCEPTION_MSG = "request url:[%s] FAIL,exception stack[\n%s\n]";

    private static final String RESPONSE_MSG = "request url:[%s] FAIL";

    /**
     * 交给第一个泛型参数能匹配该异常的处理器，否则记录异常堆栈并返回 500
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public Response<Object> exceptionHandler(HttpServletRequest request, Exception e) {
        if (!exceptionHandlers.isEmpty()) {
            for (IExceptionHandler exceptionHandler : exceptionHandlers) {
                Class<? extends Exception> clazz = getParameterClass(exceptionHandler);
                // Assignability lets a handler for a base type also catch its subclasses; a
                // handler typed on Exception would take everything, so only handlers earlier in
                // the list could act before it.
                if (null != clazz && clazz.isAssignableFrom(e.getClass())) {
                    return exceptionHandler.handler(e);
                }
            }
        }
        // The stack trace goes only to the log; the client sees just the code and the request URI.
        String exceptionStack = ExceptionUtils.getStackTrace(e);
        logger.error(String.format(EXCEPTION_MSG, request.getRequestURI(), exceptionStack));
        return Response.newBuilder().code(ExceptionConstants.INTERNAL_SERVER_ERROR).msg(String.format(RESPONSE_MSG, request.getRequestURI()))
                .build();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Exception> getParameterClass(IExceptionHandler exceptionHandler) {
        // Only interfaces declared directly by the handler's own class are examined, so a handler
        // that gets IExceptionHandler through a superclass resolves to null and is never chosen.
        ResolvableType resolvableType = ResolvableType.forClass(exceptionHandler.getClass());
        ResolvableType[] interfaces = resolvableType.getInterfaces();
        for (ResolvableType anInterface : interfaces) {
            if (anInterface.getRawClass().equals(IExceptionHandler.class)) {
                Class<?>[] classes = anInterface.resolveGenerics();
                // When the type argument can't be resolved to exactly one class, null is returned
                // and the caller skips this handler.
                if (null != classes && classes.length == 1) {
                    return (Class<? extends Exception>) classes[0];
                }
            }
        }
        return null;
    }
}
