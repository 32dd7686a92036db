/*
 * Tests which IExceptionHandler GloablExceptionAdvice picks for an exception. The first test runs
 * a full context with two extra handler beans. The others build an advice by hand and inject a
 * handler list by reflection. They check that list order decides between matching handlers, that a
 * handler whose exception type cannot be read is skipped in favour of the 500 fallback, and that a
 * body failure with no field errors keeps the exception's full message.
 */
package help.lixin.exception;

import static org.assertj.core.api.Assertions.assertThat;

import help.lixin.example.ExampleApplication;
import help.lixin.exception.service.IExceptionHandler;
import help.lixin.exception.service.impl.MethodArgumentNotValidExceptionHandler;
import help.lixin.exception.service.impl.ServiceExceptionHandler;
import help.lixin.response.Response;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.core.MethodParameter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.web.bind.MethodArgumentNotValidException;

/**
 * The application's own handlers, then the rules the advice and the handlers rest on.
 */
@SpringBootTest(classes = {ExampleApplication.class, ExceptionHandlerRulesTest.OwnHandlers.class})
class ExceptionHandlerRulesTest {

    // An exception type used only here, so a 4100 code can only come from OrderExceptionHandler.
    static class OrderException extends RuntimeException {
    }

    static class OrderExceptionHandler implements IExceptionHandler<OrderException> {
        @Override
        public Response<Object> handler(OrderException e) {
            return Response.newBuilder().code(4100).msg("order").build();
        }
    }

    // Matches every RuntimeException, ServiceException included, and returns 4200 whatever the
    // cause.
    static class RuntimeExceptionHandler implements IExceptionHandler<RuntimeException> {
        @Override
        public Response<Object> handler(RuntimeException e) {
            return Response.newBuilder().code(4200).msg("runtime").build();
        }
    }

    // Declares no type argument of its own. The test below expects the advice to skip it, which
    // leaves the 500 fallback.
    static class InheritedServiceExceptionHandler extends ServiceExceptionHandler {
    }

    @TestConfiguration
    static class OwnHandlers {
        @Bean
        public IExceptionHandler orderExceptionHandler() {
            return new OrderExceptionHandler();
        }

        /**
         * The bean is named serviceExceptionHandler, and the first test expects a ServiceException
         * to get 4200 from this handler in place of its own code 4001.
         */
        @Bean
        public IExceptionHandler serviceExceptionHandler() {
            return new RuntimeExceptionHandler();
        }
    }

    @Autowired
    private GloablExceptionAdvice advice;

    // Its URI /orders is the path the fallback message repeats, as in "request url:[/orders]
    // FAIL".
    private final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/orders");

    @Test
    void applicationHandlersAreUsedAndReplaceDefaults() {
        assertThat(advice.exceptionHandler(request, new OrderException()).getCode()).isEqualTo(4100);
        assertThat(advice.exceptionHandler(request, new ServiceException(4001, "x")).getCode()).isEqualTo(4200);
    }

    private Response<Object> handle(Exception e, IExceptionHandler... handlers) {
        // A fresh advice outside Spring, whose exceptionHandlers field is set by reflection to
        // exactly the given handlers in the given order.
        GloablExceptionAdvice advice = new GloablExceptionAdvice();
        ReflectionTestUtils.setField(advice, "exceptionHandlers", Arrays.asList(handlers));
        return advice.exceptionHandler(request, e);
    }

    @Test
    void firstMatchingHandlerWinsAndSubclassesReachTheirSupertype() {
        // The empty braces make an anonymous subclass, so no handler matches its exact class and
        // the match must go by supertype.
        ServiceException sub = new ServiceException(4001, "sub") {
        };
        // The ServiceException handler comes first and returns the exception's own 4001.
        assertThat(handle(sub, new ServiceExceptionHandler(), new RuntimeExceptionHandler()).getCode()).isEqualTo(4001);
        // The same exception with the order swapped gets 4200, so list position decides, not how
        // specific the handler's type is.
        assertThat(handle(sub, new RuntimeExceptionHandler(), new ServiceExceptionHandler()).getCode()).isEqualTo(4200);
    }

    @Test
    void handlerWithUnreadableTypeIsSkipped() {
        Response<Object> response = handle(new ServiceException(4001, "x"), new InheritedServiceExceptionHandler());
        assertThat(response.getCode()).isEqualTo(500);
        assertThat(response.getMsg()).isEqualTo("request url:[/orders] FAIL");
    }

    @Test
    void bodyFailureWithoutErrorsKeepsFullMessage() throws Exception {
        // Any real method parameter will do. equals(Object) at index 0 just gives the exception
        // something to point at.
        MethodParameter parameter = new MethodParameter(Object.class.getMethod("equals", Object.class), 0);
        // An empty binding result has no errors, so there is no first field message and the
        // handler is expected to return e.getMessage() as it stands.
        MethodArgumentNotValidException e = new MethodArgumentNotValidException(parameter,
                new BeanPropertyBindingResult(new Object(), "target"));
        Response<Object> response = new MethodArgumentNotValidExceptionHandler().handler(e);
        assertThat(response.getCode()).isEqualTo(7001);
        assertThat(response.getMsg()).isEqualTo(e.getMessage());
    }
}
