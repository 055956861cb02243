/*
 * Routes each office request through one shape. A method on the OfficeApiStore built in the
 * constructor is called with the caller's map, and its stream gets the shared scheduler
 * transformer. AutoDispose then ties it to a Fragment, or to an AppCompatActivity for the two
 * repair calls, and the caller's observer is subscribed. A helper comes from getInstance, which
 * runs the private constructor on every call. No method returns a value or keeps per-request
 * state; the only state shared by the request methods is mApiStore.
 */
package com.prilemex.office.helper;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.base.library.retrofit.RetrofitClient;
import com.base.library.retrofit.SchedulerProvider;
import com.base.library.retrofit.observer.BaseObserver;
import com.prilemex.office.api.OfficeApiStore;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Map;

import unnamed.RxObserver;

 /**
  * Wraps OfficeApiStore calls so each request runs through the same pipeline: the scheduler
  * transformer from SchedulerProvider, then AutoDispose bound to the calling screen's lifecycle, then
  * subscription by the caller's observer. Request maps are handed to the store unchanged, and no
  * method here checks or copies them.
  */
 public class OfficeApi2Helper {

    /**
     * Assigned once, in the constructor, and then read by every request method, so all requests
     * from one helper go through the same store.
     */
    private OfficeApiStore mApiStore;

    /**
     * Every call runs the constructor, so each one builds a fresh RetrofitClient and store and
     * replaces the static field; calling this twice gives two distinct helpers. The field is read
     * only by the return below.
     */
    public static OfficeApi2Helper getInstance(Context context){
        instance = new OfficeApi2Helper(context);
        return instance;
    }
    /**
     * Declared after getInstance, which Java allows for a static field used inside a method body;
     * volatile makes the write in getInstance visible to other threads that read the field.
     */
    private static volatile OfficeApi2Helper instance;
    private OfficeApi2Helper(Context context){
        // The context goes straight to RetrofitClient.newInstance; the helper keeps neither the
        // context nor the client, only the store made from it.
        RetrofitClient client = RetrofitClient.newInstance(context);
        // The cast assumes the object returned for OfficeApiStore.class implements that interface;
        // if it did not, a ClassCastException would surface here, inside getInstance, before any
        // request is made.
        mApiStore = (OfficeApiStore) client.retrofit(OfficeApiStore.class);
    }

     /**
      * Order matters here and in every method below: compose works on the Observable, while as
      * hands the stream to AutoDispose's converter and returns that converter's type, so compose cannot
      * move after as. Results and errors reach only the observer passed in.
      */
     public void updateLeaveTypeStatus(Fragment fragment, Map<String, String> params, RxObserver observer) {
         // AndroidLifecycleScopeProvider.from(fragment) follows the fragment's own lifecycle, not
         // its view lifecycle. With AutoDispose's default pairing, a call started in onResume is
         // disposed at onPause and one started in onCreate at onDestroy; once disposed, the
         // observer receives nothing more.
         mApiStore.updateLeaveTypeStatus(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }
     public void getLeaveTypeList(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.getLeaveTypeList(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }
     /**
      * editLeaveType and createLeaveType pass the same kind of map untouched, so only the store
      * method chosen separates an edit from a create.
      */
     public void editLeaveType(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.editLeaveType(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }

     public void createLeaveType(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.createLeaveType(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }
     public void getVisitorRules(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.getVisitorRules(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }
     public void setVisitorApproveRules(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.setVisitorApproveRules(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }

     public void getRoleList(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.getRoleList(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }
     public void addLeaveRule(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.addLeaveRule(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }
     public void updateMaterialNum(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.updateMaterialNum(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }
     public void getLeaveOtherDeployInfo(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.getLeaveOtherDeployInfo(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }

     public void getUserDepartment(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.getUserDepartment(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }



     public void getUserCardActionLog(Fragment fragment, Map<String, String> params, RxObserver observer) {
         mApiStore.getUserCardActionLog(params)
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                 .subscribe(observer);
     }





    /**
     * getMonthTransaction, getDayTransaction and getWeekTransaction differ only in the store
     * method they call; this helper adds nothing to params to pick the period.
     */
    public void getMonthTransaction(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getMonthTransaction(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }


    public void getDayTransaction(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getDayTransaction(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void getWeekTransaction(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getWeekTransaction(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }





    /**
     * Takes a BaseObserver rather than an RxObserver, as getLessonAttendanceMsgList does; the
     * chain is otherwise identical, so only the observer type that subscribe receives differs.
     */
    public void getAllLeaveTimes(Fragment fragment, Map<String, String> params, BaseObserver observer) {
        mApiStore.getAllLeaveTimes(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Here the helper and store methods share the name doGetSectionDetailRequest, unlike
     * doGetSectionItemDetailRequest and doGetAssignmentDetailRequest, which call
     * getSectionItemDetail and getAssignmentDetail.
     */
    public void doGetSectionDetailRequest(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.doGetSectionDetailRequest(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void getCarList(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getCarList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void cancelLeaveInfo(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.cancelLeaveInfo(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }


    public void getCancelTypeInfos(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getCancelTypeInfos(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }


    /**
     * Each call subscribes afresh, so calling this twice, for example on a double tap, makes two
     * subscriptions; nothing here merges or skips repeated requests.
     */
    public void createOfficeLeave(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.createOfficeLeave(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void getLessonAttendanceMsgList(Fragment fragment, Map<String, String> params, BaseObserver observer) {
        mApiStore.getLessonAttendanceMsgList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Forwards to the store's getSectionItemDetail despite the helper's name, so renaming either
     * side means updating this call.
     */
    public void doGetSectionItemDetailRequest(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getSectionItemDetail(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * getAllApplication and getMyApplication have the same body apart from the store method; any
     * narrowing to one user's applications is not done in this helper.
     */
    public void getAllApplication(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getAllApplication(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void getMyApplication(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getMyApplication(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    public void getWorkflowByTypeAndTime(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getWorkflowByTypeAndTime(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Calls the store's getAssignmentDetail, not a method matching this helper's name.
     */
    public void doGetAssignmentDetailRequest(Fragment fragment, Map<String, String> params, RxObserver observer) {
        mApiStore.getAssignmentDetail(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                .subscribe(observer);
    }

    /**
     * Takes an activity instead of a Fragment, and the call is bound to the activity's lifecycle;
     * setRepairMember does the same.
     */
    public void getAllRepairTypeAndUserList(AppCompatActivity activity, Map<String, String> params, RxObserver observer) {
        // AndroidLifecycleScopeProvider.from(activity) pairs events against the activity's
        // lifecycle, so the call is not ended by any single fragment inside that activity, only by
        // the matching activity event.
        mApiStore.getAllRepairTypeAndUserList(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(observer);
    }

    public void setRepairMember(AppCompatActivity activity, Map<String, String> params, RxObserver observer) {
        mApiStore.setRepairMember(params)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(observer);
    }
}
