/*
 * REST endpoints that drive each path of the exception handling and build both response kinds. Two
 * routes always throw. One returns a Response built from a validated body, and one returns a
 * one-item page after checking its query parameter.
 */
package help.lixin.example;

import help.lixin.exception.ServiceException;
import help.lixin.exception.constants.ExceptionConstants;
import help.lixin.response.PageResponse;
import help.lixin.response.Response;

import java.util.Collections;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RestController
public class ExampleController {

    @GetMapping("/orders/{id}")
    public Response<Object> order(@PathVariable Long id) {
        // Always throws, so no Response is ever returned. The id goes into the message, giving
        // "order 7 not found" for /orders/7.
        throw new ServiceException(4001, "order " + id + " not found");
    }

    @PostMapping("/users")
    public Response<User> create(@Valid @RequestBody User user) {
        Response.Builder<User> builder = Response.newBuilder();
        // The user is returned as data only after the @Valid check has passed, so a blank name
        // never reaches this line.
        return builder.code(ExceptionConstants.SUCCESS).msg("created").data(user).build();
    }

    @GetMapping("/users")
    public PageResponse<User> users(@RequestParam @Min(value = 1, message = "pageCurrent must be at least 1") Long pageCurrent) {
        User user = new User();
        user.setName("lixin");
        PageResponse.Builder<User> builder = PageResponse.newBuilder();
        // Only records, total 11 and pageCurrent are set; page size is left to the builder's
        // default.
        return builder.records(Collections.singletonList(user)).total(11).pageCurrent(pageCurrent).build();
    }

    @GetMapping("/boom")
    public Response<Object> boom() {
        // No handler in the example covers this type, so the test expects the 500 fallback built
        // from the request path.
        throw new IllegalStateException("unexpected");
    }

    public static class User {

        @NotBlank(message = "name must not be blank")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
