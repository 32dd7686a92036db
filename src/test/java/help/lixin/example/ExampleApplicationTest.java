/*
 * End-to-end tests that send requests through MockMvc to the example controller and check the JSON
 * produced by the exception handling and the response builders. Each test matches one route to the
 * code and message expected: a ServiceException keeps its own, both validation failures give 7001,
 * and an unhandled exception gives 500 with the request path and a logged stack trace. The last
 * test also builds an empty page directly to check the builder's defaults.
 */
package help.lixin.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import help.lixin.response.PageResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * OutputCaptureExtension records console output, which lets the 500 case check that the stack
 * trace was logged.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class ExampleApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void serviceExceptionKeepsItsCodeAndMessage() throws Exception {
        mockMvc.perform(get("/orders/7"))
                .andExpect(jsonPath("$.code").value(4001))
                .andExpect(jsonPath("$.msg").value("order 7 not found"));
    }

    @Test
    void invalidBodyGivesFirstErrorMessage() throws Exception {
        // The blank name breaks @NotBlank on User, so the body check fails before the controller
        // runs, and the expected message is that field error's text.
        mockMvc.perform(post("/users").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"\"}"))
                .andExpect(jsonPath("$.code").value(7001))
                .andExpect(jsonPath("$.msg").value("name must not be blank"));
    }

    @Test
    void invalidParameterGivesExceptionMessage() throws Exception {
        // pageCurrent=0 breaks @Min on a method parameter. The expected message has the method and
        // parameter path in front of the annotation text, not the annotation text alone.
        mockMvc.perform(get("/users").param("pageCurrent", "0"))
                .andExpect(jsonPath("$.code").value(7001))
                .andExpect(jsonPath("$.msg").value("users.pageCurrent: pageCurrent must be at least 1"));
    }

    @Test
    void otherExceptionGives500AndLogsTheStack(CapturedOutput output) throws Exception {
        mockMvc.perform(get("/boom"))
                .andExpect(jsonPath("$.code").value(500))
                .andExpect(jsonPath("$.msg").value("request url:[/boom] FAIL"));
        // Both the exception text and the controller method name must appear, showing that the
        // stack frames were printed and not only the message.
        assertThat(output).contains("java.lang.IllegalStateException: unexpected", "ExampleController.boom");
    }

    @Test
    void buildersComeOutAsJson() throws Exception {
        mockMvc.perform(post("/users").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"lixin\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.msg").value("created"))
                .andExpect(jsonPath("$.data.name").value("lixin"));
        // The controller never sets a page size, so the expected 10 comes from the builder's
        // default, while page 2 is echoed back from the request.
        mockMvc.perform(get("/users").param("pageCurrent", "2"))
                .andExpect(jsonPath("$.records[0].name").value("lixin"))
                .andExpect(jsonPath("$.total").value(11))
                .andExpect(jsonPath("$.pageSize").value(10))
                .andExpect(jsonPath("$.pageCurrent").value(2));

        // With null records and nothing else set, the builder is expected to give an empty list,
        // page size 10, page 1 and total 0.
        PageResponse<?> empty = PageResponse.newBuilder().records(null).build();
        assertThat(empty.getRecords()).isEmpty();
        assertThat(empty.getPageSize()).isEqualTo(10);
        assertThat(empty.getPageCurrent()).isEqualTo(1);
        assertThat(empty.getTotal()).isZero();
    }
}
