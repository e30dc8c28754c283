/*
 * Keeps one process-wide cached InfoBean, loaded lazily from UserInfoDAO or built with first-run
 * defaults. Each change is written to the local DAO and then pushed to the rank server through
 * asynchronous enqueue calls. Profile fields travel through syncMain, while gold and per-game
 * scores go through syncGameData. preProcessing fetches the server copy, or falls back to the
 * local record, and hands it to verifyUser, which normalizes it and stores it. destroy only clears
 * the cache, so the next getInfoBean reloads from the DAO.
 */
package com.brinotia.riddle.service;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.brinotia.base.api.AiwordCallback;
import com.brinotia.base.api.EmptyCallback;
import com.brinotia.base.model.BaseResponse;
import com.brinotia.base.model.UserMetaData;
import com.brinotia.base.util.AppUtils;
import com.brinotia.base.util.StringUtil;
import com.brinotia.base.util.TextUtils;
import com.brinotia.base.util.ToastUtil;
import com.brinotia.base.util.UUIDUtils;
import com.brinotia.game.common.api.SyncDataInterface;
import com.brinotia.game.common.data.Constant;
import com.brinotia.game.common.model.SingleGameDataRequest;
import com.brinotia.game.common.model.UserMainDataRequest;
import com.brinotia.game.common.util.GameRestoreUtil;
import com.brinotia.riddle.MyApplication;
import com.brinotia.riddle.R;
import com.brinotia.riddle.RankInterface;
import com.brinotia.riddle.config.Constants;
import com.brinotia.riddle.config.HttpUrlConfig;
import com.brinotia.riddle.database.NameDao;
import com.brinotia.riddle.database.UserInfoDAO;
import com.brinotia.riddle.model.CategoryLevel;
import com.brinotia.riddle.model.InfoBean;
import com.brinotia.user.listener.SyncUserService;

public class SyncDataService implements SyncUserService {
    private static SyncDataService instance;

