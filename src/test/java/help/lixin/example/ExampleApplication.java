package help.lixin.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * An application in its own package: it gets the exception advice and handlers only through the
 * library's auto-configuration.
 */
@SpringBootApplication
public class ExampleApplication {

    /**
     * ExceptionHandlerRulesTest boots this class too, together with its own handler beans.
     */
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
