package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 转发上游的数据，直到判断器返回 true 时完成
 */
public final class ObservableTakeUntilPredicate<T> extends AbstractObservableWithUpstream<T, T> {

  /** 判断器 */
  public final Predicate<? super T> b;

  /**
   * 构造器
   */
  public ObservableTakeUntilPredicate(ObservableSource<T> source, Predicate<? super T> predicate) {
    super(source);
    this.b = predicate;
  }

  /**
   * 注册
   */
  @Override
  public void subscribeActual(Observer<? super T> observer) {
    // Each subscriber gets its own wrapper with its own done flag.
    a_4.subscribe(new a<T>(observer, b));
  }

  /**
   * 代理
   */
  public static final class a<T> implements Observer<T>, Disposable {
      /** item 接收器 */
      public final Observer<? super T> a;
      /** 判断器 */
      public final Predicate<? super T> b;
      /** 上游 */
      public Disposable c;
      /** 是否 完成 */
      public boolean d;

    /**
     * 构造器
     */
    public a(Observer<? super T> downstream, Predicate<? super T> predicate) {
      this.a = downstream;
      this.b = predicate;
    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {
      // d drops every signal after the first termination.
      if (!d) {
        d = true;
        a.onComplete();
      }
    }

    /**
     * 出错
     */
    @Override
    public void onError(Throwable t) {
      if (!d) {
        d = true;
        a.onError(t);
      } else {
        // A late error never reaches downstream after termination; it goes to RxJavaPlugins.onError instead.
        RxJavaPlugins.onError(t);
      }
    }

    /**
     * 下一个
     */
    @Override
    public void onNext(T t) {
        if (!d) {
          // The item is forwarded before it is tested, so the matching item is still emitted
          // before completion.
          a.onNext(t);
  
          boolean matched;
          // 如果判断出现异常，取消订阅、错误处理
          try {
            // A throwing predicate cancels upstream and ends with that error. onError sets d, so
            // later signals are dropped.
            matched = b.test(t);
          } catch (Throwable e) {
              Exceptions.throwIfFatal(e);
            c.dispose();
            onError(e);
            return;
          }
          
          // 判断过了， 则 取消订阅、完成
          if (matched) {
            // d is set first, so any later onNext or onComplete from upstream is ignored.
            d = true;
            c.dispose();
            a.onComplete();
          }
        }
    }

    /**
     * 订阅
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        // Accepts only the first disposable. Downstream receives this wrapper, so its dispose
        // reaches upstream.
        if (DisposableHelper.validate(this.c, disposable)) {
            this.c = disposable;
          a.onSubscribe(this);
        }
    }

    /**
     * 取消订阅
     */
    @Override
    public void dispose() {
      c.dispose();
    }

    @Override
    public boolean isDisposed() {
      return c.isDisposed();
    }
  }
}
