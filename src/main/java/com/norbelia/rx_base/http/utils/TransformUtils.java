/*
 * Supplies RxJava Maybe transformers for network calls. One only moves subscription to the io
 * scheduler and delivery to the Android main thread. The other also unwraps a BaseResponseDTO into
 * its data. It treats three codes as success and turns any other code, a null response, or a
 * success without data into a ServiceError, so subscribers see either data or an error, never an
 * empty completion.
 */
package com.norbelia.rx_base.http.utils;

import com.norbelia.rx_base.base.BaseResponseDTO;
import com.norbelia.rx_base.http.callback.ServiceError;
import com.norbelia.rx_base.utils.StringUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description:转换函数
 */
public class TransformUtils {

    /**
     * Only switches threads and leaves the items themselves unchanged.
     */
    public static <T> MaybeTransformer<T, T> maybeToMain() {
        return new MaybeTransformer<T, T>() {
            @Override
            public MaybeSource<T> apply(Maybe<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }


    /**
     * Example: code "0" with data d emits d, and code "500" with message m fails with
     * ServiceError("500", m). Scheduling is applied after the flatMap, so callers need not add
     * maybeToMain.
     */
    public static <Result>MaybeTransformer<BaseResponseDTO<Result>,Result> parseResult(){
        return new MaybeTransformer<BaseResponseDTO<Result>, Result>() {
            @Override
            public MaybeSource<Result> apply(Maybe<BaseResponseDTO<Result>> upstream) {
                return upstream
                        .flatMap(new Function<BaseResponseDTO<Result>, MaybeSource<Result>>() {
                            @Override
                            public MaybeSource<Result> apply(
                                    BaseResponseDTO<Result> rxResponseDTO) throws Exception {
                                // A null DTO fails with code "-1" instead of reaching getCode.
                                if(rxResponseDTO==null){
                                    return Maybe.error(new ServiceError("-1","数据返回异常"));
                                }
                                String code = rxResponseDTO.getCode();
                                boolean success = isSuccess(code);
                                if (success) {
                                    return createSuccessEntry(rxResponseDTO.getData());
                                } else {
                                    return Maybe.error(new ServiceError(code, rxResponseDTO.getMsg()));
                                }

                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * On a success code, missing data becomes an "empty_result" error instead of onComplete, so
     * callers never get an empty Maybe from parseResult.
     */
    private static <Result> Maybe<Result> createSuccessEntry(final Result result) {
        return Maybe.create(new MaybeOnSubscribe<Result>() {
            @Override
            public void subscribe(MaybeEmitter<Result> emitter) throws Exception {
                if (result == null) {
                    emitter.onError(new ServiceError("empty_result", "请求内容不存在"));
                } else {
                    emitter.onSuccess(result);
                }
            }
        });
    }

    /**
     * Any one of these three code strings counts as success, compared through the project's own
     * StringUtils.
     */
    public static boolean isSuccess(String code){
        return StringUtils.equals(code, "200")||
                StringUtils.equals(code, "0")||
                StringUtils.equals(code, "9999");
    }
}
