/*
 * Registers the three default handlers as IExceptionHandler beans, which the advice collects into
 * its handler list. Each is created only when no bean of that exact name exists. An application
 * therefore overrides one default by declaring its own bean under the same name, for example
 * serviceExceptionHandler.
 */
package help.lixin.exception.config;

import help.lixin.exception.service.IExceptionHandler;
import help.lixin.exception.service.impl.ConstraintViolationExceptionHandler;
import help.lixin.exception.service.impl.MethodArgumentNotValidExceptionHandler;
import help.lixin.exception.service.impl.ServiceExceptionHandler;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CommonExceptionConfig {

    @Bean
    @ConditionalOnMissingBean(name = "constraintViolationExceptionHandler")
    public IExceptionHandler constraintViolationExceptionHandler(){
        return new ConstraintViolationExceptionHandler();
    }

    @Bean
    @ConditionalOnMissingBean(name = "methodArgumentNotValidExceptionHandler")
    public IExceptionHandler methodArgumentNotValidExceptionHandler(){
        return new MethodArgumentNotValidExceptionHandler();
    }

    @Bean
    @ConditionalOnMissingBean(name = "serviceExceptionHandler")
    public IExceptionHandler serviceExceptionHandler(){
        return new ServiceExceptionHandler();
    }

}
