/*
 * Dispatches persistence operations on model objects (copies, detached copies, JSON creation,
 * schema and table lookups, row-backed instances, single and bulk inserts) to static methods of
 * the proxy paired with each model type. Each routing method settles on one model class, taken
 * from a Class argument or from an object (a proxy's superclass, else its own class), then walks
 * an if-else chain of equals tests and calls the matching proxy. Shared state is the unmodifiable
 * MODEL_CLASSES set, filled once at class initialization, plus the BaseRealm context holder that
 * newInstance fills and clears around proxy construction. Collection inserts route by the first
 * element's class alone.
 */
package io.realm;

import android.util.JsonReader;

import com.base.library.bean.ClassInfoBean;
import com.base.library.db.domain.AccountInfo;
import com.base.library.db.domain.ActiveCallbackInfo;
import com.base.library.db.domain.AppCacheBean;
import com.base.library.db.domain.AttachmentInfo;
import com.base.library.db.domain.CourseInfo;
import com.base.library.db.domain.DbFaceInfo;
import com.base.library.db.domain.DepartmentInfo;
import com.base.library.db.domain.DeviceSystemInfoBean;
import com.base.library.db.domain.IMUserSettingInfo;
import com.base.library.db.domain.MessageHelperInfo;
import com.base.library.db.domain.NetErrorInfo;
import com.base.library.db.domain.NetLogInfo;
import com.base.library.db.domain.NodeInfo;
import com.base.library.db.domain.QuestionTopic;
import com.base.library.db.domain.RegistrationItem;
import com.base.library.db.domain.ResourceInfo;
import com.base.library.db.domain.School;
import com.base.library.db.domain.ScreenPeriodsInfo;
import com.base.library.db.domain.SkyDriveInfo;
import com.base.library.db.domain.SkyDriveUploadInfo;
import com.base.library.db.domain.TargetUser;
import com.base.library.db.domain.TaskTopicInfo;
import com.base.library.db.domain.TmpDataInfo;
import com.base.library.db.domain.TopicInfo;
import com.base.library.db.domain.TopicPart;
import com.base.library.db.domain.UserInfo;
import com.base.library.db.domain.UserPreferenceSetting;
import com.base.library.db.domain.VoteBasic;
import com.base.library.db.domain.VoteOption;
import com.base.library.db.domain.VoteOptionBean;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColumnInfo;
import unnamed.RealmObjectProxy;
import unnamed.RealmObjectType;
import unnamed.RealmProxyMediator;
import unnamed.Row;

/**
 * Routes every per-type operation to the proxy class paired with each model type. Each model
 * appears in MODEL_CLASSES and again in every if-chain below. A new model must be added to the set
 * and to every chain, or calls for it reach getMissingProxyClassException. Each model's proxy is
 * named after it, with the RealmProxy suffix.
 */
@RealmModule
class AllModulesMediator extends RealmProxyMediator {

    /**
     * Lists the 31 model classes this mediator reports. Only getModelClasses reads it; the
     * dispatch methods never consult it and rely on their own equals chains instead. So a class
     * present here but absent from one chain is still reported as a model, yet a call to that
     * method for it ends at getMissingProxyClassException.
     */
    private static final Set<Class<? extends RealmObjectType>> MODEL_CLASSES;
    static {
        // The set being filled is a local, so once it is wrapped below nothing holds a writable
        // reference to it and the contents of MODEL_CLASSES cannot change after class
        // initialization. Adding the same class twice would leave one entry, because Class
        // equality is identity.
        Set<Class<? extends RealmObjectType>> HashSet = new HashSet<>();
        // The order of these add calls carries no meaning: a HashSet iterates by hash, so callers
        // walking getModelClasses see an order unrelated to this list and to the order of the
        // dispatch chains.
        HashSet.add(VoteOption.class);
        HashSet.add(UserInfo.class);
        HashSet.add(VoteBasic.class);
        HashSet.add(ResourceInfo.class);
        HashSet.add(MessageHelperInfo.class);
        HashSet.add(IMUserSettingInfo.class);
        HashSet.add(ActiveCallbackInfo.class);
        HashSet.add(School.class);
        HashSet.add(TaskTopicInfo.class);
        HashSet.add(RegistrationItem.class);
        HashSet.add(SkyDriveInfo.class);
        HashSet.add(ClassInfoBean.class);
        HashSet.add(SkyDriveUploadInfo.class);
        HashSet.add(NetErrorInfo.class);
        HashSet.add(TopicInfo.class);
        HashSet.add(DbFaceInfo.class);
        HashSet.add(DepartmentInfo.class);
        HashSet.add(AttachmentInfo.class);
        HashSet.add(AppCacheBean.class);
        HashSet.add(DeviceSystemInfoBean.class);
        HashSet.add(TargetUser.class);
        HashSet.add(ScreenPeriodsInfo.class);
        HashSet.add(VoteOptionBean.class);
        HashSet.add(TmpDataInfo.class);
        HashSet.add(NetLogInfo.class);
        HashSet.add(CourseInfo.class);
        HashSet.add(QuestionTopic.class);
        HashSet.add(NodeInfo.class);
        HashSet.add(AccountInfo.class);
        HashSet.add(TopicPart.class);
        HashSet.add(UserPreferenceSetting.class);
        // Wrapping with unmodifiableSet means add, remove or clear on the set returned by
        // getModelClasses throws UnsupportedOperationException. The static final field is assigned
        // exactly once, here, when the class initializes, which happens before any constructor or
        // instance method can run.
        MODEL_CLASSES = Collections.unmodifiableSet(HashSet);
    }

