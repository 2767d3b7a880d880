/*
 * Resolves user IDs into full user records, each joining a profile with its local friend and
 * block-list entries, and loads robot profiles either from the local store or from the server.
 * Profile lookups go through getUserProfileList, which either asks the server for every ID or
 * reads the local user table first and asks the server only for the IDs it did not find.
 * combineFullInfo then runs through BIMContactDBHelper.submit and joins each profile with
 * synchronous friend and block-list reads. Robot lists fetched from the server are also upserted
 * into the local user table. Every result and error reaches the caller through callbacks.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.BIMUserDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetUserInfoListHandler;
import com.bytedance.im.imsdk.contact.user.handlers.GetAllRobotsHandler;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMUserFullInfo;
import com.bytedance.im.user.api.model.BIMUserInfoListResult;
import com.bytedance.im.user.api.model.BIMUserProfile;
import com.bytedance.im.user.api.model.BIMUserProfileListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BIMUserInfoManager {
    private static final String TAG = "BIMUserInfoManager";

    private BIMContactExpandService contactExpandService;
    /**
     * Taken from the service once, at construction; getUserProfileList reports BIM_SDK_NOT_READY
     * while it is null.
     */
    BIMContactDBHelper dbHelper;

    public BIMUserInfoManager(BIMContactExpandService service) {
        contactExpandService = service;
        dbHelper = contactExpandService.getDbHelper();
    }

    /**
     * Reads the requested profiles from the local user table, fetches only the missing IDs from
     * the server, and merges both into one list in uidList order. Example: for uidList [1,2,3]
     * with 1 and 3 stored locally, only [2] is sent to the server and the result is [p1, p2, p3];
     * an ID that neither source returns leaves a null in its slot.
     */
    private void getUserProfileFromLocalThenFromServer(List<Long> uidList, BIMResultCallback<List<BIMUserProfile>> callback) {
        IMLog.i(TAG, "getUserProfileFromLocalThenFromServer() start ");
        dbHelper.getDao(BIMUserDao.class)
                .getUserProfileList(uidList, new BIMResultCallback<List<BIMUserProfile>>() {
                    @Override
                    public void onSuccess(List<BIMUserProfile> list) {
                        IMLog.i(TAG, "getUserProfileFromLocalThenFromServer() success ");
                        Map<Long, BIMUserProfile> map = new HashMap<>();
                        List<Long> serverUidList = new ArrayList<>();
                        // The list is copied so that removing locally found IDs leaves uidList
                        // intact for ordering the final result.
                        serverUidList.addAll(uidList);
                        if (list != null) {
                            for (BIMUserProfile user : list) {
                                map.put(user.getUid(), user);
                                // The cast selects remove(Object); a primitive long argument would
                                // not match remove(int), and the explicit Long makes the intent
                                // clear.
                                serverUidList.remove((Long) user.getUid());
                            }
                        }

                        // A server request is made only when some IDs were not found locally;
                        // otherwise the result is built from the local map alone.
                        if (!serverUidList.isEmpty()) {
                            new FriendGetUserInfoListHandler(new BIMResultCallback<List<BIMUserProfile>>() {
                                @Override
                                public void onSuccess(List<BIMUserProfile> users) {
                                    if (callback != null) {
                                        for (BIMUserProfile user: users
                                        ) {
                                            // Server profiles are added to the same map as the
                                            // local ones, so a single lookup by uid covers both
                                            // sources.
                                            map.put(user.getUid(), user);
                                        }

                                        List<BIMUserProfile> userInfos = new ArrayList<>();
                                        // Iterating uidList rather than the map keeps the caller's
                                        // order and yields one slot per requested ID.
                                        for (Long uid : uidList) {
                                            userInfos.add(map.get(uid));
                                        }
                                        callback.onSuccess(userInfos);
                                    }
                                }

                                @Override
                                public void onFailed(BIMErrorCode code) {
                                    if (callback != null) {
                                        callback.onFailed(code);
                                    }
                                }
                            }).get(serverUidList);
                        } else {
                            List<BIMUserProfile> userInfos = new ArrayList<>();
                            for (Long uid : uidList) {
                                userInfos.add(map.get(uid));
                            }
                            if (callback != null) {
                                callback.onSuccess(userInfos);
                            }
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        IMLog.i(TAG, "getUserProfileFromLocalThenFromServer() failed code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
    }

    /**
     * Chooses the source: forceRefresh sends every ID straight to the server; otherwise the local
     * table is read first. The callback must be non-null here, because the dbHelper check calls it
     * directly.
     */
    private void getUserProfileList(List<Long> uidList, boolean forceRefresh, BIMResultCallback<List<BIMUserProfile>> callback) {
        IMLog.i(TAG, "getUserProfileList() start syncServer:" + forceRefresh);
        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }

        if (forceRefresh) {
            syncUserProfileFromServer(uidList, callback);
        } else {
            getUserProfileFromLocalThenFromServer(uidList, callback);
        }
    }

    /**
     * Fetches all IDs from the server and passes its list on unchanged; unlike the local-first
     * path, it does not reorder the result to match uidList.
     */
    private void syncUserProfileFromServer(List<Long> uidList, BIMResultCallback<List<BIMUserProfile>> callback) {
        IMLog.i(TAG, "syncUserProfileFromServer() start ");
        new FriendGetUserInfoListHandler(new BIMResultCallback<List<BIMUserProfile>>() {
            @Override
            public void onSuccess(List<BIMUserProfile> users) {
                IMLog.i(TAG, "syncUserProfileFromServer() success ");
                if (callback != null) {
                    callback.onSuccess(users);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "syncUserProfileFromServer() failed ");
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        }).get(uidList);
    }

    /**
     * Builds one full-info record per profile, in the same order as list, from synchronous friend
     * and block-list DAO reads. The work is handed to BIMContactDBHelper.submit rather than run on
     * the calling thread, and the result is delivered from inside that task.
     */
    public void combineFullInfo(List<BIMUserProfile> list, BIMResultCallback<List<BIMUserFullInfo>> callback) {
        IMLog.i(TAG, "combineFullInfo() callback: " + callback);
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                List<BIMUserFullInfo> fullInfos = new ArrayList<>();
                for (BIMUserProfile userProfile : list) {
                    BIMFriendInfo friendInfo = dbHelper.getDao(BIMFriendDao.class)
                            .getFriendInfoSync(userProfile.getUid());
                    BIMBlackListFriendInfo blackListFriendInfo = dbHelper.getDao(BIMBlackListDao.class)
                            .getBlackListInfoSync(userProfile.getUid());
                    BIMUserFullInfo fullInfo = new BIMUserFullInfo(userProfile, friendInfo, blackListFriendInfo);
                    fullInfos.add(fullInfo);
                }
                if (callback != null) {
                    callback.success(fullInfos);
                }
            }
        });
    }

    /**
     * Reads robot profiles from the local user table only and joins them with friend and
     * block-list data; no server request is made.
     */
    public void getRobotProfileFromLocal(BIMResultCallback<List<BIMUserFullInfo>> callback) {
        IMLog.i(TAG, "getRobotProfileFromLocal() start ");
        dbHelper.getDao(BIMUserDao.class)
                .getRobotList(new BIMResultCallback<List<BIMUserProfile>>() {
                    @Override
                    public void onSuccess(List<BIMUserProfile> list) {
                        IMLog.i(TAG, "getRobotProfileFromLocal() success");
                        combineFullInfo(list, new BIMResultCallback<List<BIMUserFullInfo>>() {
                            @Override
                            public void onSuccess(List<BIMUserFullInfo> list) {
                                if (callback != null) {
                                    callback.onSuccess(list);
                                }
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                IMLog.i(TAG, "getRobotProfileFromLocal() failed on combineFullInfo code:" + code);
                                if (callback != null) {
                                    callback.onFailed(code);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        IMLog.i(TAG, "getRobotProfileFromLocal() failed code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
    }

    /**
     * Fetches all robot profiles from the server, queues an upsert of them into the local user
     * table, and returns them combined into full records.
     */
    public void getRobotProfileFromServer(BIMResultCallback<List<BIMUserFullInfo>> callback) {
        IMLog.i(TAG, "getRobotProfileFromServer() start ");
        new GetAllRobotsHandler(new IRequestListener<BIMUserProfileListResult>() {
            @Override
            public void onSuccess(BIMUserProfileListResult result) {
                IMLog.i(TAG, "getRobotProfileFromServer() success");
                // The upsert is submitted separately, so delivery of the combined result does not
                // wait for it.
                BIMContactDBHelper.submit(() ->
                        dbHelper.getDao(BIMUserDao.class)
                                .insertOrUpdateUserListSync(result.getFullInfoList())
                );

                combineFullInfo(result.getFullInfoList(), new BIMResultCallback<List<BIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<BIMUserFullInfo> list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        IMLog.i(TAG, "getRobotProfileFromServer() failed on combineFullInfo code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IMError imError) {
                // The server's error code is translated with getServerCommonErrorCode before it is
                // logged and passed on.
                IMLog.i(TAG, "getRobotProfileFromServer() failed code:" + BIMErrorCode.getServerCommonErrorCode(imError.getCode()));

                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).get();
    }

    /**
     * Fetches one page of robots from cursor with count entries, stores them, and returns the
     * combined records together with the server's next cursor and has-more flag, so the caller can
     * request the following page.
     */
    public void getRobotProfileFromServerPagination(long cursor, int count, BIMResultCallback<BIMUserInfoListResult> callback) {
        IMLog.i(TAG, "getRobotProfileFromServerPagination() start ");
        new GetAllRobotsHandler(new IRequestListener<BIMUserProfileListResult>() {
            @Override
            public void onSuccess(BIMUserProfileListResult result) {
                IMLog.i(TAG, "getRobotProfileFromServerPagination() success");
                // Unlike getRobotProfileFromServer, this upsert runs synchronously on the thread
                // delivering the server result, so it completes before combineFullInfo is
                // submitted.
                dbHelper.getDao(BIMUserDao.class)
                        .insertOrUpdateUserListSync(result.getFullInfoList());

                combineFullInfo(result.getFullInfoList(), new BIMResultCallback<List<BIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<BIMUserFullInfo> list) {
                        if (callback != null) {
                            callback.onSuccess(new BIMUserInfoListResult(result.getNextCursor(), result.isHasMore(), list));
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        IMLog.i(TAG, "getRobotProfileFromServerPagination() failed on combineFullInfo code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IMError imError) {
                IMLog.i(TAG, "getRobotProfileFromServer() failed code:" + BIMErrorCode.getServerCommonErrorCode(imError.getCode()));

                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(imError.getCode()));
                }
            }
        }).get(cursor, count);
    }

    /**
     * Wraps the uid in a one-element list and returns the first combined record; a null or empty
     * list is reported as BIM_DB_ERROR.
     */
    public void getUserFullInfo(long uid, boolean fromServer, BIMResultCallback<BIMUserFullInfo> callback) {
        getUserFullInfoList(Collections.singletonList(uid), fromServer, new BIMResultCallback<List<BIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<BIMUserFullInfo> bimUserFullInfos) {
                if (callback != null) {
                    if (bimUserFullInfos != null && !bimUserFullInfos.isEmpty()) {
                        callback.onSuccess(bimUserFullInfos.get(0));
                    } else {
                        callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                    }
                }
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(errorCode);
                }
            }
        });
    }

    /**
     * Main path to full records: a null or empty uidList is rejected with BIM_PARAMETER_ERROR (the
     * callback must be non-null for that call). Otherwise profiles are fetched from the chosen
     * source and passed to combineFullInfo.
     */
    public void getUserFullInfoList(List<Long> uidList, boolean fromServer, BIMResultCallback<List<BIMUserFullInfo>> callback) {
        IMLog.i(TAG, "getUserFullInfoList() start");
        if (uidList == null || uidList.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        IMLog.i(TAG, "getUserFullInfoList() start callback: " + callback + " uidList.size(): " + uidList.size());
        getUserProfileList(uidList, fromServer, new BIMResultCallback<List<BIMUserProfile>>() {
            @Override
            public void onSuccess(List<BIMUserProfile> list) {
                IMLog.i(TAG, "getUserFullInfoList() success");
                // A null or empty profile list is reported as BIM_PARAMETER_ERROR instead of an
                // empty success.
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                        return;
                    }
                }

                // The caller's callback is passed straight through, so combineFullInfo delivers
                // its result directly to the caller.
                combineFullInfo(list, callback);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "getUserFullInfoList() failed code:" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }
}
