package valderio.com.mall.exception;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import valderio.com.mall.bean.CommonResult;

/**
 * RxJava's call adapter, with one change: a reply (CommonResult) whose code is not 200 arrives in
 * onError as ValderioException(code, msg) instead of in onNext. HTTP and IO failures pass on as
 * they are (HttpException, IOException).
 */
public class ValderioRxJavaCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory delegate = RxJavaCallAdapterFactory.create();

    public static ValderioRxJavaCallAdapterFactory create() {
        return new ValderioRxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        CallAdapter<Object, ?> adapter = (CallAdapter<Object, ?>) delegate.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = adapter.adapt(call);
                if (!(adapted instanceof Observable)) {
                    return adapted;
                }
                return ((Observable<?>) adapted).map(body -> {
                    if (body instanceof CommonResult && ((CommonResult) body).getCode() != 200) {
                        throw new ValderioException(((CommonResult) body).getCode(), ((CommonResult) body).getMsg());
                    }
                    return body;
                });
            }
        };
    }
}
