/*
 * Builds stream transformers that turn an LTApiResult into an ApiResponse by comparing its ret
 * against an expected success code. A mismatch becomes an ApiException carrying the server's ret
 * and msg, and thrown errors are passed to ApiExceptionConverter. ErrorToResultMapper is attached
 * before ResultCodeMapper. a() expects 0, while b(int) lets newer endpoints use another success
 * code.
 */
package unnamed;

import com.syrorix.im.net.model.LTApiResult;

/**
 * 现在服务器和客户端契约不定，新接口定义的错误码不是原来服务器统一的0. 所以使用此工厂来决定对什么错误码作出何种转译
 *
 */
public class ApiResultTransformers {

  public static class ResultCodeMapper<T> implements ui2<LTApiResult<T>, vh2<ApiResponse<T>>> {

    /**
     * 期待的结果码
     */
    public int expectedCode;

    public ResultCodeMapper(int ec) {
      this.expectedCode = ec;
    }

    @Override
    public vh2<ApiResponse<T>> apply(LTApiResult<T> apiResult) throws Exception {
      int ret = apiResult.getRet();
      String msg = apiResult.getMsg();
      // Example: with expectedCode 200, a ret of 200 yields the data, while a ret of 0 fails even
      // though 0 is the success code used by a().
      if (ret == expectedCode) {
        return sh2.z(new ApiResponse<>(apiResult.getData()));
      } else {
        return sh2.l(new ApiException(ret, msg));
      }
    }
  }

  public static class ErrorToResultMapper<T> implements ui2<Throwable, vh2<? extends LTApiResult<T>>> {

    @Override
    public vh2<? extends LTApiResult<T>> apply(Throwable throwable) throws Exception {
      // 把大部分 非 ApiException 子类型的错误转换为 ApiException 或其子类
      return sh2.l(ApiExceptionConverter.convert(throwable));
    }
  }

  /**
   * @param <T> 数据类型
   * @return 默认转换器,错误定义为 code == 0则为成功
   */
  public static <T> wh2<LTApiResult<T>, ApiResponse<T>> a() {
    return b(0);
  }

  /**
   * @param <T>          数据类型
   * @param expectedCode 期待的正确码
   * @return 期待不同的错误码的转化器
   */
  public static <T> wh2<LTApiResult<T>, ApiResponse<T>> b(int expectedCode) {
    return new wh2<LTApiResult<T>, ApiResponse<T>>() {
      @Override
      public vh2<ApiResponse<T>> a(sh2<LTApiResult<T>> upstream) {
        return upstream.F(new ErrorToResultMapper<>())
            .o(new ResultCodeMapper<>(expectedCode));

      }
    };
  }
}