    /**
     * Hands obj to the matching proxy's copyOrUpdate and returns its result as E. The update flag
     * and the cache map travel to the proxy untouched; this method never reads or writes either,
     * so their meaning is set entirely by the proxy. The (E) cast is unchecked, so agreement
     * between the caller's E and the result rests on the proxy returning an instance of the model
     * class, which the clazz.cast in each branch verifies.
     */
    @Override
    public <E extends RealmObjectType> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmObjectType,RealmObjectProxy> cache) {
        // A proxy instance is replaced by its direct superclass so managed and plain objects of
        // one model share a branch. Example: a UserInfoRealmProxy whose superclass is UserInfo
        // resolves to UserInfo and takes the second branch; a plain new School() is no proxy,
        // resolves to School and takes the eighth. A null obj fails here with NullPointerException
        // from getClass, since instanceof is false for null.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Branches compare with equals, which for Class objects is identity, so only the exact
        // model class matches; a plain subclass of VoteOption that is not a proxy does not. The
        // (VoteOption) downcast on the next line cannot fail, because reaching it means obj is a
        // VoteOption or a proxy extending it.
        if (clazz.equals(VoteOption.class)) {
            // clazz.cast adds a runtime check that the proxy's result is a VoteOption before the
            // unchecked cast to E; a result of any other type would throw ClassCastException here
            // rather than later at the caller. A null result passes the cast unchanged.
            return (E) clazz.cast(VoteOptionRealmProxy.copyOrUpdate(realm, (VoteOption) obj, update, cache));
        } else if (clazz.equals(UserInfo.class)) {
            return (E) clazz.cast(UserInfoRealmProxy.copyOrUpdate(realm, (UserInfo) obj, update, cache));
        } else if (clazz.equals(VoteBasic.class)) {
            return (E) clazz.cast(VoteBasicRealmProxy.copyOrUpdate(realm, (VoteBasic) obj, update, cache));
        } else if (clazz.equals(ResourceInfo.class)) {
            return (E) clazz.cast(ResourceInfoRealmProxy.copyOrUpdate(realm, (ResourceInfo) obj, update, cache));
        } else if (clazz.equals(MessageHelperInfo.class)) {
            return (E) clazz.cast(MessageHelperInfoRealmProxy.copyOrUpdate(realm, (MessageHelperInfo) obj, update, cache));
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            return (E) clazz.cast(IMUserSettingInfoRealmProxy.copyOrUpdate(realm, (IMUserSettingInfo) obj, update, cache));
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            return (E) clazz.cast(ActiveCallbackInfoRealmProxy.copyOrUpdate(realm, (ActiveCallbackInfo) obj, update, cache));
        } else if (clazz.equals(School.class)) {
            // Every branch follows the same three steps as the first: downcast the argument to the
            // matched model, call the same-named static method on that model's proxy, and pass the
            // result back through clazz.cast.
            return (E) clazz.cast(SchoolRealmProxy.copyOrUpdate(realm, (School) obj, update, cache));
        } else if (clazz.equals(TaskTopicInfo.class)) {
            return (E) clazz.cast(TaskTopicInfoRealmProxy.copyOrUpdate(realm, (TaskTopicInfo) obj, update, cache));
        } else if (clazz.equals(RegistrationItem.class)) {
            return (E) clazz.cast(RegistrationItemRealmProxy.copyOrUpdate(realm, (RegistrationItem) obj, update, cache));
        } else if (clazz.equals(SkyDriveInfo.class)) {
            return (E) clazz.cast(SkyDriveInfoRealmProxy.copyOrUpdate(realm, (SkyDriveInfo) obj, update, cache));
        } else if (clazz.equals(ClassInfoBean.class)) {
            return (E) clazz.cast(ClassInfoBeanRealmProxy.copyOrUpdate(realm, (ClassInfoBean) obj, update, cache));
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            return (E) clazz.cast(SkyDriveUploadInfoRealmProxy.copyOrUpdate(realm, (SkyDriveUploadInfo) obj, update, cache));
        } else if (clazz.equals(NetErrorInfo.class)) {
            return (E) clazz.cast(NetErrorInfoRealmProxy.copyOrUpdate(realm, (NetErrorInfo) obj, update, cache));
        } else if (clazz.equals(TopicInfo.class)) {
            return (E) clazz.cast(TopicInfoRealmProxy.copyOrUpdate(realm, (TopicInfo) obj, update, cache));
        } else if (clazz.equals(DbFaceInfo.class)) {
            return (E) clazz.cast(DbFaceInfoRealmProxy.copyOrUpdate(realm, (DbFaceInfo) obj, update, cache));
        } else if (clazz.equals(DepartmentInfo.class)) {
            return (E) clazz.cast(DepartmentInfoRealmProxy.copyOrUpdate(realm, (DepartmentInfo) obj, update, cache));
        } else if (clazz.equals(AttachmentInfo.class)) {
            return (E) clazz.cast(AttachmentInfoRealmProxy.copyOrUpdate(realm, (AttachmentInfo) obj, update, cache));
        } else if (clazz.equals(AppCacheBean.class)) {
            return (E) clazz.cast(AppCacheBeanRealmProxy.copyOrUpdate(realm, (AppCacheBean) obj, update, cache));
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            return (E) clazz.cast(DeviceSystemInfoBeanRealmProxy.copyOrUpdate(realm, (DeviceSystemInfoBean) obj, update, cache));
        } else if (clazz.equals(TargetUser.class)) {
            return (E) clazz.cast(TargetUserRealmProxy.copyOrUpdate(realm, (TargetUser) obj, update, cache));
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            return (E) clazz.cast(ScreenPeriodsInfoRealmProxy.copyOrUpdate(realm, (ScreenPeriodsInfo) obj, update, cache));
        } else if (clazz.equals(VoteOptionBean.class)) {
            return (E) clazz.cast(VoteOptionBeanRealmProxy.copyOrUpdate(realm, (VoteOptionBean) obj, update, cache));
        } else if (clazz.equals(TmpDataInfo.class)) {
            return (E) clazz.cast(TmpDataInfoRealmProxy.copyOrUpdate(realm, (TmpDataInfo) obj, update, cache));
        } else if (clazz.equals(NetLogInfo.class)) {
            return (E) clazz.cast(NetLogInfoRealmProxy.copyOrUpdate(realm, (NetLogInfo) obj, update, cache));
        } else if (clazz.equals(CourseInfo.class)) {
            return (E) clazz.cast(CourseInfoRealmProxy.copyOrUpdate(realm, (CourseInfo) obj, update, cache));
        } else if (clazz.equals(QuestionTopic.class)) {
            return (E) clazz.cast(QuestionTopicRealmProxy.copyOrUpdate(realm, (QuestionTopic) obj, update, cache));
        } else if (clazz.equals(NodeInfo.class)) {
            return (E) clazz.cast(NodeInfoRealmProxy.copyOrUpdate(realm, (NodeInfo) obj, update, cache));
        } else if (clazz.equals(AccountInfo.class)) {
            return (E) clazz.cast(AccountInfoRealmProxy.copyOrUpdate(realm, (AccountInfo) obj, update, cache));
        } else if (clazz.equals(TopicPart.class)) {
            return (E) clazz.cast(TopicPartRealmProxy.copyOrUpdate(realm, (TopicPart) obj, update, cache));
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            // The last model in the chain is reached only after 30 failed equals tests. Order
            // affects only how many comparisons a call makes, since each model appears once and at
            // most one branch can match.
            return (E) clazz.cast(UserPreferenceSettingRealmProxy.copyOrUpdate(realm, (UserPreferenceSetting) obj, update, cache));
        } else {
            // Anything that matched no branch lands here: a class outside the 31 models, or a
            // plain subclass of a model that is not a proxy, because its own class is used
            // unchanged. The method throws whatever exception getMissingProxyClassException
            // returns; no proxy has been called and the cache is untouched at this point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a standalone copy by delegating to the proxy's createDetachedCopy with a starting
     * depth of 0 and the caller's maxDepth. Unlike copyOrUpdate there is no RealmObjectProxy test:
     * the superclass is always used, so routing works only when realmObject's direct superclass is
     * one of the models, as it is for the proxies newInstance builds. The cache here maps objects
     * to CacheData entries, not to proxies or Long values as in the other paths, and is passed
     * through unread.
     */
    @Override
    public <E extends RealmObjectType> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmObjectType, RealmObjectProxy.CacheData<RealmObjectType>> cache) {
        // Example: a TopicInfoRealmProxy whose superclass is TopicInfo routes to the TopicInfo
        // branch. A plain new TopicInfo() resolves to TopicInfo's own superclass instead, which
        // matches a branch only if that superclass is itself one of the 31 models; otherwise the
        // call ends at getMissingProxyClassException. A null realmObject throws
        // NullPointerException from getClass.
        Class<?> superclass = realmObject.getClass().getSuperclass();

        // The downcast on the next line cannot fail: reaching it means the object's direct
        // superclass is VoteOption, so the object is a VoteOption. superclass.cast then checks the
        // proxy's result before the unchecked cast to E.
        if (superclass.equals(VoteOption.class)) {
            // The literal 0 is the depth given to the top object; the proxy receives both 0 and
            // maxDepth, so how deep it copies is measured from this call, whatever depth the
            // caller itself was at.
            return (E) superclass.cast(VoteOptionRealmProxy.createDetachedCopy((VoteOption) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(UserInfo.class)) {
            return (E) superclass.cast(UserInfoRealmProxy.createDetachedCopy((UserInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(VoteBasic.class)) {
            return (E) superclass.cast(VoteBasicRealmProxy.createDetachedCopy((VoteBasic) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(ResourceInfo.class)) {
            return (E) superclass.cast(ResourceInfoRealmProxy.createDetachedCopy((ResourceInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(MessageHelperInfo.class)) {
            return (E) superclass.cast(MessageHelperInfoRealmProxy.createDetachedCopy((MessageHelperInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(IMUserSettingInfo.class)) {
            return (E) superclass.cast(IMUserSettingInfoRealmProxy.createDetachedCopy((IMUserSettingInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(ActiveCallbackInfo.class)) {
            return (E) superclass.cast(ActiveCallbackInfoRealmProxy.createDetachedCopy((ActiveCallbackInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(School.class)) {
            return (E) superclass.cast(SchoolRealmProxy.createDetachedCopy((School) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(TaskTopicInfo.class)) {
            return (E) superclass.cast(TaskTopicInfoRealmProxy.createDetachedCopy((TaskTopicInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(RegistrationItem.class)) {
            return (E) superclass.cast(RegistrationItemRealmProxy.createDetachedCopy((RegistrationItem) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(SkyDriveInfo.class)) {
            return (E) superclass.cast(SkyDriveInfoRealmProxy.createDetachedCopy((SkyDriveInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(ClassInfoBean.class)) {
            return (E) superclass.cast(ClassInfoBeanRealmProxy.createDetachedCopy((ClassInfoBean) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(SkyDriveUploadInfo.class)) {
            return (E) superclass.cast(SkyDriveUploadInfoRealmProxy.createDetachedCopy((SkyDriveUploadInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(NetErrorInfo.class)) {
            return (E) superclass.cast(NetErrorInfoRealmProxy.createDetachedCopy((NetErrorInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(TopicInfo.class)) {
            return (E) superclass.cast(TopicInfoRealmProxy.createDetachedCopy((TopicInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(DbFaceInfo.class)) {
            return (E) superclass.cast(DbFaceInfoRealmProxy.createDetachedCopy((DbFaceInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(DepartmentInfo.class)) {
            return (E) superclass.cast(DepartmentInfoRealmProxy.createDetachedCopy((DepartmentInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AttachmentInfo.class)) {
            return (E) superclass.cast(AttachmentInfoRealmProxy.createDetachedCopy((AttachmentInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AppCacheBean.class)) {
            return (E) superclass.cast(AppCacheBeanRealmProxy.createDetachedCopy((AppCacheBean) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(DeviceSystemInfoBean.class)) {
            return (E) superclass.cast(DeviceSystemInfoBeanRealmProxy.createDetachedCopy((DeviceSystemInfoBean) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(TargetUser.class)) {
            return (E) superclass.cast(TargetUserRealmProxy.createDetachedCopy((TargetUser) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(ScreenPeriodsInfo.class)) {
            return (E) superclass.cast(ScreenPeriodsInfoRealmProxy.createDetachedCopy((ScreenPeriodsInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(VoteOptionBean.class)) {
            return (E) superclass.cast(VoteOptionBeanRealmProxy.createDetachedCopy((VoteOptionBean) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(TmpDataInfo.class)) {
            return (E) superclass.cast(TmpDataInfoRealmProxy.createDetachedCopy((TmpDataInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(NetLogInfo.class)) {
            return (E) superclass.cast(NetLogInfoRealmProxy.createDetachedCopy((NetLogInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(CourseInfo.class)) {
            return (E) superclass.cast(CourseInfoRealmProxy.createDetachedCopy((CourseInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(QuestionTopic.class)) {
            return (E) superclass.cast(QuestionTopicRealmProxy.createDetachedCopy((QuestionTopic) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(NodeInfo.class)) {
            return (E) superclass.cast(NodeInfoRealmProxy.createDetachedCopy((NodeInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AccountInfo.class)) {
            return (E) superclass.cast(AccountInfoRealmProxy.createDetachedCopy((AccountInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(TopicPart.class)) {
            return (E) superclass.cast(TopicPartRealmProxy.createDetachedCopy((TopicPart) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(UserPreferenceSetting.class)) {
            return (E) superclass.cast(UserPreferenceSettingRealmProxy.createDetachedCopy((UserPreferenceSetting) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass matches no model; no proxy has been called and the cache
            // map is untouched.
            throw getMissingProxyClassException(superclass);
        }
    }

    /**
     * Creates or updates an object from an org.json JSONObject by calling the matching proxy's
     * static method with realm, json and update. Routing comes from the clazz argument, not from
     * the JSON content, so the caller alone decides which model the object is read as.
     * JSONException thrown by the proxy passes straight through this method.
     */
    @Override
    public <E extends RealmObjectType> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass, inherited from RealmProxyMediator, runs before any branch, so whatever it
        // rejects fails ahead of the getMissingProxyClassException path and nothing reaches a
        // proxy. The same call opens every method here that takes a Class argument.
        checkClass(clazz);

        // Chains compare against model classes, not proxies, so passing a proxy class such as
        // VoteOptionRealmProxy.class matches no branch in this chain.
        if (clazz.equals(VoteOption.class)) {
            // Because clazz is a Class<E>, clazz.cast yields a checked E directly, with no
            // unchecked cast as in copyOrUpdate; a proxy result of another type throws
            // ClassCastException here.
            return clazz.cast(VoteOptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(UserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VoteBasic.class)) {
            return clazz.cast(VoteBasicRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResourceInfo.class)) {
            return clazz.cast(ResourceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MessageHelperInfo.class)) {
            return clazz.cast(MessageHelperInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            return clazz.cast(IMUserSettingInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            return clazz.cast(ActiveCallbackInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(School.class)) {
            return clazz.cast(SchoolRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TaskTopicInfo.class)) {
            return clazz.cast(TaskTopicInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RegistrationItem.class)) {
            return clazz.cast(RegistrationItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkyDriveInfo.class)) {
            return clazz.cast(SkyDriveInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ClassInfoBean.class)) {
            return clazz.cast(ClassInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            return clazz.cast(SkyDriveUploadInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NetErrorInfo.class)) {
            return clazz.cast(NetErrorInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopicInfo.class)) {
            return clazz.cast(TopicInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DbFaceInfo.class)) {
            return clazz.cast(DbFaceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DepartmentInfo.class)) {
            return clazz.cast(DepartmentInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttachmentInfo.class)) {
            return clazz.cast(AttachmentInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppCacheBean.class)) {
            return clazz.cast(AppCacheBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            return clazz.cast(DeviceSystemInfoBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TargetUser.class)) {
            return clazz.cast(TargetUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            return clazz.cast(ScreenPeriodsInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VoteOptionBean.class)) {
            return clazz.cast(VoteOptionBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TmpDataInfo.class)) {
            return clazz.cast(TmpDataInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NetLogInfo.class)) {
            return clazz.cast(NetLogInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CourseInfo.class)) {
            return clazz.cast(CourseInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(QuestionTopic.class)) {
            return clazz.cast(QuestionTopicRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NodeInfo.class)) {
            return clazz.cast(NodeInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AccountInfo.class)) {
            return clazz.cast(AccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TopicPart.class)) {
            return clazz.cast(TopicPartRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            return clazz.cast(UserPreferenceSettingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unknown class ends here after checkClass has let it through; json has not been
            // read by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object by handing the JsonReader to the matching proxy's createUsingJsonStream.
     * The mediator never reads from the reader itself, so the stream is consumed entirely by the
     * proxy, starting wherever the caller left it. There is no update flag in this path, unlike
     * the JSONObject variant. IOException from the proxy is rethrown unchanged.
     */
    @Override
    public <E extends RealmObjectType> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Routing again depends only on clazz; a reader positioned on data for a different model
        // is not detected by this method.
        checkClass(clazz);

        // If the proxy throws part way, whatever it already read stays consumed, since this method
        // neither buffers nor resets the reader.
        if (clazz.equals(VoteOption.class)) {
            // The result goes through clazz.cast, so the caller gets E with a runtime check, as in
            // the JSONObject path.
            return clazz.cast(VoteOptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(UserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VoteBasic.class)) {
            return clazz.cast(VoteBasicRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResourceInfo.class)) {
            return clazz.cast(ResourceInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MessageHelperInfo.class)) {
            return clazz.cast(MessageHelperInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            return clazz.cast(IMUserSettingInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            return clazz.cast(ActiveCallbackInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(School.class)) {
            return clazz.cast(SchoolRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TaskTopicInfo.class)) {
            return clazz.cast(TaskTopicInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RegistrationItem.class)) {
            return clazz.cast(RegistrationItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkyDriveInfo.class)) {
            return clazz.cast(SkyDriveInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ClassInfoBean.class)) {
            return clazz.cast(ClassInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            return clazz.cast(SkyDriveUploadInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NetErrorInfo.class)) {
            return clazz.cast(NetErrorInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopicInfo.class)) {
            return clazz.cast(TopicInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DbFaceInfo.class)) {
            return clazz.cast(DbFaceInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DepartmentInfo.class)) {
            return clazz.cast(DepartmentInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachmentInfo.class)) {
            return clazz.cast(AttachmentInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppCacheBean.class)) {
            return clazz.cast(AppCacheBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            return clazz.cast(DeviceSystemInfoBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TargetUser.class)) {
            return clazz.cast(TargetUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            return clazz.cast(ScreenPeriodsInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VoteOptionBean.class)) {
            return clazz.cast(VoteOptionBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TmpDataInfo.class)) {
            return clazz.cast(TmpDataInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NetLogInfo.class)) {
            return clazz.cast(NetLogInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CourseInfo.class)) {
            return clazz.cast(CourseInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(QuestionTopic.class)) {
            return clazz.cast(QuestionTopicRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NodeInfo.class)) {
            return clazz.cast(NodeInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AccountInfo.class)) {
            return clazz.cast(AccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TopicPart.class)) {
            return clazz.cast(TopicPartRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            return clazz.cast(UserPreferenceSettingRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached with the reader untouched, since no proxy has been called yet.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collects each model's expected schema description, keyed by model class rather than proxy
     * class, by calling every proxy's getExpectedObjectSchemaInfo once. No checkClass or branching
     * is needed because every model is included. This key list is separate from MODEL_CLASSES, so
     * the two must hold the same 31 classes for the schema and the reported models to agree.
     */
    @Override
    public Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is built on every call, so each caller gets its own mutable map and
        // changes to it affect neither this mediator nor other callers; the cost is 31 proxy calls
        // per invocation.
        Map<Class<? extends RealmObjectType>, OsObjectSchemaInfo> map = new HashMap<>();
        // Iteration order of the returned HashMap follows hashing, not the order of these puts; a
        // second put for the same key would replace the earlier value rather than add an entry.
        map.put(VoteOption.class, VoteOptionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserInfo.class, UserInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(VoteBasic.class, VoteBasicRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ResourceInfo.class, ResourceInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MessageHelperInfo.class, MessageHelperInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(IMUserSettingInfo.class, IMUserSettingInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ActiveCallbackInfo.class, ActiveCallbackInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(School.class, SchoolRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TaskTopicInfo.class, TaskTopicInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RegistrationItem.class, RegistrationItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SkyDriveInfo.class, SkyDriveInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ClassInfoBean.class, ClassInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SkyDriveUploadInfo.class, SkyDriveUploadInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(NetErrorInfo.class, NetErrorInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TopicInfo.class, TopicInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DbFaceInfo.class, DbFaceInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DepartmentInfo.class, DepartmentInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AttachmentInfo.class, AttachmentInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AppCacheBean.class, AppCacheBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DeviceSystemInfoBean.class, DeviceSystemInfoBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TargetUser.class, TargetUserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ScreenPeriodsInfo.class, ScreenPeriodsInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(VoteOptionBean.class, VoteOptionBeanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TmpDataInfo.class, TmpDataInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(NetLogInfo.class, NetLogInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CourseInfo.class, CourseInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(QuestionTopic.class, QuestionTopicRealmProxy.getExpectedObjectSchemaInfo());
        map.put(NodeInfo.class, NodeInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(AccountInfo.class, AccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TopicPart.class, TopicPartRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserPreferenceSetting.class, UserPreferenceSettingRealmProxy.getExpectedObjectSchemaInfo());
        // The map holds 31 entries when every proxy returns normally; an exception from any proxy
        // aborts the call, so no partial map is ever returned.
        return map;
    }

    /**
     * Returns the field names the matching proxy reports for clazz. The list object comes straight
     * from the proxy; this method neither copies nor wraps it, so whether callers may modify it
     * depends on what the proxy returns.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmObjectType> clazz) {
        // Runs before routing, as in the other Class-argument methods, so classes it rejects never
        // reach the chain.
        checkClass(clazz);

        // Example: getFieldNames(School.class), once checkClass has returned, fails the first
        // seven equals tests and returns SchoolRealmProxy.getFieldNames().
        if (clazz.equals(VoteOption.class)) {
            // The proxy's static getFieldNames takes no arguments, so the list depends only on the
            // model class, never on a realm or an object.
            return VoteOptionRealmProxy.getFieldNames();
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(VoteBasic.class)) {
            return VoteBasicRealmProxy.getFieldNames();
        } else if (clazz.equals(ResourceInfo.class)) {
            return ResourceInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(MessageHelperInfo.class)) {
            return MessageHelperInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            return IMUserSettingInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            return ActiveCallbackInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(School.class)) {
            return SchoolRealmProxy.getFieldNames();
        } else if (clazz.equals(TaskTopicInfo.class)) {
            return TaskTopicInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(RegistrationItem.class)) {
            return RegistrationItemRealmProxy.getFieldNames();
        } else if (clazz.equals(SkyDriveInfo.class)) {
            return SkyDriveInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(ClassInfoBean.class)) {
            return ClassInfoBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            return SkyDriveUploadInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(NetErrorInfo.class)) {
            return NetErrorInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(TopicInfo.class)) {
            return TopicInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(DbFaceInfo.class)) {
            return DbFaceInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(DepartmentInfo.class)) {
            return DepartmentInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(AttachmentInfo.class)) {
            return AttachmentInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(AppCacheBean.class)) {
            return AppCacheBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            return DeviceSystemInfoBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(TargetUser.class)) {
            return TargetUserRealmProxy.getFieldNames();
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            return ScreenPeriodsInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(VoteOptionBean.class)) {
            return VoteOptionBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(TmpDataInfo.class)) {
            return TmpDataInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(NetLogInfo.class)) {
            return NetLogInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(CourseInfo.class)) {
            return CourseInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(QuestionTopic.class)) {
            return QuestionTopicRealmProxy.getFieldNames();
        } else if (clazz.equals(NodeInfo.class)) {
            return NodeInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(AccountInfo.class)) {
            return AccountInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(TopicPart.class)) {
            return TopicPartRealmProxy.getFieldNames();
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            return UserPreferenceSettingRealmProxy.getFieldNames();
        } else {
            // Reached for a class checkClass let through but no branch matched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the table name the matching proxy reports for clazz. The proxy call takes no
     * arguments, so the name is fixed per model and independent of any realm.
     */
    @Override
    public String getTableName(Class<? extends RealmObjectType> clazz) {
        checkClass(clazz);

        // Example: getTableName(NodeInfo.class) reaches NodeInfoRealmProxy.getTableName(), while
        // NodeInfoRealmProxy.class itself matches no branch.
        if (clazz.equals(VoteOption.class)) {
            // The string is returned exactly as the proxy gives it, with nothing added here.
            return VoteOptionRealmProxy.getTableName();
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.getTableName();
        } else if (clazz.equals(VoteBasic.class)) {
            return VoteBasicRealmProxy.getTableName();
        } else if (clazz.equals(ResourceInfo.class)) {
            return ResourceInfoRealmProxy.getTableName();
        } else if (clazz.equals(MessageHelperInfo.class)) {
            return MessageHelperInfoRealmProxy.getTableName();
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            return IMUserSettingInfoRealmProxy.getTableName();
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            return ActiveCallbackInfoRealmProxy.getTableName();
        } else if (clazz.equals(School.class)) {
            return SchoolRealmProxy.getTableName();
        } else if (clazz.equals(TaskTopicInfo.class)) {
            return TaskTopicInfoRealmProxy.getTableName();
        } else if (clazz.equals(RegistrationItem.class)) {
            return RegistrationItemRealmProxy.getTableName();
        } else if (clazz.equals(SkyDriveInfo.class)) {
            return SkyDriveInfoRealmProxy.getTableName();
        } else if (clazz.equals(ClassInfoBean.class)) {
            return ClassInfoBeanRealmProxy.getTableName();
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            return SkyDriveUploadInfoRealmProxy.getTableName();
        } else if (clazz.equals(NetErrorInfo.class)) {
            return NetErrorInfoRealmProxy.getTableName();
        } else if (clazz.equals(TopicInfo.class)) {
            return TopicInfoRealmProxy.getTableName();
        } else if (clazz.equals(DbFaceInfo.class)) {
            return DbFaceInfoRealmProxy.getTableName();
        } else if (clazz.equals(DepartmentInfo.class)) {
            return DepartmentInfoRealmProxy.getTableName();
        } else if (clazz.equals(AttachmentInfo.class)) {
            return AttachmentInfoRealmProxy.getTableName();
        } else if (clazz.equals(AppCacheBean.class)) {
            return AppCacheBeanRealmProxy.getTableName();
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            return DeviceSystemInfoBeanRealmProxy.getTableName();
        } else if (clazz.equals(TargetUser.class)) {
            return TargetUserRealmProxy.getTableName();
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            return ScreenPeriodsInfoRealmProxy.getTableName();
        } else if (clazz.equals(VoteOptionBean.class)) {
            return VoteOptionBeanRealmProxy.getTableName();
        } else if (clazz.equals(TmpDataInfo.class)) {
            return TmpDataInfoRealmProxy.getTableName();
        } else if (clazz.equals(NetLogInfo.class)) {
            return NetLogInfoRealmProxy.getTableName();
        } else if (clazz.equals(CourseInfo.class)) {
            return CourseInfoRealmProxy.getTableName();
        } else if (clazz.equals(QuestionTopic.class)) {
            return QuestionTopicRealmProxy.getTableName();
        } else if (clazz.equals(NodeInfo.class)) {
            return NodeInfoRealmProxy.getTableName();
        } else if (clazz.equals(AccountInfo.class)) {
            return AccountInfoRealmProxy.getTableName();
        } else if (clazz.equals(TopicPart.class)) {
            return TopicPartRealmProxy.getTableName();
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            return UserPreferenceSettingRealmProxy.getTableName();
        } else {
            // An unknown class ends here; no name is returned for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object by calling the matching proxy's insert with the caller's cache. Nothing
     * is returned. The cache maps objects to Long values; this method neither clears nor replaces
     * it, so entries left by earlier calls with the same map remain visible to the proxy.
     */
    @Override
    public void insert(Realm realm, RealmObjectType object, Map<RealmObjectType,Long> cache) {
        // Same class resolution as copyOrUpdate: a proxy instance routes by its superclass, any
        // other object by its own class. Example: an AttachmentInfoRealmProxy whose superclass is
        // AttachmentInfo and a plain new AttachmentInfo() both reach the AttachmentInfo branch.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Example: if the caller reuses one cache for two calls, a School inserted second goes to
        // SchoolRealmProxy.insert with the same map the first call received, entries and all.
        if (clazz.equals(VoteOption.class)) {
            // The downcast matches the resolved class, so it cannot fail for an object that
            // reached this branch.
            VoteOptionRealmProxy.insert(realm, (VoteOption) object, cache);
        } else if (clazz.equals(UserInfo.class)) {
            UserInfoRealmProxy.insert(realm, (UserInfo) object, cache);
        } else if (clazz.equals(VoteBasic.class)) {
            VoteBasicRealmProxy.insert(realm, (VoteBasic) object, cache);
        } else if (clazz.equals(ResourceInfo.class)) {
            ResourceInfoRealmProxy.insert(realm, (ResourceInfo) object, cache);
        } else if (clazz.equals(MessageHelperInfo.class)) {
            MessageHelperInfoRealmProxy.insert(realm, (MessageHelperInfo) object, cache);
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            IMUserSettingInfoRealmProxy.insert(realm, (IMUserSettingInfo) object, cache);
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            ActiveCallbackInfoRealmProxy.insert(realm, (ActiveCallbackInfo) object, cache);
        } else if (clazz.equals(School.class)) {
            SchoolRealmProxy.insert(realm, (School) object, cache);
        } else if (clazz.equals(TaskTopicInfo.class)) {
            TaskTopicInfoRealmProxy.insert(realm, (TaskTopicInfo) object, cache);
        } else if (clazz.equals(RegistrationItem.class)) {
            RegistrationItemRealmProxy.insert(realm, (RegistrationItem) object, cache);
        } else if (clazz.equals(SkyDriveInfo.class)) {
            SkyDriveInfoRealmProxy.insert(realm, (SkyDriveInfo) object, cache);
        } else if (clazz.equals(ClassInfoBean.class)) {
            ClassInfoBeanRealmProxy.insert(realm, (ClassInfoBean) object, cache);
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            SkyDriveUploadInfoRealmProxy.insert(realm, (SkyDriveUploadInfo) object, cache);
        } else if (clazz.equals(NetErrorInfo.class)) {
            NetErrorInfoRealmProxy.insert(realm, (NetErrorInfo) object, cache);
        } else if (clazz.equals(TopicInfo.class)) {
            TopicInfoRealmProxy.insert(realm, (TopicInfo) object, cache);
        } else if (clazz.equals(DbFaceInfo.class)) {
            DbFaceInfoRealmProxy.insert(realm, (DbFaceInfo) object, cache);
        } else if (clazz.equals(DepartmentInfo.class)) {
            DepartmentInfoRealmProxy.insert(realm, (DepartmentInfo) object, cache);
        } else if (clazz.equals(AttachmentInfo.class)) {
            AttachmentInfoRealmProxy.insert(realm, (AttachmentInfo) object, cache);
        } else if (clazz.equals(AppCacheBean.class)) {
            AppCacheBeanRealmProxy.insert(realm, (AppCacheBean) object, cache);
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            DeviceSystemInfoBeanRealmProxy.insert(realm, (DeviceSystemInfoBean) object, cache);
        } else if (clazz.equals(TargetUser.class)) {
            TargetUserRealmProxy.insert(realm, (TargetUser) object, cache);
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            ScreenPeriodsInfoRealmProxy.insert(realm, (ScreenPeriodsInfo) object, cache);
        } else if (clazz.equals(VoteOptionBean.class)) {
            VoteOptionBeanRealmProxy.insert(realm, (VoteOptionBean) object, cache);
        } else if (clazz.equals(TmpDataInfo.class)) {
            TmpDataInfoRealmProxy.insert(realm, (TmpDataInfo) object, cache);
        } else if (clazz.equals(NetLogInfo.class)) {
            NetLogInfoRealmProxy.insert(realm, (NetLogInfo) object, cache);
        } else if (clazz.equals(CourseInfo.class)) {
            CourseInfoRealmProxy.insert(realm, (CourseInfo) object, cache);
        } else if (clazz.equals(QuestionTopic.class)) {
            QuestionTopicRealmProxy.insert(realm, (QuestionTopic) object, cache);
        } else if (clazz.equals(NodeInfo.class)) {
            NodeInfoRealmProxy.insert(realm, (NodeInfo) object, cache);
        } else if (clazz.equals(AccountInfo.class)) {
            AccountInfoRealmProxy.insert(realm, (AccountInfo) object, cache);
        } else if (clazz.equals(TopicPart.class)) {
            TopicPartRealmProxy.insert(realm, (TopicPart) object, cache);
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            UserPreferenceSettingRealmProxy.insert(realm, (UserPreferenceSetting) object, cache);
        } else {
            // Nothing has been inserted when this throws, since no proxy was called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Single-object counterpart of insert that calls each proxy's insertOrUpdate instead; class
     * resolution, routing order and the handling of cache are identical, so only the proxy method
     * differs between the two chains.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmObjectType obj, Map<RealmObjectType,Long> cache) {
        // A null obj throws NullPointerException at getClass, since instanceof is false for null
        // and the else arm dereferences it.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(VoteOption.class)) {
            // cache is passed by reference and never read by this method, so whatever it holds is
            // managed by the proxy.
            VoteOptionRealmProxy.insertOrUpdate(realm, (VoteOption) obj, cache);
        } else if (clazz.equals(UserInfo.class)) {
            UserInfoRealmProxy.insertOrUpdate(realm, (UserInfo) obj, cache);
        } else if (clazz.equals(VoteBasic.class)) {
            VoteBasicRealmProxy.insertOrUpdate(realm, (VoteBasic) obj, cache);
        } else if (clazz.equals(ResourceInfo.class)) {
            ResourceInfoRealmProxy.insertOrUpdate(realm, (ResourceInfo) obj, cache);
        } else if (clazz.equals(MessageHelperInfo.class)) {
            MessageHelperInfoRealmProxy.insertOrUpdate(realm, (MessageHelperInfo) obj, cache);
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            IMUserSettingInfoRealmProxy.insertOrUpdate(realm, (IMUserSettingInfo) obj, cache);
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            ActiveCallbackInfoRealmProxy.insertOrUpdate(realm, (ActiveCallbackInfo) obj, cache);
        } else if (clazz.equals(School.class)) {
            SchoolRealmProxy.insertOrUpdate(realm, (School) obj, cache);
        } else if (clazz.equals(TaskTopicInfo.class)) {
            TaskTopicInfoRealmProxy.insertOrUpdate(realm, (TaskTopicInfo) obj, cache);
        } else if (clazz.equals(RegistrationItem.class)) {
            RegistrationItemRealmProxy.insertOrUpdate(realm, (RegistrationItem) obj, cache);
        } else if (clazz.equals(SkyDriveInfo.class)) {
            SkyDriveInfoRealmProxy.insertOrUpdate(realm, (SkyDriveInfo) obj, cache);
        } else if (clazz.equals(ClassInfoBean.class)) {
            ClassInfoBeanRealmProxy.insertOrUpdate(realm, (ClassInfoBean) obj, cache);
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            SkyDriveUploadInfoRealmProxy.insertOrUpdate(realm, (SkyDriveUploadInfo) obj, cache);
        } else if (clazz.equals(NetErrorInfo.class)) {
            NetErrorInfoRealmProxy.insertOrUpdate(realm, (NetErrorInfo) obj, cache);
        } else if (clazz.equals(TopicInfo.class)) {
            TopicInfoRealmProxy.insertOrUpdate(realm, (TopicInfo) obj, cache);
        } else if (clazz.equals(DbFaceInfo.class)) {
            DbFaceInfoRealmProxy.insertOrUpdate(realm, (DbFaceInfo) obj, cache);
        } else if (clazz.equals(DepartmentInfo.class)) {
            DepartmentInfoRealmProxy.insertOrUpdate(realm, (DepartmentInfo) obj, cache);
        } else if (clazz.equals(AttachmentInfo.class)) {
            AttachmentInfoRealmProxy.insertOrUpdate(realm, (AttachmentInfo) obj, cache);
        } else if (clazz.equals(AppCacheBean.class)) {
            AppCacheBeanRealmProxy.insertOrUpdate(realm, (AppCacheBean) obj, cache);
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            DeviceSystemInfoBeanRealmProxy.insertOrUpdate(realm, (DeviceSystemInfoBean) obj, cache);
        } else if (clazz.equals(TargetUser.class)) {
            TargetUserRealmProxy.insertOrUpdate(realm, (TargetUser) obj, cache);
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            ScreenPeriodsInfoRealmProxy.insertOrUpdate(realm, (ScreenPeriodsInfo) obj, cache);
        } else if (clazz.equals(VoteOptionBean.class)) {
            VoteOptionBeanRealmProxy.insertOrUpdate(realm, (VoteOptionBean) obj, cache);
        } else if (clazz.equals(TmpDataInfo.class)) {
            TmpDataInfoRealmProxy.insertOrUpdate(realm, (TmpDataInfo) obj, cache);
        } else if (clazz.equals(NetLogInfo.class)) {
            NetLogInfoRealmProxy.insertOrUpdate(realm, (NetLogInfo) obj, cache);
        } else if (clazz.equals(CourseInfo.class)) {
            CourseInfoRealmProxy.insertOrUpdate(realm, (CourseInfo) obj, cache);
        } else if (clazz.equals(QuestionTopic.class)) {
            QuestionTopicRealmProxy.insertOrUpdate(realm, (QuestionTopic) obj, cache);
        } else if (clazz.equals(NodeInfo.class)) {
            NodeInfoRealmProxy.insertOrUpdate(realm, (NodeInfo) obj, cache);
        } else if (clazz.equals(AccountInfo.class)) {
            AccountInfoRealmProxy.insertOrUpdate(realm, (AccountInfo) obj, cache);
        } else if (clazz.equals(TopicPart.class)) {
            TopicPartRealmProxy.insertOrUpdate(realm, (TopicPart) obj, cache);
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            UserPreferenceSettingRealmProxy.insertOrUpdate(realm, (UserPreferenceSetting) obj, cache);
        } else {
            // Thrown before any proxy runs, so the cache map is left as the caller gave it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an instance of the proxy for clazz and returns it as E. The proxy constructors take
     * no arguments, so the only way the values passed here can reach the new instance is the
     * context holder this method fills first and clears last. Every call constructs a new proxy;
     * no existing instance is looked up or reused.
     */
    @Override
    public <E extends RealmObjectType> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The holder is fetched once and that same reference is used for both set and clear, so
        // the clear in finally acts on the object that was filled even if the method fails midway.
        final BaseRealm.RealmObjectContext contextHolder = BaseRealm.objectContext.get();
        try {
            // The holder is filled before any proxy is built, so the proxy constructor runs while
            // this thread's holder carries baseRealm, row, columnInfo and the flags. baseRealm
            // must be a BaseRealm; any other object fails with ClassCastException here,
            // before any class check.
            contextHolder.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);

            // checkClass runs after the holder is filled; if it throws, the finally block still
            // clears the holder, so a rejected class leaves no stale values behind on this thread.
            checkClass(clazz);

            // The requested class picks the proxy, so newInstance(School.class, ...) builds a
            // SchoolRealmProxy; the holder values apply to that one construction only, because
            // they are cleared before the method returns.
            if (clazz.equals(VoteOption.class)) {
                // The constructor runs while the holder is filled; clazz.cast then checks the new
                // proxy is a VoteOption before it is returned as E.
                return clazz.cast(new VoteOptionRealmProxy());
            } else if (clazz.equals(UserInfo.class)) {
                return clazz.cast(new UserInfoRealmProxy());
            } else if (clazz.equals(VoteBasic.class)) {
                return clazz.cast(new VoteBasicRealmProxy());
            } else if (clazz.equals(ResourceInfo.class)) {
                return clazz.cast(new ResourceInfoRealmProxy());
            } else if (clazz.equals(MessageHelperInfo.class)) {
                return clazz.cast(new MessageHelperInfoRealmProxy());
            } else if (clazz.equals(IMUserSettingInfo.class)) {
                return clazz.cast(new IMUserSettingInfoRealmProxy());
            } else if (clazz.equals(ActiveCallbackInfo.class)) {
                return clazz.cast(new ActiveCallbackInfoRealmProxy());
            } else if (clazz.equals(School.class)) {
                return clazz.cast(new SchoolRealmProxy());
            } else if (clazz.equals(TaskTopicInfo.class)) {
                return clazz.cast(new TaskTopicInfoRealmProxy());
            } else if (clazz.equals(RegistrationItem.class)) {
                return clazz.cast(new RegistrationItemRealmProxy());
            } else if (clazz.equals(SkyDriveInfo.class)) {
                return clazz.cast(new SkyDriveInfoRealmProxy());
            } else if (clazz.equals(ClassInfoBean.class)) {
                return clazz.cast(new ClassInfoBeanRealmProxy());
            } else if (clazz.equals(SkyDriveUploadInfo.class)) {
                return clazz.cast(new SkyDriveUploadInfoRealmProxy());
            } else if (clazz.equals(NetErrorInfo.class)) {
                return clazz.cast(new NetErrorInfoRealmProxy());
            } else if (clazz.equals(TopicInfo.class)) {
                return clazz.cast(new TopicInfoRealmProxy());
            } else if (clazz.equals(DbFaceInfo.class)) {
                return clazz.cast(new DbFaceInfoRealmProxy());
            } else if (clazz.equals(DepartmentInfo.class)) {
                return clazz.cast(new DepartmentInfoRealmProxy());
            } else if (clazz.equals(AttachmentInfo.class)) {
                return clazz.cast(new AttachmentInfoRealmProxy());
            } else if (clazz.equals(AppCacheBean.class)) {
                return clazz.cast(new AppCacheBeanRealmProxy());
            } else if (clazz.equals(DeviceSystemInfoBean.class)) {
                return clazz.cast(new DeviceSystemInfoBeanRealmProxy());
            } else if (clazz.equals(TargetUser.class)) {
                return clazz.cast(new TargetUserRealmProxy());
            } else if (clazz.equals(ScreenPeriodsInfo.class)) {
                return clazz.cast(new ScreenPeriodsInfoRealmProxy());
            } else if (clazz.equals(VoteOptionBean.class)) {
                return clazz.cast(new VoteOptionBeanRealmProxy());
            } else if (clazz.equals(TmpDataInfo.class)) {
                return clazz.cast(new TmpDataInfoRealmProxy());
            } else if (clazz.equals(NetLogInfo.class)) {
                return clazz.cast(new NetLogInfoRealmProxy());
            } else if (clazz.equals(CourseInfo.class)) {
                return clazz.cast(new CourseInfoRealmProxy());
            } else if (clazz.equals(QuestionTopic.class)) {
                return clazz.cast(new QuestionTopicRealmProxy());
            } else if (clazz.equals(NodeInfo.class)) {
                return clazz.cast(new NodeInfoRealmProxy());
            } else if (clazz.equals(AccountInfo.class)) {
                return clazz.cast(new AccountInfoRealmProxy());
            } else if (clazz.equals(TopicPart.class)) {
                return clazz.cast(new TopicPartRealmProxy());
            } else if (clazz.equals(UserPreferenceSetting.class)) {
                return clazz.cast(new UserPreferenceSettingRealmProxy());
            } else {
                // An unknown class throws while the holder is still filled; the finally block
                // below clears it either way.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on every exit: a normal return, the
            // getMissingProxyClassException throw, a ClassCastException from the baseRealm cast or
            // from clazz.cast, or a failure inside a proxy constructor. Without it, the row and
            // column data from this call would stay in the holder after the method returns.
            contextHolder.clear();
        }
    }

    /**
     * Asks the matching proxy to check the table for clazz in sharedRealm and returns the
     * ColumnInfo it produces. allowExtraColumns is passed through unchanged; the mediator adds no
     * checks of its own, so any failure comes from checkClass, the proxy or
     * getMissingProxyClassException.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmObjectType> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Runs before routing, so this method passes sharedRealm nowhere for a class checkClass
        // rejects.
        checkClass(clazz);

        // Example: validateTable(CourseInfo.class, sharedRealm, false) hands false straight to
        // CourseInfoRealmProxy.validateTable and returns its ColumnInfo unchanged.
        if (clazz.equals(VoteOption.class)) {
            // The ColumnInfo is returned without being stored here; a caller that needs it later,
            // for instance to pass to newInstance, must keep it itself.
            return VoteOptionRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(UserInfo.class)) {
            return UserInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(VoteBasic.class)) {
            return VoteBasicRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ResourceInfo.class)) {
            return ResourceInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(MessageHelperInfo.class)) {
            return MessageHelperInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(IMUserSettingInfo.class)) {
            return IMUserSettingInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ActiveCallbackInfo.class)) {
            return ActiveCallbackInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(School.class)) {
            return SchoolRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(TaskTopicInfo.class)) {
            return TaskTopicInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(RegistrationItem.class)) {
            return RegistrationItemRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SkyDriveInfo.class)) {
            return SkyDriveInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ClassInfoBean.class)) {
            return ClassInfoBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(SkyDriveUploadInfo.class)) {
            return SkyDriveUploadInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(NetErrorInfo.class)) {
            return NetErrorInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(TopicInfo.class)) {
            return TopicInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(DbFaceInfo.class)) {
            return DbFaceInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(DepartmentInfo.class)) {
            return DepartmentInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(AttachmentInfo.class)) {
            return AttachmentInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(AppCacheBean.class)) {
            return AppCacheBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(DeviceSystemInfoBean.class)) {
            return DeviceSystemInfoBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(TargetUser.class)) {
            return TargetUserRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(ScreenPeriodsInfo.class)) {
            return ScreenPeriodsInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(VoteOptionBean.class)) {
            return VoteOptionBeanRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(TmpDataInfo.class)) {
            return TmpDataInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(NetLogInfo.class)) {
            return NetLogInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CourseInfo.class)) {
            return CourseInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(QuestionTopic.class)) {
            return QuestionTopicRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(NodeInfo.class)) {
            return NodeInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(AccountInfo.class)) {
            return AccountInfoRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(TopicPart.class)) {
            return TopicPartRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(UserPreferenceSetting.class)) {
            return UserPreferenceSettingRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            // Unknown classes end here before sharedRealm is passed anywhere.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection with one shared cache. The first element goes through its proxy's
     * single-object insert; if anything is left, the same proxy's iterator insert consumes the
     * rest. Only the first element's class picks that proxy and later elements are not checked
     * here, so the collection is expected to hold one model type. Example: three TopicInfo objects
     * send the first to TopicInfoRealmProxy.insert(realm, object, cache) and the other two through
     * TopicInfoRealmProxy.insert(realm, iterator, cache).
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmObjectType> objects) {
        // A null collection throws NullPointerException here, before the cache is built.
        Iterator<? extends RealmObjectType> iterator = objects.iterator();
        // object and clazz are declared outside the if so that clazz, assigned only on the
        // first-element path, stays in scope for the iterator stage after it.
        RealmObjectType object;
        Class<?> clazz;
        // The cache is created fresh for each call and sized to the collection, so nothing from a
        // previous bulk insert carries over, and both the single-object call and the iterator call
        // below receive this same map. For 100 objects the HashMap is requested with an initial
        // capacity of 100; a size of 0 is a valid capacity, so an empty collection still reaches
        // the hasNext test.
        Map<RealmObjectType,Long> cache = new HashMap<>(objects.size());
        // For an empty collection this is false and the method returns at the else branch without
        // calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only this element's class is resolved, with the same proxy-versus-plain rule as the
            // single insert; clazz is then reused unchanged by the second chain.
            clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element is inserted before the rest of the collection is inspected, so if
            // a later stage throws, the first element has already been handed to its proxy.
            if (clazz.equals(VoteOption.class)) {
                VoteOptionRealmProxy.insert(realm, (VoteOption) object, cache);
            } else if (clazz.equals(UserInfo.class)) {
                UserInfoRealmProxy.insert(realm, (UserInfo) object, cache);
            } else if (clazz.equals(VoteBasic.class)) {
                VoteBasicRealmProxy.insert(realm, (VoteBasic) object, cache);
            } else if (clazz.equals(ResourceInfo.class)) {
                ResourceInfoRealmProxy.insert(realm, (ResourceInfo) object, cache);
            } else if (clazz.equals(MessageHelperInfo.class)) {
                MessageHelperInfoRealmProxy.insert(realm, (MessageHelperInfo) object, cache);
            } else if (clazz.equals(IMUserSettingInfo.class)) {
                IMUserSettingInfoRealmProxy.insert(realm, (IMUserSettingInfo) object, cache);
            } else if (clazz.equals(ActiveCallbackInfo.class)) {
                ActiveCallbackInfoRealmProxy.insert(realm, (ActiveCallbackInfo) object, cache);
            } else if (clazz.equals(School.class)) {
                SchoolRealmProxy.insert(realm, (School) object, cache);
            } else if (clazz.equals(TaskTopicInfo.class)) {
                TaskTopicInfoRealmProxy.insert(realm, (TaskTopicInfo) object, cache);
            } else if (clazz.equals(RegistrationItem.class)) {
                RegistrationItemRealmProxy.insert(realm, (RegistrationItem) object, cache);
            } else if (clazz.equals(SkyDriveInfo.class)) {
                SkyDriveInfoRealmProxy.insert(realm, (SkyDriveInfo) object, cache);
            } else if (clazz.equals(ClassInfoBean.class)) {
                ClassInfoBeanRealmProxy.insert(realm, (ClassInfoBean) object, cache);
            } else if (clazz.equals(SkyDriveUploadInfo.class)) {
                SkyDriveUploadInfoRealmProxy.insert(realm, (SkyDriveUploadInfo) object, cache);
            } else if (clazz.equals(NetErrorInfo.class)) {
                NetErrorInfoRealmProxy.insert(realm, (NetErrorInfo) object, cache);
            } else if (clazz.equals(TopicInfo.class)) {
                TopicInfoRealmProxy.insert(realm, (TopicInfo) object, cache);
            } else if (clazz.equals(DbFaceInfo.class)) {
                DbFaceInfoRealmProxy.insert(realm, (DbFaceInfo) object, cache);
            } else if (clazz.equals(DepartmentInfo.class)) {
                DepartmentInfoRealmProxy.insert(realm, (DepartmentInfo) object, cache);
            } else if (clazz.equals(AttachmentInfo.class)) {
                AttachmentInfoRealmProxy.insert(realm, (AttachmentInfo) object, cache);
            } else if (clazz.equals(AppCacheBean.class)) {
                AppCacheBeanRealmProxy.insert(realm, (AppCacheBean) object, cache);
            } else if (clazz.equals(DeviceSystemInfoBean.class)) {
                DeviceSystemInfoBeanRealmProxy.insert(realm, (DeviceSystemInfoBean) object, cache);
            } else if (clazz.equals(TargetUser.class)) {
                TargetUserRealmProxy.insert(realm, (TargetUser) object, cache);
            } else if (clazz.equals(ScreenPeriodsInfo.class)) {
                ScreenPeriodsInfoRealmProxy.insert(realm, (ScreenPeriodsInfo) object, cache);
            } else if (clazz.equals(VoteOptionBean.class)) {
                VoteOptionBeanRealmProxy.insert(realm, (VoteOptionBean) object, cache);
            } else if (clazz.equals(TmpDataInfo.class)) {
                TmpDataInfoRealmProxy.insert(realm, (TmpDataInfo) object, cache);
            } else if (clazz.equals(NetLogInfo.class)) {
                NetLogInfoRealmProxy.insert(realm, (NetLogInfo) object, cache);
            } else if (clazz.equals(CourseInfo.class)) {
                CourseInfoRealmProxy.insert(realm, (CourseInfo) object, cache);
            } else if (clazz.equals(QuestionTopic.class)) {
                QuestionTopicRealmProxy.insert(realm, (QuestionTopic) object, cache);
            } else if (clazz.equals(NodeInfo.class)) {
                NodeInfoRealmProxy.insert(realm, (NodeInfo) object, cache);
            } else if (clazz.equals(AccountInfo.class)) {
                AccountInfoRealmProxy.insert(realm, (AccountInfo) object, cache);
            } else if (clazz.equals(TopicPart.class)) {
                TopicPartRealmProxy.insert(realm, (TopicPart) object, cache);
            } else if (clazz.equals(UserPreferenceSetting.class)) {
                // A UserPreferenceSetting first element arrives here after 30 failed tests; that
                // cost is paid once per call, not once per element, because the remaining elements
                // go through a single iterator call.
                UserPreferenceSettingRealmProxy.insert(realm, (UserPreferenceSetting) object, cache);
            } else {
                // If the first element's class is unknown, nothing in the collection has been
                // inserted and the iterator has advanced past that first element only.
                throw getMissingProxyClassException(clazz);
            }
        } else {
            // Empty input returns here, having allocated only the iterator and the cache map.
            return;
        }
        // After next() above, the iterator points past the first element, so this is false for a
        // one-element collection and the method ends having made exactly one proxy call.
        if (iterator.hasNext()) {
            // clazz is definitely assigned here because the only path reaching this line went
            // through the first branch; the else branch returned.
            if (clazz.equals(VoteOption.class)) {
                // The proxy receives the live iterator, not the collection, so it sees only the
                // elements after the first and shares the cache already passed to the first
                // insert.
                VoteOptionRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(UserInfo.class)) {
                UserInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(VoteBasic.class)) {
                VoteBasicRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ResourceInfo.class)) {
                ResourceInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(MessageHelperInfo.class)) {
                MessageHelperInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(IMUserSettingInfo.class)) {
                IMUserSettingInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ActiveCallbackInfo.class)) {
                ActiveCallbackInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(School.class)) {
                SchoolRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(TaskTopicInfo.class)) {
                TaskTopicInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(RegistrationItem.class)) {
                RegistrationItemRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(SkyDriveInfo.class)) {
                SkyDriveInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ClassInfoBean.class)) {
                ClassInfoBeanRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(SkyDriveUploadInfo.class)) {
                SkyDriveUploadInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(NetErrorInfo.class)) {
                NetErrorInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(TopicInfo.class)) {
                TopicInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(DbFaceInfo.class)) {
                DbFaceInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(DepartmentInfo.class)) {
                DepartmentInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AttachmentInfo.class)) {
                AttachmentInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AppCacheBean.class)) {
                AppCacheBeanRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(DeviceSystemInfoBean.class)) {
                DeviceSystemInfoBeanRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(TargetUser.class)) {
                TargetUserRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(ScreenPeriodsInfo.class)) {
                ScreenPeriodsInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(VoteOptionBean.class)) {
                VoteOptionBeanRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(TmpDataInfo.class)) {
                TmpDataInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(NetLogInfo.class)) {
                NetLogInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(CourseInfo.class)) {
                CourseInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(QuestionTopic.class)) {
                QuestionTopicRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(NodeInfo.class)) {
                NodeInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(AccountInfo.class)) {
                AccountInfoRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(TopicPart.class)) {
                TopicPartRealmProxy.insert(realm, iterator, cache);
            } else if (clazz.equals(UserPreferenceSetting.class)) {
                // This chain repeats the classes of the first chain in the same order; clazz
                // cannot have changed between the two, since it is assigned only once.
                UserPreferenceSettingRealmProxy.insert(realm, iterator, cache);
            } else {
                // With both chains testing the same 31 classes, a class that got past the first
                // chain always matches here, so this throw runs only if the two chains list
                // different classes.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Collection form of insertOrUpdate, built like the collection insert: one fresh cache sized
     * to the collection, the first element through the proxy's single-object insertOrUpdate, and
     * the remainder through its iterator insertOrUpdate. Routing again depends only on the first
     * element's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmObjectType> objects) {
        // A null collection throws NullPointerException on this line.
        Iterator<? extends RealmObjectType> iterator = objects.iterator();
        RealmObjectType object;
        Class<?> clazz;
        // The map is local to this call; neither the caller nor a later call sees its contents
        // after the method returns.
        Map<RealmObjectType,Long> cache = new HashMap<>(objects.size());
        // A false result means the collection was empty, and the map allocated above is simply
        // dropped.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Example: for [p, q] where p is a NodeInfoRealmProxy with superclass NodeInfo, clazz
            // becomes NodeInfo; p goes through NodeInfoRealmProxy.insertOrUpdate(realm, p, cache)
            // and q through the iterator call below.
            clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element's branch runs to completion before the iterator stage begins, so
            // anything the proxy puts in cache for it is already there when the remaining elements
            // are processed.
            if (clazz.equals(VoteOption.class)) {
                VoteOptionRealmProxy.insertOrUpdate(realm, (VoteOption) object, cache);
            } else if (clazz.equals(UserInfo.class)) {
                UserInfoRealmProxy.insertOrUpdate(realm, (UserInfo) object, cache);
            } else if (clazz.equals(VoteBasic.class)) {
                VoteBasicRealmProxy.insertOrUpdate(realm, (VoteBasic) object, cache);
            } else if (clazz.equals(ResourceInfo.class)) {
                ResourceInfoRealmProxy.insertOrUpdate(realm, (ResourceInfo) object, cache);
            } else if (clazz.equals(MessageHelperInfo.class)) {
                MessageHelperInfoRealmProxy.insertOrUpdate(realm, (MessageHelperInfo) object, cache);
            } else if (clazz.equals(IMUserSettingInfo.class)) {
                IMUserSettingInfoRealmProxy.insertOrUpdate(realm, (IMUserSettingInfo) object, cache);
            } else if (clazz.equals(ActiveCallbackInfo.class)) {
                ActiveCallbackInfoRealmProxy.insertOrUpdate(realm, (ActiveCallbackInfo) object, cache);
            } else if (clazz.equals(School.class)) {
                SchoolRealmProxy.insertOrUpdate(realm, (School) object, cache);
            } else if (clazz.equals(TaskTopicInfo.class)) {
                TaskTopicInfoRealmProxy.insertOrUpdate(realm, (TaskTopicInfo) object, cache);
            } else if (clazz.equals(RegistrationItem.class)) {
                RegistrationItemRealmProxy.insertOrUpdate(realm, (RegistrationItem) object, cache);
            } else if (clazz.equals(SkyDriveInfo.class)) {
                SkyDriveInfoRealmProxy.insertOrUpdate(realm, (SkyDriveInfo) object, cache);
            } else if (clazz.equals(ClassInfoBean.class)) {
                ClassInfoBeanRealmProxy.insertOrUpdate(realm, (ClassInfoBean) object, cache);
            } else if (clazz.equals(SkyDriveUploadInfo.class)) {
                SkyDriveUploadInfoRealmProxy.insertOrUpdate(realm, (SkyDriveUploadInfo) object, cache);
            } else if (clazz.equals(NetErrorInfo.class)) {
                NetErrorInfoRealmProxy.insertOrUpdate(realm, (NetErrorInfo) object, cache);
            } else if (clazz.equals(TopicInfo.class)) {
                TopicInfoRealmProxy.insertOrUpdate(realm, (TopicInfo) object, cache);
            } else if (clazz.equals(DbFaceInfo.class)) {
                DbFaceInfoRealmProxy.insertOrUpdate(realm, (DbFaceInfo) object, cache);
            } else if (clazz.equals(DepartmentInfo.class)) {
                DepartmentInfoRealmProxy.insertOrUpdate(realm, (DepartmentInfo) object, cache);
            } else if (clazz.equals(AttachmentInfo.class)) {
                AttachmentInfoRealmProxy.insertOrUpdate(realm, (AttachmentInfo) object, cache);
            } else if (clazz.equals(AppCacheBean.class)) {
                AppCacheBeanRealmProxy.insertOrUpdate(realm, (AppCacheBean) object, cache);
            } else if (clazz.equals(DeviceSystemInfoBean.class)) {
                DeviceSystemInfoBeanRealmProxy.insertOrUpdate(realm, (DeviceSystemInfoBean) object, cache);
            } else if (clazz.equals(TargetUser.class)) {
                TargetUserRealmProxy.insertOrUpdate(realm, (TargetUser) object, cache);
            } else if (clazz.equals(ScreenPeriodsInfo.class)) {
                ScreenPeriodsInfoRealmProxy.insertOrUpdate(realm, (ScreenPeriodsInfo) object, cache);
            } else if (clazz.equals(VoteOptionBean.class)) {
                VoteOptionBeanRealmProxy.insertOrUpdate(realm, (VoteOptionBean) object, cache);
            } else if (clazz.equals(TmpDataInfo.class)) {
                TmpDataInfoRealmProxy.insertOrUpdate(realm, (TmpDataInfo) object, cache);
            } else if (clazz.equals(NetLogInfo.class)) {
                NetLogInfoRealmProxy.insertOrUpdate(realm, (NetLogInfo) object, cache);
            } else if (clazz.equals(CourseInfo.class)) {
                CourseInfoRealmProxy.insertOrUpdate(realm, (CourseInfo) object, cache);
            } else if (clazz.equals(QuestionTopic.class)) {
                QuestionTopicRealmProxy.insertOrUpdate(realm, (QuestionTopic) object, cache);
            } else if (clazz.equals(NodeInfo.class)) {
                NodeInfoRealmProxy.insertOrUpdate(realm, (NodeInfo) object, cache);
            } else if (clazz.equals(AccountInfo.class)) {
                AccountInfoRealmProxy.insertOrUpdate(realm, (AccountInfo) object, cache);
            } else if (clazz.equals(TopicPart.class)) {
                TopicPartRealmProxy.insertOrUpdate(realm, (TopicPart) object, cache);
            } else if (clazz.equals(UserPreferenceSetting.class)) {
                // The single-object call returns before hasNext is tested again below, so the two
                // stages never overlap.
                UserPreferenceSettingRealmProxy.insertOrUpdate(realm, (UserPreferenceSetting) object, cache);
            } else {
                // An unknown first element stops the call before any object reaches a proxy.
                throw getMissingProxyClassException(clazz);
            }
        } else {
            // An empty collection ends here without any proxy call.
            return;
        }
        // False when the collection had a single element, leaving exactly one proxy call for the
        // whole method.
        if (iterator.hasNext()) {
            if (clazz.equals(VoteOption.class)) {
                // The iterator call is made once; looping over the remaining elements is left to
                // the proxy, not this method.
                VoteOptionRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserInfo.class)) {
                UserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(VoteBasic.class)) {
                VoteBasicRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ResourceInfo.class)) {
                ResourceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MessageHelperInfo.class)) {
                MessageHelperInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(IMUserSettingInfo.class)) {
                IMUserSettingInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ActiveCallbackInfo.class)) {
                ActiveCallbackInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(School.class)) {
                SchoolRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(TaskTopicInfo.class)) {
                TaskTopicInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RegistrationItem.class)) {
                RegistrationItemRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(SkyDriveInfo.class)) {
                SkyDriveInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ClassInfoBean.class)) {
                ClassInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(SkyDriveUploadInfo.class)) {
                SkyDriveUploadInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(NetErrorInfo.class)) {
                NetErrorInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(TopicInfo.class)) {
                TopicInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(DbFaceInfo.class)) {
                DbFaceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(DepartmentInfo.class)) {
                DepartmentInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AttachmentInfo.class)) {
                AttachmentInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AppCacheBean.class)) {
                AppCacheBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(DeviceSystemInfoBean.class)) {
                DeviceSystemInfoBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(TargetUser.class)) {
                TargetUserRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ScreenPeriodsInfo.class)) {
                ScreenPeriodsInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(VoteOptionBean.class)) {
                VoteOptionBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(TmpDataInfo.class)) {
                TmpDataInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(NetLogInfo.class)) {
                NetLogInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(CourseInfo.class)) {
                CourseInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(QuestionTopic.class)) {
                QuestionTopicRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(NodeInfo.class)) {
                NodeInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AccountInfo.class)) {
                AccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(TopicPart.class)) {
                TopicPartRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserPreferenceSetting.class)) {
                UserPreferenceSettingRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else {
                // As in the collection insert, this runs only if the two chains of this method
                // list different classes.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Public no-argument constructor; instances carry no state of their own, since the only field
     * is static.
     */
    public AllModulesMediator() {}

    /**
     * Returns the model classes this mediator reports. The same unmodifiable set instance comes
     * back on every call, so callers can compare or keep it but cannot change it.
     */
    @Override
    public Set<Class<? extends RealmObjectType>> getModelClasses() {
        // The field itself is returned, not a copy; the unmodifiable wrapper is what keeps callers
        // from changing it.
        return MODEL_CLASSES;
    }

    /**
     * Returns true on every call, with no dependence on arguments, realm state or which models are
     * listed.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