    /**
     * Shared by every method here. It stays null until getInfoBean or an update method fills it,
     * and becomes null again after destroy.
     */
    private InfoBean infoBean;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static SyncDataService getInstance() {
        if (instance == null) {
            synchronized (SyncDataService.class) {
                if (instance == null) {
                    instance = new SyncDataService();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cache when present. Otherwise it loads from the DAO, fills any defaults, and
     * saves and syncs only when something was filled.
     */
    public InfoBean getInfoBean(Context context) {
        if (infoBean != null) {
            return infoBean;
        }
        infoBean = UserInfoDAO.getInstance(context).getUserInfo();
        // 如果首次运行，新增用户信息
        boolean changed = false;
        // First-run defaults: chain level 1, guess-idiom level 1 with sub-level 0,
        // Constants.GOLD_NEWUSER gold, and the installation id as device id.
        if (infoBean == null) {
            infoBean = new InfoBean();
            infoBean.setNormalChainLevel(1);
            infoBean.setGuessIdiomLevel(1);
            infoBean.setGuessIdiomSubLevel(0);
            infoBean.setGold(Constants.GOLD_NEWUSER);
            infoBean.setDeviceId(UUIDUtils.getInstallationId(context));
            changed = true;
        }
        // 一些兼容性处理
        if (StringUtil.isEmpty(infoBean.getNickName())) {
            // A stored record can still lack a nickname or a device id. Each gap is filled and
            // marks the record as changed.
            infoBean.setNickName(NameDao.getRandomName(context));
            changed = true;
        }
        if (StringUtil.isEmpty(infoBean.getDeviceId())) {
            infoBean.setDeviceId(UUIDUtils.getInstallationId(context));
            changed = true;
        }
        if (changed) {
            // updateUserInfo saves and then calls syncMain, which calls getInfoBean again. Because
            // infoBean is already non-null, that inner call returns the cache instead of looping.
            updateUserInfo(context, infoBean);
        }
        return infoBean;
    }

    public void addGold(Context context, int gold) {
        if (infoBean == null) {
            infoBean = getInfoBean(context);
        }
        // Adds the signed amount and clamps at zero, so 5 gold plus -8 gives -3, stored as 0.
        // syncGold then sends this total, not the change.
        infoBean.setGold(infoBean.getGold() + gold);
        if (infoBean.getGold() < 0) {
            infoBean.setGold(0);
        }
        UserInfoDAO.getInstance(context).updateUserInfo(infoBean);
        syncGold(context);
    }

    /**
     * Replaces the cache and saves locally with no server call, unlike updateUserInfo.
     */
    public void updateUserInfoWithoutSync(Context context, InfoBean info) {
        infoBean = info;
        UserInfoDAO.getInstance(context).updateUserInfo(infoBean);
    }

    public void updateUserInfo(Context context, InfoBean info) {
        // Keeps the caller's object as the cache, so later changes the caller makes to it are seen
        // here too.
        infoBean = info;
        UserInfoDAO.getInstance(context).updateUserInfo(infoBean);
        syncMain(context);
    }

    public void syncMain(Context context) {
        // Built from the cached profile plus device values, and sent with the app key from the
        // config_app_key string resource.
        infoBean = getInfoBean(context);
        UserMainDataRequest userMainDataRequest = new UserMainDataRequest();
        userMainDataRequest.setDeviceId(infoBean.getDeviceId());
        userMainDataRequest.setVersion(AppUtils.getVersionCode(context));
        userMainDataRequest.setAvatar(infoBean.getAvatar());
        userMainDataRequest.setNickName(infoBean.getNickName());
        userMainDataRequest.setComment(infoBean.getComment());
        userMainDataRequest.setContinueLoginDay(infoBean.getContinueDay());
        userMainDataRequest.setLastLoginDay(infoBean.getLastDay());
        userMainDataRequest.setTitleName(infoBean.getTitleName());
        userMainDataRequest.setUnionId(infoBean.getUnionId());
        userMainDataRequest.setRenameCount(infoBean.getRename());
        userMainDataRequest.setTelNumber(infoBean.getPhoneNumber());
        userMainDataRequest.setDeviceName(Build.DEVICE);
        userMainDataRequest.setSystemVersion(AppUtils.getSystemVersionInt());
        userMainDataRequest.setSex(infoBean.getSex());
        userMainDataRequest.setCityId(infoBean.getCityId());
        // The identifier is read from UUIDUtils each time, while deviceId comes from the profile.
        // For a profile restored by verifyUser from the server, the two can differ.
        userMainDataRequest.setIdentifier(UUIDUtils.getInstallationId(context));
        // 通用接口
        HttpUrlConfig.buildRankServer().create(SyncDataInterface.class).syncUserData(context.getString(R.string.config_app_key), userMainDataRequest).enqueue(new AiwordCallback<BaseResponse>() {
            @Override
            public void onFailed(String msg) {
                // A failure only shows a toast; nothing retries, and the local record stays saved.
                // Success does nothing.
                ToastUtil.showSystemLongToast(context, "数据同步失败");
            }

            @Override
            public void onSuccess(BaseResponse response) {

            }
        });
    }

    public void syncGold(Context context) {
        infoBean = getInfoBean(context);
        // Gold goes out as type GOLD with level 0 and the current total as the amount.
        syncGameData("GOLD", 0, infoBean.getGold());
    }

    /**
     * Both callbacks pass force true, so whichever record arrives is always saved locally and
     * synced back.
     */
    public void preProcessing(final Activity activity, String deviceId) {
        HttpUrlConfig.buildRankServer().create(RankInterface.class).getUserInfo(deviceId)
                .enqueue(new AiwordCallback<BaseResponse<InfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InfoBean> bean) {
                        // A null result is handled by verifyUser, which then builds a new
                        // first-run profile.
                        verifyUser(activity, bean.getResult(), true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        verifyUser(activity, UserInfoDAO.getInstance(activity).getUserInfo(), true);
                    }
                });
    }

    /**
     * The local record is untouched, and the next getInfoBean reloads it from the DAO.
     */
    public void destroy() {
        infoBean = null;
    }

    /**
     * Applies the same first-run defaults as getInfoBean, with random names from NameDao. Level
     * values derived from gameInfo do not set changed,
     * so with force false they are not stored.
     */
    public void verifyUser(Context context, InfoBean info, boolean force) {
        // 如果首次运行，新增用户信息
        boolean changed = false;
        // The cache is not read here. It is replaced by userInfo only when updateUserInfo runs at
        // the end.
        InfoBean userInfo = info;
        if (userInfo == null) {
            userInfo = new InfoBean();
            userInfo.setNormalChainLevel(1);
            userInfo.setGuessIdiomLevel(1);
            userInfo.setGuessIdiomSubLevel(0);
            userInfo.setGold(Constants.GOLD_NEWUSER);
            userInfo.setDeviceId(UUIDUtils.getInstallationId(context));
            changed = true;
        }
        // 一些兼容性处理
        if (StringUtil.isEmpty(userInfo.getNickName())) {
            userInfo.setNickName(NameDao.getRandomName(context));
            changed = true;
        }
        if (StringUtil.isEmpty(userInfo.getDeviceId())) {
            userInfo.setDeviceId(UUIDUtils.getInstallationId(context));
            changed = true;
        }
        if (userInfo.getGameInfo() != null) {
            // The game info is handed to GameRestoreUtil before the levels below are derived from
            // it.
            GameRestoreUtil.restoreData(context, userInfo.getGameInfo());
            // A chain level of zero or below falls back to 1.
            userInfo.setNormalChainLevel(userInfo.getGameInfo().getIdiomChainLevel() > 0 ?
                    userInfo.getGameInfo().getIdiomChainLevel() : 1);
            int tempLevel = 1;
            int tempSubLevel = 0;
            if (userInfo.getGameInfo().getIdiomGuessLevel() > 0) {
                // Splits the guess count into groups of ten: 23 gives level 3 and sub-level 3, and
                // 10 gives level 2 and sub-level 0. A count of zero or below keeps level 1 and
                // sub-level 0.
                tempLevel = 1 + userInfo.getGameInfo().getIdiomGuessLevel() / 10;
                tempSubLevel = userInfo.getGameInfo().getIdiomGuessLevel() % 10;
            }
            userInfo.setGuessIdiomLevel(tempLevel);
            userInfo.setGuessIdiomSubLevel(tempSubLevel);
        }
        // With force true, an unchanged record is still saved, replaces the cache and is synced.
        if (force || changed) {
            updateUserInfo(context, userInfo);
        }
    }

    /**
     * Saves the category progress locally only. No syncMain or game-data request is sent.
     */
    public void updateCategoryLevel(Context context, CategoryLevel categoryLevel) {
        InfoBean infoBean = getInfoBean(context);
        infoBean.setCategoryLevel(categoryLevel);
        UserInfoDAO.getInstance(context).updateUserInfo(infoBean);
    }

    @Override
    public void changeMetadata(UserMetaData data) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setNickName(data.getNickName());
        infoBean.setAvatar(data.getAvatar());
        infoBean.setComment(data.getComment());
        infoBean.setCityId(data.getCityId());
        infoBean.setSex(data.getSex());
        infoBean.setTitleName(data.getTitleName());
        infoBean.setAdminRoles(data.getAdminRoles());
        infoBean.setForbiddenRoles(data.getForbiddenRoles());
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    /**
     * This and the three methods below follow one pattern: load the cache if needed, set one
     * field, then save and sync it with the application context.
     */
    @Override
    public void changeName(String newName) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setNickName(newName);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeAvatar(String newAvatar) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setAvatar(newAvatar);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeComment(String comment) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setComment(comment);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void changeUnionId(String unionId) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        infoBean.setUnionId(unionId);
        updateUserInfo(MyApplication.getContext(), infoBean);
    }

    @Override
    public void deleteLocalUser() {
        // Removes the stored record but leaves the cached profile in place, so getInfoBean keeps
        // returning it until destroy is called.
        UserInfoDAO.getInstance(MyApplication.getContext()).deleteUser();
    }

    @Override
    public void changeGold(int change) {
        // Delegates with a null source, which also clears Constant.lastSource.
        changeGold(change, null);
    }

    @Override
    public void changeGold(int change, String source) {
        if (infoBean == null) {
            infoBean = getInfoBean(MyApplication.getContext());
        }
        // Same clamp at zero as addGold, but it works through the application context rather than
        // a caller-supplied one.
        infoBean.setGold(infoBean.getGold() + change);
        if (infoBean.getGold() < 0) {
            infoBean.setGold(0);
        }
        // A static value that each call overwrites. It is set before the save and the gold sync.
        Constant.lastSource = source;
        UserInfoDAO.getInstance(MyApplication.getContext()).updateUserInfo(infoBean);
        syncGold(MyApplication.getContext());
    }

    @Override
    public void syncGameData(String type, int level, int amount) {
        // Reloads the profile only to read its device id for the request.
        infoBean = getInfoBean(MyApplication.getContext());
        SingleGameDataRequest singleGameDataRequest = new SingleGameDataRequest();
        singleGameDataRequest.setDeviceId(infoBean.getDeviceId());
        singleGameDataRequest.setType(type);
        singleGameDataRequest.setLevel(level);
        singleGameDataRequest.setAmount(amount);
        singleGameDataRequest.setVersion(AppUtils.getVersionCode(MyApplication.getContext()));
        // The token is TextUtils.encrypt applied to the amount as text, so it changes with every
        // amount sent.
        singleGameDataRequest.setToken(TextUtils.encrypt("YOUR_ENCRYPT_KEY", String.valueOf(amount)));
        singleGameDataRequest.setIdentifier(UUIDUtils.getInstallationId(MyApplication.getContext()));
        // The app key here comes from MyApplication.getKey(), while syncMain reads a string
        // resource. EmptyCallback discards the response.
        HttpUrlConfig.buildRankServer().create(SyncDataInterface.class).syncSingleGameData(MyApplication.getInstance().getKey(), singleGameDataRequest).enqueue(new EmptyCallback());
    }
}
