package qdsg.com;

import com.rest.business.RestProxy;
import com.rest.constant.Constant;
import com.rest.converter.ApiException;
import com.rest.response.IaBaseResponse;
import com.rest.response.LoginResponse;

import org.junit.Test;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The REST facade reaches the server: domain lookup, login with a token, and the server's refusal. */
public class RestProxyTest extends AppTest {

    static class Result<T> implements Observer<T> {
        T value;
        Throwable error;
        public void onSubscribe(Disposable d) {}
        public void onNext(T t) { value = t; }
        public void onError(Throwable e) { error = e; }
        public void onComplete() {}
        boolean done() { return value != null || error != null; }
    }

    @Test
    public void domainThenLoginGivesToken() throws Exception {
        final Result<IaBaseResponse> domain = new Result<>();
        RestProxy.getInstance().getDomainName("admin", domain);
        waitFor(domain::done);
        assertEquals(server.baseUrl(), domain.value.data);

        Constant.USER_HOST = domain.value.data;
        final Result<LoginResponse> login = new Result<>();
        RestProxy.getInstance().login("admin", "123456", login);
        waitFor(login::done);
        assertFalse(login.value.data.token.isEmpty());
        assertEquals(5, login.value.data.permission.size());

        final Result<LoginResponse> wrong = new Result<>();
        RestProxy.getInstance().login("admin", "bad", wrong);
        waitFor(wrong::done);
        assertEquals("用户名或密码错误", ((ApiException) wrong.error).errorMessage);
    }
}
