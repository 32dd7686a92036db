/*
 * Maps one exception type E to a Response; the advice selects handlers by E.
 */
package help.lixin.exception.service;

import help.lixin.response.Response;

public interface IExceptionHandler<E extends Exception> {

     Response<Object> handler(E e);
}
