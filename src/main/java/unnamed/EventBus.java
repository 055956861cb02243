/*
 * Reflection-based event bus over one serialized PublishSubject: post pushes any object into it,
 * and register turns each @Subscribe method into its own Flowable subscription. A handler with
 * code -1 receives posted objects of its parameter type, and any other code receives only Event
 * wrappers with that code whose payload fits the type. Each delivery moves to the handler's
 * scheduler and is then matched against subscriptionsByType before invoking, so a handler already
 * removed by unregister is skipped. register, unregister and that lookup lock on the bus instance.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import com.yalantis.ucrop.rxbus2.Subscribe;
import com.yalantis.ucrop.rxbus2.ThreadMode;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventBus {
  /**
   * Disposables keyed by subscriber class, as subscribe stores them, so every instance of one
   * class shares a list; cancelDisposables works on this map.
   */
  public Map<Class, List<Disposable>> disposablesByType;
  public final Subject<Object> subject;

  /**
   * Event types each registered subscriber handles, without duplicates; a key here is what
   * isRegistered checks, and unregister walks this list.
   */
  public Map<Object, List<Class>> typesBySubscriber;

  public Map<Class, List<SubscriberMethod>> subscriptionsByType;

  private final Map<Object, List<Disposable>> disposablesBySubscriber = new HashMap<>();

  public EventBus() {
    disposablesByType = new HashMap<>();
    typesBySubscriber = new HashMap<>();
    subscriptionsByType = new HashMap<>();

    // toSerialized lets post be called from several threads at once while the subject still emits
    // one event at a time.
    subject = PublishSubject.create().toSerialized();
  }
  public volatile static EventBus instance = null;
  /**
   * Lazily creates one shared bus; the volatile field makes the second null check, inside the
   * lock, see a fully built instance.
   */
  public static EventBus getDefault() {
    if (instance == null){
      synchronized (EventBus.class){
        if (instance == null){
          instance = new EventBus();
        }
      }
    }
    return instance;
  }

  public final void addTypeToSubscriber(Object subscriber, Class eventType) {
    List<Class> eventTypes = typesBySubscriber.get(subscriber);
    if (eventTypes == null) {
      eventTypes = new ArrayList<>();
      typesBySubscriber.put(subscriber, eventTypes);
    }

    if (!eventTypes.contains(eventType)) {
      eventTypes.add(eventType);
    }
  }

  public class Event {
    public int code;
    public Object event;

    public final Object getEvent() {
      return event;
    }

    public final int getCode() {
      return code;
    }
  }

  public final void subscribe(final SubscriberMethod subscription) {
    // -1 selects the by-type stream; any other code selects the Event-wrapper stream for that
    // code.
    boolean isTypeSubscription = subscription.code == -1;

    final Class what = subscription.eventType;
    final Flowable observable =
        isTypeSubscription ? toObservableByType(what) : toObservableByCode(subscription.code, what);

    Disposable disposable = applyThreadMode(
        observable, subscription).subscribe(
        new ThrowingConsumer<Object>() {
          @Override
          public void accept(Object event) throws Exception {
            dispatchToSubscriber(subscription, event);
          }
        });
    // The same disposable is recorded under the subscriber's class and under the subscriber
    // object, so either cancel path can reach it.
    addDisposable(subscription.subscriber.getClass(), disposable);
    List<Disposable> own = disposablesBySubscriber.get(subscription.subscriber);
    if (own == null) {
      own = new ArrayList<>();
      disposablesBySubscriber.put(subscription.subscriber, own);
    }
    own.add(disposable);
  }

  /**
   * Disposes every stream this subscriber object opened and drops them from its class's shared
   * list, so cancelDisposables keeps no stale entries for it; does nothing if the object has none.
   */
  private void cancelSubscriberDisposables(Object subscriber) {
    List<Disposable> own = disposablesBySubscriber.remove(subscriber);
    if (own == null) return;
    for (Disposable disposable : own) disposable.dispose();
    List<Disposable> shared = disposablesByType.get(subscriber.getClass());
    if (shared != null) shared.removeAll(own);
  }

  public final void addSubscription(Class eventType, SubscriberMethod subscription) {
    List<SubscriberMethod> subscriptions = subscriptionsByType.get(eventType);
    if (subscriptions == null) {
      subscriptions = new ArrayList<>();
      subscriptionsByType.put(eventType, subscriptions);
    }
    if (!subscriptions.contains(subscription)) {
      subscriptions.add(subscription);
    }
  }

  @SuppressWarnings("unchecked")
  public final void addDisposable(Class eventType, Disposable disposable) {
    List<Disposable> disposables = disposablesByType.get(eventType);
    if (disposables == null) {
      disposables = new ArrayList<>();
      disposablesByType.put(eventType, disposables);
    }
    if (!disposables.contains(disposable)) {
      disposables.add(disposable);
    }
  }

  @SuppressWarnings("unchecked")
  public final void dispatchToSubscriber(SubscriberMethod subscription, Object event) {
    Class eventType = subscription.eventType;
    // Looked up by the handler's declared type, so an event of a subclass that passes ofType still
    // finds its list.
    List<SubscriberMethod> subscriptions;
    // Copies the list under the bus lock so the loop and invoke run outside it, and a concurrent
    // register or unregister cannot change the list mid-iteration.
    synchronized (this) {
      List<SubscriberMethod> registered = subscriptionsByType.get(eventType);
      subscriptions = registered == null ? null : new ArrayList<>(registered);
    }
    if (subscriptions != null && subscriptions.size() > 0) {
      for (SubscriberMethod sub : subscriptions) {
        // An entry matches only if its annotation code, subscriber and Method all equal those of
        // the stream that delivered the event; register adds only annotated methods, so
        // getAnnotation is not null here.
        boolean codeEquals =
            sub.method.getAnnotation(Subscribe.class).code() == subscription.code;
        if (codeEquals) {
          boolean targetEquals = subscription.subscriber.equals(sub.subscriber);
          boolean methodEquals = subscription.method.equals(sub.method);
          if (targetEquals && methodEquals) sub.invoke(event);
        }
      }
    }
  }

  // apply ThreadMode
  public final Flowable applyThreadMode(Flowable observable, SubscriberMethod subscription) {
    Scheduler scheduler;
    // MAIN delivers on the Android main thread, NEW_THREAD on a thread of its own per
    // subscription, CURRENT_THREAD on the emitting thread, usually the post caller; any other mode
    // fails during register.
    switch (subscription.threadMode) {
      case MAIN:
        scheduler = AndroidSchedulers.mainThread();
        break;
      case NEW_THREAD:
        scheduler = Schedulers.newThread();
        break;
      case CURRENT_THREAD:
        scheduler = Schedulers.trampoline();
        break;
      default:
        throw new IllegalStateException("Unknown thread mode: " + subscription.threadMode);
    }
    return observable.observeOn(scheduler);
  }

  public synchronized void register(Object subscriber) {
    Class<?> subClass = subscriber.getClass();
    // getDeclaredMethods sees only methods declared on the subscriber's own class, not inherited
    // ones; annotated methods with two or more parameters are skipped.
    Method[] methods = subClass.getDeclaredMethods();
    for (Method method : methods) {
      if (!method.isAnnotationPresent(Subscribe.class)) continue;
      Class<?>[] parameterTypes = method.getParameterTypes();
      if (parameterTypes != null && parameterTypes.length == 1) {
        Class<?> eventType = parameterTypes[0];
        addTypeToSubscriber(subscriber, eventType);
        Subscribe annotation = method.getAnnotation(Subscribe.class);
        int code = annotation.code();
        ThreadMode threadMode = annotation.threadMode();
        SubscriberMethod subscription =
            new SubscriberMethod(subscriber, method, eventType, code, threadMode);
        // add subscriptions of observable dispatch by type
        addSubscription(eventType, subscription);
        subscribe(subscription);
      } else if (parameterTypes == null || parameterTypes.length == 0) {
        final Class eventType = EmptyEvent.class;
        addTypeToSubscriber(subscriber, eventType);
        Subscribe annotation = method.getAnnotation(Subscribe.class);
        int code = annotation.code();
        ThreadMode threadMode = annotation.threadMode();
        SubscriberMethod subscription =
            new SubscriberMethod(subscriber, method, eventType, code, threadMode);
        // add subscriptions of observable dispatch by type
        addSubscription(eventType, subscription);
        subscribe(subscription);
      }
    }
  }

  public final <T> Flowable<T> toObservableByCode(final int code, final Class<T> type) {

    // Example: for code 5 and String, an Event with code 5 and payload "a" yields "a"; an Integer
    // payload, or a bare "a" passed to post, is dropped. BUFFER keeps every event for a slow
    // observer.
    return subject
        .toFlowable(BackpressureStrategy.BUFFER)
        .ofType(Event.class).filter(new Predicate<Event>() {
          @Override
          public boolean test(Event value) throws Exception {
            return value.getCode() == code && type.isInstance(value.getEvent());
          }
        })
        .map(new Function<Event, Object>() {
          @Override
          public Object apply(Event item) throws Exception {
            return item.getEvent();
          }
        })
        .cast(type);
  }

  @SuppressWarnings("unchecked")
  public final void cancelDisposables(Class eventType) {
    List disposables = disposablesByType.get(eventType);
    if (disposables != null) {
      // Disposes live entries and removes them, while entries already disposed stay in the list.
      for (Iterator<Disposable> iterator = disposables.iterator(); iterator.hasNext(); ) {
        Disposable disposable = iterator.next();
        if (disposable != null && !disposable.isDisposed()) {
          disposable.dispose();
          iterator.remove();
        }
      }
    }
  }

  public final void removeSubscriber(Object subscriber, Class eventType) {
    List<SubscriberMethod> subscriptions = subscriptionsByType.get(eventType);
    if (subscriptions != null) {
      // Removes every entry of this subscriber object under the type, whichever method it belongs
      // to.
      for (Iterator<SubscriberMethod> iterator = subscriptions.iterator(); iterator.hasNext(); ) {
        SubscriberMethod subscription = iterator.next();
        // equals by obj
        if (subscription.subscriber.equals(subscriber)) {
          iterator.remove();
        }
      }
    }
  }

  public synchronized void unregister(Object subscriber) {
    // A subscriber with no recorded types, never registered or without annotated methods, is
    // ignored.
    List<Class> eventTypes = typesBySubscriber.get(subscriber);
    if (eventTypes != null) {
      for (Class eventType : eventTypes) {
        // Cancels this subscriber's own disposables. The first pass disposes them all, so later
        // passes have nothing left to dispose.
        cancelSubscriberDisposables(subscriber);
        removeSubscriber(subscriber, eventType);
      }
      typesBySubscriber.remove(subscriber);
    }
  }

  public synchronized boolean isRegistered(Object subscriber) {
    return typesBySubscriber.containsKey(subscriber);
  }

  public void post(Object event) {
    subject.onNext(event);
  }

  public final <T> Flowable<T> toObservableByType(Class<T> cls) {
    // Matches by instanceof, so a handler for a supertype also receives subclass events; Event
    // wrappers reach only handlers whose type accepts Event itself.
    return subject.toFlowable(BackpressureStrategy.BUFFER).ofType(cls);
  }
}
