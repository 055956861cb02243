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
  public final Predicate<? super T> predicate;

  /**
   * 构造器
   */
  public ObservableTakeUntilPredicate(ObservableSource<T> source, Predicate<? super T> predicate) {
    super(source);
    this.predicate = predicate;
  }

  /**
   * 注册
   */
  @Override
  public void subscribeActual(Observer<? super T> observer) {
    // Each subscriber gets its own wrapper with its own done flag.
    source.subscribe(new TakeUntilPredicateObserver<T>(observer, predicate));
  }

  /**
   * 代理
   */
  public static final class TakeUntilPredicateObserver<T> implements Observer<T>, Disposable {
      /** item 接收器 */
      public final Observer<? super T> downstream;
      /** 判断器 */
      public final Predicate<? super T> predicate;
      /** 上游 */
      public Disposable upstream;
      /** 是否 完成 */
      public boolean done;

    /**
     * 构造器
     */
    public TakeUntilPredicateObserver(Observer<? super T> downstream, Predicate<? super T> predicate) {
      this.downstream = downstream;
      this.predicate = predicate;
    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {
      // done drops every signal after the first termination.
      if (!done) {
        done = true;
        downstream.onComplete();
      }
    }

    /**
     * 出错
     */
    @Override
    public void onError(Throwable t) {
      if (!done) {
        done = true;
        downstream.onError(t);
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
        if (!done) {
          // The item is forwarded before it is tested, so the matching item is still emitted
          // before completion.
          downstream.onNext(t);
  
          boolean matched;
          // 如果判断出现异常，取消订阅、错误处理
          try {
            // A throwing predicate cancels upstream and ends with that error. onError sets done, so
            // later signals are dropped.
            matched = predicate.test(t);
          } catch (Throwable e) {
              Exceptions.throwIfFatal(e);
            upstream.dispose();
            onError(e);
            return;
          }
          
          // 判断过了， 则 取消订阅、完成
          if (matched) {
            // done is set first, so any later onNext or onComplete from upstream is ignored.
            done = true;
            upstream.dispose();
            downstream.onComplete();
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
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
          downstream.onSubscribe(this);
        }
    }

    /**
     * 取消订阅
     */
    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
